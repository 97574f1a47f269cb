/*
 * Stateless Dagger factory whose get builds a new InstructionNavigator through create on every
 * call.
 */
package app.settings;

import dagger.internal.Factory;

public final class SettingsProvider implements Factory<InstructionNavigator> {
  /**
   * The JVM initializes Holder, and so INSTANCE, on the first getInstance call.
   */
  private static final class Holder {
    private static final SettingsProvider INSTANCE = new SettingsProvider();

    static SettingsProvider getInstance() {
      return INSTANCE;
    }
  }

  public static SettingsProvider getInstance() {
    return Holder.getInstance();
  }

  public static InstructionNavigator create() {
    return new InstructionNavigator();
  }

  @Override
  public InstructionNavigator get() {
    return create();
  }
}
