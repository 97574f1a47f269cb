/*
 * Stateless Dagger factory for SecurityStatusMapper, shared as one instance created by class
 * initialization of the nested holder on first getInstance; each get still builds a new mapper.
 */
package app.di.store;

import dagger.internal.Factory;

public final class EmptyConstructorFactory implements Factory<SecurityStatusMapper> {

  @Override
  public SecurityStatusMapper get() {
    return newInstance();
  }

  public static EmptyConstructorFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  private static final class SingletonHolder {

    private static final EmptyConstructorFactory INSTANCE = new EmptyConstructorFactory();

    static  EmptyConstructorFactory getInstance() {
      return INSTANCE;
    }
  }

  public static SecurityStatusMapper newInstance() {
    return new SecurityStatusMapper();
  }
}
