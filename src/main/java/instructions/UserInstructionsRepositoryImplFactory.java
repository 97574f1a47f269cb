/*
 * Dagger factory for UserInstructionsRepositoryImpl. get() takes a Context from its Provider and
 * passes it to newInstance, which builds a new repository whose instructions folder lies under
 * that context's files directory.
 */
package instructions;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserInstructionsRepositoryImplFactory implements
    Factory<UserInstructionsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public UserInstructionsRepositoryImplFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserInstructionsRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static UserInstructionsRepositoryImplFactory create(Provider<Context> contextProvider) {
    return new UserInstructionsRepositoryImplFactory(contextProvider);
  }

  public static UserInstructionsRepositoryImpl newInstance(Context ctx) {
    return new UserInstructionsRepositoryImpl(ctx);
  }
}
