/*
 * Starts the app once from a reset and follows each activity handed to the next one. Each screen
 * gets 10 seconds of idle time so that its timers fire. The last screen's visible text is then
 * printed, along with any dialog still open on top.
 */
package com.dalberia.speechtotext;

import static com.dalberia.speechtotext.AppRun.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as a new install: the launcher activity, its delays, and each
 * activity it goes on to. Prints the screen where the start leads (README: start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        reset();
        Activity screen = launch();
        // Either a dialog or a finishing launcher ends the first wait, because the start can stop
        // at a chooser or move on by itself.
        waitFor(() -> ShadowDialog.getLatestDialog() != null || screen.isFinishing());
        idleFor(10_000);
        Activity next;
        Activity current = screen;
        // The walk stops when next() returns null. Each new activity gets its own 10 s so that its
        // delays run.
        while ((next = next(current)) != null) {
            current = next;
            idleFor(10_000);
        }
        System.out.println("\n=== " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finishing)" : ""));
        print(current.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== on top: " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /**
     * Skips invisible views together with their whole subtree. A TextView prints its hint when it
     * has no text. Children are printed at the same indent, so the output is a flat list.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + "[" + (text.length() > 0 ? text.getText() : text.getHint()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
