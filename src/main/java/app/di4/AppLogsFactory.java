/*
 * Supplies the AppLogs returned by DiagnosticsModule.Companion.getAppLogs, after a non-null check,
 * through one shared factory object.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.applogs.api.AppLogs;

import dagger.internal.Factory;

public final class AppLogsFactory implements Factory<AppLogs> {
  public static AppLogsFactory getInstance() {
    return AppLogsFactoryHolder.getInstance();
  }

  public static AppLogs provideAppLogs() {
    return checkNotNullFromProvides(DiagnosticsModule.Companion.getAppLogs());
  }

  @Override public AppLogs get() {
    return provideAppLogs();
  }

  /**
   * The JVM initializes this holder class only when getInstance first uses it, so all callers
   * share one lazily created factory.
   */
  private static final class AppLogsFactoryHolder {
    private static final AppLogsFactory instance = new AppLogsFactory();

    static AppLogsFactory getInstance() {
      return instance;
    }
  }
}
