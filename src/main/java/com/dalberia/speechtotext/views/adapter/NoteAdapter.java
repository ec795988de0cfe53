/*
 * Shows notes as rows of a RecyclerView. ListAdapter diffs each submitted list with DIFF_CALLBACK,
 * and onBindViewHolder fills a row with the title, the short description, a relative age from
 * get_time and a divider. TextHolder passes row taps to the OnNoteClickListener. The language is
 * read once in the constructor and decides whether time labels get the App typeface. After every
 * list change, the last two rows are rebound so that only the final row lacks a divider.
 */
package com.dalberia.speechtotext.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberia.speechtotext.R;
import com.dalberia.speechtotext.interfaces.OnNoteClickListener;
import com.dalberia.speechtotext.models.Note;
import com.dalberia.speechtotext.utilities.Constants;
import com.dalberia.speechtotext.utilities.JodaDateDifferent;
import com.dalberia.speechtotext.utilities.SharedManager;
import com.dalberia.speechtotext.utilities.Utilities;
import com.dalberia.speechtotext.views.activities.App;

import java.util.List;

public class NoteAdapter extends ListAdapter<Note, NoteAdapter.TextHolder> {

    /**
     * Set only in the constructor, so a later language change takes effect only in a new adapter.
     */
    private boolean isEnglish;
    private Context context;
    private OnNoteClickListener listener;

    public NoteAdapter(Context context, OnNoteClickListener listener) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.listener = listener;
        SharedManager shared = new SharedManager(context);
        String language = shared.get_string_value(Constants.KEY_LANGUAGE);
        isEnglish = language.equalsIgnoreCase(Constants.EN);
    }

    /**
     * Rows are matched by note id. Contents count as equal only when title, description and time
     * are all non-empty and equal, so a note with any of these empty is reported as changed on
     * every submit and is rebound.
     */
    private static final DiffUtil.ItemCallback<Note> DIFF_CALLBACK = new DiffUtil.ItemCallback<Note>() {
        @Override
        public boolean areItemsTheSame(@NonNull Note oldItem, @NonNull Note newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Note oldItem, @NonNull Note newItem) {

            return (!TextUtils.isEmpty(oldItem.getTitle()) && oldItem.getTitle().equals(newItem.getTitle()))
                    && (!TextUtils.isEmpty(oldItem.getDescription()) && oldItem.getDescription().equals(newItem.getDescription()))
                    && (!TextUtils.isEmpty(oldItem.getTime()) && oldItem.getTime().equals(newItem.getTime()));
        }
    };

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_note_item, parent, false);
        return new TextHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        Note note = getItem(position);

        // Holders are recycled, so the VISIBLE branch has to undo a GONE left by an earlier row
        // with no title; GONE also removes the blank space.
        if (!TextUtils.isEmpty(note.getTitle()) && note.getTitle() != null) {
            holder.txt_title.setVisibility(View.VISIBLE);
            holder.txt_title.setText(note.getTitle());
        } else {
            holder.txt_title.setVisibility(View.GONE);
        }

        // Same recycling rule as the title, applied to the short description rather than the full
        // description.
        if (!TextUtils.isEmpty(note.getShort_description()) && note.getShort_description() != null) {
            holder.txt_desc.setVisibility(View.VISIBLE);
            holder.txt_desc.setText(note.getShort_description());
        } else {
            holder.txt_desc.setVisibility(View.GONE);
        }

        // The divider is hidden only under the final item; onCurrentListChanged rebinds the rows
        // at the end when the list changes.
        boolean isLast = (getItemCount() - 1) == position;
        holder.img_divider.setVisibility(isLast ? View.GONE : View.VISIBLE);

        holder.txt_time.setText(get_time(note.getTime()));
    }

    @Override
    public void onCurrentListChanged(@NonNull List<Note> previousList, @NonNull List<Note> currentList) {
        // Rebinds the two trailing rows. With 5 notes, the range starts at 3 and covers 2 rows, so
        // the old last row gets its divider back and the new last row hides it. With 1 note the
        // range is (0, 1); with 0 notes it is (0, 0) and nothing is rebound.
        notifyItemRangeChanged(Math.max(0, currentList.size() - 2), Math.min(2, currentList.size()));
    }

    /**
     * Picks the largest unit that is at least one: days, then hours, then minutes, measured
     * against Utilities.get_current_time. For example, 0 days and 3 hours gives "3 " plus the hour
     * string, 5 days gives "5 " plus the day string, and under a minute gives the moment_ago
     * string. Beyond 7 days, the text comes from Utilities.parse_time.
     */
    private String get_time(String start_time) {
        String time = "";

        JodaDateDifferent dateDifferent = new JodaDateDifferent(start_time, Utilities.get_current_time());
        int different_Day = dateDifferent.getDifferent_Day();

        if (different_Day < 1){
            int different_Hour = dateDifferent.getDifferent_Hour();
            if (different_Hour < 1){
                int different_Minutes = dateDifferent.getDifferent_Minutes();
                if (different_Minutes < 1)
                    time = context.getResources().getString(R.string.moment_ago);
                else
                    time = different_Minutes + " " + context.getResources().getString(R.string.minute);
            }else {
                time = different_Hour + " " + context.getResources().getString(R.string.hour);
            }
        }else if (different_Day <= 7){
            time = different_Day + " " + context.getResources().getString(R.string.day);
        }
        else { // bishtar az 7 rooz gozaste
            time = Utilities.parse_time(context,start_time);
        }
        return time;
    }

    /**
     * Public wrapper, because ListAdapter.getItem is protected.
     */
    public Note getItemAtPosition(int position) {
        return getItem(position);
    }

    /**
     * An inner (non-static) class, so it can reach listener, isEnglish and the adapter's getItem.
     */
    class TextHolder extends RecyclerView.ViewHolder {

        private TextView txt_time, txt_desc, txt_title;
        private ImageView img_divider;

        public TextHolder(@NonNull View itemView) {
            super(itemView);
            txt_time = itemView.findViewById(R.id.txt_time_item);
            txt_desc = itemView.findViewById(R.id.txt_desc_item);
            txt_title = itemView.findViewById(R.id.txt_title_item);
            img_divider = itemView.findViewById(R.id.img_divider_text_item);
            // The position is read when the tap happens, not at bind time, so a row moved by a
            // later diff still reports its current note.
            itemView.setOnClickListener(v -> listener.onNoteClick(getItem(getAdapterPosition()), getAdapterPosition()));

            if (!isEnglish)
                txt_time.setTypeface(App.iran_yekan_type);
        }
    }

}
