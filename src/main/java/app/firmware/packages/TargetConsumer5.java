/*
 * RxJava Consumer with a Function1 target; the pack and unpack helpers and accept are native, so
 * each accepted value is handled by JNI-bound code.
 */
package app.firmware.packages;

import asset.stream.Loader;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class TargetConsumer5 implements Consumer {
  static {
    Loader.l(-486432746);
  }

  public Function1 target;

  private static native Object[] $wddoajjtaq$Ba6da9adb(Function1 target);

  private static native void $wddoajjtaq$Ea6da9adb(Object instance, Object state);

  public TargetConsumer5(Function1 target) {
    Object[] state = $wddoajjtaq$Ba6da9adb(target);
    $wddoajjtaq$Ea6da9adb(this, state);
  }

  @Override
  public final native void accept(Object value);
}
