package app.firmware.packages;

import asset.stream.Loader;

import app.function.l_2;
import io.reactivex.functions.Consumer;

public final class TargetConsumer4 implements Consumer {
  static {
    Loader.l(419851917);
  }

  public l_2 target;

  private static native Object[] $wddoajjtaq$B33f79072(l_2 target);

  private static native void $wddoajjtaq$E33f79072(Object instance, Object state);

  /**
   * Java never assigns target here. The state built from it goes, with this instance, to the
   * second native call.
   */
  public TargetConsumer4(l_2 target) {
    Object[] state = $wddoajjtaq$B33f79072(target);
    $wddoajjtaq$E33f79072(this, state);
  }

  @Override
  public final native void accept(Object value);
}
