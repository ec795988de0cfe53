/*
 * Callback with one no-argument method triggered from a rating click.
 */
package com.dalberia.speechtotext.interfaces;

public interface RatingApp {
    void OnClickRating();
}
