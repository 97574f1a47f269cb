package app.bluetooth.state;

import io.reactivex.Flowable;
import io.reactivex.c0_2;

public interface FeatureFlags {

  /**
   * isActive, isReady and isEnabled are distinct states and are not interchangeable.
   */
  boolean isActive();

  c0_2<Boolean> observeEnabled();

  boolean isReady();

  Flowable<Boolean> observeEnabledFlowable();

  boolean isEnabled();
}
