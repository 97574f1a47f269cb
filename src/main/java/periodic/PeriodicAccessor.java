package periodic;

import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.PeriodicHeader;
import com.pririrex.minimed.data.syvador.model.PeriodicPayload;

/**
 * Accessor for the entities inside the {@link BleNgpPeriodic} object.
 */
public final class PeriodicAccessor {

   /**
    * Gets the header object of the periodic. If it does not exist, creates one.
    *
    * @param periodic {@link BleNgpPeriodic}
    * @return {@link PeriodicHeader}
    */
   public static PeriodicHeader ensureHeader(BleNgpPeriodic periodic) {
      // Mutates the passed periodic, so later calls return the same stored header; periodic itself
      // must not be null.
      if (periodic.getHeader() == null) {
         periodic.setHeader(new PeriodicHeader());
      }
      return periodic.getHeader();
   }

   /**
    * Gets the payload object of the periodic. If it does not exist, creates one.
    *
    * @param periodic {@link BleNgpPeriodic}
    * @return {@link PeriodicPayload}
    */
   public static PeriodicPayload ensurePayload(BleNgpPeriodic periodic) {
      // Same rule as ensureHeader: a created payload is stored on the periodic and then reused.
      if (periodic.getPayload() == null) {
         periodic.setPayload(new PeriodicPayload());
      }
      return periodic.getPayload();
   }

}
