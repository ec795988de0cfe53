/*
 * Lifecycle-aware holder that builds a NoteRepository from the application and forwards every note
 * operation to it. The notes LiveData is fetched once in the constructor and the same instance is
 * returned on each call, so observers share one Room query.
 */
package com.dalberia.speechtotext.models;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalberia.speechtotext.utilities.NoteRepository;

import java.util.List;

public class NoteViewModel extends AndroidViewModel {
    private NoteRepository repository;
    private LiveData<List<Note>> allNotes;

    public NoteViewModel(@NonNull Application application) {
        super(application);
        repository = new NoteRepository(application);
        allNotes = repository.getAllNote();
    }

    public LiveData<List<Note>> getAllNote() {
        return allNotes;
    }

    /**
     * Blocks until the repository's insert finishes and returns the new row id.
     */
    public long insertNote(Note note) {
        return repository.insertNote(note);
    }

    public void deleteNote(Note note) {
        repository.deleteNote(note);
    }

    public void deleteNoteById(int id) {
        repository.deleteNoteById(id);
    }

    public void updateNote(Note note) {
        repository.updateNote(note);
    }

}
