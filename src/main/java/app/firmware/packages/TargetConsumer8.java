package app.firmware.packages;

import asset.stream.Loader;

import app.function.l_2;
import io.reactivex.functions.Consumer;

public final class TargetConsumer8 implements Consumer {
  static {
    Loader.l(-959688491);
  }

  public l_2 target;

  private static native Object[] $wddoajjtaq$Ba6f6c9dd(l_2 target);

  private static native void $wddoajjtaq$Ea6f6c9dd(Object instance, Object state);

  /**
   * Java never assigns target here. The state built from it goes, with this instance, to the
   * second native call.
   */
  public TargetConsumer8(l_2 target) {
    Object[] state = $wddoajjtaq$Ba6f6c9dd(target);
    $wddoajjtaq$Ea6f6c9dd(this, state);
  }

  @Override
  public final native void accept(Object value);
}
