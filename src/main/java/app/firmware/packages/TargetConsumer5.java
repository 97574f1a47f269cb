package app.firmware.packages;

import asset.stream.Loader;

import app.function.l_2;
import io.reactivex.functions.Consumer;

public final class TargetConsumer5 implements Consumer {
  static {
    Loader.l(-486432746);
  }

  public l_2 target;

  private static native Object[] $wddoajjtaq$Ba6da9adb(l_2 target);

  private static native void $wddoajjtaq$Ea6da9adb(Object instance, Object state);

  /**
   * Java never assigns target here. The state built from it goes, with this instance, to the
   * second native call.
   */
  public TargetConsumer5(l_2 target) {
    Object[] state = $wddoajjtaq$Ba6da9adb(target);
    $wddoajjtaq$Ea6da9adb(this, state);
  }

  @Override
  public final native void accept(Object value);
}
