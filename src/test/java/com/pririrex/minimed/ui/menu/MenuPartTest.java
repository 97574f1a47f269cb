package com.pririrex.minimed.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import org.robolectric.RuntimeEnvironment;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction;
import com.pririrex.minimed.ui.util.ConsentWebViewClient;
import com.pririrex.minimed.ui.util.DefaultCarbConverter;
import com.pririrex.minimed.ui.util.PumpStatusInfo;
import com.pririrex.minimed.ui.util.StatusIconMapper;
import com.pririrex.minimed.ui.widget.StatusIconView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.eula.EulaFileStorageFactory;
import app.eula.EulaStorage;
import app.userdelete.SignUpResultUrl;
import app.userdelete.UserConsentResultUrl;
import app.userdelete.UserDeleteConsent;

/**
 * The menu part's pieces that are in the build, run through the app's own classes. The plain
 * Application stands in while BleConnectApplication is still kept out of the build (same sdk, same
 * sandbox).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MenuPartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Display options: the example amount is shown in exchanges once exchanges are chosen. */
    @Test
    public void displayOptionsExampleInExchanges() {
        assertEquals("3.3 exch", new DefaultCarbConverter(context).convert(50f, true));
    }

    /** Delete current user: the page's return URL ends the flow with the deletion completed. */
    @Test
    public void deleteUserReturnUrlReachesTheFlowListener() {
        ConsentWebViewClient client = new ConsentWebViewClient(context, null, null);
        RecordingListener listener = new RecordingListener();
        client.setConsentFlowListener(listener);

        boolean handled = client.shouldOverrideUrlLoading(null,
                new FakeRequest(Uri.parse("exampleapp://portal.example/delete?result=complete")));

        assertTrue(handled);
        assertEquals(UserDeleteConsent.DeleteResult.DELETE_COMPLETED, listener.deleted.getAction());
    }

    /** Edit user consent: a return URL without its result is refused, and nothing is reported. */
    @Test
    public void consentReturnUrlWithoutResultIsRefused() {
        ConsentWebViewClient client = new ConsentWebViewClient(context, null, null);
        RecordingListener listener = new RecordingListener();
        client.setConsentFlowListener(listener);

        try {
            client.shouldOverrideUrlLoading(null, new FakeRequest(Uri.parse("exampleapp://portal.example/consent")));
            fail("a consent URL without result was accepted");
        } catch (IllegalArgumentException expected) {
            assertNull(listener.consent);
        }
    }

    /** Licence: the EULA zip is unpacked and the licence text read back for the locale. */
    @Test
    public void licenceIsReadBackFromTheUnpackedZip() throws Exception {
        EulaStorage storage = EulaFileStorageFactory.newInstance(context);
        storage.unzipEula(new ByteArrayInputStream(zip("EULA" + File.separator + "en.html", "<p>licence</p>")))
                .blockingAwait();

        assertTrue(storage.hasEula("en"));
        assertEquals("<p>licence</p>", storage.readEula("en"));
    }

    /** Status widget of the main menu: the configured icon view id replaces the layout's own. */
    @Test
    public void statusIconViewTakesTheConfiguredIconId() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.statusIconImageId, "@id/main_menu_pump_connection_status_image")
                .build();

        StatusIconView view = new StatusIconView(context, attrs);

        assertTrue(view.findViewById(R.id.main_menu_pump_connection_status_image) != null);
        assertNull(view.findViewById(R.id.status_icon_image));
    }

    /** Main menu: a pump that is not connected shows the disconnected icon and text. */
    @Test
    public void mainMenuShowsDisconnectedPump() {
        PumpStatusInfo info = new StatusIconMapper(null, null, null)
                .getPumpConnectionStatus(false, context.getResources(), PumpConnectionState.DISCONNECTED);

        assertEquals(R.drawable.pump_disconnected, info.iconResId);
        assertEquals(context.getString(R.string.BC_STATUS_DISCONNECTED), info.text);
    }

    private static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static final class RecordingListener implements ConsentWebViewClient.ConsentFlowListener {
        UserConsentResultUrl consent;
        UserDeleteConsent deleted;

        @Override
        public void onCountrySelected(CountrySelectionAction action) {
        }

        @Override
        public void onSignUpCompleted(SignUpResultUrl resultUrl) {
        }

        @Override
        public void onUserConsentConfirmed(UserConsentResultUrl resultUrl) {
            consent = resultUrl;
        }

        @Override
        public void onUserDeletingCompleted(UserDeleteConsent action) {
            deleted = action;
        }
    }

    private static final class FakeRequest implements android.webkit.WebResourceRequest {
        private final Uri uri;

        FakeRequest(Uri uri) {
            this.uri = uri;
        }

        @Override
        public Uri getUrl() {
            return uri;
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return true;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public java.util.Map<String, String> getRequestHeaders() {
            return java.util.Collections.emptyMap();
        }
    }
}
