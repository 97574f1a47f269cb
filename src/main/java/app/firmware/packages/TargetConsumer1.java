/*
 * RxJava Consumer that keeps a Kotlin Function1 in the public field target; its constructor
 * helpers and accept are native, so how each value is handled is decided by JNI-bound code.
 */
package app.firmware.packages;

import asset.stream.Loader;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class TargetConsumer1 implements Consumer {
  static {
    Loader.l(200902850);
  }

  public Function1 target;

  private static native Object[] $wddoajjtaq$B2ecaef14(Function1 target);

  private static native void $wddoajjtaq$E2ecaef14(Object instance, Object state);

  public TargetConsumer1(Function1 target) {
    Object[] state = $wddoajjtaq$B2ecaef14(target);
    $wddoajjtaq$E2ecaef14(this, state);
  }

  @Override
  public final native void accept(Object value);
}
