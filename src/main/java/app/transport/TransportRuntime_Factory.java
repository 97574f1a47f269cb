/*
 * Factory that builds a new TransportRuntime on every get from five providers, one per constructor
 * argument. newInstance builds one from ready values.
 */
package app.transport;

import inject.Factory;

import providers.Provider;

import java.util.concurrent.Executor;

import backends.BackendRegistry;

import scheduling.Scheduler;

import synchronization.SynchronizationGuard;

import persistence.EventStore;

public final class TransportRuntime_Factory implements Factory<TransportRuntime> {
   private final Provider<Executor> executorProvider;
   private final Provider<BackendRegistry> backendRegistryProvider;
   /**
    * Typed for Scheduler although named eventStoreProvider; its value fills TransportRuntime's
    * scheduler argument.
    */
   private final Provider<Scheduler> eventStoreProvider;
   /**
    * Typed for EventStore; its value fills TransportRuntime's eventStore argument.
    */
   private final Provider<EventStore> schedulerProvider;
   private final Provider<SynchronizationGuard> guardProvider;

   public TransportRuntime_Factory(Provider<Executor> executorProvider, Provider<BackendRegistry> backendRegistryProvider, Provider<Scheduler> eventStoreProvider, Provider<EventStore> schedulerProvider, Provider<SynchronizationGuard> guardProvider) {
      this.executorProvider = executorProvider;
      this.backendRegistryProvider = backendRegistryProvider;
      this.eventStoreProvider = eventStoreProvider;
      this.schedulerProvider = schedulerProvider;
      this.guardProvider = guardProvider;
   }

   public static TransportRuntime_Factory create(Provider<Executor> executorProvider, Provider<BackendRegistry> backendRegistryProvider, Provider<Scheduler> eventStoreProvider, Provider<EventStore> schedulerProvider, Provider<SynchronizationGuard> guardProvider) {
      return new TransportRuntime_Factory(executorProvider, backendRegistryProvider, eventStoreProvider, schedulerProvider, guardProvider);
   }

   /**
    * Parameters follow the constructor by type: the Scheduler named eventStore goes third and the
    * EventStore named scheduler goes fourth, matching TransportRuntime(executor, backends,
    * scheduler, eventStore, guard).
    */
   public static TransportRuntime newInstance(Executor executor, BackendRegistry backendRegistry, Scheduler eventStore, EventStore scheduler, SynchronizationGuard guard) {
      return new TransportRuntime(executor, backendRegistry, eventStore, scheduler, guard);
   }

   @Override
   public TransportRuntime get() {
      // Each get calls all five providers, so two runtimes share a dependency only when a provider
      // returns the same object.
      return newInstance(this.executorProvider.get(), this.backendRegistryProvider.get(), this.eventStoreProvider.get(), this.schedulerProvider.get(), this.guardProvider.get());
   }
}
