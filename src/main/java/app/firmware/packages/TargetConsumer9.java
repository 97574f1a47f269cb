package app.firmware.packages;

import asset.stream.Loader;

import app.function.l_2;
import io.reactivex.functions.Consumer;

public final class TargetConsumer9 implements Consumer {
  static {
    Loader.l(-1709122700);
  }

  public l_2 target;

  private static native Object[] $wddoajjtaq$B39161a4f(l_2 target);

  private static native void $wddoajjtaq$E39161a4f(Object instance, Object state);

  /**
   * Java never assigns target here. The state built from it goes, with this instance, to the
   * second native call.
   */
  public TargetConsumer9(l_2 target) {
    Object[] state = $wddoajjtaq$B39161a4f(target);
    $wddoajjtaq$E39161a4f(this, state);
  }

  @Override
  public final native void accept(Object value);
}
