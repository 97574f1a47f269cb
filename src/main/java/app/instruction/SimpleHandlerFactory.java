/*
 * Singleton Dagger factory for InstructionNavigator, which takes no dependencies; each get or
 * provide call constructs a new navigator.
 */
package app.instruction;

import dagger.internal.Factory;

public final class SimpleHandlerFactory implements Factory<InstructionNavigator> {
  public static SimpleHandlerFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static InstructionNavigator provide() {
    return new InstructionNavigator();
  }

  @Override
  public InstructionNavigator get() {
    return provide();
  }

  // Holder-classes holds the Instance when needed. Thread-safe
  private static final class SingletonHolder {
    /**
     * Built when the holder class is first initialized, which happens on the first getInstance
     * call.
     */
    private static final SimpleHandlerFactory INSTANCE = new SimpleHandlerFactory();

    static SimpleHandlerFactory getInstance() {
      return INSTANCE;
    }
  }
}
