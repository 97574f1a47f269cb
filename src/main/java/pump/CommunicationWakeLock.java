package pump;

import android.os.PowerManager;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds a partial wake lock of the {@link PowerManager} for the communication, with a timeout of five minutes.
 */
public class CommunicationWakeLock {

   private static final Logger logger = LoggerFactory.getLogger("CommunicationWakeLock");

   private static final long timeoutMillis = TimeUnit.MINUTES.toMillis(5);

   private final PowerManager powerManager;

   private PowerManager.WakeLock wakeLock;

   CommunicationWakeLock(PowerManager powerManager) {
      this.powerManager = powerManager;
   }

   /**
    * Acquire the powerManager wake lock. If this method is called more than once, the previously acquired
    * {@link PowerManager.WakeLock} will be released.
    */
   public synchronized void acquire() {
      // Releasing first keeps at most one lock per instance, and a repeated acquire starts a fresh
      // five-minute timeout.
      release();
      logger.debug("acquire()");
      wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MiniMedConnect:CommunicationWakeLock");
      // The timeout lets the system drop the lock by itself if release is never reached.
      wakeLock.acquire(timeoutMillis);
   }

   /**
    * Release the powerManager wake lock.
    */
   public synchronized void release() {
      if (wakeLock != null) {
         // After the timeout the lock is no longer held, and releasing an unheld wake lock throws,
         // hence the check.
         if (wakeLock.isHeld()) {
            logger.debug("release()");
            wakeLock.release();
         }
         wakeLock = null;
      }
   }
}
