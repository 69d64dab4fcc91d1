/*
 * Binds TextShowActivity's header bar and text view from a root view, and makes a debounced tap on
 * to_play_black call onViewClicked. unbind clears both fields and the listener, and throws if
 * called a second time.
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

public class TextShowActivity_ViewBinding implements Unbinder {
  private TextShowActivity target;

  private View toPlayBlackView;

  @UiThread
  public TextShowActivity_ViewBinding(TextShowActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextShowActivity_ViewBinding(final TextShowActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message.
    target.mTaber = Utils.findRequiredViewAsType(source, R.id.to_play_taber, "field 'mTaber'", LinearLayout.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.to_play_black, "method 'onViewClicked'");
    toPlayBlackView = view;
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
    TextShowActivity target = this.target;
    // target is nulled before the fields are cleared, so the binding can be released only once; a
    // later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaber = null;
    target.textContent = null;

    // Detaching the listener removes the view's link back to the activity.
    toPlayBlackView.setOnClickListener(null);
    toPlayBlackView = null;
  }
}
