/*
 * Connects MissionActivity's layout to its fields and click handling. The constructor finds each
 * required view under a root view, assigns it to the activity, and sends clicks on the back button
 * and the three tab views to the activity's onViewClicked. Those four clickable views are kept so
 * that unbind can remove their listeners after clearing every field.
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

public class MissionActivity_ViewBinding implements Unbinder {
  private MissionActivity target;

  /**
   * Kept only so unbind can detach its listener; viewProceed, viewComplete and viewAbandon are
   * held for the same reason.
   */
  private View viewBack;

  private View viewProceed;

  private View viewComplete;

  private View viewAbandon;

  @UiThread
  public MissionActivity_ViewBinding(MissionActivity target) {
    // Uses the window's decor view as the lookup root, which needs setContentView to have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionActivity_ViewBinding(final MissionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another class, so a layout change
    // breaks binding immediately rather than leaving a null field.
    target.mTaber = Utils.findRequiredViewAsType(source, R.id.mission_taber, "field 'mTaber'", LinearLayout.class);
    target.mPText = Utils.findRequiredViewAsType(source, R.id.mission_proceed_text, "field 'mPText'", TextView.class);
    target.mPImage = Utils.findRequiredViewAsType(source, R.id.mission_proceed_image, "field 'mPImage'", ImageView.class);
    target.mCText = Utils.findRequiredViewAsType(source, R.id.mission_complete_text, "field 'mCText'", TextView.class);
    target.mCImage = Utils.findRequiredViewAsType(source, R.id.mission_complete_image, "field 'mCImage'", ImageView.class);
    target.mAText = Utils.findRequiredViewAsType(source, R.id.mission_abandon_text, "field 'mAText'", TextView.class);
    target.mAImage = Utils.findRequiredViewAsType(source, R.id.mission_abandon_image, "field 'mAImage'", ImageView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mission_recycle, "field 'mRecycle'", RecyclerView.class);
    target.mNoDat = Utils.findRequiredViewAsType(source, R.id.linear_nodata1, "field 'mNoDat'", LinearLayout.class);
    // The back button is only a click target, so no typed cast or field assignment follows.
    view = Utils.findRequiredView(source, R.id.to_play_black, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops rapid repeated taps before forwarding one; onViewClicked
    // switches on the view's id to tell the four targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mission_proceed, "method 'onViewClicked'");
    viewProceed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mission_complete, "method 'onViewClicked'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mission_abandon, "method 'onViewClicked'");
    viewAbandon = view;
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
    MissionActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaber = null;
    target.mPText = null;
    target.mPImage = null;
    target.mCText = null;
    target.mCImage = null;
    target.mAText = null;
    target.mAImage = null;
    target.mRecycle = null;
    target.mNoDat = null;

    // The listeners capture target, so removing them keeps the views from holding the activity
    // once unbinding is done.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewProceed.setOnClickListener(null);
    viewProceed = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewAbandon.setOnClickListener(null);
    viewAbandon = null;
  }
}
