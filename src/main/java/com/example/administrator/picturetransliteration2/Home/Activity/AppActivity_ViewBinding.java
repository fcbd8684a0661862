/*
 * Connects AppActivity's layout to its fields and click handler. The constructor looks up the
 * pager and the three icon and label views, assigns them into the activity, and puts debounced
 * listeners on the three bar views, each calling StyleClick. unbind reverses this by clearing the
 * fields and listeners. It can run once; a second call throws IllegalStateException.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;

public class AppActivity_ViewBinding implements Unbinder {
  private AppActivity target;

  /**
   * The three clickable bar views are kept so that unbind can remove their listeners.
   */
  private View view2131230741;

  private View view2131230750;

  private View view2131230777;

  @UiThread
  public AppActivity_ViewBinding(AppActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppActivity_ViewBinding(final AppActivity target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw when a view is missing or has the wrong type; the text argument
    // names the field or method in that error.
    target.MeViewPage = Utils.findRequiredViewAsType(source, R.id.MeViewPage, "field 'MeViewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.DistinguishView, "method 'StyleClick'");
    view2131230741 = view;
    // The debouncing listener ignores repeat clicks until its re-enable, posted to the main
    // thread, has run, so a quick double tap calls StyleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.StyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.FileView, "method 'StyleClick'");
    view2131230750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.StyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.MeView, "method 'StyleClick'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.StyleClick(clicked);
      }
    });
    // The order DistinguishImg, FileImg, MeImg matches the page indices Style uses; texts below
    // follows the same order.
    target.imgs = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.DistinguishImg, "field 'imgs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.FileImg, "field 'imgs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.MeImg, "field 'imgs'", ImageView.class));
    target.texts = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.DistinguishText, "field 'texts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.FileText, "field 'texts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.MeText, "field 'texts'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind hits the check above and throws.
    this.target = null;

    target.MeViewPage = null;
    target.imgs = null;
    target.texts = null;

    view2131230741.setOnClickListener(null);
    view2131230741 = null;
    view2131230750.setOnClickListener(null);
    view2131230750 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
  }
}
