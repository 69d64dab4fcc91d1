/*
 * Binds WebShowActivity's header bar, title text, ProgressWebView and Nodata layout from a root
 * view, and routes debounced taps on the black view to onViewClicked. unbind clears those fields
 * and the listener, and throws on a second call.
 */
package com.norvavik.bsdh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.view.ProgressWebView;

public class WebShowActivity_ViewBinding implements Unbinder {
  private WebShowActivity target;

  private View blackView;

  @UiThread
  public WebShowActivity_ViewBinding(WebShowActivity target) {
    // Searching the window's decor view requires the activity's content view to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShowActivity_ViewBinding(final WebShowActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not of the
    // given class.
    target.mTaber = Utils.findRequiredViewAsType(source, R.id.taber, "field 'mTaber'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.progressWebview, "field 'mWebView'", ProgressWebView.class);
    target.Nodata = Utils.findRequiredViewAsType(source, R.id.linear_nodata1, "field 'Nodata'", LinearLayout.class);
    View view;
    // The quoted method name only labels the error raised when this view is missing.
    view = Utils.findRequiredView(source, R.id.black, "method 'onViewClicked'");
    blackView = view;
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
    WebShowActivity target = this.target;
    // Nulling target before clearing the fields makes any later call fail here instead of clearing
    // a reused activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaber = null;
    target.title = null;
    target.mWebView = null;
    target.Nodata = null;

    blackView.setOnClickListener(null);
    blackView = null;
  }
}
