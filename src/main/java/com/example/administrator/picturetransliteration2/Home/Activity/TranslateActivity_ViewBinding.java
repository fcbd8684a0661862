/*
 * Connects TranslateActivity's annotated fields to views under a root view and routes clicks on
 * five views to its handler methods, then undoes both in unbind. Construction must happen on the
 * UI thread after the layout is set, because each required lookup throws when its id is absent.
 * The five clicked views are kept in fields so unbind can detach their listeners.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;

public class TranslateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private TranslateActivity target;

  private View lButtonView;

  private View textView;

  private View fxViewView;

  private View languageAViewView;

  private View languageBViewView;

  @UiThread
  public TranslateActivity_ViewBinding(TranslateActivity target) {
    // Uses the window decor view as root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateActivity_ViewBinding(final TranslateActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs LButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'textClick'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick();
      }
    });
    target.LanguageAText = Utils.findRequiredViewAsType(source, R.id.LanguageAText, "field 'LanguageAText'", TextView.class);
    target.LanguageBText = Utils.findRequiredViewAsType(source, R.id.LanguageBText, "field 'LanguageBText'", TextView.class);
    target.TranslateAText = Utils.findRequiredViewAsType(source, R.id.TranslateAText, "field 'TranslateAText'", TextView.class);
    target.TranslateBText = Utils.findRequiredViewAsType(source, R.id.TranslateBText, "field 'TranslateBText'", TextView.class);
    // fxView is bound as a plain View, so any view type with this id works.
    view = Utils.findRequiredView(source, R.id.fxView, "field 'fxView' and method 'fxViewClick'");
    target.fxView = view;
    fxViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxViewClick();
      }
    });
    // The language views have no field; only their listeners are attached and remembered for
    // unbind.
    view = Utils.findRequiredView(source, R.id.LanguageAView, "method 'LanguageAViewClick'");
    languageAViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LanguageAViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.LanguageBView, "method 'LanguageBViewClick'");
    languageBViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LanguageBViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any handler that touches these fields sees null.
    target.TitleText = null;
    target.LButton = null;
    target.text = null;
    target.LanguageAText = null;
    target.LanguageBText = null;
    target.TranslateAText = null;
    target.TranslateBText = null;
    target.fxView = null;

    // Removing listeners stops the views from keeping the target reachable through the anonymous
    // classes.
    lButtonView.setOnClickListener(null);
    lButtonView = null;
    textView.setOnClickListener(null);
    textView = null;
    fxViewView.setOnClickListener(null);
    fxViewView = null;
    languageAViewView.setOnClickListener(null);
    languageAViewView = null;
    languageBViewView.setOnClickListener(null);
    languageBViewView = null;
  }
}
