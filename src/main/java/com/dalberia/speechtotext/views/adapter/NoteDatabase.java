/*
 * Holds the Room database that stores Note rows.
 */
package com.dalberia.speechtotext.views.adapter;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dalberia.speechtotext.interfaces.NoteDao;
import com.dalberia.speechtotext.models.Note;

/**
 * The app's Room database; one instance per process.
 */
@Database(entities = {Note.class}, version = 1, exportSchema = false)
public abstract class NoteDatabase extends RoomDatabase {
    private static NoteDatabase instance;

    public abstract NoteDao noteDao();

    // Synchronized lazy singleton, built on the application context so it does not keep an
    // activity. The tests clear the instance field by reflection between runs.
    public static synchronized NoteDatabase getDatabase(Context context) {
        if (instance == null) {
            // The file name "note_database" and schema version 1 identify the stored data;
            // changing the entity without raising the version and adding a migration would break
            // existing installs.
            instance = Room.databaseBuilder(context.getApplicationContext(), NoteDatabase.class, "note_database").build();
        }
        return instance;
    }
}
