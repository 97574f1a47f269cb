package pump;

import io.reactivex.Completable;

/**
 * Handles recovery of the communication with the pump device in case of failure.
 */
public interface ConnectionRecoveryManager {

   /**
    * Triggers reconnection attempts towards the pump device.
    *
    * @param disconnectionRelated If the recovery attempt is triggered by a disconnection error.
    * @return {@link Completable} that completes on success and errors on failure.
    */
   Completable recover(boolean disconnectionRelated);

   /**
    * Deletes the persisted recovery context.
    *
    * @return {@link Completable} that completes on success and errors on failure.
    */
   Completable resetRecoveryContext();

}
