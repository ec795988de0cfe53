/*
 * Room row for one note. The same object travels whole to the editor as a Serializable intent
 * extra, so new fields must also be serializable.
 */
package com.dalberia.speechtotext.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dalberia.speechtotext.utilities.Constants;

import java.io.Serializable;

/**
 * One stored note; passed whole to the editor as the "note" extra.
 */
@Entity(tableName = Constants.key_notes_tbl)
public class Note implements Serializable {
    /**
     * Room assigns the id on insert while it is still 0, which is the value a new Note has.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The text fields start as empty strings, so a new note never carries null text into the views
     * or the database.
     */
    private String title = "";
    private String description = "";
    private String short_description = "";
    private String time = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
