package instructions;

import android.content.Context;

import ej.d_2;
import ik.a_2;

/**
 * Builds a new UserInstructionsRepositoryImpl on each get() from the injected Context provider.
 */
public final class UserInstructionsRepositoryImplFactory implements
    d_2<UserInstructionsRepositoryImpl> {
  private final a_2<Context> contextProvider;

  public UserInstructionsRepositoryImplFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserInstructionsRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static UserInstructionsRepositoryImplFactory create(a_2<Context> contextProvider) {
    return new UserInstructionsRepositoryImplFactory(contextProvider);
  }

  public static UserInstructionsRepositoryImpl newInstance(Context ctx) {
    return new UserInstructionsRepositoryImpl(ctx);
  }
}
