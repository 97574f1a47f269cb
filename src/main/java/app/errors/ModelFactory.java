/*
 * Dagger factory that hands out a new BaseThrowableMapper on each get(), with one shared factory
 * instance created lazily through the nested holder class.
 */
package app.errors;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<BaseThrowableMapper> {
  public static ModelFactory getInstance() {
    return ModelFactoryHolder.getInstance();
  }

  public static BaseThrowableMapper newModel() {
    return new BaseThrowableMapper();
  }

  @Override
  public BaseThrowableMapper get() {
    return newModel();
  }

  private static final class ModelFactoryHolder {
    private static final ModelFactory instance = new ModelFactory();

    static ModelFactory getInstance() {
      return instance;
    }
  }
}
