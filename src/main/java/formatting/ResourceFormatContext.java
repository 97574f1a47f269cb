package formatting;

import android.content.res.Resources;

import com.pririrex.diabetes.minimedmobile.us.R;

import app.chart.TimeLabelFormatter;

import java.util.Locale;

/**
 * The time axis label context from the resources: their locale and the "now" text.
 */
public class ResourceFormatContext implements TimeLabelFormatter.FormatContext {
    private final Resources resources;

    public ResourceFormatContext(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Locale getLocale() {
        return resources.getConfiguration().getLocales().get(0);
    }

    @Override
    public String getNowText() {
        return resources.getString(R.string.graph_label_now);
    }
}
