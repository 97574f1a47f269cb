/*
 * Reports whether the app may post notifications on chosen channels, either once or as a live
 * stream. The constructor builds one shared stream of block-state broadcasts. observeFeature turns
 * each broadcast into a fresh read of the global and channel state, starting with the state at the
 * moment of subscription. The receiver stays registered only while that shared stream has
 * subscribers.
 */
package com.pririrex.minimed.bl.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationManagerCompat;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidNotificationCheckerImpl implements FeatureFlags {

    private static final Logger log = LoggerFactory.getLogger("AndroidNotificationCheckerImpl");

    private final Context context;
    private final NotificationManagerCompat notificationManagerCompat;
    private final NotificationManager notificationManager;
    private final Flowable<Intent> intentStream;

    AndroidNotificationCheckerImpl(final Context context) {
        this.context = context;
        this.notificationManagerCompat = NotificationManagerCompat.from(context);
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        intentStream = createIntentStream();
    }

    private boolean isNotificationsEnabled() {
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * share() registers the receiver when the first subscriber arrives and cancels upstream when
     * the last one leaves, which runs the unregister cancellable. LATEST keeps only the newest
     * pending broadcast, which is enough because each broadcast only triggers a recheck.
     */
    private Flowable<Intent> createIntentStream() {
        return Flowable.<Intent>create(emitter -> registerBlockStateReceiver(emitter), BackpressureStrategy.LATEST)
            .share();
    }

    /**
     * A channel counts as enabled unless its importance is IMPORTANCE_NONE, the value a blocked
     * channel reports.
     */
    private boolean isChannelEnabled(NotificationChannelType channelType) {
        return channelType.provideChannel(context, notificationManager).getImportance()
                != NotificationManager.IMPORTANCE_NONE;
    }

    private Boolean isChannelAndNotificationsEnabled(NotificationChannelType channelType) {
        return isNotificationsEnabled() && isChannelEnabled(channelType);
    }

    private void unregisterReceiver(final BlockStateReceiver receiver) throws Exception {
        context.unregisterReceiver(receiver);
    }

    /**
     * Listens for both app-level and channel-level block changes, and setCancellable ties
     * unregistering to the emitter's lifetime.
     */
    private void registerBlockStateReceiver(final FlowableEmitter<Intent> emitter) throws Exception {
        final BlockStateReceiver receiver = new BlockStateReceiver(this, emitter);
        IntentFilter filter = new IntentFilter(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED);
        filter.addAction(NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
        emitter.setCancellable(() -> unregisterReceiver(receiver));
    }

    /**
     * The intent is only a trigger, so the state is read again from the system on every broadcast.
     */
    private Boolean checkChannelEnabled(final NotificationChannelType channelType, final Intent intent) throws Exception {
        return isChannelAndNotificationsEnabled(channelType);
    }

    private Publisher<Boolean> currentChannelState(final NotificationChannelType channelType) throws Exception {
        return Flowable.just(isChannelAndNotificationsEnabled(channelType));
    }

    private static void logChannelState(final NotificationChannelType channelType, final Boolean enabled)
            throws Exception {
        log.debug("{} notification channel is {}", channelType, enabled ? "enabled" : "disabled");
    }

    /**
     * True only if notifications are on and both the PUMP_NOTIFICATION and STATUS channels are
     * enabled. The value is worked out when this method is called, not on subscribe, and is
     * delivered on the main thread.
     */
    @Override
    public Single<Boolean> isInitialized() {
        final Boolean enabled = isNotificationsEnabled()
                && isChannelEnabled(NotificationChannelType.PUMP_NOTIFICATION)
                && isChannelEnabled(NotificationChannelType.STATUS);

        return Single.just(enabled).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The deferred start value gives each subscriber the state at its own subscription.
     * distinctUntilChanged then drops repeats, so true, true, false becomes true, false.
     */
    @Override
    public Flowable<Boolean> observeFeature(final NotificationChannelType channelType) {
        return intentStream.map(intent -> checkChannelEnabled(channelType, intent))
            .startWith(Flowable.defer(() -> currentChannelState(channelType)))
            .distinctUntilChanged()
            .doOnNext(enabled -> logChannelState(channelType, enabled));
    }
}
