/*
 * Supplies a new SessionStore on every get(), while the factory itself is one shared instance.
 */
package sessionfactories;

import di.Factory;

/**
 * SessionStore Factory
 */
public final class SessionStoreFactory implements Factory<SessionStore> {

  /**
   * The holder class creates the shared factory only when getInstance first touches it.
   */
  private static final class InstanceHolder {
    private static final SessionStoreFactory instance = new SessionStoreFactory();

    static SessionStoreFactory getInstance() {
      return instance;
    }
  }

  public static SessionStoreFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static SessionStore newInstance() {
    return new SessionStore();
  }

  @Override
  public SessionStore get() {
    return newInstance();
  }
}
