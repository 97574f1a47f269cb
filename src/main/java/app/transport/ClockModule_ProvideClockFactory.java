/*
 * Factory that takes a Config from its provider on every get and passes it to
 * ClockModule.provideClock. Nothing is cached, and a null Clock is rejected by
 * Preconditions.checkNotNull with the message shown.
 */
package app.transport;

import inject.Factory;
import inject.Preconditions;

import providers.Provider;

import scheduling.Clock;

import timing.Config;

public final class ClockModule_ProvideClockFactory implements Factory<Clock> {
   private final Provider<Config> clockProvider;

   public ClockModule_ProvideClockFactory(Provider<Config> clockProvider) {
      this.clockProvider = clockProvider;
   }

   public static Clock provideClock(Config clock) {
      return Preconditions.checkNotNull(ClockModule.provideClock(clock), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ClockModule_ProvideClockFactory create(Provider<Config> clockProvider) {
      return new ClockModule_ProvideClockFactory(clockProvider);
   }

   @Override
   public Clock get() {
      return provideClock(this.clockProvider.get());
   }
}
