/*
 * RxJava Consumer holding a Function1 target; its constructor helpers and accept are native, so
 * processing of every value passed in happens in JNI-bound code.
 */
package app.firmware.packages;

import asset.stream.Loader;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class TargetConsumer7 implements Consumer {
  static {
    Loader.l(-258563398);
  }

  public Function1 target;

  private static native Object[] $wddoajjtaq$B37532a2f(Function1 target);

  private static native void $wddoajjtaq$E37532a2f(Object instance, Object state);

  public TargetConsumer7(Function1 target) {
    Object[] state = $wddoajjtaq$B37532a2f(target);
    $wddoajjtaq$E37532a2f(this, state);
  }

  @Override
  public final native void accept(Object value);
}
