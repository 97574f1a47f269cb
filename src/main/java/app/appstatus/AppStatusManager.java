package app.appstatus;

import io.reactivex.Flowable;

import java.io.Closeable;

/**
 * Provides status information like observing global {@link HistoryBackFillState}.
 */
public interface AppStatusManager extends Closeable {
  /**
   * Updates the global back-fill in progress state.
   *
   * @param backFillInProgress true if back-fill is in progress, otherwise false.
   */
  void setBackFillInProgress(boolean backFillInProgress);

  /**
   * Updates real-time pump data status.
   *
   * @param pumpDataAvailable {@code true} when real-time pump data is available, otherwise {@code false}.
   */
  void setPumpDataAvailable(boolean pumpDataAvailable);

  /**
   * Observes whether back-fill is in progress.
   *
   * @return a stream emitting {@code true} while back-fill is in progress, otherwise {@code false}.
   */
  Flowable<Boolean> observeBackFillInProgress();

  /**
   * Initializes and prepares the manager component.
   */
  void initialize();

  /**
   * Marks real-time pump data as unavailable.
   */
  void resetPumpDataState();
}
