// Stand-in for com.zhy:flowlayout-lib's TagFlowLayout (no registry serves it): one child per
// adapter item, laid out by FlowLayout, re-read when the adapter changes; a tap reports the
// child's position.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getViewAt(this, i);
            tagView.setSelected(adapter.isSelected(i));
            tagView.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }
}
