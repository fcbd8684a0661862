/*
 * Wires a RecognitionResultsActivity to its layout through ButterKnife's Unbinder. The constructor
 * looks up each view by id, stores it in the activity's fields, and attaches debounced click
 * listeners that call the activity's handler methods. Each view with a click handler is also kept
 * in this object's own fields so that unbind can detach its listener later. unbind can follow
 * construction only once, since a second call throws, and it leaves the activity's view fields
 * null.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;

public class RecognitionResultsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private RecognitionResultsActivity target;

  /**
   * These hold the views that received a click listener, kept only so unbind can remove each
   * listener. shareView, ProofreadingView and exportView are reachable only through these fields,
   * not through any activity field.
   */
  private View lButtonClickView;
  private View textClickView;
  private View copyViewClickView;
  private View translateViewClickView;
  private View shareViewClickView;
  private View proofreadingViewClickView;
  private View exportViewClickView;

  @UiThread
  public RecognitionResultsActivity_ViewBinding(RecognitionResultsActivity target) {
    // Searches from the window's decor view, so every bound id must be somewhere in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecognitionResultsActivity_ViewBinding(final RecognitionResultsActivity target,
      View source) {
    this.target = target;

    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    View view;
    // LButton is both a field and a click target, so it is looked up once with findRequiredView,
    // cast separately to ImageView, and the same View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonClickView = view;
    // The listener calls the final constructor parameter, not this.target, so it stays tied to
    // this activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'textClick'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    textClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick();
      }
    });
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tbsView = Utils.findRequiredViewAsType(source, R.id.tbsView, "field 'tbsView'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.copyView, "field 'copyView' and method 'copyViewClick'");
    // copyView and translateView are assigned as plain View with no cast, unlike LButton and text.
    target.copyView = view;
    copyViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.translateView, "field 'translateView' and method 'translateViewClick'");
    target.translateView = view;
    translateViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.translateViewClick();
      }
    });
    target.jdtsText = Utils.findRequiredViewAsType(source, R.id.jdtsText, "field 'jdtsText'", TextView.class);
    // findRequiredView returns an unchecked View, so the activity's contentScrollView field must
    // accept a plain View.
    target.contentScrollView = Utils.findRequiredView(source, R.id.contentScrollView, "field 'contentScrollView'");
    // The last three views are click-only: the description names only the method, and no activity
    // field receives them.
    view = Utils.findRequiredView(source, R.id.shareView, "method 'shareViewClick'");
    shareViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ProofreadingView, "method 'ProofreadingViewClick'");
    proofreadingViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ProofreadingViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exportView, "method 'exportViewClick'");
    exportViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exportViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecognitionResultsActivity target = this.target;
    // Clearing target before anything else makes any later unbind fail at this check rather than
    // null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.text = null;
    target.contentEdit = null;
    target.webview = null;
    target.tbsView = null;
    target.contentView = null;
    target.copyView = null;
    target.translateView = null;
    target.jdtsText = null;
    target.contentScrollView = null;

    // Listener removal needs every stored click view to be non-null, which holds because the
    // constructor assigns all seven before it returns.
    lButtonClickView.setOnClickListener(null);
    lButtonClickView = null;
    textClickView.setOnClickListener(null);
    textClickView = null;
    copyViewClickView.setOnClickListener(null);
    copyViewClickView = null;
    translateViewClickView.setOnClickListener(null);
    translateViewClickView = null;
    shareViewClickView.setOnClickListener(null);
    shareViewClickView = null;
    proofreadingViewClickView.setOnClickListener(null);
    proofreadingViewClickView = null;
    exportViewClickView.setOnClickListener(null);
    exportViewClickView = null;
  }
}
