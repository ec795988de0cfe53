/*
 * Screen that lists the notes. It observes the view model's note LiveData and feeds each emitted
 * list to the adapter, switching between the list and an empty view. A swipe deletes through the
 * view model, and a tap counts towards an interstitial before opening the editor. It also shows
 * the banner the splash screen prepared, an optional update prompt, the language chooser, and a
 * rating prompt on leaving.
 */
package com.dalberia.speechtotext.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberia.speechtotext.R;
import com.dalberia.speechtotext.interfaces.OnNoteClickListener;
import com.dalberia.speechtotext.models.Note;
import com.dalberia.speechtotext.models.NoteViewModel;
import com.dalberia.speechtotext.utilities.Constants;
import com.dalberia.speechtotext.utilities.LanguageUtil;
import com.dalberia.speechtotext.utilities.SharedManager;
import com.dalberia.speechtotext.views.adapter.NoteAdapter;
import com.dalberia.speechtotext.views.dialogs.AutoUpdateDialog;
import com.dalberia.speechtotext.views.dialogs.LanguageDialog;
import com.dalberia.speechtotext.views.dialogs.RatingDialog;

import java.util.Objects;

import butterknife.ButterKnife;

/**
 * The notes list, newest first. A tap opens the note in the editor, a swipe deletes it; every
 * third note opened first tries an interstitial.
 */
public class MainActivity extends BaseActivity implements OnNoteClickListener {

    RelativeLayout rootLayout, adContainer;
    LinearLayout layout_ad, layout_empty_list;
    ImageView img_more;
    RecyclerView recyclerView;
    TextView txt_empty_list;
    private SharedManager shared;
    private NoteViewModel viewModel;
    private NoteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored language is applied before super.onCreate and setContentView, so the layout
        // inflates with that locale's strings.
        shared = new SharedManager(this);
        String lang = shared.get_string_value(Constants.KEY_LANGUAGE);
        if (lang != null && !lang.equals(""))
            LanguageUtil.changeLanguage(MainActivity.this, lang);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);
        ButterKnife.bind(this);

        adapter = new NoteAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(NoteViewModel.class);
        // Each emission replaces the adapter's list; a null or empty list hides the RecyclerView
        // and shows the empty layout.
        viewModel.getAllNote().observe(this, notes -> {
            adapter.submitList(notes);
            boolean isEmpty = notes == null || notes.isEmpty();
            layout_empty_list.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        });

        // No drag directions and both swipe directions, so either swipe deletes the note and
        // moving is disabled.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Returning false refuses every drag move.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The row disappears when the LiveData emits the list without that note.
                viewModel.deleteNote(adapter.getItemAtPosition(viewHolder.getAdapterPosition()));
            }
        }).attachToRecyclerView(recyclerView);

        // The banner made at the splash is shown here once it has loaded.
        if (isBannerLoaded) {
            setupMainBanner(adContainer);
        } else {
            // Kept in BaseActivity's static callback so the banner is attached once it finishes
            // loading later.
            callback = () -> setupMainBanner(adContainer);
        }

        initial_ad_object();
        // The update prompt appears only when the ad configuration carries an auto-update block.
        if (ad != null && ad.getAutoUpdate() != null) {
            AutoUpdateDialog autoUpdateDialog = new AutoUpdateDialog(this, ad);
            // A transparent window background lets the dialog's own layout shape show, instead of
            // the default dialog frame.
            Objects.requireNonNull(autoUpdateDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            autoUpdateDialog.show();
        }
    }

    /**
     * The splash leaves the counter at 0 after an app-open ad and at 2 otherwise; at 2 the next
     * note opened tries an interstitial first and the count starts again.
     */
    @Override
    public void onNoteClick(Note note, int pos) {
        // The counter is persistent, so it survives restarts. From 0, a tap stores 1 and opens the
        // note; from 1, a tap stores 2 and opens it; from 2, a tap resets to 0 and opens the note
        // only after the interstitial attempt finishes.
        int counter = shared.get_int_value(Constants.key_counter_inner_click_note);
        if (counter >= 2) {
            shared.store_int_value(Constants.key_counter_inner_click_note, 0);
            showInterstitialAd(isShow -> open_note(note));
        } else {
            shared.store_int_value(Constants.key_counter_inner_click_note, counter + 1);
            open_note(note);
        }
    }

    private void open_note(Note note) {
        // The Note itself goes under Constants.key_note; the editor treats a start without it as a
        // new note.
        Intent intent = new Intent(MainActivity.this, EditNoteActivity.class);
        intent.putExtra(Constants.key_note, note);
        startActivity(intent);
    }

    public void event_layout_ad(View view) {
        showInterstitialAd(null);
    }

    public void event_click_add_note(View view) {
        // No note extra is sent, so the editor starts empty and its first save inserts a row.
        startActivity(new Intent(MainActivity.this, EditNoteActivity.class));
    }

    public void event_layout_more(View view) {
        // The chooser is not forced, so it can be dismissed. A choice is stored under KEY_LANGUAGE
        // before the listener runs, so recreate() reruns onCreate with the new language.
        LanguageDialog languageDialog = new LanguageDialog(this, lang -> recreate(), false);
        Objects.requireNonNull(languageDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        languageDialog.show();
    }

    /**
     * Until the rating bar has been used, leaving the list asks for a rating first; a rating of 1
     * to 4 then leaves the app.
     */
    @Override
    public void onBackPressed() {
        if (!shared.get_boolean_value(Constants.key_StatClickRatingBar)) {
            // finish is handed to the dialog as the action to take after a low rating.
            RatingDialog ratingDialog = new RatingDialog(this, this::finish);
            Objects.requireNonNull(ratingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ratingDialog.show();
        } else {
            super.onBackPressed();
        }
    }
}
