package app.ble.pack;

import dagger.internal.Factory;
public final class SingletonFactory implements Factory<RequestPacker> {
  @Override
  public RequestPacker get() {
    return newInstance();
  }

  public static SingletonFactory create() {
    // Always returns the same factory, yet get() still builds a new RequestPacker each call.
    return InstanceHolder.INSTANCE;
  }

  public static RequestPacker newInstance() {
    return new RequestPacker();
  }

  private static final class InstanceHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
