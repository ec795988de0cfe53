/*
 * Binds MainActivity's views by id and wires three clickable views to the activity's event
 * handlers, keeping those views in its own fields so unbind can detach the listeners later.
 * layout_ad is both stored on the activity and made clickable, while btn_add_new_note and
 * layout_more are only clickable and never assigned to activity fields. Every lookup is required,
 * so a missing id or a view of the wrong class throws during construction.
 */
package com.dalberia.speechtotext.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberia.speechtotext.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's own layout_ad field is
   * cleared separately.
   */
  private View layoutAdView;

  private View btnAddNoteView;

  private View layoutMoreView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view, so call this after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.layout_ad, "field 'layout_ad' and method 'event_layout_ad'");
    target.layout_ad = Utils.castView(view, R.id.layout_ad, "field 'layout_ad'", LinearLayout.class);
    layoutAdView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.event_layout_ad(p0);
      }
    });
    target.img_more = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'img_more'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layout_empty_list = Utils.findRequiredViewAsType(source, R.id.layout_empty_list, "field 'layout_empty_list'", LinearLayout.class);
    target.txt_empty_list = Utils.findRequiredViewAsType(source, R.id.txt_empty_list, "field 'txt_empty_list'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", RelativeLayout.class);
    // The description names only a method because this view is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_add_new_note, "method 'event_click_add_note'");
    btnAddNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.event_click_add_note(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_more, "method 'event_layout_more'");
    layoutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.event_layout_more(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.layout_ad = null;
    target.img_more = null;
    target.recyclerView = null;
    target.layout_empty_list = null;
    target.txt_empty_list = null;
    target.adContainer = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity;
    // these fields are only guaranteed non-null on the first unbind.
    layoutAdView.setOnClickListener(null);
    layoutAdView = null;
    btnAddNoteView.setOnClickListener(null);
    btnAddNoteView = null;
    layoutMoreView.setOnClickListener(null);
    layoutMoreView = null;
  }
}
