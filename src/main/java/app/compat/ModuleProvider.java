/*
 * Dagger factory for SupportStatusEvaluator. The one shared factory instance lives in a holder
 * class that is initialized lazily, while get and create build a new evaluator on every call.
 */
package app.compat;

import dagger.internal.Factory;

public final class ModuleProvider implements Factory<SupportStatusEvaluator> {
  public static ModuleProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static SupportStatusEvaluator create() {
    return new SupportStatusEvaluator();
  }

  @Override
  public SupportStatusEvaluator get() {
    return create();
  }

  private static final class InstanceHolder {
    private static final ModuleProvider instance = new ModuleProvider();

    static ModuleProvider getInstance() {
      return instance;
    }
  }
}
