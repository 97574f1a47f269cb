/*
 * Contract for a closeable store of events grouped by TransportContext. Events are persisted and
 * loaded per context, then marked as sent or recorded as failures. Each context also keeps a next
 * call time as a long.
 */
package persistence;

import transport.Event;
import transport.TransportContext;

import java.io.Closeable;

/**
 * Store for events in the app.
 */
public interface EventStore extends Closeable {
	HistoryCache persist(TransportContext transportContext, Event history);

	Iterable<HistoryCache> loadEvents(TransportContext transportContext);

	Iterable<TransportContext> loadTransportContexts();

	boolean hasEvents(TransportContext transportContext);

	void recordFailures(Iterable<HistoryCache> historys);

	void markEventsSent(Iterable<HistoryCache> historys);

	long getNextCallTime(TransportContext transportContext);

	void setNextCallTime(TransportContext transportContext, long l);

	int getEventCount();
}
