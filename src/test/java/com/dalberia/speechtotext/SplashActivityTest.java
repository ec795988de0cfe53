/*
 * Robolectric tests of the launch flow through the splash activity: the first choice of language,
 * the server check that can pick Persian, flags reset after an update, and ad ids taken from a
 * stored config. setUp stores no language, so tests of a later launch store "en" themselves. Tests
 * that call offline() before launch expect the splash to carry on to a chooser or to the list. The
 * one test that stays online ends at a WarningDialog.
 */
package com.dalberia.speechtotext;

import static com.dalberia.speechtotext.AppRun.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dalberia.speechtotext.utilities.Constants;
import com.dalberia.speechtotext.utilities.SharedManager;
import com.dalberia.speechtotext.utilities.Utilities;
import com.dalberia.speechtotext.views.activities.MainActivity;
import com.dalberia.speechtotext.views.dialogs.LanguageDialog;
import com.dalberia.speechtotext.views.dialogs.WarningDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private SharedManager shared;

    @Before
    public void setUp() throws Exception {
        reset();
        shared = new SharedManager(app());
    }

    @Test
    public void firstLaunchOfflineAsksForTheLanguageThenOpensTheList() {
        offline();
        Activity splash = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LanguageDialog);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.onBackPressed();
        // The first chooser ignores back, so the only way on is to pick a language.
        assertTrue("the first chooser can't be dismissed", chooser.isShowing());

        chooser.findViewById(R.id.layout_english).performClick();
        assertEquals("en", shared.get_string_value("language"));
        // The splash delay comes from a string resource and is parsed as milliseconds.
        idleFor(Long.parseLong(splash.getString(R.string.timeOut)));
        // A stored 2 means, as the list tests show, that the first note tap after this start
        // already tries an interstitial.
        assertEquals(2, shared.get_int_value("counterInnerClickNote"));

        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void validServerAnswerChoosesPersianWithoutTheChooser() throws Exception {
        offline();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"is_valid\": true}"));
            server.start();
            // The old value is kept and written back in finally, so tests that run later see the
            // property unchanged.
            String port = System.getProperty("http.proxyPort");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            try {
                Activity splash = launch();
                waitFor(() -> "fa".equals(shared.get_string_value("language")));
                // The request line carries the full URL, which shows the app's validity check
                // reached this server.
                assertEquals("GET http://203.0.113.10/api/is_valid HTTP/1.1", server.takeRequest().getRequestLine());
                // A true is_valid picks Persian on its own, so the chooser never appears.
                assertFalse(ShadowDialog.getLatestDialog() instanceof LanguageDialog);
                TextView title = splash.findViewById(R.id.title_splash);
                assertEquals("تبدیل گفتار به متن", title.getText().toString());
            } finally {
                System.setProperty("http.proxyPort", port);
            }
        }
    }

    @Test
    public void laterLaunchAfterAnUpdateClearsTheRatingFlagAndOnlineStopsAtTheWarning() {
        shared.store_string_value("language", "en");
        // A stored version lower than the running one marks this start as the first after an
        // update.
        shared.store_int_value("VersionCode", 14);
        shared.store_boolean_value("StatClickRatingBar", true);
        Activity splash = launch();
        // The launch clears the rating flag, so MainActivity asks for a rating on back again, and
        // it stores the running version, which the test expects to be 15.
        assertFalse(shared.get_boolean_value("StatClickRatingBar"));
        assertEquals(15, shared.get_int_value("VersionCode"));

        // online: the ad-config address stays hidden, so the warning shows and its button closes
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof WarningDialog);
        warning.findViewById(R.id.layout_confirm).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchOfflineStoresTheStoredConfigsAdIdsEachUnderItsKey() {
        offline();
        shared.store_string_value("language", "en");
        // ids arrive Base64-encoded: cmF0ZQ== is "rate", cmV3YXJk is "reward"
        shared.set_ad_object(Utilities.parse_ad_json("{\"is_google_admob\": true, \"admob_app_id\": \"eA==\", "
                + "\"admob_banner_Id\": \"eA==\", \"admob_interstitial_Id\": \"eA==\", \"admob_rate_id\": \"cmF0ZQ==\", "
                + "\"admob_native_id\": \"eA==\", \"admob_reward_id\": \"cmV3YXJk\", \"admob_app_open_id\": \"eA==\"}"));
        launch();
        // The rate and reward ids decode to different words, so storing either one under the
        // other's key fails a check.
        assertEquals("rate", shared.get_string_value(Constants.admob_rate_id_key_shared));
        assertEquals("reward", shared.get_string_value(Constants.admob_reward_id_key_shared));
    }
}
