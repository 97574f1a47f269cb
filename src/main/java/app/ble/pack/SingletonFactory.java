package app.ble.pack;

import dagger.internal.Factory;
public final class SingletonFactory implements Factory<RequestCommissioner> {
  @Override
  public RequestCommissioner get() {
    return newInstance();
  }

  public static SingletonFactory create() {
    // Always returns the same factory, yet get() still builds a new RequestCommissioner each call.
    return InstanceHolder.INSTANCE;
  }

  public static RequestCommissioner newInstance() {
    return new RequestCommissioner();
  }

  private static final class InstanceHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
