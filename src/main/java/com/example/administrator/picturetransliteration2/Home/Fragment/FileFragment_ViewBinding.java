/*
 * Connects FileFragment's annotated fields and click methods to views in the given layout, and
 * releases them in unbind(). The constructor finds each view, checks its type and assigns it to
 * the fragment. For click targets it also installs a debouncing listener that calls the matching
 * fragment method. Every view that got a listener is kept in a field, so unbind() can clear it.
 * unbind() may run only once.
 */
package com.example.administrator.picturetransliteration2.Home.Fragment;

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

public class FileFragment_ViewBinding implements Unbinder {
  private FileFragment target;

  /**
   * These seven fields hold the views given click listeners, in binding order: TitleText, text,
   * qxView, deleteText, CkText, SbText and FyText.
   */
  private View view2131230826;

  private View view2131231229;

  private View view2131231130;

  private View view2131230950;

  private View view2131230734;

  private View view2131230806;

  private View view2131230754;

  @UiThread
  public FileFragment_ViewBinding(final FileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field or method in the error message.
    target.relative = Utils.findRequiredView(source, R.id.relative, "field 'relative'");
    view = Utils.findRequiredView(source, R.id.TitleText, "field 'TitleText' and method 'textClick'");
    // castView checks that the found view is a TextView before assigning it, and fails with the
    // given description otherwise.
    target.TitleText = Utils.castView(view, R.id.TitleText, "field 'TitleText'", TextView.class);
    view2131230826 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap runs textClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textClick();
      }
    });
    target.zIcon = Utils.findRequiredViewAsType(source, R.id.zIcon, "field 'zIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'deleteViewClick'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteViewClick();
      }
    });
    target.sortView = Utils.findRequiredView(source, R.id.sortView, "field 'sortView'");
    target.deleteView = Utils.findRequiredView(source, R.id.deleteView, "field 'deleteView'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", TextView.class);
    target.noView = Utils.findRequiredView(source, R.id.noView, "field 'noView'");
    target.qxImg = Utils.findRequiredViewAsType(source, R.id.qxImg, "field 'qxImg'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noImg = Utils.findRequiredViewAsType(source, R.id.noImg, "field 'noImg'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.noText, "field 'noText'", TextView.class);
    // qxView, deleteText and the three sort entries have no matching field. They are bound only
    // for their click methods and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.qxView, "method 'qxImgClick'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qxImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteText, "method 'deleteTextClick'");
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.CkText, "method 'CkTextClick'");
    view2131230734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CkTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.SbText, "method 'SbTextClick'");
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SbTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.FyText, "method 'FyTextClick'");
    view2131230754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.FyTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileFragment target = this.target;
    // Nulling target right after the check makes a second unbind() throw rather than run silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the layout's views.
    target.relative = null;
    target.TitleText = null;
    target.zIcon = null;
    target.text = null;
    target.sortView = null;
    target.deleteView = null;
    target.listview = null;
    target.searchEdit = null;
    target.noView = null;
    target.qxImg = null;
    target.smartRefreshLayout = null;
    target.noImg = null;
    target.noText = null;

    // Each listener captures target, so it is removed before the field is cleared, leaving the
    // views with no path back to the fragment.
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230734.setOnClickListener(null);
    view2131230734 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230754.setOnClickListener(null);
    view2131230754 = null;
  }
}
