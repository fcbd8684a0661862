/*
 * Binds RegisterActivity's views and click handlers. Each view is looked up in the source
 * hierarchy, the typed fields are assigned, and debounced listeners are attached that call the
 * activity's @OnClick methods. Six views carry a listener and are remembered here for unbind.
 * unbind nulls the six activity fields and detaches each listener, and a second call throws.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It becomes null after unbind.
   */
  private RegisterActivity target;

  /**
   * One field for each view that got a listener. RegisterView, A, B, C and RegisterText have no
   * activity field and are reachable only through these.
   */
  private View verificationCodeTextClickView;
  private View registerViewClickView;
  private View aClickView;
  private View bClickView;
  private View cClickView;
  private View registerTextClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the decor view, so every bound id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", EditText.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    target.PwdEdit = Utils.findRequiredViewAsType(source, R.id.PwdEdit, "field 'PwdEdit'", EditText.class);
    View view;
    // VerificationCodeText is needed both as a TextView field and as a click target, so one lookup
    // serves both and the cast is done separately.
    view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
    target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
    verificationCodeTextClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before VerificationCodeTextClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VerificationCodeTextClick();
      }
    });
    target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.RegisterView, "method 'RegisterViewClick'");
    registerViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RegisterViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.A, "method 'AClick'");
    aClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.B, "method 'BClick'");
    bClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.C, "method 'CClick'");
    cClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.RegisterText, "method 'RegisterTextClick'");
    registerTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RegisterTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TelephoneEdit = null;
    target.VerificationCodeEdit = null;
    target.PwdEdit = null;
    // The countdown thread in RegisterActivity tests for this null value to stop posting label
    // updates.
    target.VerificationCodeText = null;
    target.AImg = null;
    target.gsText = null;

    // Each stored click view must be non-null here. The constructor assigns all six, so unbind
    // works only after a complete construction.
    verificationCodeTextClickView.setOnClickListener(null);
    verificationCodeTextClickView = null;
    registerViewClickView.setOnClickListener(null);
    registerViewClickView = null;
    aClickView.setOnClickListener(null);
    aClickView = null;
    bClickView.setOnClickListener(null);
    bClickView = null;
    cClickView.setOnClickListener(null);
    cClickView = null;
    registerTextClickView.setOnClickListener(null);
    registerTextClickView = null;
  }
}
