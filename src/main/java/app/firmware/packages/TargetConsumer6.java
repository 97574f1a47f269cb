/*
 * Consumer that keeps a Kotlin Function1 in target; accept and the two constructor helpers are
 * native, bound through JNI, and throw UnsatisfiedLinkError if unbound.
 */
package app.firmware.packages;

import asset.stream.Loader;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class TargetConsumer6 implements Consumer {
  static {
    Loader.l(1316821823);
  }

  public Function1 target;

  private static native Object[] $wddoajjtaq$B359e5190(Function1 target);

  private static native void $wddoajjtaq$E359e5190(Object instance, Object state);

  public TargetConsumer6(Function1 target) {
    Object[] state = $wddoajjtaq$B359e5190(target);
    $wddoajjtaq$E359e5190(this, state);
  }

  @Override
  public final native void accept(Object value);
}
