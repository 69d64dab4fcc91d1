/*
 * Connects Main2Activity's layout to its fields and click handling. The constructor finds each
 * required view under a root view and assigns it to the activity. Clicks on four views are sent to
 * the activity's single onViewClicked method. Those four views are also kept here, so that unbind
 * can detach their listeners and clear every field it set.
 */
package com.norvavik.bsdh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;

public class Main2Activity_ViewBinding implements Unbinder {
  private Main2Activity target;

  /**
   * Kept only so unbind can remove the listener attached to this view; viewHome, viewFind and
   * viewWode serve the same purpose.
   */
  private View viewNewBag;

  private View viewHome;

  private View viewFind;

  private View viewWode;

  @UiThread
  public Main2Activity_ViewBinding(Main2Activity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main2Activity_ViewBinding(final Main2Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested class, so a
    // layout mismatch fails here at bind time instead of leaving a null field.
    target.mTaber = Utils.findRequiredViewAsType(source, R.id.main_taber, "field 'mTaber'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.ban_head, "field 'mBanner'", XBanner.class);
    target.mBanner2 = Utils.findRequiredViewAsType(source, R.id.ban_head2, "field 'mBanner2'", XBanner.class);
    target.mTaskImage = Utils.findRequiredViewAsType(source, R.id.image_new_task, "field 'mTaskImage'", ImageView.class);
    target.mTaskTitle = Utils.findRequiredViewAsType(source, R.id.text_new_task_title, "field 'mTaskTitle'", TextView.class);
    target.mTaskCon = Utils.findRequiredViewAsType(source, R.id.text_new_task, "field 'mTaskCon'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
    target.lading_time = Utils.findRequiredViewAsType(source, R.id.lading_time, "field 'lading_time'", TextView.class);
    // new_bag is both a field and a click target, so it is fetched untyped for the listener first
    // and then cast for textBag.
    view = Utils.findRequiredView(source, R.id.new_bag, "field 'textBag' and method 'onViewClicked'");
    target.textBag = Utils.castView(view, R.id.new_bag, "field 'textBag'", TextView.class);
    viewNewBag = view;
    // The debouncing listener drops rapid repeated clicks before forwarding one; onViewClicked
    // tells the four views apart by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainfragment_rbtn_home, "method 'onViewClicked'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainfragment_rbtn_find, "method 'onViewClicked'");
    viewFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainfragment_rbtn_wode, "method 'onViewClicked'");
    viewWode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Main2Activity target = this.target;
    // target also serves as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaber = null;
    target.mBanner = null;
    target.mBanner2 = null;
    target.mTaskImage = null;
    target.mTaskTitle = null;
    target.mTaskCon = null;
    target.mLoading = null;
    target.lading_time = null;
    target.textBag = null;

    // The anonymous listeners hold target, so detaining them stops the views from keeping the
    // activity reachable after unbinding.
    viewNewBag.setOnClickListener(null);
    viewNewBag = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewFind.setOnClickListener(null);
    viewFind = null;
    viewWode.setOnClickListener(null);
    viewWode = null;
  }
}
