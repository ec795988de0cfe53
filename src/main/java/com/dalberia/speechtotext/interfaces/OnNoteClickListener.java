/*
 * Callback reporting a clicked note together with its position index.
 */
package com.dalberia.speechtotext.interfaces;

import com.dalberia.speechtotext.models.Note;

public interface OnNoteClickListener {
    void onNoteClick(Note note, int pos);
}
