package reactive.queue;

import streams.Subscription;

/**
 * One object acts as both the queue and the subscription.
 */
public interface FusionSubscriberQueue<T> extends FusionQueue<T>, Subscription {
}
