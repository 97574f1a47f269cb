/*
 * RxJava Consumer storing a Kotlin Function1 as target; accept and both constructor helpers are
 * native, so what happens to each value is settled in JNI-bound code.
 */
package app.firmware.packages;

import asset.stream.Loader;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class TargetConsumer3 implements Consumer {
  static {
    Loader.l(1146062834);
  }

  public Function1 target;

  private static native Object[] $wddoajjtaq$Ba6be6bd9(Function1 target);

  private static native void $wddoajjtaq$Ea6be6bd9(Object instance, Object state);

  public TargetConsumer3(Function1 target) {
    Object[] state = $wddoajjtaq$Ba6be6bd9(target);
    $wddoajjtaq$Ea6be6bd9(this, state);
  }

  @Override
  public final native void accept(Object value);
}
