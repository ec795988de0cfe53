/*
 * Edits one note by typing or by dictating into the title or description field, then saves it
 * through NoteViewModel, deletes it, shares it or copies it. onCreate applies the stored language,
 * loads a note passed in the launching intent, wires the click and touch listeners, and builds the
 * recognizer intent only once the record permission is held. Holding the microphone button starts
 * SpeechRecognizer, after a three-second countdown when the title has focus, and lifting it stops
 * listening. Each result is appended to whichever field is focused. The id field picks insert or
 * update on save, and the note field holds the last saved text that the back and save checks
 * compare against.
 */
package com.dalberia.speechtotext.views.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.agrawalsuneet.dotsloader.loaders.LazyLoader;
import com.dalberia.speechtotext.R;
import com.dalberia.speechtotext.connections.NetworkUtil;
import com.dalberia.speechtotext.models.Note;
import com.dalberia.speechtotext.models.NoteViewModel;
import com.dalberia.speechtotext.utilities.Constants;
import com.dalberia.speechtotext.utilities.LanguageUtil;
import com.dalberia.speechtotext.utilities.SharedManager;
import com.dalberia.speechtotext.utilities.Utilities;
import com.dalberia.speechtotext.views.dialogs.WarningDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The activity is its own RecognitionListener for dictation callbacks and its own OnTouchListener
 * for the microphone button and the description field.
 */
public class EditNoteActivity extends BaseActivity implements RecognitionListener, View.OnTouchListener {

    private static final String TAG = "EditNoteActivity";
    LinearLayout layout_save, layout_trash, layout_share, layout_copy, layout_ad;
    RelativeLayout adContainer, layout_countDown;
    LinearLayout root_layout;
    NestedScrollView nested_scroll_view;
    EditText edt_title, edt_description;
    FloatingActionButton btn_microphone;
    LazyLoader progress_recording;
    private SpeechRecognizer speechRecognizer;
    private Intent speechRecognizerIntent;
    /**
     * Request code matched in onRequestPermissionsResult to recognize the answer to the
     * record-audio request.
     */
    private static final int RecordAudioRequestCode = 100;
    private SharedManager shared;
    private String lang;
    private static final int STOP_ICON_STATE = 1;
    private static final int MICROPHONE_STATE = 2;
    /**
     * True until the first change_tint_fab call to the microphone state, which is made from
     * onCreate.
     */
    private boolean isFirst;
    /**
     * Tracks which field dictation targets: set true when the title gains focus, false after the
     * keyboard's next action or a touch on the description; it also picks countdown versus
     * immediate start and lets dispatchTouchEvent pull focus back to the title.
     */
    private boolean isTitleFocused;
    TextView txt_countDown;
    private NoteViewModel viewModel;
    /**
     * Insert-or-update flag rather than a row id: -1 means the next save inserts, any other value
     * means it updates. A note opened from the intent leaves it at the int default 0, so saving
     * that note updates it.
     */
    private int id;
    /**
     * Holds the last saved or loaded text plus the row id used for update and delete.
     */
    private Note note = new Note();
    private ClipboardManager clipboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored language is read before super.onCreate and setContentView, so the locale
        // change runs before the layout is inflated.
        shared = new SharedManager(this);
        lang = shared.get_string_value(Constants.KEY_LANGUAGE);
        if (lang != null && !lang.equals(""))
            LanguageUtil.changeLanguage(EditNoteActivity.this, lang);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_note);
        initial_views();
        // This first call leaves the button in its microphone look. It also clears isFirst, so each
        // result that ends recording can scroll the view down.
        change_tint_fab(MICROPHONE_STATE);

        // Without the record permission, a request is made instead and the recognizer intent stays
        // null until the grant arrives.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            checkPermission();
        } else {
            initial_speechRecognizer();
        }
    }

    private void initial_views() {

        nested_scroll_view = findViewById(R.id.nested_scroll_view);
        root_layout = findViewById(R.id.root_layout_text);
        layout_save = findViewById(R.id.layout_save);
        layout_trash = findViewById(R.id.layout_trash);
        layout_ad = findViewById(R.id.layout_ad);
        edt_title = findViewById(R.id.edt_title);
        edt_description = findViewById(R.id.edt_description);
        progress_recording = findViewById(R.id.progress_recording);
        layout_share = findViewById(R.id.layout_share);
        btn_microphone = findViewById(R.id.fab_btn_microphone);
        layout_copy = findViewById(R.id.layout_copy);
        adContainer = findViewById(R.id.adContainer);
        layout_countDown = findViewById(R.id.layout_countDown);
        txt_countDown = findViewById(R.id.txt_countDown);

        // The recognizer is created here regardless of permission, but it gets its listener only
        // in initial_speechRecognizer.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        viewModel = new ViewModelProvider(this).get(NoteViewModel.class);
        isFirst = true;
        isTitleFocused = true;
        if (lang != null && !lang.isEmpty()) {
            // With the FA language the countdown digits use the bundled font.
            if (lang.equals(Constants.FA)) {
                Typeface font = Typeface.createFromAsset(getAssets(), "fonts/iran_yekan_bold.ttf");
                txt_countDown.setTypeface(font);
            }
        }

        // A note passed in the intent fills the fields; empty title or description leaves the
        // field as laid out.
        if (getIntent().hasExtra(Constants.key_note)) {
            note = (Note) getIntent().getSerializableExtra(Constants.key_note);
            if (!TextUtils.isEmpty(note.getTitle())) {
                edt_title.setText(note.getTitle());
            }
            if (!TextUtils.isEmpty(note.getDescription())) {
                edt_description.setText(note.getDescription());
            }

        } else {
            id = -1;
        }
        layout_save.setOnClickListener(event_save);
        layout_trash.setOnClickListener(event_trash);
        layout_ad.setOnClickListener(event_ad);
        layout_share.setOnClickListener(event_share);
        layout_copy.setOnClickListener(event_copy);
        edt_description.setOnTouchListener(this);
        btn_microphone.setOnTouchListener(this);
        edt_title.requestFocus();

        // The keyboard's next action on the title moves focus to the description with the cursor
        // at its end, hides the keyboard, and marks dictation to go to the description.
        edt_title.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_NEXT) {
                isTitleFocused = false;
                edt_description.requestFocus();
                edt_description.setSelection(edt_description.getText().length());
                hideSoftKeyBoard();
                return true;
            }
            return false;
        });

        edt_title.setOnFocusChangeListener((view, b) -> {
            if (b) {
                isTitleFocused = true;
                edt_title.setSelection(edt_title.getText().length());
            }
        });

        edt_description.setOnFocusChangeListener((view, b) -> {
            if (b) {
                edt_description.setSelection(edt_description.getText().length());
            }
        });


    }

    /**
     * Copies both fields into note, stamps the current time, then inserts or updates depending on
     * id, and always shows the saved toast.
     */
    void save_note() {

        String et_title, et_description;
        et_title = edt_title.getText().toString();
        et_description = edt_description.getText().toString();

        note.setTitle(TextUtils.isEmpty(et_title) ? "" : et_title);
        note.setDescription(TextUtils.isEmpty(et_description) ? "" : et_description);
        // The short description is the first 50 characters at most: a 120-character text keeps
        // characters 0 to 49, a 20-character text is kept whole.
        note.setShort_description(TextUtils.isEmpty(et_description) ? "" : et_description.substring(0, Math.min(et_description.length(), 50)));
        note.setTime(Utilities.get_current_time());

        if (id == -1) {
            // The insert result is cast to int; -1 or 0 counts as not stored, so id stays -1 and
            // the next save tries another insert.
            int rowId = (int) viewModel.insertNote(note);
            if (rowId != -1 && rowId != 0) {
                note.setId(rowId);
                id = 1; // not -1 for update if user enter new text and want to save it again
            }

        } else {
            viewModel.updateNote(note);
        }
        Toast.makeText(EditNoteActivity.this, getResources().getString(R.string.saved_note), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false in every case so each touch still reaches the view's own handling, such as the
     * button press or cursor placement in the description.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (view.getId()) {
            case R.id.fab_btn_microphone:
                touch_microphone(motionEvent);
                return false;

            case R.id.edt_description:
                isTitleFocused = false;
                return false;
            default:
                return false;
        }

    }

    /**
     * Only runs with a network connection; otherwise every touch event on the button shows the
     * no-network toast. Release stops listening, press starts it.
     */
    private void touch_microphone(MotionEvent motionEvent) {
        try {
            if (NetworkUtil.getInstance(this).haveNetworkConnection()) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    speechRecognizer.stopListening();
                }
                // Down starts nothing until the record permission has given the recognizer its
                // intent, so the button never shows a recording that cannot start.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && speechRecognizerIntent != null) {
                    // Dictating into the title shows a countdown in place of the button before
                    // listening starts; the description starts at once.
                    if (isTitleFocused) {
                        layout_countDown.setVisibility(View.VISIBLE);
                        btn_microphone.setVisibility(View.INVISIBLE);
                        CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The counter starts at 4, so the first tick shows 3, then 2, then
                                // 1.
                                counter--;
                                txt_countDown.setText(String.valueOf(counter));
                                Log.e(TAG, "counter: " + counter);
                            }

                            @Override
                            public void onFinish() {
                                try {
                                    Log.e(TAG, "done! ");
                                    // Resetting to 4 and showing 3 readies the display for the
                                    // next countdown, since the field keeps its value between
                                    // runs.
                                    counter = 4;
                                    txt_countDown.setText(String.valueOf(counter - 1));
                                    layout_countDown.setVisibility(View.INVISIBLE);
                                    btn_microphone.setVisibility(View.VISIBLE);
                                    change_tint_fab(STOP_ICON_STATE);
                                    speechRecognizer.startListening(speechRecognizerIntent);
                                } catch (Exception e) {

                                    e.printStackTrace();
                                }
                            }
                        };
                        countDownTimer.start();

                    } else {
                        change_tint_fab(STOP_ICON_STATE);
                        speechRecognizer.startListening(speechRecognizerIntent);
                    }
                }
            } else {
                Toast.makeText(EditNoteActivity.this, getResources().getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Countdown value shared by every timer created in touch_microphone.
     */
    private int counter = 4;


    /**
     * Builds the free-form recognition intent with the stored language lowercased as its locale,
     * and registers this activity for the recognizer's callbacks.
     */
    private void initial_speechRecognizer() {
        try {
            speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, shared.get_string_value(Constants.KEY_LANGUAGE).toLowerCase());
            speechRecognizer.setRecognitionListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {

        Log.e(TAG, "onReadyForSpeech...");
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.e(TAG, "onBeginningOfSpeech...");
        // The recording loader appears only once speech is actually heard, and onResults or
        // onError hides it again.
        progress_recording.setVisibility(View.VISIBLE);

    }

    @Override
    public void onRmsChanged(float v) {
        Log.e(TAG, "onRmsChanged");
    }

    @Override
    public void onBufferReceived(byte[] bytes) {

        Log.e(TAG, "onBufferReceived");

    }

    @Override
    public void onEndOfSpeech() {
        Log.e(TAG, "onEndOfSpeech");
    }

    /**
     * Any recognizer error hides the loader and returns the button to the microphone look so a new
     * press can start again.
     */
    @Override
    public void onError(int i) {

        Log.e(TAG, "onError: " + i);
        progress_recording.setVisibility(View.GONE);
        change_tint_fab(MICROPHONE_STATE);

    }

    @Override
    public void onResults(Bundle bundle) {

        change_tint_fab(MICROPHONE_STATE);
        // The first entry is the recognizer's top match. It is appended after a space, so title
        // "Buy" and result "milk" give "Buy milk", while an empty title gives " milk".
        ArrayList<String> list = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // If neither field has focus, the result is dropped.
        if (edt_title.isFocused()) {
            edt_title.setText(edt_title.getText().toString() + " " + list.get(0));
            edt_title.setSelection(edt_title.getText().length());
        } else if (edt_description.isFocused()) {
            edt_description.setText(edt_description.getText().toString() + " " + list.get(0));
            edt_description.setSelection(edt_description.getText().length());
        }
        progress_recording.setVisibility(View.GONE);
        Log.e(TAG, "onResults: " + list.get(0));
    }

    @Override
    public void onPartialResults(Bundle bundle) {

        Log.e(TAG, "onPartialResults");
    }

    @Override
    public void onEvent(int i, Bundle bundle) {

        Log.e(TAG, "onEvent: " + i);
    }

    /**
     * STOP_ICON_STATE shows a red stop button and hides share and copy while recording; any other
     * state restores the microphone look and both actions.
     */
    private void change_tint_fab(int state) {
        if (state == STOP_ICON_STATE) {
            btn_microphone.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            btn_microphone.setImageDrawable(ContextCompat.getDrawable(EditNoteActivity.this, R.drawable.stop));
        } else {
            btn_microphone.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
            btn_microphone.setImageDrawable(ContextCompat.getDrawable(EditNoteActivity.this, R.drawable.microphone));
            if (!isFirst) {
                // After recording into the description, the scroll view is moved to its bottom,
                // posted so it runs after the new text is laid out.
                if (!edt_title.isFocused()) {
                    nested_scroll_view.post(() -> nested_scroll_view.fullScroll(NestedScrollView.FOCUS_DOWN));
                }
            }
            // Only the call from onCreate skips the scroll.
            isFirst = false;

        }
        layout_share.setVisibility(state == STOP_ICON_STATE ? View.INVISIBLE : View.VISIBLE);
        layout_copy.setVisibility(state == STOP_ICON_STATE ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Runtime permission requests exist only from Android M onward, so older versions ask for
     * nothing here.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, RecordAudioRequestCode);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored.
        if (requestCode == RecordAudioRequestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initial_speechRecognizer();
                Log.e(TAG, "Permission Granted");
            } else {
                show_warning_dialog();
                Log.e(TAG, "Permission Does not Granted");
            }
        }
    }

    private void show_warning_dialog() {
        try {
            // The dialog gets checkPermission as its callback, so from it the permission can be
            // asked for again.
            WarningDialog dialog = new WarningDialog(this, this::checkPermission, 2);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the keyboard for the focused view's window and does nothing when no view has focus.
     */
    private void hideSoftKeyBoard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored flag is off, layout_ad keeps whatever visibility it already has;
        // otherwise ad decides between visible and invisible.
        if (shared.get_boolean_value(Constants.key_state_show_inter_adMob)) {
            if (ad != null && ad.isIs_google_appbrain()) {
                if (layout_ad.getVisibility() != View.VISIBLE) {
                    layout_ad.setVisibility(View.VISIBLE);
                }
            } else {
                if (layout_ad.getVisibility() != View.INVISIBLE) {
                    layout_ad.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the recognizer when the activity is destroyed; an exception here is only
            // printed.
            speechRecognizer.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    /**
     * Leaves at once when both fields are empty or both match the saved note ignoring case;
     * otherwise asks whether to save first.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(edt_title.getText().toString()) && TextUtils.isEmpty(edt_description.getText().toString())) {
            exit_activity();
        } else if (edt_title.getText().toString().equalsIgnoreCase(note.getTitle()) && edt_description.getText().toString().equalsIgnoreCase(note.getDescription())) {
            exit_activity();
        } else {
            show_dialog_before_exit();
        }
    }

    /**
     * The dialog's cancel side is labelled exit and leaves without saving. The confirm side is
     * labelled save and saves and leaves only inside showInterstitialAd's callback.
     */
    private void show_dialog_before_exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditNoteActivity.this);
        View viewDialog = LayoutInflater.from(EditNoteActivity.this).inflate(R.layout.layout_confirm_dialog, null);
        builder.setCancelable(true);
        builder.setView(viewDialog);
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView desc = viewDialog.findViewById(R.id.txt_desc_confirm_dialog);
        TextView cancel = viewDialog.findViewById(R.id.txt_cancel_confirm_dialog);
        TextView submit = viewDialog.findViewById(R.id.txt_submit_confirm_dialog);
        desc.setText(getResources().getString(R.string.save_before_exit));
        cancel.setText(getResources().getString(R.string.exit));
        submit.setText(getResources().getString(R.string.save));

        cancel.setTextColor(EditNoteActivity.this.getResources().getColor(R.color.gray));
        submit.setTextColor(EditNoteActivity.this.getResources().getColor(R.color.colorPrimary));

        viewDialog.findViewById(R.id.layout_confirm).setOnClickListener(view1 -> {
            dialog.dismiss();
            showInterstitialAd(aBoolean -> {
                save_note();
                exit_activity();
            });
        });

        viewDialog.findViewById(R.id.layout_cancel).setOnClickListener(view1 -> {
            dialog.dismiss();
            exit_activity();
        });
    }

    private void exit_activity() {
        finish();
    }

    /**
     * Empty fields give a hint toast, text unchanged from the saved note (ignoring case) does
     * nothing, and anything else is saved.
     */
    View.OnClickListener event_save = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tit = edt_title.getText().toString();
            String desc = Objects.requireNonNull(edt_description.getText()).toString();
            if (TextUtils.isEmpty(tit) && TextUtils.isEmpty(desc)) {
                Toast.makeText(EditNoteActivity.this, getResources().getString(R.string.insert_title_or_desc), Toast.LENGTH_SHORT).show();
            } else if (note.getTitle().equalsIgnoreCase(tit) && note.getDescription().equalsIgnoreCase(desc)) {
                // nothing changed, nothing to save
            } else {
                hideSoftKeyBoard();
                save_note();
            }
        }
    };

    /**
     * Nothing happens when both fields are already empty; otherwise deletion waits for the confirm
     * button of the dialog.
     */
    View.OnClickListener event_trash = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tit = edt_title.getText().toString(), desc = edt_description.getText().toString();
            if (!TextUtils.isEmpty(tit) || !TextUtils.isEmpty(desc)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EditNoteActivity.this);
                View viewDialog = LayoutInflater.from(EditNoteActivity.this).inflate(R.layout.layout_confirm_dialog, null);
                builder.setCancelable(true);
                builder.setView(viewDialog);
                final AlertDialog dialog = builder.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView txt_desc = viewDialog.findViewById(R.id.txt_desc_confirm_dialog);
                TextView txt_cancel = viewDialog.findViewById(R.id.txt_cancel_confirm_dialog);
                TextView txt_submit = viewDialog.findViewById(R.id.txt_submit_confirm_dialog);
                txt_desc.setText(getResources().getString(R.string.desc_confirm_delete_dialog));
                txt_cancel.setText(getResources().getString(R.string.cancel));
                txt_submit.setText(getResources().getString(R.string.confirm));
                viewDialog.findViewById(R.id.layout_confirm).setOnClickListener(view1 -> {
                    if (edt_title.getText().length() > 0) {
                        edt_title.setText("");
                    }
                    if (!TextUtils.isEmpty(edt_description.getText().toString())) {
                        edt_description.setText("");
                    }
                    // Only a note known to be stored, with id not -1, is deleted from the
                    // database; an unsaved one is just cleared.
                    if (id != -1) {
                        // delete the stored note
                        viewModel.deleteNoteById(note.getId());
                    }
                    // The note and id are cleared after deleting, so the back and save checks
                    // compare against empty text and the next save inserts a new note.
                    id = -1;
                    note.setId(0);
                    note.setTitle("");
                    note.setDescription("");
                    note.setShort_description("");
                    note.setTime("");

                    dialog.dismiss();
                });
                viewDialog.findViewById(R.id.layout_cancel).setOnClickListener(view1 -> dialog.dismiss());
            }
        }
    };
    /**
     * After showInterstitialAd calls back, layout_ad visibility is recomputed by the same rule as
     * onResume.
     */
    View.OnClickListener event_ad = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showInterstitialAd(aBoolean ->
            {
                if (shared.get_boolean_value(Constants.key_state_show_inter_adMob)) {
                    if (ad != null && ad.isIs_google_appbrain()) {
                        if (layout_ad.getVisibility() != View.VISIBLE) {
                            layout_ad.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (layout_ad.getVisibility() != View.INVISIBLE) {
                            layout_ad.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                Log.e("state", aBoolean + "");
            });

        }
    };

    View.OnClickListener event_share = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                String title = edt_title.getText().toString();
                String description = edt_description.getText().toString();
                if (TextUtils.isEmpty(description) && TextUtils.isEmpty(title)) {
                    Toast.makeText(EditNoteActivity.this, getResources().getString(R.string.no_text), Toast.LENGTH_SHORT).show();
                } else {
                    // The shared text is "Title: " plus the title and a newline when there is a
                    // title, then the description and a blank line when there is one, then a promo
                    // line ending with the store link plus this package name.
                    String msg = "";
                    if (!TextUtils.isEmpty(title)) {
                        msg = getResources().getString(R.string.title) + ": " + title + "\n";
                    }
                    if (!TextUtils.isEmpty(description)) {
                        msg += description + "\n\n";
                    }
                    msg += getResources().getString(R.string.get_app) + " " + getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.below_link) + "\n" + getResources().getString(R.string.app_link) + getPackageName();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The title goes into the subject as well only when it is not empty.
                    if (edt_title.getText().length() > 0) {
                        intent.putExtra(Intent.EXTRA_SUBJECT, edt_title.getText().toString());
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, msg);
                    startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };

    View.OnClickListener event_copy = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Copying needs description text; a title alone is not copied. Title "A" and
                // description "b" copy as "A b"; with no title the clip is " b".
                if (!TextUtils.isEmpty(edt_description.getText().toString())) {
                    String all = " " + edt_description.getText().toString();
                    if (edt_title.getText().length() > 0)
                        all = edt_title.getText().toString() + all;
                    ClipData clip = ClipData.newPlainText("label", all);
                    if (clip != null && clip.getItemCount() > 0) {
                        clipboard.setPrimaryClip(clip);
                    }
                    Toast.makeText(EditNoteActivity.this, getResources().getString(R.string.done_copy), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EditNoteActivity.this, getResources().getString(R.string.no_text), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
    };

    /**
     * On each press outside the focused text field, focus goes back to the title if it was the
     * target field, so tapping the microphone keeps dictation aimed at the title. The event is
     * always passed on afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                View v = getCurrentFocus();
                if (v instanceof EditText) {
                    Rect outRect = new Rect();
                    v.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        Log.e("focus", "touch event isTitleFocused: " + isTitleFocused);
                        if (isTitleFocused) {
                            edt_title.requestFocus();
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return super.dispatchTouchEvent(ev);

    }
}
