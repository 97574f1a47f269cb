/*
 * RxJava Consumer with a Kotlin Function1 in target; the constructor helpers and accept are all
 * native, so handling of every accepted value happens in JNI-bound code.
 */
package app.firmware.packages;

import asset.stream.Loader;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class TargetConsumer10 implements Consumer {
  static {
    Loader.l(1090819820);
  }

  public Function1 target;

  private static native Object[] $wddoajjtaq$Ba704e15e(Function1 target);

  private static native void $wddoajjtaq$Ea704e15e(Object instance, Object state);

  public TargetConsumer10(Function1 target) {
    Object[] state = $wddoajjtaq$Ba704e15e(target);
    $wddoajjtaq$Ea704e15e(this, state);
  }

  @Override
  public final native void accept(Object value);
}
