package app.service.providers;

import dagger.internal.Factory;

/**
 * The factory is one lazily created instance, but every get() yields a new ObteTorPresenter.
 */
public final class ServiceFactory implements Factory<ObteTorPresenter> {
  @Override
  public ObteTorPresenter get() {
    return newInstance();
  }

  public static ServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObteTorPresenter newInstance() {
    return new ObteTorPresenter();
  }

  private static final class InstanceHolder {
    private static final ServiceFactory INSTANCE = new ServiceFactory();
  }
}
