/*
 * Wraps a provider so that its get runs at most once and every later call returns the cached
 * result, including a cached null, since the sentinel is distinct from null.
 */
package di;

import javax.inject.Provider;

/** A {@link Provider} implementation that initializes its value only once. */
public class LazyProvider<T> implements Provider<T> {

  private static final Object UNINITIALIZED = new Object();

  private volatile Object instance = UNINITIALIZED;

  private volatile Provider<T> delegate;

  public LazyProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = instance;
    // Double-checked locking: the volatile field lets callers skip the lock once a value is set,
    // and clearing delegate drops the reference to the wrapped provider.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          instance = result = delegate.get();
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
