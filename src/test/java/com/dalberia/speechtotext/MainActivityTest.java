/*
 * Robolectric tests that drive MainActivity, the note list, through what a user sees. They cover
 * rows built from stored notes with their relative times, row taps and the add button opening
 * EditNoteActivity, swipe deletion, the language chooser, the rating dialog on back, the forced
 * update prompt and the banner slot. Each test seeds notes or preferences before openList, because
 * the list reads them as the activity starts. In the tests that try an interstitial, the editor
 * opens only after the attempt has had time to come back without an ad.
 */
package com.dalberia.speechtotext;

import static com.dalberia.speechtotext.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.dalberia.speechtotext.models.Ad;
import com.dalberia.speechtotext.models.Note;
import com.dalberia.speechtotext.utilities.Constants;
import com.dalberia.speechtotext.utilities.SharedManager;
import com.dalberia.speechtotext.utilities.Utilities;
import com.dalberia.speechtotext.views.activities.BaseActivity;
import com.dalberia.speechtotext.views.activities.EditNoteActivity;
import com.dalberia.speechtotext.views.activities.MainActivity;
import com.dalberia.speechtotext.views.dialogs.AutoUpdateDialog;
import com.dalberia.speechtotext.views.dialogs.LanguageDialog;
import com.dalberia.speechtotext.views.dialogs.RatingDialog;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Used both to seed preferences before an activity starts and to read back what the activity
     * stored.
     */
    private SharedManager shared;

    @Before
    public void setUp() throws Exception {
        reset();
        shared = new SharedManager(app());
        // Set before any activity starts so the list shows English text; the Persian test checks
        // that this value changes to "fa".
        shared.store_string_value("language", "en");
    }

    /**
     * Starts MainActivity with an intent that has no extras, then idles for zero time before
     * handing the activity back.
     */
    private static MainActivity openList() {
        MainActivity main = (MainActivity) start(new Intent(app(), MainActivity.class));
        idleFor(0);
        return main;
    }

    /**
     * The wait ends either when at least one row is bound or when the empty-list layout is
     * visible, so callers must check which of the two they got.
     */
    private static RecyclerView list(Activity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0
                || main.findViewById(R.id.layout_empty_list).getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * Uses Locale.US so the digits stay ASCII whatever the default locale is. Example: ago(185)
     * formats the time 185 minutes before now.
     */
    private static String ago(long minutes) {
        return new SimpleDateFormat(Constants.date_time_pattern, Locale.US)
                .format(new Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutes)));
    }

    /**
     * Returns null for a view that is not VISIBLE, so a hidden title reads as null. Child index
     * equals adapter position only while every row is laid out from the top.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        TextView text = list.getChildAt(position).findViewById(id);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    @Test
    public void listShowsStoredNotesNewestFirstOrTheEmptyView() {
        // No notes are stored yet, so list() returns on the empty view; this activity is finished
        // before notes are seeded.
        MainActivity empty = openList();
        list(empty);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_empty_list).getVisibility());
        empty.finish();

        // 61 characters, so the row must cut it to its first 50.
        String longText = "0123456789012345678901234567890123456789012345678901234567890";
        // Each age gets 5 extra minutes so it stays past a whole unit while the test runs: 2885
        // minutes must read "2 days ago" and 185 "3 hours ago". Ten days is old enough to show a
        // date instead of relative text.
        store("", "old", ago(10 * 24 * 60));
        store("", "days", ago(2 * 24 * 60 + 5));
        store("", "hours", ago(3 * 60 + 5));
        store("", "minutes", ago(5));
        // Stored last with age 0, so it is the newest note and must land in row 0, with "old" in
        // row 4.
        store("First", longText, ago(0));
        MainActivity main = openList();
        RecyclerView list = list(main);
        // A 1000 by 5000 px layout gives all five rows child views, which rowText needs because it
        // indexes children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);

        assertEquals(View.GONE, main.findViewById(R.id.layout_empty_list).getVisibility());
        assertEquals("First", rowText(list, 0, R.id.txt_title_item));
        assertEquals(longText.substring(0, 50), rowText(list, 0, R.id.txt_desc_item));
        assertEquals("A moment ago", rowText(list, 0, R.id.txt_time_item));
        assertNull("an empty title is hidden", rowText(list, 1, R.id.txt_title_item));
        assertEquals("5 minutes ago", rowText(list, 1, R.id.txt_time_item));
        assertEquals("3 hours ago", rowText(list, 2, R.id.txt_time_item));
        assertEquals("2 days ago", rowText(list, 3, R.id.txt_time_item));
        // The expected text comes from the same Utilities.parse_time call, so the check does not
        // depend on today's date.
        String oldDate = Utilities.parse_time(main, ago(10 * 24 * 60));
        assertEquals(oldDate, rowText(list, 4, R.id.txt_time_item));
    }

    @Test
    public void tappingARowOpensTheEditorWithThatNoteAndEveryThirdTriesAnAd() {
        store("Shopping", "milk", ago(0));
        // With the counter at 0, a click only raises it to 1 and opens the editor at once.
        shared.store_int_value(Constants.key_counter_inner_click_note, 0);
        MainActivity main = openList();
        RecyclerView list = list(main);
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(EditNoteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Shopping", ((Note) opened.getSerializableExtra("note")).getTitle());
        assertEquals(1, shared.get_int_value(Constants.key_counter_inner_click_note));

        // At 2 the click is the third one: the counter wraps to 0 and nothing starts at once. The
        // AdMob load posts its no-fill answer to the main looper, and after 1500 ms the editor has
        // opened.
        shared.store_int_value(Constants.key_counter_inner_click_note, 2);
        list.getChildAt(0).performClick();
        assertNull("the interstitial is tried first", shadowOf(main).getNextStartedActivity());
        assertEquals(0, shared.get_int_value(Constants.key_counter_inner_click_note));
        idleFor(1500);
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void addButtonOpensAnEmptyEditor() {
        MainActivity main = openList();
        main.findViewById(R.id.btn_add_new_note).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(EditNoteActivity.class.getName(), opened.getComponent().getClassName());
        // An editor opened without a "note" extra is the empty-editor case.
        assertFalse(opened.hasExtra("note"));
    }

    @Test
    public void swipingARowDeletesThatNote() throws Exception {
        store("", "keep", ago(1));
        // This note is newer, so it sits at position 0 and is the one swiped.
        store("", "gone", ago(0));
        MainActivity main = openList();
        RecyclerView list = list(main);
        // ItemTouchHelper adds itself as an item decoration when attached; index 0 assumes it is
        // the list's first decoration.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // The callback is read from the library's private field by name, and onSwiped is called on
        // it directly, skipping the touch gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // The deletion can finish after onSwiped returns, so the test waits until exactly one note
        // remains.
        waitFor(() -> stored().size() == 1);
        assertEquals("keep", stored().get(0).getDescription());
    }

    @Test
    public void moreButtonChoosesPersianForTheList() {
        MainActivity main = openList();
        main.findViewById(R.id.layout_more).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof LanguageDialog);
        chooser.findViewById(R.id.layout_persian).performClick();
        idleFor(0);
        assertEquals("fa", shared.get_string_value("language"));
        // Choosing a language recreates the activity, so the resumed activity is taken from the
        // lifecycle registry instead of using main.
        Activity recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
        assertTrue(recreated instanceof MainActivity);
        TextView empty = recreated.findViewById(R.id.txt_empty_list);
        // No notes are stored, so the recreated list shows its empty text, which must now be the
        // Persian one.
        assertEquals("هنوز یادداشتی نیست. برای نوشتن + را بزنید.", empty.getText().toString());
    }

    /** Lifts a finger at x on the rating dialog's 500 px wide bar and waits for its answer. */
    private static void tapStars(int x) {
        RatingBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar);
        // The bar is laid out 500 px wide so that x maps to a known rating: 120 gives a rating of
        // 1 to 4 and 480 gives 5.
        bar.layout(0, 0, 500, 50);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP is enough, because the seek bar then starts tracking, sets its progress
        // from x and stops, all in one event.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        idleFor(500);
    }

    @Test
    public void backAsksForARatingUntilTheBarWasUsed() {
        MainActivity main = openList();
        main.onBackPressed();
        // The first back press shows the rating dialog instead of leaving.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertFalse(main.isFinishing());

        tapStars(120);
        assertTrue("a rating of 1 to 4 leaves the app", main.isFinishing());
        assertTrue(shared.get_boolean_value(Constants.key_StatClickRatingBar));

        // Once the flag is stored, a new list finishes on back with no dialog.
        MainActivity again = openList();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        MainActivity main = openList();
        main.onBackPressed();
        tapStars(480);
        // The store page is started from the application context, so it is read from the app's
        // shadow and not from the activity's.
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.dalberia.speechtotext", store.getDataString());
        // Five stars send the user to the store page and keep the list open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void storedAutoUpdateBlockShowsTheUpdatePrompt() {
        // The config is stored before the list opens, so the prompt shows as the activity starts;
        // "auto_update_isForce" true is what keeps it open on back.
        shared.set_ad_object(Utilities.parse_ad_json("{\"is_google_admob\": true, \"autoUpdate\": "
                + "{\"dialog_title\": \"Version 16\", \"auto_update_isForce\": true}}"));
        openList();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof AutoUpdateDialog);
        prompt.onBackPressed();
        assertTrue("a forced update stays", prompt.isShowing());
        assertEquals("Version 16", ((TextView) prompt.findViewById(R.id.title_auto_update)).getText().toString());
        prompt.findViewById(R.id.lUpdate_force).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.dalberia.speechtotext",
                shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void withAppBrainOnlyTheThirdNoteOpensAfterItsAttempt() {
        // Selects AppBrain instead of AdMob; its show answers that nothing was shown.
        shared.set_ad_object(Utilities.parse_ad_json("{\"is_google_admob\": false, \"is_google_appbrain\": true}"));
        store("Shopping", "milk", ago(0));
        // At 2 this click is the third, so it tries the AppBrain interstitial first.
        shared.store_int_value(Constants.key_counter_inner_click_note, 2);
        MainActivity main = openList();
        list(main).getChildAt(0).performClick();
        idleFor(1500);
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theBannerGoesIntoTheListOnceItHasLoaded() {
        // These are static fields on BaseActivity; with isBannerLoaded already true, the list puts
        // the shared AdView into its container while it starts.
        BaseActivity.mAdViewBanner = new AdView(app());
        BaseActivity.isBannerLoaded = true;
        MainActivity main = openList();
        ViewGroup container = main.findViewById(R.id.adContainer);
        assertSame(BaseActivity.mAdViewBanner, container.getChildAt(0));
        main.finish();

        // Now the banner counts as not yet loaded, so the new list must leave its container empty
        // until the load callback runs.
        BaseActivity.isBannerLoaded = false;
        MainActivity later = openList();
        ViewGroup laterContainer = later.findViewById(R.id.adContainer);
        assertEquals(0, laterContainer.getChildCount());
        // Calls the load callback directly; the test expects it to reach the later list and add
        // the banner to its container.
        BaseActivity.callback.onLoadedBanner();
        assertSame(BaseActivity.mAdViewBanner, laterContainer.getChildAt(0));
    }
}
