/*
 * Groups the mapped history results of one batch, one list per record kind, with a time info and
 * the pump time. It has no constructor or methods, so its package-private mutable fields stay null
 * until code in this package sets them.
 */
package app.history.map;

import com.pririrex.minimed.bl.dataprovider.model.AutoModeState;
import com.pririrex.minimed.bl.dataprovider.model.BasalRate;
import com.pririrex.minimed.bl.dataprovider.model.InsulinDeliverySuspendedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TempBasalRateEndedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TempBasalRateStartedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TherapyContext;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;

import java.util.List;

public final class PumpEventBatch {
    TimeInfo timeInfo;
    List<TherapyContext> therapyContexts;
    List<BasalRate> basalRates;
    List<InsulinDeliverySuspendedRecord> suspendedRecords;
    List<TempBasalRateStartedRecord> tempBasalStarted;
    List<TempBasalRateEndedRecord> tempBasalEnded;
    List<AutoModeState> autoModeStates;
    PumpTime pumpTime;
}
