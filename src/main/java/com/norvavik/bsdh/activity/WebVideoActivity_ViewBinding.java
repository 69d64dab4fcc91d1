/*
 * Binds WebVideoActivity's views with ButterKnife. Each id is looked up under a source view (the
 * window's decor view by default) and cast into the activity's fields. Debouncing click listeners
 * on the close image and the ad button both route to onViewClicked. unbind clears the fields and
 * listeners and may run only once.
 */
package com.norvavik.bsdh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavik.bsdh.R;

public class WebVideoActivity_ViewBinding implements Unbinder {
  private WebVideoActivity target;

  private View imageChaView;
  private View sharedView;

  @UiThread
  public WebVideoActivity_ViewBinding(WebVideoActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebVideoActivity_ViewBinding(final WebVideoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, with the quoted description, when the id is absent or the view has
    // a different type.
    target.mTaber = Utils.findRequiredViewAsType(source, R.id.main_taber, "field 'mTaber'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_cha, "field 'imageCha' and method 'onViewClicked'");
    target.imageCha = Utils.castView(view, R.id.image_cha, "field 'imageCha'", ImageView.class);
    // The view is kept so unbind can detach its listener.
    imageChaView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot start
    // WebShowActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    target.sharedIcon = Utils.findRequiredViewAsType(source, R.id.shared_icon, "field 'sharedIcon'", ImageView.class);
    target.sharedTitle = Utils.findRequiredViewAsType(source, R.id.shared_title, "field 'sharedTitle'", TextView.class);
    target.sharedContent = Utils.findRequiredViewAsType(source, R.id.shared_content, "field 'sharedContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shared, "field 'textShared' and method 'onViewClicked'");
    target.textShared = Utils.castView(view, R.id.shared, "field 'textShared'", TextView.class);
    sharedView = view;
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
    WebVideoActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaber = null;
    target.videoView = null;
    target.textTime = null;
    target.imageCha = null;
    target.imageBg = null;
    target.imageCover = null;
    target.sharedIcon = null;
    target.sharedTitle = null;
    target.sharedContent = null;
    target.textShared = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    imageChaView.setOnClickListener(null);
    imageChaView = null;
    sharedView.setOnClickListener(null);
    sharedView = null;
  }
}
