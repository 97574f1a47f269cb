package infoboxmodel;

import com.pririrex.minimed.bl.dataprovider.model.BolusStatus;
import com.pririrex.minimed.bl.dataprovider.model.CarbUnit;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.event.BolusEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;

import java.util.HashMap;
import java.util.Map;

import app.chart2.DataPoint;
import app.infobox.InfoBoxData;

/**
 * What the info box shows beside the selected graph point: the pump's latest bolus statuses,
 * carb unit, delivery features and display formats, kept from the pump's streams.
 */
public class InfoBoxModel {

    private final Map<Integer, BolusStatus> bolusStatuses = new HashMap<>();
    private CarbUnit carbUnit = CarbUnit.DEFAULT;
    private DeliveryFeatures deliveryFeatures = DeliveryFeatures.DEFAULT;
    private DisplayFormats displayFormats = DisplayFormats.DEFAULT_WITH_THOUSANDS;

    public void putBolusStatus(int bolusId, BolusStatus bolusStatus) {
        bolusStatuses.put(bolusId, bolusStatus);
    }

    public void clearBolusStatuses() {
        bolusStatuses.clear();
    }

    public void setCarbUnit(CarbUnit carbUnit) {
        this.carbUnit = carbUnit;
    }

    public void setDeliveryFeatures(DeliveryFeatures deliveryFeatures) {
        this.deliveryFeatures = deliveryFeatures;
    }

    public void setDisplayFormats(DisplayFormats displayFormats) {
        this.displayFormats = displayFormats;
    }

    /**
     * The info box data of a selected point, its extras keyed by their class; null without a
     * selection.
     */
    public InfoBoxData getInfoBoxData(DataPoint selection) {
        if (selection == null) {
            return null;
        }
        Map<Object, Object> extra = new HashMap<>();
        Object pointExtra = selection.getExtra();
        if (pointExtra != null) {
            extra.put(pointExtra.getClass(), pointExtra);
        }
        if (pointExtra instanceof Event && ((Event) pointExtra).type == Event.EventType.BOLUS) {
            BolusEventParam bolus = ((Event) pointExtra).getExtras(BolusEventParam.class);
            if (bolus != null && bolusStatuses.containsKey(bolus.getId())) {
                extra.put(BolusStatus.class, bolusStatuses.get(bolus.getId()));
            }
        }
        extra.put(CarbUnit.class, carbUnit);
        extra.put(DeliveryFeatures.class, deliveryFeatures);
        extra.put(DisplayFormats.class, displayFormats);
        return new InfoBoxData(selection.getType(), selection.getHorizontalPosition(), selection.getTimeOffsetMillis(),
                selection.getVerticalPosition(), extra);
    }
}
