/*
 * Accepts an event with a callback and finishes the work in a task on the executor. The task looks
 * up the backend named by the context and has it decorate the event. Inside the guard's critical
 * section the decorated event is persisted and then scheduled for its context. The callback
 * receives null on success, an IllegalArgumentException when no backend is registered under that
 * name, or any exception thrown along the way.
 */
package app.transport;

import runtime.EventInternal;
import runtime.Transport;
import runtime.TransportContext;

import backends.BackendRegistry;
import backends.TransportBackend;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import events.EventCallback;

import scheduling.Scheduler;

import synchronization.SynchronizationGuard;

import persistence.EventStore;

public class TransportRuntime implements TransportSender {
   private static final Logger LOGGER = Logger.getLogger(Transport.class.getName());
   private final Executor executor;
   private final BackendRegistry backends;
   private final Scheduler scheduler;
   private final EventStore eventStore;
   private final SynchronizationGuard guard;

   public TransportRuntime(Executor executor, BackendRegistry backends, Scheduler scheduler, EventStore eventStore, SynchronizationGuard guard) {
      this.executor = executor;
      this.backends = backends;
      this.scheduler = scheduler;
      this.eventStore = eventStore;
      this.guard = guard;
   }

   private Object saveAndEnqueue(TransportContext transportContext, EventInternal event) {
      this.eventStore.persist(transportContext, event);
      // Persist runs before schedule, and both sit in one critical section; null is returned only
      // to give the section a result.
      this.scheduler.schedule(transportContext, 1);
      return null;
   }

   private void scheduleEvent(final TransportContext transportContext, final EventCallback callback, final EventInternal event) {
      try {
         final TransportBackend backend = this.backends.get(transportContext.getBackendName());
         if(backend == null) {
            String msg = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
            LOGGER.warning(msg);
            callback.onResult(new IllegalArgumentException(msg));
         } else {
            final EventInternal toPersist = backend.decorate(event);
            this.guard.runCriticalSection(() -> this.saveAndEnqueue(transportContext, toPersist));
            // Success is reported only after persist and schedule have both returned.
            callback.onResult(null);
         }
      } catch (Exception e) {
         LOGGER.warning("Error scheduling event " + e.getMessage());
         callback.onResult(e);
      }

   }

   @Override
   public void send(final TransportContext transportContext, final EventInternal event, final EventCallback callback) {
      // send returns once the task is handed to the executor; the callback is called from inside
      // that task.
      this.executor.execute(new Runnable() {
         public void run() {
            TransportRuntime.this.scheduleEvent(transportContext, callback, event);
         }
      });
   }
}
