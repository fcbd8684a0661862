/*
 * Connects MeFragment to its layout. The constructor looks up seven display views and assigns them
 * to the fragment's fields. It then finds twelve clickable views and attaches a
 * DebouncingOnClickListener to each one, which calls the matching fragment click method. Each
 * clickable view is also kept in its own field so unbind can detach its listener later. unbind
 * clears the fragment fields and every listener and works only once; a second call throws
 * IllegalStateException.
 */
package com.example.administrator.picturetransliteration2.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;
import com.youth.banner.Banner;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value here means the bindings are already
   * cleared.
   */
  private MeFragment target;

  /**
   * Each view field holds one clickable view from the constructor, so unbind can remove its
   * listener and drop the reference.
   */
  private View view2131230743;

  private View view2131230919;

  private View view2131231295;

  private View view2131230864;

  private View view2131231000;

  private View view2131231300;

  private View view2131231034;

  private View view2131230992;

  private View view2131231123;

  private View view2131231286;

  private View view2131231228;

  private View view2131230928;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view before being stored in that view's field.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.nameImg = Utils.findRequiredViewAsType(source, R.id.nameImg, "field 'nameImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.idText, "field 'idText'", TextView.class);
    target.DataText = Utils.findRequiredViewAsType(source, R.id.DataText, "field 'DataText'", TextView.class);
    target.vipText = Utils.findRequiredViewAsType(source, R.id.vipText, "field 'vipText'", TextView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.DoubtImg, "method 'DoubtImgClick'");
    view2131230743 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DoubtImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cgView, "method 'cgViewClick'");
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cgViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xfView, "method 'xfViewClick'");
    view2131231295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xfViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aqView, "method 'aqViewClick'");
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aqViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gyView, "method 'gyViewClick'");
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjView, "method 'yjViewClick'");
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yjViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jcView, "method 'jcViewClick'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jcViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fxView, "method 'fxViewClick'");
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qcView, "method 'qcViewClick'");
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qcViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vipView, "method 'vipViewClick'");
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipViewClick();
      }
    });
    // tcTextClick only shows the confirmation dialog; the logout itself waits on the dialog.
    view = Utils.findRequiredView(source, R.id.tcText, "method 'tcTextClick'");
    view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tcTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cnmb, "method 'cnmbClick'");
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cnmbClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be nulled at once; any later call finds null and
    // throws.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the layout views.
    target.banner = null;
    target.nameImg = null;
    target.userName = null;
    target.idText = null;
    target.DataText = null;
    target.vipText = null;
    target.TitleText = null;

    // Removing each listener cuts the link from the view back to target held by the anonymous
    // listener, and then the view field is released.
    view2131230743.setOnClickListener(null);
    view2131230743 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131231295.setOnClickListener(null);
    view2131231295 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
    view2131231228.setOnClickListener(null);
    view2131231228 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
  }
}
