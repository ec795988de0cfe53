/*
 * Looks up fourteen views of an EditNoteActivity by resource id and stores each in the matching
 * activity field, and unbind sets them all back to null. Every lookup is required, so a missing id
 * or a view of the wrong class throws during construction with the quoted field description. No
 * listeners are attached here, so unbind only has to clear references.
 */
package com.dalberia.speechtotext.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agrawalsuneet.dotsloader.loaders.LazyLoader;
import com.dalberia.speechtotext.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EditNoteActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private EditNoteActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public EditNoteActivity_ViewBinding(EditNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNoteActivity_ViewBinding(EditNoteActivity target, View source) {
    this.target = target;

    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    // The field name and the id differ here (root_layout versus root_layout_text), so renaming
    // either side means updating this line.
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout_text, "field 'root_layout'", LinearLayout.class);
    target.layout_save = Utils.findRequiredViewAsType(source, R.id.layout_save, "field 'layout_save'", LinearLayout.class);
    target.layout_trash = Utils.findRequiredViewAsType(source, R.id.layout_trash, "field 'layout_trash'", LinearLayout.class);
    target.layout_ad = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layout_ad'", LinearLayout.class);
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
    target.edt_description = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edt_description'", EditText.class);
    target.progress_recording = Utils.findRequiredViewAsType(source, R.id.progress_recording, "field 'progress_recording'", LazyLoader.class);
    target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    // Same kind of mismatch: btn_microphone is found under the id fab_btn_microphone.
    target.btn_microphone = Utils.findRequiredViewAsType(source, R.id.fab_btn_microphone, "field 'btn_microphone'", FloatingActionButton.class);
    target.layout_copy = Utils.findRequiredViewAsType(source, R.id.layout_copy, "field 'layout_copy'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", RelativeLayout.class);
    target.layout_countDown = Utils.findRequiredViewAsType(source, R.id.layout_countDown, "field 'layout_countDown'", RelativeLayout.class);
    target.txt_countDown = Utils.findRequiredViewAsType(source, R.id.txt_countDown, "field 'txt_countDown'", TextView.class);
  }

  @Override
  public void unbind() {
    EditNoteActivity target = this.target;
    // A second unbind call throws instead of silently succeeding, because target was cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nested_scroll_view = null;
    target.root_layout = null;
    target.layout_save = null;
    target.layout_trash = null;
    target.layout_ad = null;
    target.edt_title = null;
    target.edt_description = null;
    target.progress_recording = null;
    target.layout_share = null;
    target.btn_microphone = null;
    target.layout_copy = null;
    target.adContainer = null;
    target.layout_countDown = null;
    target.txt_countDown = null;
  }
}
