/*
 * Connects MyGemRecordActivity's annotated view fields and its click handler to views in the
 * activity's layout. The constructor finds each view by id under source, stores it in the matching
 * field of target, and sends clicks on the back button and the three tab containers to
 * onViewClicked. It keeps the four clickable views so unbind can remove their listeners and clear
 * every reference it set.
 */
package com.norvavik.bsdh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavik.bsdh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyGemRecordActivity_ViewBinding implements Unbinder {
  private MyGemRecordActivity target;

  private View toPlayBlackView;
  private View linearSelect1View;
  private View linearSelect2View;
  private View linearSelect3View;

  @UiThread
  public MyGemRecordActivity_ViewBinding(MyGemRecordActivity target) {
    // Searches the window's decor view, so the layout must already be set; the activity calls
    // ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGemRecordActivity_ViewBinding(final MyGemRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the text
    // argument names the field in that error.
    target.mTaber = Utils.findRequiredViewAsType(source, R.id.to_play_taber, "field 'mTaber'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refersh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTextSelect1 = Utils.findRequiredViewAsType(source, R.id.text_select1, "field 'mTextSelect1'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.mTextSelect2 = Utils.findRequiredViewAsType(source, R.id.text_select2, "field 'mTextSelect2'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.mTextSelect3 = Utils.findRequiredViewAsType(source, R.id.text_select3, "field 'mTextSelect3'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.mNoDat = Utils.findRequiredViewAsType(source, R.id.linear_nodata1, "field 'mNoDat'", LinearLayout.class);
    // The local view is reused for each clickable view, and each one is also stored in a field so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.to_play_black, "method 'onViewClicked'");
    toPlayBlackView = view;
    // A debouncing listener ignores a click that follows another too closely, so one quick double
    // tap cannot start two tab reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_select1, "method 'onViewClicked'");
    linearSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_select2, "method 'onViewClicked'");
    linearSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_select3, "method 'onViewClicked'");
    linearSelect3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGemRecordActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaber = null;
    target.recycle = null;
    target.mRefresh = null;
    target.mTextSelect1 = null;
    target.view1 = null;
    target.mTextSelect2 = null;
    target.view2 = null;
    target.mTextSelect3 = null;
    target.view3 = null;
    target.mNoDat = null;

    // Removing each listener drops its reference to the activity, since the listeners hold target.
    toPlayBlackView.setOnClickListener(null);
    toPlayBlackView = null;
    linearSelect1View.setOnClickListener(null);
    linearSelect1View = null;
    linearSelect2View.setOnClickListener(null);
    linearSelect2View = null;
    linearSelect3View.setOnClickListener(null);
    linearSelect3View = null;
  }
}
