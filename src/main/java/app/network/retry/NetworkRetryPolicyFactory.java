/*
 * create() returns a single NetworkRetryPolicyFactory kept in a lazily loaded holder class. get()
 * still builds a new NetworkRetryPolicy, with no arguments, on each call.
 */
package app.network.retry;

import dagger.internal.Factory;

public final class NetworkRetryPolicyFactory implements Factory<NetworkRetryPolicy> {
  @Override
  public NetworkRetryPolicy get() {
    return newInstance();
  }

  public static NetworkRetryPolicyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkRetryPolicy newInstance() {
    return new NetworkRetryPolicy();
  }

  private static final class InstanceHolder {
    private static final NetworkRetryPolicyFactory INSTANCE = new NetworkRetryPolicyFactory();
  }
}
