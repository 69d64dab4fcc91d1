/*
 * Binds a task detail activity's fields to views in its layout and routes clicks from eight of
 * those views into the activity. The constructor looks up each view by resource id, stores it into
 * the activity's field, and, for clickable views, keeps its own reference and attaches a listener.
 * Every listener forwards to the single onViewClicked method on the activity. unbind reverses this
 * exactly once: it clears the activity's fields, detaches every listener and drops its own
 * references.
 */
package com.norvavik.bsdh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavik.bsdh.R;

public class TaskHallDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private TaskHallDetail2Activity target;

  /**
   * Views with listeners are held here, one field per clickable view, so unbind can detach each
   * listener even for views that have no field on the activity.
   */
  private View view7f080170;

  private View view7f080175;

  private View view7f080174;

  private View view7f08009f;

  private View view7f0800a0;

  private View view7f0800a1;

  private View view7f08019d;

  private View view7f08016f;

  @UiThread
  public TaskHallDetail2Activity_ViewBinding(TaskHallDetail2Activity target) {
    // Searches the whole window, so the activity's content view must already be set; otherwise the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskHallDetail2Activity_ViewBinding(final TaskHallDetail2Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not the given class; the
    // quoted text names the field in that error.
    target.mTaber = Utils.findRequiredViewAsType(source, R.id.task_detail_taber, "field 'mTaber'", LinearLayout.class);
    target.textDetailMoney = Utils.findRequiredViewAsType(source, R.id.text_detail_money, "field 'textDetailMoney'", TextView.class);
    target.textDetailHour = Utils.findRequiredViewAsType(source, R.id.text_detail_hour, "field 'textDetailHour'", TextView.class);
    target.textMinute = Utils.findRequiredViewAsType(source, R.id.text_minute, "field 'textMinute'", TextView.class);
    target.textDetailSecond = Utils.findRequiredViewAsType(source, R.id.text_detail_second, "field 'textDetailSecond'", TextView.class);
    target.detailIcon = Utils.findRequiredViewAsType(source, R.id.detail_icon, "field 'detailIcon'", ImageView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.textRanking = Utils.findRequiredViewAsType(source, R.id.text_ranking, "field 'textRanking'", TextView.class);
    target.textBazaar = Utils.findRequiredViewAsType(source, R.id.text_bazaar, "field 'textBazaar'", TextView.class);
    target.textTwoContent = Utils.findRequiredViewAsType(source, R.id.text_two_content, "field 'textTwoContent'", TextView.class);
    // Found as a plain View first and cast separately, because the same reference is also kept and
    // given a click listener below.
    view = Utils.findRequiredView(source, R.id.text_detail_first, "field 'textDetailFirst' and method 'onViewClicked'");
    target.textDetailFirst = Utils.castView(view, R.id.text_detail_first, "field 'textDetailFirst'", TextView.class);
    view7f080170 = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight listeners call the same method, so onViewClicked must tell the sources apart
        // by clickedView, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_detail_two, "field 'textDetailTwo' and method 'onViewClicked'");
    target.textDetailTwo = Utils.castView(view, R.id.text_detail_two, "field 'textDetailTwo'", TextView.class);
    view7f080175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_detail_tree, "field 'textDetailTree' and method 'onViewClicked'");
    target.textDetailTree = Utils.castView(view, R.id.text_detail_tree, "field 'textDetailTree'", TextView.class);
    view7f080174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge01, "field 'mImage01' and method 'onViewClicked'");
    target.mImage01 = Utils.castView(view, R.id.iamge01, "field 'mImage01'", ImageView.class);
    view7f08009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge02, "field 'mImage02' and method 'onViewClicked'");
    target.mImage02 = Utils.castView(view, R.id.iamge02, "field 'mImage02'", ImageView.class);
    view7f0800a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge03, "field 'mImage03' and method 'onViewClicked'");
    target.mImage03 = Utils.castView(view, R.id.iamge03, "field 'mImage03'", ImageView.class);
    view7f0800a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view and the abandon view below have no field on the activity; they are bound only for
    // clicks, so the reference here is the only one kept.
    view = Utils.findRequiredView(source, R.id.to_play_black, "method 'onViewClicked'");
    view7f08019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_detail_abandon, "method 'onViewClicked'");
    view7f08016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Must be called at most once per binding; a second call throws instead of silently doing
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskHallDetail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call hits the check above.
    this.target = null;

    // Nulling the fields lets the activity drop its references to these views after unbinding.
    target.mTaber = null;
    target.textDetailMoney = null;
    target.textDetailHour = null;
    target.textMinute = null;
    target.textDetailSecond = null;
    target.detailIcon = null;
    target.detailTitle = null;
    target.textRanking = null;
    target.textBazaar = null;
    target.textTwoContent = null;
    target.textDetailFirst = null;
    target.textDetailTwo = null;
    target.textDetailTree = null;
    target.mImage01 = null;
    target.mImage02 = null;
    target.mImage03 = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener, then the local reference is dropped.
    view7f080170.setOnClickListener(null);
    view7f080170 = null;
    view7f080175.setOnClickListener(null);
    view7f080175 = null;
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f08009f.setOnClickListener(null);
    view7f08009f = null;
    view7f0800a0.setOnClickListener(null);
    view7f0800a0 = null;
    view7f0800a1.setOnClickListener(null);
    view7f0800a1 = null;
    view7f08019d.setOnClickListener(null);
    view7f08019d = null;
    view7f08016f.setOnClickListener(null);
    view7f08016f = null;
  }
}
