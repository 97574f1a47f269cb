/*
 * Collects providers and turns them into a set of their values on the first get. Providers added
 * later are called at once and their values added to that same set. get returns a read-only view
 * of the live set, so later additions show through, and equal values collapse into one.
 */
package di;

import javax.inject.Provider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class SetProvider<T> implements Provider<Set<T>> {
  private volatile Set<T> result = null;
  private volatile Set<Provider<T>> pendingProviders = Collections.newSetFromMap(
          new ConcurrentHashMap<>());

  SetProvider(Collection<Provider<T>> providers) {
    pendingProviders.addAll(providers);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  static SetProvider<?> of(Collection<Provider<?>> providers) {
    Collection set = providers;
    return new SetProvider(set);
  }

  /** Resolve the values in the pending queue and set them in result. */
  private synchronized void resolve() {
    Set<T> resolved = Collections.newSetFromMap(new ConcurrentHashMap<>());
    for (Provider<T> provider : pendingProviders) {
      // The set is backed by a ConcurrentHashMap, which rejects null, so a provider returning null
      // makes this throw NullPointerException.
      resolved.add(provider.get());
    }
    result = resolved;
    // The pending set is null from here on; addProvider checks result first, so it never uses it
    // again.
    pendingProviders = null;
  }

  synchronized void addProvider(Provider<T> provider) {
    if (result == null) {
      pendingProviders.add(provider);
    } else {
      // Once resolved, a newly added provider is called right away instead of being queued.
      result.add(provider.get());
    }
  }

  @Override
  public Set<T> get() {
    if (result == null) {
      synchronized (this) {
        if (result == null) {
          // resolve() assigns result only once every pending value is in it.
          resolve();
        }
      }
    }
    return Collections.unmodifiableSet(result);
  }
}
