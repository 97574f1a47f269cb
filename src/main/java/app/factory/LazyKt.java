/*
 * Static helpers that build a Lazy from a NoArgFunction by delegating to DoubleCheck, with or
 * without an owner component.
 */
package app.factory;

import app.function.NoArgFunction;

public final class LazyKt extends IconState {
   public static Lazy createFor(CheckPumpBeforeInstallSubcomponentImpl owner, NoArgFunction provider) {
      return DoubleCheck.lazyFor(owner, provider);
   }

   public static Lazy create(NoArgFunction provider) {
      return DoubleCheck.lazy(provider);
   }
}
