package di;

import event.Event;
import event.Publisher;
import event.Registrar;
import event.Subscriber;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Simple event bus. Events posted before {@link #drainPending()} are queued and delivered when it
 * is called.
 */
class EventBus implements Publisher, Registrar {
  /**
   * Keyed by the event's exact type. The outer map is guarded by this object's lock. Each per-type
   * map is concurrent, so post() can iterate it outside the lock.
   */
  private final Map<Class<?>, ConcurrentHashMap<Subscriber<Object>, Executor>> subscribersByType =
      new HashMap<>();
  /**
   * Non-null until drainPending() runs. Null afterwards means events go straight to subscribers.
   */
  private Queue<Event<?>> pendingEvents = new ArrayDeque<>();
  private final Executor executor;

  EventBus(Executor executor) {
    this.executor = executor;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private synchronized Set<Map.Entry<Subscriber<Object>, Executor>> subscribers(Event<?> event) {
    Map map = subscribersByType.get(event.type());
    return map == null ? Collections.emptySet() : (Set) map.entrySet();
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private static void dispatch(Map.Entry entry, Event event) {
    ((Subscriber<Object>) entry.getKey()).handle(event);
  }

  @Override
  public <T> void subscribe(Class<T> type, Subscriber<? super T> subscriber) {
    register(type, executor, subscriber);
  }

  /** Delivers the queued events and stops queuing further ones. */
  void drainPending() {
    Collection<Event<?>> pending;
    // The queue is swapped out under the lock and delivered outside it, so handlers that post or
    // register do not run while the bus lock is held.
    synchronized (this) {
      if (pendingEvents != null) {
        pending = pendingEvents;
        pendingEvents = null;
      } else {
        pending = null;
      }
    }
    if (pending != null) {
      for (Event<?> e : pending) {
        // pendingEvents is already null here, so post() delivers these directly instead of queuing
        // them again. A second drainPending() call finds null and does nothing.
        post(e);
      }
    }
  }

  /**
   * Broadcasts an event so that any subscribed handlers will be notified (using their targeted
   * executor) of the event. While events are still queued, the event is added to the queue.
   */
  public void post(Event<?> event) {
    Preconditions.checkNotNull(event);
    Queue<Event<?>> queue;
    // The check and add share the lock with drainPending's swap, so an event is either queued
    // before the swap or delivered directly, never dropped.
    synchronized (this) {
      queue = pendingEvents;
      if (queue != null) {
        queue.add(event);
        return;
      }
    }
    for (Map.Entry<Subscriber<Object>, Executor> subscriber : subscribers(event)) {
      // Each handler runs on the executor it registered with. subscribe() uses the bus's own
      // executor.
      subscriber.getValue().execute(() -> dispatch(subscriber, event));
    }
  }

  public synchronized <T> void register(
      Class<T> type, Executor executor, Subscriber<? super T> subscriber) {
    Preconditions.checkNotNull(type);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(executor);
    if (!subscribersByType.containsKey(type)) {
      subscribersByType.put(type, new ConcurrentHashMap<>());
    }
    // Registering the same subscriber again for a type replaces its executor instead of adding a
    // second entry.
    subscribersByType.get(type).put(cast(subscriber), executor);
  }

  @SuppressWarnings("unchecked")
  private static Subscriber<Object> cast(Subscriber<?> s) {
    return (Subscriber<Object>) s;
  }
}
