/*
 * Consumer holding a Kotlin Function1 in target; the constructor's helper pair and accept are
 * native, so each received value is processed by code bound through JNI.
 */
package app.firmware.packages;

import asset.stream.Loader;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class TargetConsumer2 implements Consumer {
  static {
    Loader.l(-1628042036);
  }

  public Function1 target;

  private static native Object[] $wddoajjtaq$Ba6b05458(Function1 target);

  private static native void $wddoajjtaq$Ea6b05458(Object instance, Object state);

  public TargetConsumer2(Function1 target) {
    Object[] state = $wddoajjtaq$Ba6b05458(target);
    $wddoajjtaq$Ea6b05458(this, state);
  }

  @Override
  public final native void accept(Object value);
}
