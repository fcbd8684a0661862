/*
 * Connects NavigationFragment to its layout. The constructor looks up the title text and the
 * banner into the fragment's fields, and attaches a click listener to each of the eight buttons
 * that calls the matching handler. unbind reverses this: it clears the fragment fields, removes
 * each listener and drops every stored view. It may be called only once, since a second call
 * throws.
 */
package com.example.administrator.picturetransliteration2.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;
import com.youth.banner.Banner;

public class NavigationFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null here means the bindings were already cleared.
   */
  private NavigationFragment target;

  /**
   * Each button is kept in its own field so unbind can remove its listener later.
   */
  private View scsbView;

  private View pzsbView;

  private View tpView;

  private View bgsbView;

  private View sxsbView;

  private View tpfyView;

  private View pzfyView;

  private View xhdqjsggView;

  @UiThread
  public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and the field types must agree.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.scsbView, "method 'scsbViewClick'");
    scsbView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not start two pickers or camera flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scsbViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pzsbView, "method 'pzsbViewClick'");
    pzsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pzsbViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tpView, "method 'tpViewClick'");
    tpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tpViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bgsbView, "method 'bgsbViewClick'");
    bgsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bgsbViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sxsbView, "method 'sxsbViewClick'");
    sxsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sxsbViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tpfyView, "method 'tpfyViewClick'");
    tpfyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tpfyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pzfyView, "method 'pzfyViewClick'");
    pzfyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pzfyViewClick();
      }
    });
    // The method name xhdqjsggViewClick must match the fragment's method exactly. The annotation
    // and this call are linked only by name.
    view = Utils.findRequiredView(source, R.id.xhdqjsggView, "method 'xhdqjsggViewClick'");
    xhdqjsggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xhdqjsggViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationFragment target = this.target;
    // A second unbind fails here with a clear message instead of hitting null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops its references to the bound views.
    target.TitleText = null;
    target.banner = null;

    // Removing each listener breaks the link from the views back to the fragment, whose handlers
    // they would otherwise call.
    scsbView.setOnClickListener(null);
    scsbView = null;
    pzsbView.setOnClickListener(null);
    pzsbView = null;
    tpView.setOnClickListener(null);
    tpView = null;
    bgsbView.setOnClickListener(null);
    bgsbView = null;
    sxsbView.setOnClickListener(null);
    sxsbView = null;
    tpfyView.setOnClickListener(null);
    tpfyView = null;
    pzfyView.setOnClickListener(null);
    pzfyView = null;
    xhdqjsggView.setOnClickListener(null);
    xhdqjsggView = null;
  }
}
