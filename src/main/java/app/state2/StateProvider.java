package app.state2;

import ej.d_2;

/**
 * Holder creates INSTANCE once, on the first getInstance call. get still returns a new
 * ChecklistNavigator on every call.
 */
public final class StateProvider implements d_2<ChecklistNavigator> {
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
