/*
 * Converts objects to data points by looking up a function registered for the object's exact
 * runtime class. The builder collects class-to-function pairs and rejects a class registered
 * twice. build copies them into an unmodifiable map, so later registrations on the same builder do
 * not affect mappers already built.
 */
package graph.data;

import app.chart2.DataPoint;
import java.util.function.Function;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;

public final class CompositeMapper implements ListGraphAdapter.Mapper {

    private static final Logger log = org.slf4j.LoggerFactory.getLogger("CompositeMapper");

    public static Builder builder() {
        return new Builder();
    }

    private final Map<Class<?>, Function<Object, DataPoint>> mappers;

    private CompositeMapper(Builder builder) {
        this.mappers = Collections.unmodifiableMap(new HashMap<>(builder.mappers));
    }

    private static void logWarning(String message) {
        log.warn(message);
    }

    @Override
    public DataPoint apply(Object object) {
        if (object == null) {
            return null;
        }
        Class<?> clz = object.getClass();
        // Lookup uses getClass() exactly, so an instance of a subclass of a registered class finds
        // no function and yields null with a warning.
        Function<Object, DataPoint> f = mappers.get(clz);
        if (f == null) {
            logWarning(String.format("There is no mapping function for input object: %s, class: %s", object, clz));
            return null;
        }
        return f.apply(object);
    }

    public static class Builder {

        private final Map<Class<?>, Function<Object, DataPoint>> mappers = new ConcurrentHashMap<>();

        Builder() {}

        public CompositeMapper build() {
            return new CompositeMapper(this);
        }

        @SuppressWarnings("unchecked")
        public <T> Builder register(Class<? extends T> clz, Function<T, DataPoint> f) {
            if (mappers.containsKey(clz)) {
                throw new IllegalArgumentException("The mapper registered for key " + clz + ", is already exist");
            }
            // The cast holds at run time because apply hands each function only objects whose
            // class equals its key, a subtype of T.
            mappers.put(clz, (Function<Object, DataPoint>) (Function<?, DataPoint>) f);
            return this;
        }
    }
}
