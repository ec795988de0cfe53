/*
 * Robolectric tests that drive the note editor the way a user reaches it, through the list screen.
 * Each test resets process-wide state, stores English as the language and grants the microphone
 * permission. open() launches MainActivity, taps either the add button or the first row, then
 * starts the activity the list asked for. Results are checked through toasts, the latest dialog,
 * clipboard and intents, and the Room table read back by stored().
 */
package com.dalberia.speechtotext;

import static com.dalberia.speechtotext.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberia.speechtotext.models.Note;
import com.dalberia.speechtotext.utilities.SharedManager;
import com.dalberia.speechtotext.utilities.Utilities;
import com.dalberia.speechtotext.views.activities.EditNoteActivity;
import com.dalberia.speechtotext.views.activities.MainActivity;
import com.dalberia.speechtotext.views.dialogs.WarningDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditNoteActivityTest {
    private EditText title, description;

    @Before
    public void setUp() throws Exception {
        // Called first, so that a database, view-model factory or ad object left in static fields
        // by an earlier test cannot leak into this one.
        reset();
        // English makes the toast texts match the English strings asserted below and gives the
        // recognizer the "en" language.
        new SharedManager(app()).store_string_value("language", "en");
        // Granted so the editor does not ask at start; the permission test denies it again on its
        // own.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** Opens the editor from the list: the add button, or a tap on the first row. */
    private EditNoteActivity open(boolean firstRow) {
        MainActivity main = (MainActivity) start(new Intent(app(), MainActivity.class));
        // Runs the main-looper work posted during startup, such as the first list emission.
        idleFor(0);
        if (firstRow) {
            androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.recyclerView);
            // Rows appear only after the background query delivers, so the test waits rather than
            // clicking at once.
            waitFor(() -> list.getChildCount() > 0);
            list.getChildAt(0).performClick();
        } else {
            main.findViewById(R.id.btn_add_new_note).performClick();
        }
        // The editor is started from the intent the list recorded, so a note extra from a row tap
        // is carried along.
        EditNoteActivity editor = (EditNoteActivity) next(main);
        title = editor.findViewById(R.id.edt_title);
        description = editor.findViewById(R.id.edt_description);
        return editor;
    }

    private static void confirm(int button) {
        // Clicks a button by id inside the most recently shown dialog, such as a confirm or a
        // warning.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // A single touch at (1, 1) with the given action, with down time and event time both set
        // to now.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** The host's recognizer reports its hypotheses, most likely first. */
    private static void hear(SpeechRecognizer recognizer, String... hypotheses) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(hypotheses)));
        // Delivers the results to whatever RecognitionListener the editor registered on that
        // recognizer.
        shadowOf(recognizer).triggerOnResults(results);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void saveInsertsANewNoteOnceThenUpdatesIt() {
        EditNoteActivity editor = open(false);
        // Both fields are still empty, so saving refuses with a toast and nothing reaches the
        // table.
        editor.findViewById(R.id.layout_save).performClick();
        assertEquals("Enter a title or a description", toast());
        assertTrue(stored().isEmpty());

        title.setText("Trip");
        description.setText("pack the tent");
        editor.findViewById(R.id.layout_save).performClick();
        // The second save must update the row the first save inserted, not add another. The wait
        // is needed because the write runs off the main thread.
        assertEquals("Note saved", toast());
        description.setText("pack the tent and the stove");
        editor.findViewById(R.id.layout_save).performClick();
        waitFor(() -> stored().get(0).getDescription().endsWith("stove"));
        List<Note> notes = stored();
        assertEquals(1, notes.size());
        assertEquals("Trip", notes.get(0).getTitle());
    }

    @Test
    public void aNoteOpenedFromTheListIsUpdatedInPlace() {
        // Stored before the list opens, so it becomes the first row tapped in open(true).
        Note note = store("Old", "text", Utilities.get_current_time());
        EditNoteActivity editor = open(true);
        assertEquals("Old", title.getText().toString());
        title.setText("New");
        editor.findViewById(R.id.layout_save).performClick();
        waitFor(() -> stored().get(0).getTitle().equals("New"));
        assertEquals(1, stored().size());
        assertEquals(note.getId(), stored().get(0).getId());
    }

    @Test
    public void trashDeletesTheNoteAndTheNextSaveStoresANewOne() {
        store("Gone", "soon", Utilities.get_current_time());
        EditNoteActivity editor = open(true);
        editor.findViewById(R.id.layout_trash).performClick();
        // Confirming the delete removes the row and clears the fields.
        confirm(R.id.layout_confirm);
        waitFor(() -> stored().isEmpty());
        assertEquals("", title.getText().toString());

        description.setText("written after");
        // After a delete, the next save inserts a new row and the one after updates it, so exactly
        // one note with the later text remains.
        editor.findViewById(R.id.layout_save).performClick();
        description.setText("written after the delete");
        editor.findViewById(R.id.layout_save).performClick();
        waitFor(() -> stored().size() == 1 && stored().get(0).getDescription().equals("written after the delete"));
    }

    @Test
    public void holdingTheMicrophoneDictatesIntoTheFocusedField() {
        EditNoteActivity editor = open(false);
        View microphone = editor.findViewById(R.id.fab_btn_microphone);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();

        description.setText("buy");
        description.requestFocus();
        // Touching the description first makes it the dictation target, and then the microphone
        // listens at once with no count-down.
        touch(description, MotionEvent.ACTION_DOWN);
        touch(microphone, MotionEvent.ACTION_DOWN);
        Intent listening = shadowOf(recognizer).getLastRecognizerIntent();
        assertEquals("en", listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Only the first, most likely hypothesis is used, added after a space: "buy" plus " bread"
        // gives "buy bread".
        hear(recognizer, "bread", "red");
        assertEquals("buy bread", description.getText().toString());
    }

    @Test
    public void dictatingTheTitleCountsDownThreeTwoOneFirst() {
        EditNoteActivity editor = open(false);
        View microphone = editor.findViewById(R.id.fab_btn_microphone);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        TextView countDown = editor.findViewById(R.id.txt_countDown);

        // With no field touched the title is the target, and a count-down is shown before the
        // recognizer starts.
        touch(microphone, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_countDown).getVisibility());
        assertNull("not listening during the count-down", shadowOf(recognizer).getLastRecognizerIntent());
        // One second in, the count shows "2", so it starts at 3 and drops once a second; after
        // three seconds in total it hides and listening begins.
        idleFor(1000);
        assertEquals("2", countDown.getText().toString());
        idleFor(2000);
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.layout_countDown).getVisibility());
        assertNotNull(shadowOf(recognizer).getLastRecognizerIntent());
        hear(recognizer, "Groceries");
        // The leading space comes from adding the hypothesis after a space, even to an empty
        // title.
        assertEquals(" Groceries", title.getText().toString());
    }

    @Test
    public void dictationNeedsANetworkAndTheMicrophonePermission() {
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // Without the permission, the editor asks for RECORD_AUDIO when it opens.
        EditNoteActivity denied = open(false);
        Object asked = shadowOf(denied).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        // A refusal with request code 100 brings up a WarningDialog, whose confirm button asks for
        // the permission again.
        denied.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof WarningDialog);
        confirm(R.id.layout_confirm);
        assertNotSame("the button asks again", asked, shadowOf(denied).getLastRequestedPermission());
        View microphone = denied.findViewById(R.id.fab_btn_microphone);
        touch(microphone, MotionEvent.ACTION_DOWN);
        // Waiting past the count-down length shows that no recording began, because the share
        // button stays visible.
        idleFor(3000);
        assertEquals("no recording look without the permission", View.VISIBLE, denied.findViewById(R.id.layout_share).getVisibility());

        offline();
        // Offline, the microphone answers with a toast instead.
        touch(microphone, MotionEvent.ACTION_DOWN);
        assertEquals("No network connection", toast());
    }

    @Test
    public void shareBuildsTheChooserText() {
        EditNoteActivity editor = open(false);
        // Sharing with both fields empty only shows a toast.
        editor.findViewById(R.id.layout_share).performClick();
        assertEquals("There is no text", toast());

        title.setText("Plan");
        description.setText("Call Sam");
        editor.findViewById(R.id.layout_share).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose subject is the title. Its text joins "Title: " and
        // the title, a newline, the description, a blank line and a download line.
        assertEquals("Plan", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Title: Plan\nCall Sam\n\nDownload Speech to Text from the link below:\n"
                + "https://play.google.com/store/apps/details?id=com.dalberia.speechtotext", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTitleAndDescriptionOnTheClipboard() {
        EditNoteActivity editor = open(false);
        title.setText("Plan");
        // With only a title filled in, copy still reports that there is no text.
        editor.findViewById(R.id.layout_copy).performClick();
        assertEquals("There is no text", toast());

        description.setText("Call Sam");
        editor.findViewById(R.id.layout_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // With both fields set, the clip is the title and the description joined by one space.
        assertEquals("Plan Call Sam", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void leavingAsksToSaveOnlyWhenTheTextChanged() {
        EditNoteActivity unchanged = open(false);
        // With nothing typed, back closes the editor at once without asking.
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());

        EditNoteActivity exit = open(false);
        description.setText("draft");
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        // Cancelling the save prompt closes the editor and stores nothing.
        confirm(R.id.layout_cancel);
        assertTrue(exit.isFinishing());
        assertTrue(stored().isEmpty());

        EditNoteActivity save = open(false);
        description.setText("keep me");
        save.onBackPressed();
        // Confirming saves the note and tries an interstitial before finishing. No ad can show
        // here, so the editor finishes within the 1500 ms idled below.
        confirm(R.id.layout_confirm);
        assertFalse("the interstitial is tried first", save.isFinishing());
        idleFor(1500);
        assertTrue(save.isFinishing());
        waitFor(() -> stored().size() == 1);
        assertEquals("keep me", stored().get(0).getDescription());
    }

    @Test
    public void theAdButtonTriesAnInterstitialWithoutAStoredConfig() {
        EditNoteActivity editor = open(false);
        // The ad button with no stored configuration leaves the "setStateShowInterAdMob" flag
        // false and keeps the editor open.
        editor.findViewById(R.id.layout_ad).performClick();
        idleFor(1500);
        assertFalse(new SharedManager(app()).get_boolean_value("setStateShowInterAdMob"));
        assertFalse(editor.isFinishing());
    }
}
