/*
 * Supplies ChecklistItemsProvider objects to Dagger. create returns one shared factory, while get
 * and newInstance build a new provider on every call, so no provider is cached.
 */
package postupdate;

import app.fota.postupdate.ChecklistItemsProvider;
import dagger.internal.Factory;

public final class ChecklistItemsProviderFactory implements Factory<ChecklistItemsProvider> {
  public static ChecklistItemsProviderFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static ChecklistItemsProvider newInstance() {
    return new ChecklistItemsProvider();
  }

  @Override
  public ChecklistItemsProvider get() {
    return newInstance();
  }

  // Lazily created shared factory instance.
  private static final class SingletonHolder {
    /**
     * The JVM initializes a class only once, so concurrent first calls to create all receive this
     * same instance without any locking.
     */
    private static final ChecklistItemsProviderFactory INSTANCE = new ChecklistItemsProviderFactory();
  }
}
