/*
 * Converts a business-layer annunciation into the pump-side PumpAnnunciation, for use as an RxJava
 * mapping function. An input equal to Annunciation.EMPTY maps straight to PumpAnnunciation.EMPTY.
 * Any other input has its fields copied one by one into a PumpAnnunciation.Builder and its
 * optional contextual time attached. It is then built with its id, fault id and timestamp.
 */
package app.mapper;

import app.platform.TimeOfDay;

import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpClockTime;

import io.reactivex.functions.Function;

/**
 *  Maps a business-layer annunciation to a pump annunciation.
 */
public class AnnunciationMapper implements Function<Annunciation, PumpAnnunciation> {

    @Override
    public PumpAnnunciation apply(Annunciation annunciation) {
        PumpAnnunciation pumpAnnunciation;
        // The empty sentinel is matched with equals, not identity. It yields the pump-side
        // sentinel, so an empty input stays empty across layers instead of becoming a built object
        // full of default values.
        if (annunciation.equals(Annunciation.EMPTY)) {
            pumpAnnunciation = PumpAnnunciation.EMPTY;
        } else {
            PumpAnnunciation.Builder builder = new PumpAnnunciation.Builder();
            // Every field is copied unchanged, one getter per setter. The only exception is
            // silent, which is read directly from a field rather than through a getter.
            builder.setUnitsRemaining(annunciation.getUnitsRemaining())
                    .setDeliveredAmount(annunciation.getDeliveredAmount())
                    .setProgrammedAmount(annunciation.getProgrammedAmount())
                    .setSgValue(annunciation.getSgValue())
                    .setOcclusionType(annunciation.getOcclusionType())
                    .setBgValue(annunciation.getBgValue())
                    .setBasalPattern(annunciation.getBasalPattern())
                    .setReminderName(annunciation.getReminderName())
                    .setDaysSinceSetChange(annunciation.getDaysSinceSetChange())
                    .setSilent(annunciation.silent)
                    .setMinutesSinceLastBolus(annunciation.getMinutesSinceLastBolus())
                    .setCalibrationType(annunciation.getCalibrationType())
                    .setDeliverySuspended(annunciation.getDeliverySuspended())
                    .setAlertSilenced(annunciation.getAlertSilenced())
                    .setWaitDuration(annunciation.getWaitDuration())
                    .setIsSensorDisposable(annunciation.getIsSensorDisposable())
                    .setIobPartialStatusRemainingMins(annunciation.getIobPartialStatusRemainingMins())
                    .setIobPartialStatusRemainingHours(annunciation.getIobPartialStatusRemainingHours())
                    .setTimeWhenIOBClearedMins(annunciation.getTimeWhenIOBClearedMins())
                    .setTimeWhenIOBClearedHours(annunciation.getTimeWhenIOBClearedHours())
                    .setSgExpirationTimeMins(annunciation.getSgExpirationTimeMins())
                    .setSgExpirationTimeHours(annunciation.getSgExpirationTimeHours())
                    .setEarlyCalibrationTimeMins(annunciation.getEarlyCalibrationTimeMins())
                    .setEarlyCalibrationTimeHours(annunciation.getEarlyCalibrationTimeHours())
                    .setCalibrationRecommendedTimeMins(annunciation.getCalibrationRecommendedTimeMins())
                    .setCalibrationRecommendedTimeHours(annunciation.getCalibrationRecommendedTimeHours())
                    .setSevereLowSgLimit(annunciation.getSevereLowSgLimit())
                    .setBooleanOption(annunciation.getBooleanOption())
                    .build(
                            annunciation.annunciationId,
                            annunciation.faultId,
                            annunciation.timestamp,
                            PumpAnnunciation.Status.UNDETERMINED);
            // Contextual time is optional. When the annunciation has none, the builder's
            // contextual time is left untouched; when it has one, only its hour and minute are
            // carried into a PumpClockTime.
            TimeOfDay timeOfDay = annunciation.getContextualTime();
            if (timeOfDay != null) {
                builder.setContextualTime(new PumpClockTime(timeOfDay.hour, timeOfDay.minute));
            }
            // The returned annunciation comes from this call, made after the contextual time step.
            // It gets the same id, fault id and timestamp, and a status that is always
            // UNDETERMINED whatever the input's state.
            pumpAnnunciation = builder.build(
                    annunciation.annunciationId,
                    annunciation.faultId,
                    annunciation.timestamp,
                    PumpAnnunciation.Status.UNDETERMINED);
        }
        return pumpAnnunciation;
    }
}
