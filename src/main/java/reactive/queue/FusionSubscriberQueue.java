/*
 * Joins a fusion-capable queue and a Reactive Streams Subscription in one type.
 */
package reactive.queue;

import org.reactivestreams.Subscription;

public interface FusionSubscriberQueue<T> extends FusionQueue<T>, Subscription {
}
