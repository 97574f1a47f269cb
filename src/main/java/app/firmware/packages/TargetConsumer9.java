/*
 * RxJava Consumer wrapping a Kotlin Function1 as target; the constructor's helper pair and accept
 * are native, so each value's handling is decided in JNI-bound code.
 */
package app.firmware.packages;

import asset.stream.Loader;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class TargetConsumer9 implements Consumer {
  static {
    Loader.l(-1709122700);
  }

  public Function1 target;

  private static native Object[] $wddoajjtaq$B39161a4f(Function1 target);

  private static native void $wddoajjtaq$E39161a4f(Object instance, Object state);

  public TargetConsumer9(Function1 target) {
    Object[] state = $wddoajjtaq$B39161a4f(target);
    $wddoajjtaq$E39161a4f(this, state);
  }

  @Override
  public final native void accept(Object value);
}
