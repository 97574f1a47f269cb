/*
 * Adapts an AdapterState to FeatureFlags. The three boolean getters query the source afresh on
 * each call, while the two reactive methods wrap it. The Single reads isEnabled once per
 * subscription, and the Flowable registers a fresh listener for each subscriber and detaches it
 * again on cancellation.
 */
package app.bluetooth.state;

import gatt.AdapterState;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

public class FeatureFlagsImpl implements FeatureFlags {

  private final AdapterState source;

  public FeatureFlagsImpl(AdapterState source) {
    this.source = source;
  }

  private static void emitValue(FlowableEmitter emitter, boolean value) {
    // Drops any value that arrives after the subscriber cancelled, for example a callback
    // delivered before removeListener has run.
    if (!emitter.isCancelled()) {
      emitter.onNext(value);
    }
  }

  private void removeListener(AdapterState.Listener listener) throws Exception {
    source.removeListener(listener);
  }

  // Registers a listener for the emitter and unregisters it once the emitter is cancelled.
  private void subscribeListener(FlowableEmitter emitter) throws Exception {
    AdapterState.Listener listener = (value) ->
            emitValue(emitter, value);
    source.addListener(listener);
    // Without this cancellable, the listener would stay registered on the source after
    // unsubscription and keep receiving adapter changes.
    emitter.setCancellable(() -> removeListener(listener));
  }

  @Override
  public boolean isActive() {
    return source.isPowerOn();
  }

  @Override
  public Single<Boolean> observeEnabled() {
    // The callable runs on every subscription, so one Single instance reports the current value
    // each time it is subscribed.
    return Single.fromCallable(source::isEnabled);
  }

  @Override
  public boolean isReady() {
    return source.isReady();
  }

  @Override
  public Flowable<Boolean> observeEnabledFlowable() {
    // MISSING neither buffers nor drops values, so a slow downstream must add its own backpressure
    // operator or it may fail with MissingBackpressureException.
    return Flowable.create(this::subscribeListener, BackpressureStrategy.MISSING);
  }

  @Override
  public boolean isEnabled() {
    return source.isEnabled();
  }

}
