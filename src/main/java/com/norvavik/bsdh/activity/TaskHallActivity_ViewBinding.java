/*
 * Connects the laid-out views of TaskHallActivity to its annotated fields and routes clicks on
 * four views to onViewClicked. The constructor looks each view up by id in the given root and
 * casts it to the field's type. It keeps the clickable views so unbind can remove their listeners.
 * After unbind the target and its view fields are null, and a second unbind throws.
 */
package com.norvavik.bsdh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavik.bsdh.R;

public class TaskHallActivity_ViewBinding implements Unbinder {
  private TaskHallActivity target;

  /**
   * The four view fields hold the clickable views only so unbind can clear their listeners.
   */
  private View view7f08018a;

  private View view7f080192;

  private View view7f080191;

  private View view7f08019d;

  @UiThread
  public TaskHallActivity_ViewBinding(TaskHallActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskHallActivity_ViewBinding(final TaskHallActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is missing from the layout, so the layout
    // must contain every bound id.
    target.mTaber = Utils.findRequiredViewAsType(source, R.id.task_taber, "field 'mTaber'", LinearLayout.class);
    target.textHint1 = Utils.findRequiredViewAsType(source, R.id.text_hint1, "field 'textHint1'", TextView.class);
    target.textHint2 = Utils.findRequiredViewAsType(source, R.id.text_hint2, "field 'textHint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_to_transaction, "field 'textToTransaction' and method 'onViewClicked'");
    target.textToTransaction = Utils.castView(view, R.id.text_to_transaction, "field 'textToTransaction'", TextView.class);
    view7f080191 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, which limits
    // repeated send or bind presses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textHint3 = Utils.findRequiredViewAsType(source, R.id.text_hint3, "field 'textHint3'", TextView.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_to_verify, "field 'textToVerify' and method 'onViewClicked'");
    target.textToVerify = Utils.castView(view, R.id.text_to_verify, "field 'textToVerify'", TextView.class);
    view7f080192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_send, "field 'textSend' and method 'onViewClicked'");
    target.textSend = Utils.castView(view, R.id.text_send, "field 'textSend'", TextView.class);
    view7f08018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view has no field, so it is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.to_play_black, "method 'onViewClicked'");
    view7f08019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskHallActivity target = this.target;
    // A null target means unbind already ran; the target is cleared before the fields so a second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaber = null;
    target.textHint1 = null;
    target.textHint2 = null;
    target.textToTransaction = null;
    target.textHint3 = null;
    target.editNumber = null;
    target.editAuthCode = null;
    target.textToVerify = null;
    target.textSend = null;

    view7f080191.setOnClickListener(null);
    view7f080191 = null;
    view7f080192.setOnClickListener(null);
    view7f080192 = null;
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
    view7f08019d.setOnClickListener(null);
    view7f08019d = null;
  }
}
