/*
 * Mediates between the view model and Room's NoteDao for the shared NoteDatabase. The notes
 * LiveData is obtained once; inserts run on an AsyncTask and the caller waits for the new row id,
 * whereas delete and update are posted to the AppExecutors disk executor and return immediately
 * without reporting completion.
 */
package com.dalberia.speechtotext.utilities;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.dalberia.speechtotext.interfaces.NoteDao;
import com.dalberia.speechtotext.models.Note;
import com.dalberia.speechtotext.views.adapter.NoteDatabase;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class NoteRepository {
    private NoteDao noteDao;
    private LiveData<List<Note>> allNotes;

    public NoteRepository(Application application) {
        NoteDatabase database = NoteDatabase.getDatabase(application);
        noteDao = database.noteDao();
        allNotes = noteDao.getAllNotes();
    }

    public LiveData<List<Note>> getAllNote() {
        return allNotes;
    }

    public long insertNote(Note note) {

        try {
            // get() blocks the calling thread until the background insert finishes; on
            // interruption or failure control falls through and returns the note's current id
            // instead.
            return new InsertNoteAsyncTask(noteDao).execute(note).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int id = note.getId();
        Log.e("rowId=>", id + " ***");
        return id;
    }

    public void deleteNote(Note note) {
        AppExecutors.getInstance().diskIO().execute(() -> noteDao.deleteNote(note));
    }

    public void deleteNoteById(int id) {
        AppExecutors.getInstance().diskIO().execute(() -> noteDao.deleteNoteById(id));
    }

    public void updateNote(Note note) {
        AppExecutors.getInstance().diskIO().execute(() -> noteDao.updateNote(note));
    }

    private static class InsertNoteAsyncTask extends AsyncTask<Note, Void, Long> {
        private NoteDao noteDao;

        private InsertNoteAsyncTask(NoteDao noteDao) {
            this.noteDao = noteDao;
        }

        @Override
        protected Long doInBackground(Note... notes) {
            long rowId = noteDao.insertNote(notes[0]);
            // Writes the generated key back into the passed note, narrowing the long row id to
            // int, so the caller's object carries its database id.
            notes[0].setId((int) rowId);
            return rowId;
        }
    }

}
