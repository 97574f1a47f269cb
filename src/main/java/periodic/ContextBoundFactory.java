package periodic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link SimulatedWhitelistReader} factory.
 */
public final class ContextBoundFactory implements Factory<SimulatedWhitelistReader> {

   private final Provider<Context> contextProvider;

   /**
    * The context is resolved only when get() runs, not when the factory is built.
    */
   public ContextBoundFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static ContextBoundFactory create(Provider<Context> contextProvider) {
      return new ContextBoundFactory(contextProvider);
   }

   /**
    * Builds instance of {@link SimulatedWhitelistReader}.
    *
    * @param context The application context
    *
    * @return The instance of {@link SimulatedWhitelistReader}.
    */
   public static SimulatedWhitelistReader newInstance(Context context) {
      return new SimulatedWhitelistReader(context);
   }

   @Override
   public SimulatedWhitelistReader get() {
      // Every get() builds a new SimulatedWhitelistReader; nothing is cached here.
      return newInstance(contextProvider.get());
   }

}
