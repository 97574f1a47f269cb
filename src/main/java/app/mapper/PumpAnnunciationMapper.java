/*
 * Turns a pump annunciation into the Annunciation event model. The EMPTY pump value maps straight
 * to Annunciation.EMPTY without building anything. Otherwise a builder is filled field by field,
 * with the contextual clock time turned into a TimeOfDay. Identity, fault and timestamp are passed
 * to build() at the end rather than set on the builder.
 */
package app.mapper;

import app.platform.TimeOfDay;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpClockTime;
import io.reactivex.functions.Function;

public class PumpAnnunciationMapper implements Function<PumpAnnunciation, Annunciation> {


    @Override
    public Annunciation apply(PumpAnnunciation pumpAnnunciation) {
        // Identity comparison: only the shared EMPTY instance short-circuits; any other instance,
        // even one with the same content, goes through the builder.
        if (pumpAnnunciation == PumpAnnunciation.EMPTY) {
            return Annunciation.EMPTY;
        }

        Annunciation.Builder builder = new Annunciation.Builder();
        builder.setSilent(pumpAnnunciation.isSilent());

        // The contextual time is optional: when the pump sends none the builder gets null,
        // otherwise hours and minutes become a TimeOfDay.
        PumpClockTime contextualTime = pumpAnnunciation.getContextualTime();
        TimeOfDay timeOfDay = contextualTime != null ?
                new TimeOfDay(contextualTime.hours, contextualTime.minutes) :
                null;
        builder.setContextualTime(timeOfDay);
        // From here on every value is passed through unchanged, one getter to its builder setter,
        // so adding a field to the pump annunciation means adding a matching line here.
        builder.setUnitsRemaining(pumpAnnunciation.getUnitsRemaining());
        builder.setDeliveredAmount(pumpAnnunciation.getDeliveredAmount());
        builder.setProgrammedAmount(pumpAnnunciation.getProgrammedAmount());
        builder.setSgValue(pumpAnnunciation.getSgValue());
        builder.setOcclusionType(pumpAnnunciation.getOcclusionType());
        builder.setBgValue(pumpAnnunciation.getBgValue());
        builder.setBasalPattern(pumpAnnunciation.getBasalPattern());
        builder.setReminderName(pumpAnnunciation.getReminderName());
        builder.setDaysSinceSetChange(pumpAnnunciation.getDaysSinceSetChange());
        builder.setMinutesSinceLastBolus(pumpAnnunciation.getMinutesSinceLastBolus());
        builder.setCalibrationType(pumpAnnunciation.getCalibrationType());
        builder.setDeliverySuspended(pumpAnnunciation.getDeliverySuspended());
        builder.setAlertSilenced(pumpAnnunciation.getAlertSilenced());
        builder.setWaitDuration(pumpAnnunciation.getWaitDuration());
        builder.setIsSensorDisposable(pumpAnnunciation.getIsSensorDisposable());
        builder.setIobPartialStatusRemainingMins(pumpAnnunciation.getIobPartialStatusRemainingMins());
        builder.setIobPartialStatusRemainingHours(pumpAnnunciation.getIobPartialStatusRemainingHours());
        builder.setTimeWhenIOBClearedMins(pumpAnnunciation.getTimeWhenIOBClearedMins());
        builder.setTimeWhenIOBClearedHours(pumpAnnunciation.getTimeWhenIOBClearedHours());
        builder.setSgExpirationTimeMins(pumpAnnunciation.getSgExpirationTimeMins());
        builder.setSgExpirationTimeHours(pumpAnnunciation.getSgExpirationTimeHours());
        builder.setEarlyCalibrationTimeMins(pumpAnnunciation.getEarlyCalibrationTimeMins());
        builder.setEarlyCalibrationTimeHours(pumpAnnunciation.getEarlyCalibrationTimeHours());
        builder.setCalibrationRecommendedTimeMins(pumpAnnunciation.getCalibrationRecommendedTimeMins());
        builder.setCalibrationRecommendedTimeHours(pumpAnnunciation.getCalibrationRecommendedTimeHours());
        builder.setSevereLowSgLimit(pumpAnnunciation.getSevereLowSgLimit());
        builder.setBooleanOption(pumpAnnunciation.getBooleanOption());

        // Annunciation id, fault id and timestamp go to build() instead of setters, so each built
        // Annunciation gets all three.
        return builder.build(pumpAnnunciation.getAnnunciationId(),
                pumpAnnunciation.getFaultId(),
                pumpAnnunciation.getTimestamp());
    }

}
