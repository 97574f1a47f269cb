/*
 * Supplies the Gson configured in AppModule, with its ApiDiscovery deserializer, through one
 * shared factory; each get() builds a new Gson.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class GsonFactory implements Factory<Gson> {
  public static GsonFactory getInstance() {
    return GsonFactoryHolder.getInstance();
  }

  public static Gson provideGson() {
    return checkNotNullFromProvides(AppModule.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson();
  }

  /**
   * Created on the first use of getInstance, once per class loader.
   */
  private static final class GsonFactoryHolder {
    private static final GsonFactory instance = new GsonFactory();

    static GsonFactory getInstance() {
      return instance;
    }
  }
}
