/*
 * Connects MyGemActivity's @BindView fields and @OnClick method to the views of its layout,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id, failing if
 * one is missing or of the wrong type, and routes clicks on four views to onViewClicked through
 * debouncing listeners. It keeps those four views so that unbind can null the activity's fields
 * and detach the listeners; calling unbind a second time throws.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyGemActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    private MyGemActivity target;

    /**
     * The four clickable views are kept only so unbind can remove their listeners.
     */
    private View view7f08019c;
    private View view7f08019d;
    private View view7f080193;
    private View view7f0800c7;

    @UiThread
    public MyGemActivity_ViewBinding(MyGemActivity target) {
        // Binds against the window's decor view, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGemActivity_ViewBinding(final MyGemActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mTaber = Utils.findRequiredViewAsType(source, R.id.to_play_taber, "field 'mTaber'", LinearLayout.class);
        target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
        target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
        target.textHint3 = Utils.findRequiredViewAsType(source, R.id.text_hint3, "field 'textHint3'", TextView.class);
        target.textMoney2 = Utils.findRequiredViewAsType(source, R.id.text_money2, "field 'textMoney2'", TextView.class);
        target.findHotLayout = Utils.findRequiredViewAsType(source, R.id.find_hot_layout, "field 'findHotLayout'", TagFlowLayout.class);
        // to_play_begin is both a bound field and a click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.to_play_begin, "field 'toPlayBegin' and method 'onViewClicked'");
        target.toPlayBegin = Utils.castView(view, R.id.to_play_begin, "field 'toPlayBegin'", TextView.class);
        view7f08019c = view;
        // The debouncing listener drops clicks that follow another too quickly, which limits
        // repeated withdrawal requests from fast taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textRemind2 = Utils.findRequiredViewAsType(source, R.id.text_mind2, "field 'textRemind2'", TextView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", EditText.class);
        target.textCard = Utils.findRequiredViewAsType(source, R.id.text_card_id, "field 'textCard'", EditText.class);
        target.textCardName = Utils.findRequiredViewAsType(source, R.id.text_card_name, "field 'textCardName'", TextView.class);
        target.textNameLeft = Utils.findRequiredViewAsType(source, R.id.text_name_left, "field 'textNameLeft'", TextView.class);
        target.textCardLeft = Utils.findRequiredViewAsType(source, R.id.text_card_id_left, "field 'textCardLeft'", TextView.class);
        // These three views are click targets only; no field of the activity holds them.
        view = Utils.findRequiredView(source, R.id.to_play_black, "method 'onViewClicked'");
        view7f08019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_top_record, "method 'onViewClicked'");
        view7f080193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_draw, "method 'onViewClicked'");
        view7f0800c7 = view;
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
        MyGemActivity target = this.target;
        // A second unbind fails because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaber = null;
        target.textHint = null;
        target.textMoney = null;
        target.textHint3 = null;
        target.textMoney2 = null;
        target.findHotLayout = null;
        target.toPlayBegin = null;
        target.textRemind2 = null;
        target.textName = null;
        target.textCard = null;
        target.textCardName = null;
        target.textNameLeft = null;
        target.textCardLeft = null;

        // Detaching each listener drops the reference through which the view reached the activity.
        view7f08019c.setOnClickListener(null);
        view7f08019c = null;
        view7f08019d.setOnClickListener(null);
        view7f08019d = null;
        view7f080193.setOnClickListener(null);
        view7f080193 = null;
        view7f0800c7.setOnClickListener(null);
        view7f0800c7 = null;
    }
}
