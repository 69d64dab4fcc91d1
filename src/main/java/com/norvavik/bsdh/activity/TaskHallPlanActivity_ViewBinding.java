/*
 * Binds the views of TaskHallPlanActivity's layout to its fields, wires its back button, and
 * undoes both on request. The constructor looks up each view id under a root view and assigns the
 * view, cast to the field's type, to the matching field of the activity. The views are a header
 * bar, title texts, an icon, a horizontal progress view, seven numbered image and text pairs, a
 * summary text and a RecyclerView. A debounced click listener on the to_play_black view calls the
 * activity's onViewClicked. unbind nulls every field the constructor set and detaches that
 * listener, and it may run only once per binding.
 */
package com.norvavik.bsdh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.view.HorProgressView;
import com.norvavik.bsdh.view.RoundImageView;

public class TaskHallPlanActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private TaskHallPlanActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View toPlayBlackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  @UiThread
  public TaskHallPlanActivity_ViewBinding(TaskHallPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskHallPlanActivity_ViewBinding(final TaskHallPlanActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field given in the quoted string, when the id is absent under
    // source or the view is not of the given class. The layout and the field types must therefore
    // stay in step.
    target.mTaber = Utils.findRequiredViewAsType(source, R.id.task_taber, "field 'mTaber'", LinearLayout.class);
    target.mPlayTitle = Utils.findRequiredViewAsType(source, R.id.to_play_title, "field 'mPlayTitle'", TextView.class);
    target.taskHallIcon = Utils.findRequiredViewAsType(source, R.id.task_hall_icon, "field 'taskHallIcon'", RoundImageView.class);
    target.taskHallTitle = Utils.findRequiredViewAsType(source, R.id.task_hall_title, "field 'taskHallTitle'", TextView.class);
    target.taskHallTitleRight = Utils.findRequiredViewAsType(source, R.id.task_hall_title_right, "field 'taskHallTitleRight'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_horizontal1, "field 'mProgress'", HorProgressView.class);
    target.taskHallTitleBottom = Utils.findRequiredViewAsType(source, R.id.task_hall_title_bottom, "field 'taskHallTitleBottom'", TextView.class);
    target.taskHallTitleBottom2 = Utils.findRequiredViewAsType(source, R.id.task_hall_title_bottom2, "field 'taskHallTitleBottom2'", TextView.class);
    target.taskHallImageDay1 = Utils.findRequiredViewAsType(source, R.id.task_hall_image_day1, "field 'taskHallImageDay1'", ImageView.class);
    target.taskHallTextDay1 = Utils.findRequiredViewAsType(source, R.id.task_hall_text_day1, "field 'taskHallTextDay1'", TextView.class);
    target.taskHallImageDay2 = Utils.findRequiredViewAsType(source, R.id.task_hall_image_day2, "field 'taskHallImageDay2'", ImageView.class);
    target.taskHallTextDay2 = Utils.findRequiredViewAsType(source, R.id.task_hall_text_day2, "field 'taskHallTextDay2'", TextView.class);
    target.taskHallImageDay3 = Utils.findRequiredViewAsType(source, R.id.task_hall_image_day3, "field 'taskHallImageDay3'", ImageView.class);
    target.taskHallTextDay3 = Utils.findRequiredViewAsType(source, R.id.task_hall_text_day3, "field 'taskHallTextDay3'", TextView.class);
    target.taskHallImageDay4 = Utils.findRequiredViewAsType(source, R.id.task_hall_image_day4, "field 'taskHallImageDay4'", ImageView.class);
    target.taskHallTextDay4 = Utils.findRequiredViewAsType(source, R.id.task_hall_text_day4, "field 'taskHallTextDay4'", TextView.class);
    target.taskHallImageDay5 = Utils.findRequiredViewAsType(source, R.id.task_hall_image_day5, "field 'taskHallImageDay5'", ImageView.class);
    target.taskHallTextDay5 = Utils.findRequiredViewAsType(source, R.id.task_hall_text_day5, "field 'taskHallTextDay5'", TextView.class);
    target.taskHallImageDay6 = Utils.findRequiredViewAsType(source, R.id.task_hall_image_day6, "field 'taskHallImageDay6'", ImageView.class);
    target.taskHallTextDay6 = Utils.findRequiredViewAsType(source, R.id.task_hall_text_day6, "field 'taskHallTextDay6'", TextView.class);
    target.taskHallImageDay7 = Utils.findRequiredViewAsType(source, R.id.task_hall_image_day7, "field 'taskHallImageDay7'", ImageView.class);
    target.taskHallTextDay7 = Utils.findRequiredViewAsType(source, R.id.task_hall_text_day7, "field 'taskHallTextDay7'", TextView.class);
    target.taskHallText = Utils.findRequiredViewAsType(source, R.id.task_hall_text, "field 'taskHallText'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.task_hall_recycle, "field 'mRecycle'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.to_play_black, "method 'onViewClicked'");
    toPlayBlackView = view;
    // The debouncing listener drops a second tap that lands before the first has been handled, so
    // a quick double tap does not run onViewClicked twice. target is final so this anonymous
    // listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing means a repeated call hits
    // the null check and throws instead of touching the activity again.
    TaskHallPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding on to the view tree after
    // unbinding.
    target.mTaber = null;
    target.mPlayTitle = null;
    target.taskHallIcon = null;
    target.taskHallTitle = null;
    target.taskHallTitleRight = null;
    target.mProgress = null;
    target.taskHallTitleBottom = null;
    target.taskHallTitleBottom2 = null;
    target.taskHallImageDay1 = null;
    target.taskHallTextDay1 = null;
    target.taskHallImageDay2 = null;
    target.taskHallTextDay2 = null;
    target.taskHallImageDay3 = null;
    target.taskHallTextDay3 = null;
    target.taskHallImageDay4 = null;
    target.taskHallTextDay4 = null;
    target.taskHallImageDay5 = null;
    target.taskHallTextDay5 = null;
    target.taskHallImageDay6 = null;
    target.taskHallTextDay6 = null;
    target.taskHallImageDay7 = null;
    target.taskHallTextDay7 = null;
    target.taskHallText = null;
    target.mRecycle = null;

    // Removing the listener cuts the path from the view back to the activity through the anonymous
    // class.
    toPlayBlackView.setOnClickListener(null);
    toPlayBlackView = null;
  }
}
