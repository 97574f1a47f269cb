/*
 * Declares synchronous adapter checks alongside a one-shot Single and a streaming Flowable that
 * report the enabled state.
 */
package app.bluetooth.state;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface FeatureFlags {

  boolean isActive();

  Single<Boolean> observeEnabled();

  boolean isReady();

  Flowable<Boolean> observeEnabledFlowable();

  boolean isEnabled();
}
