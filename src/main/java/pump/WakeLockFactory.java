/*
 * Builds a CommunicationWakeLock from a PowerManager, either directly through newInstance or
 * through get, which reads the provider first.
 */
package pump;

import android.os.PowerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link CommunicationWakeLock} factory.
 */
public final class WakeLockFactory implements Factory<CommunicationWakeLock> {

   private final Provider<PowerManager> powerManagerProvider;

   public WakeLockFactory(Provider<PowerManager> powerManagerProvider) {
      this.powerManagerProvider = powerManagerProvider;
   }

   public static WakeLockFactory create(Provider<PowerManager> powerManagerProvider) {
      return new WakeLockFactory(powerManagerProvider);
   }

   public static CommunicationWakeLock newInstance(PowerManager powerManager) {
      return new CommunicationWakeLock(powerManager);
   }

   @Override
   public CommunicationWakeLock get() {
      // Each get call creates a new instance with its own lock state, so callers that share one
      // lock must keep the same instance.
      return newInstance(powerManagerProvider.get());
   }
}
