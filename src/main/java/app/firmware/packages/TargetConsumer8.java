/*
 * Consumer storing a Kotlin Function1 in target; accept and both construction helpers are native,
 * so their results come from code linked through JNI.
 */
package app.firmware.packages;

import asset.stream.Loader;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class TargetConsumer8 implements Consumer {
  static {
    Loader.l(-959688491);
  }

  public Function1 target;

  private static native Object[] $wddoajjtaq$Ba6f6c9dd(Function1 target);

  private static native void $wddoajjtaq$Ea6f6c9dd(Object instance, Object state);

  public TargetConsumer8(Function1 target) {
    Object[] state = $wddoajjtaq$Ba6f6c9dd(target);
    $wddoajjtaq$Ea6f6c9dd(this, state);
  }

  @Override
  public final native void accept(Object value);
}
