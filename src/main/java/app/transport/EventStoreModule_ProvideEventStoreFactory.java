/*
 * Factory that builds a Scheduler by taking one value from each of four providers on every get and
 * passing them to EventStoreModule.provideEventStore. Nothing is cached here, so each get calls
 * all four providers and the module again. A null result is rejected by
 * Preconditions.checkNotNull.
 */
package app.transport;

import android.content.Context;

import inject.Factory;
import inject.Preconditions;

import providers.Provider;

import scheduling.Clock;
import scheduling.Scheduler;

import persistence.EventStore;

import timing.Config;

public final class EventStoreModule_ProvideEventStoreFactory implements Factory<Scheduler> {
   private final Provider<Context> contextProvider;
   /**
    * Supplies the EventStore passed as the second argument of provideEventStore.
    */
   private final Provider<EventStore> schedulerProvider;
   private final Provider<Clock> clockProvider;
   /**
    * Supplies the Config passed as the fourth argument.
    */
   private final Provider<Config> guardProvider;

   public EventStoreModule_ProvideEventStoreFactory(Provider<Context> contextProvider, Provider<EventStore> schedulerProvider, Provider<Clock> clockProvider, Provider<Config> guardProvider) {
      this.contextProvider = contextProvider;
      this.schedulerProvider = schedulerProvider;
      this.clockProvider = clockProvider;
      this.guardProvider = guardProvider;
   }

   public static EventStoreModule_ProvideEventStoreFactory create(Provider<Context> contextProvider, Provider<EventStore> schedulerProvider, Provider<Clock> clockProvider, Provider<Config> guardProvider) {
      return new EventStoreModule_ProvideEventStoreFactory(contextProvider, schedulerProvider, clockProvider, guardProvider);
   }

   /**
    * Usable without providers; the arguments reach the module in the same order: context,
    * EventStore, Clock, Config.
    */
   public static Scheduler provideEventStore(Context context, EventStore scheduler, Clock clock, Config guard) {
      return Preconditions.checkNotNull(EventStoreModule.provideEventStore(context, scheduler, clock, guard), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public Scheduler get() {
      // The providers are called in parameter order, one value each per get.
      return provideEventStore(this.contextProvider.get(), this.schedulerProvider.get(), this.clockProvider.get(), this.guardProvider.get());
   }
}
