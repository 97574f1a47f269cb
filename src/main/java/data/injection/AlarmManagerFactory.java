/*
 * Obtains an AlarmManager by passing a Context to AlarmModule.provideAlarmManager, and resolves
 * the Context afresh on each get.
 */
package data.injection;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmManagerFactory implements Factory<AlarmManager> {
  private final AlarmModule module;

  private final Provider<Context> contextProvider;

  public AlarmManagerFactory(AlarmModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AlarmManagerFactory create(AlarmModule module, Provider<Context> contextProvider) {
    return new AlarmManagerFactory(module, contextProvider);
  }

  public static AlarmManager provide(AlarmModule module, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null result fails here at injection time rather than where the AlarmManager is first used.
    return Preconditions.checkNotNullFromProvides(
        module.provideAlarmManager(context));
  }

  @Override
  public AlarmManager get() {
    return provide(module, contextProvider.get());
  }
}
