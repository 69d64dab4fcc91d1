/*
 * Connects the views of a task detail screen to fields of TaskHallDetailActivity and routes their
 * clicks to it. The constructor looks up each view by id under a source view, casts it to the
 * field's type and stores it on the activity. Eight clickable views also get a listener that calls
 * the activity's onViewClicked with the clicked view. unbind reverses this: it nulls the
 * activity's fields, detaches each listener and drops its own references. It must follow the
 * constructor and may run only once.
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

public class TaskHallDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private TaskHallDetailActivity target;

  /**
   * References to the clickable views are kept only so unbind can remove their listeners. Each is
   * assigned in the constructor, so unbind relies on the constructor having completed.
   */
  private View textDetailFirstView;

  private View textDetailTwoView;

  private View textDetailTreeView;

  private View mImage01View;

  private View mImage02View;

  private View mImage03View;

  private View toPlayBlackView;

  private View textDetailAbandonView;

  @UiThread
  public TaskHallDetailActivity_ViewBinding(TaskHallDetailActivity target) {
    // The window's decor view is the lookup root, so the activity must already have called
    // setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskHallDetailActivity_ViewBinding(final TaskHallDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent under source. The typed form also fails when the view is of another class, so one
    // missing or mistyped view stops the whole bind.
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
    // Clickable views are looked up once as plain View and then cast for the field, so the same
    // instance serves the field, the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.text_detail_first, "field 'textDetailFirst' and method 'onViewClicked'");
    target.textDetailFirst = Utils.castView(view, R.id.text_detail_first, "field 'textDetailFirst'", TextView.class);
    textDetailFirstView = view;
    // DebouncingOnClickListener drops further clicks from all its instances until the main thread
    // runs its next posted message, so a rapid double tap reaches onViewClicked once. The clicked
    // view is passed on so one handler can tell the eight sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_detail_two, "field 'textDetailTwo' and method 'onViewClicked'");
    target.textDetailTwo = Utils.castView(view, R.id.text_detail_two, "field 'textDetailTwo'", TextView.class);
    textDetailTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_detail_tree, "field 'textDetailTree' and method 'onViewClicked'");
    target.textDetailTree = Utils.castView(view, R.id.text_detail_tree, "field 'textDetailTree'", TextView.class);
    textDetailTreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge01, "field 'mImage01' and method 'onViewClicked'");
    target.mImage01 = Utils.castView(view, R.id.iamge01, "field 'mImage01'", ImageView.class);
    mImage01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge02, "field 'mImage02' and method 'onViewClicked'");
    target.mImage02 = Utils.castView(view, R.id.iamge02, "field 'mImage02'", ImageView.class);
    mImage02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge03, "field 'mImage03' and method 'onViewClicked'");
    target.mImage03 = Utils.castView(view, R.id.iamge03, "field 'mImage03'", ImageView.class);
    mImage03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the abandon view get a listener but no activity field, so only their click
    // handling is bound.
    view = Utils.findRequiredView(source, R.id.to_play_black, "method 'onViewClicked'");
    toPlayBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_detail_abandon, "method 'onViewClicked'");
    textDetailAbandonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskHallDetailActivity target = this.target;
    // A second call fails fast instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound from here on.
    this.target = null;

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

    // Listeners are removed as well as references, because each listener holds the activity and
    // would otherwise keep it reachable through the view.
    textDetailFirstView.setOnClickListener(null);
    textDetailFirstView = null;
    textDetailTwoView.setOnClickListener(null);
    textDetailTwoView = null;
    textDetailTreeView.setOnClickListener(null);
    textDetailTreeView = null;
    mImage01View.setOnClickListener(null);
    mImage01View = null;
    mImage02View.setOnClickListener(null);
    mImage02View = null;
    mImage03View.setOnClickListener(null);
    mImage03View = null;
    toPlayBlackView.setOnClickListener(null);
    toPlayBlackView = null;
    textDetailAbandonView.setOnClickListener(null);
    textDetailAbandonView = null;
  }
}
