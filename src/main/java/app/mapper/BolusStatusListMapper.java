/*
 * Turns one received bolus report into a list of BolusStatus models, one per entry, in the
 * report's iteration order. Each entry keeps its own fields and also gets the report's receive
 * timestamp.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.BolusStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IncomeBolus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IncomeBolusData;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class BolusStatusListMapper implements Function<IncomeBolusData, List<BolusStatus>> {

    @Override
    public List<BolusStatus> apply(IncomeBolusData successfulDataReport) {
        // A new list on each call; an empty incomeBoluses collection gives an empty list, not
        // null.
        List<BolusStatus> list = new ArrayList<>();
        for (IncomeBolus bolusEntry : successfulDataReport.incomeBoluses) {
            // Every entry gets the same value from getTimestampReceived(), the moment the whole
            // report arrived, since entries carry no time of their own.
            BolusStatus entry = new BolusStatus(bolusEntry.flags, bolusEntry.bolusId,
                    bolusEntry.bolusFastAmount, bolusEntry.bolusExtendedAmountRemaining,
                    bolusEntry.bolusExtendedAmountProgrammed, bolusEntry.bolusType,
                    bolusEntry.duration, successfulDataReport.getTimestampReceived());
            list.add(entry);
        }
        return list;
    }
}
