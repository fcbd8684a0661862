/*
 * Connects a CommonProblemDetailsActivity's title, icon, question text and WebView to its fields,
 * and sends left_button clicks to left_buttonClick. The constructor does all lookups at once.
 * unbind nulls those fields and removes the listener, and it can be called only once.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;

public class CommonProblemDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a second unbind can be detected.
   */
  private CommonProblemDetailsActivity target;

  /**
   * Kept only so unbind can take its click listener off again.
   */
  private View leftButtonView;

  @UiThread
  public CommonProblemDetailsActivity_ViewBinding(CommonProblemDetailsActivity target) {
    // Uses the window's decor view as the root, so each id must exist in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemDetailsActivity_ViewBinding(final CommonProblemDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.WenTiText = Utils.findRequiredViewAsType(source, R.id.WenTiText, "field 'WenTiText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // left_button gets a click handler but no field. A missing view fails here, and the quoted
    // text names the method that needed it.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    // Repeat clicks that come before the debouncing listener re-enables itself are ignored, so
    // finish runs once per quick double tap.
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
    CommonProblemDetailsActivity target = this.target;
    // Clearing twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.WenTiText = null;
    target.webView = null;

    // Removing the listener stops the view from keeping the activity reachable.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
