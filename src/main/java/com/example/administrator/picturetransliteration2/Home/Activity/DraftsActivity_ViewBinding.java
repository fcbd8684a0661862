/*
 * Connects DraftsActivity's annotated fields and click methods to the views under a given root
 * view. Each view is looked up by id and cast to its field's type. The four clickable views get
 * debouncing listeners that call the matching DraftsActivity method, and are kept in the view
 * fields. unbind removes those listeners, nulls every field on the activity and clears the target;
 * calling it a second time throws IllegalStateException.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DraftsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private DraftsActivity target;

  private View view2131231229;
  private View view2131231128;
  private View view2131231047;
  private View view2131230950;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity
   * when this runs.
   */
  @UiThread
  public DraftsActivity_ViewBinding(DraftsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    // R.id.text is both a field and the edit-mode toggle, so it is looked up once and kept in
    // view2131231229 for unbind.
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'deleteViewClick'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteViewClick();
      }
    });
    target.deleteView = Utils.findRequiredView(source, R.id.deleteView, "field 'deleteView'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", TextView.class);
    target.noView = Utils.findRequiredView(source, R.id.noView, "field 'noView'");
    // qxImg is both a field and the select-all handler's view; it is kept in view2131231128.
    view = Utils.findRequiredView(source, R.id.qxImg, "field 'qxImg' and method 'qxImgClick'");
    target.qxImg = Utils.castView(view, R.id.qxImg, "field 'qxImg'", ImageView.class);
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qxImgClick();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // left_button has no field, only the back handler; it is kept in view2131231047 so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
    // deleteText has only the delete handler; it is kept in view2131230950.
    view = Utils.findRequiredView(source, R.id.deleteText, "method 'deleteTextClick'");
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.text = null;
    target.deleteView = null;
    target.listview = null;
    target.searchEdit = null;
    target.noView = null;
    target.qxImg = null;
    target.smartRefreshLayout = null;

    // Removing each listener drops the views' references to the activity through the listeners.
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
  }
}
