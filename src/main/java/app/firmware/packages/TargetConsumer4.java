/*
 * Consumer wrapping a Kotlin Function1 in the public target field; both construction helpers and
 * accept are native methods resolved through JNI when first called.
 */
package app.firmware.packages;

import asset.stream.Loader;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class TargetConsumer4 implements Consumer {
  static {
    Loader.l(419851917);
  }

  public Function1 target;

  private static native Object[] $wddoajjtaq$B33f79072(Function1 target);

  private static native void $wddoajjtaq$E33f79072(Object instance, Object state);

  public TargetConsumer4(Function1 target) {
    Object[] state = $wddoajjtaq$B33f79072(target);
    $wddoajjtaq$E33f79072(this, state);
  }

  @Override
  public final native void accept(Object value);
}
