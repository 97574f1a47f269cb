/*
 * Stateless Dagger factory whose get returns a fresh ChecklistNavigator from create each time.
 */
package app.state2;

import dagger.internal.Factory;

public final class StateProvider implements Factory<ChecklistNavigator> {
  /**
   * Lazy holder: the single factory exists only once getInstance has run.
   */
  private static final class Holder {
    private static final StateProvider INSTANCE = new StateProvider();

    static StateProvider getInstance() {
      return INSTANCE;
    }
  }

  public static StateProvider getInstance() {
    return Holder.getInstance();
  }

  public static ChecklistNavigator create() {
    return new ChecklistNavigator();
  }

  @Override
  public ChecklistNavigator get() {
    return create();
  }
}
