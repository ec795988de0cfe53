/*
 * Room data access for notes_tbl: a LiveData query listing every note with the newest id first,
 * plus insert returning the new row id, update, delete by entity and delete by id.
 */
package com.dalberia.speechtotext.interfaces;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dalberia.speechtotext.models.Note;

import java.util.List;

@Dao
public interface NoteDao {
    @Query("select * from notes_tbl order by id DESC")
    LiveData<List<Note>> getAllNotes();

    @Insert
    long insertNote(Note note);

    @Update
    void updateNote(Note note);

    @Delete
    void deleteNote(Note note);

    @Query("DELETE FROM notes_tbl WHERE id = :id")
    void deleteNoteById(int id);
}
