/*
 * Connects FeedbackActivity's four annotated fields and four click methods to views under a root
 * view. Field views are looked up by id and cast. Each clickable view gets a debouncing listener
 * that calls its handler, and is kept in a view field. unbind removes those listeners, nulls the
 * activity's fields and clears the target, so a second call throws IllegalStateException.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131230732;
  private View view2131230819;
  private View view2131230747;
  private View view2131231047;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    // None of the four clickable views has a field on the activity, so each is kept here only so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ChoiceView, "method 'ChoiceViewClick'");
    view2131230732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoiceViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.SubmissionText, "method 'SubmissionTextClick'");
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SubmissionTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.FeedbackRecordText, "method 'FeedbackRecordTextClick'");
    view2131230747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FeedbackRecordTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is null only after an earlier unbind, which this call rejects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.listview = null;
    target.contentEdit = null;

    // Removing the listeners drops the views' references to the activity through the listeners.
    view2131230732.setOnClickListener(null);
    view2131230732 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230747.setOnClickListener(null);
    view2131230747 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
  }
}
