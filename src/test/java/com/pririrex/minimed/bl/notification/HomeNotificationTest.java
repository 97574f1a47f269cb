package com.pririrex.minimed.bl.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.platform.LocalizedStrings;
import app.resources2.RawResources;

import com.google.gson.Gson;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.bl.pump.SolvaVo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pump annunciations: their metadata comes from the raw faults resource, and the pump channel
 * they are posted on sounds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class HomeNotificationTest {

    /** Reads the app's raw resources; the other lookups are not used here. */
    private static LocalizedStrings rawResources(Context context) {
        return new LocalizedStrings() {
            @Override public String format(int id, Object... args) { throw new UnsupportedOperationException(); }
            @Override public String format(String name, Object... args) { throw new UnsupportedOperationException(); }
            @Override public String getFormattedById(int id, Object... args) { throw new UnsupportedOperationException(); }
            @Override public String getStringById(int id) { throw new UnsupportedOperationException(); }
            @Override public String getPluralById(int id, double quantity, Object... args) { throw new UnsupportedOperationException(); }
            @Override public String translate(String key, String defaultValue) { return defaultValue; }
            @Override public void setOverride(String key, String value) { }

            @Override
            public String getRawById(int id) throws IOException {
                try (InputStream in = context.getResources().openRawResource(id)) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        };
    }

    @Test
    public void metadataOfSimulatedFaultComesFromFaultsResource() {
        Context context = RuntimeEnvironment.getApplication();
        AnnunciationMetadataProvider provider = AnnunciationMetadataProviderFactory
                .create(() -> rawResources(context), Gson::new).get();

        AnnunciationMetadata metadata = provider.findMetadata(
                new Annunciation.Builder().build(1, 64, 0L), null, null, SolvaVo.AHCL_COMPATIBLE);
        assertNotNull(metadata);
        assertEquals(AnnunciationType.ALERT, metadata.getType());
        assertEquals(NotificationChannelType.PUMP_NOTIFICATION, metadata.getType().getNotificationChannelCategory());

        assertNull(provider.findMetadata(new Annunciation.Builder().build(2, 99999, 0L), null, null,
                SolvaVo.AHCL_COMPATIBLE));
        assertEquals(RawResources.faults, com.pririrex.diabetes.minimedmobile.us.R.raw.faults);
    }

    @Test
    public void pumpChannelSoundsAndStatusChannelIsQuiet() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);

        NotificationChannel pump = NotificationChannelType.PUMP_NOTIFICATION.provideChannel(context, manager);
        NotificationChannel status = NotificationChannelType.STATUS.provideChannel(context, manager);

        assertEquals(NotificationManager.IMPORTANCE_HIGH, pump.getImportance());
        assertNotNull(pump.getSound());
        assertEquals("alarm_sound", pump.getSound().getLastPathSegment());
        assertNull(status.getSound());
        // A second call hands back the channel the system already has.
        assertEquals(pump.getId(), NotificationChannelType.PUMP_NOTIFICATION.provideChannel(context, manager).getId());
    }

    /** The active-insulin-cleared alert (117) tells the clock time at which insulin on board clears. */
    @Test
    public void activeInsulinClearedAlertShowsTheTimeItClears() {
        Context context = RuntimeEnvironment.getApplication();
        LocalizedStrings raw = rawResources(context);
        LocalizedStrings strings = new LocalizedStrings() {
            @Override public String format(int id, Object... args) { return context.getString(id, args); }
            @Override public String format(String name, Object... args) {
                return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()), args);
            }
            @Override public String getFormattedById(int id, Object... args) { return context.getString(id, args); }
            @Override public String getStringById(int id) { return context.getString(id); }
            @Override public String getPluralById(int id, double quantity, Object... args) { throw new UnsupportedOperationException(); }
            @Override public String getRawById(int id) throws IOException { return raw.getRawById(id); }
            @Override public String translate(String key, String defaultValue) { return defaultValue; }
            @Override public void setOverride(String key, String value) { }
        };
        NotificationTextBuilder builder = new NotificationTextBuilder(null, strings,
                new rangefilter.ValidRangeFilter(new rangefilter.ValidRangesProvider(raw, new Gson()).loadValidRanges()),
                new app.format.DateFormatter());

        // Insulin on board clears at 14:30, 2 h 15 min from now.
        Annunciation cleared = new Annunciation.Builder()
                .setTimeWhenIOBClearedHours(14).setTimeWhenIOBClearedMins(30)
                .setIobPartialStatusRemainingHours(2).setIobPartialStatusRemainingMins(15)
                .build(3, 117, 0L);
        NotificationTextBuilder.NotificationContent content = builder.createContent(cleared,
                new AnnunciationMetadata(117, AnnunciationType.ALERT, "fault_117_title", "fault_117_message", null, false));

        String at = new app.format.DateFormatter().format("h:mm a", java.time.LocalDateTime.of(2000, 1, 1, 14, 30));
        assertEquals("Active insulin cleared at " + at + ".", content.message);
    }
}
