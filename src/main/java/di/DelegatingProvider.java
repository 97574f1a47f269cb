package di;

import provider.DelegateSetter;
import javax.inject.Provider;

/**
 * Provider whose delegate can be set only once. Until then {@link #get()} returns null.
 */
/* When a DelegatingProvider is created, the uninitialized provider is set as the delegate together
 * with a no-op delegate setter.
*/
@SuppressWarnings("unchecked")
class DelegatingProvider<T> implements Provider<T> {

  /** No-op delegate setter used until a provider is assigned. */
  private static final DelegateSetter<Object> NO_OP_DELEGATE_SETTER = provider -> {};

  /** Provider that is used while the delegate is not assigned yet. */
  private static final Provider<Object> UNINITIALIZED_PROVIDER = () -> null;

  /** Delegate setter to be called after assigning a provider. */
  private DelegateSetter<T> delegateSetter;

  /** Delegate used to retrieve the instance. */
  private volatile Provider<T> delegate;

  private DelegatingProvider(DelegateSetter<T> delegateSetter, Provider<T> delegate) {
    this.delegateSetter = delegateSetter;
    this.delegate = delegate;
  }

  /** Creates a new instance with the no-op instance and the uninitialized provider */
  static <T> DelegatingProvider<T> create() {
    // Both arguments are shared static instances. setDelegate() detects the unset state by
    // identity with UNINITIALIZED_PROVIDER.
    return new DelegatingProvider<>(
            (DelegateSetter<T>) NO_OP_DELEGATE_SETTER,
            (Provider<T>) UNINITIALIZED_PROVIDER);
  }

  /** Sets the provider; throws IllegalStateException if the delegate provider was already set. */
  void setDelegate(Provider<T> newProvider) {
    // Any delegate other than the shared placeholder means one was already set, so a second call
    // fails.
    if (delegate != UNINITIALIZED_PROVIDER) {
      throw new IllegalStateException("provide() can be called only once.");
    }
    DelegateSetter<T> setter;
    // Setter and delegate are swapped together under the lock. The previous setter is then called
    // outside it with the new provider.
    synchronized (this) {
      setter = delegateSetter;
      delegateSetter = null;
      delegate = newProvider;
    }
    setter.setDelegate(newProvider);
  }

  @Override
  public T get() {
    // Returns null until setDelegate() runs, because the placeholder provider yields null.
    return delegate.get();
  }
}
