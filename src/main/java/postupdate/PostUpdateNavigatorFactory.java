/*
 * Supplies PostUpdateNavigator objects to Dagger. create returns one shared factory, while get and
 * newInstance construct a new navigator each time.
 */
package postupdate;

import dagger.internal.Factory;

public final class PostUpdateNavigatorFactory implements Factory<PostUpdateNavigator> {
  public static PostUpdateNavigatorFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static PostUpdateNavigator newInstance() {
    return new PostUpdateNavigator();
  }

  @Override
  public PostUpdateNavigator get() {
    return newInstance();
  }

  // Lazily created shared factory instance.
  private static final class SingletonHolder {
    /**
     * This is set once, when the holder class is first initialized.
     */
    private static final PostUpdateNavigatorFactory INSTANCE = new PostUpdateNavigatorFactory();
  }
}
