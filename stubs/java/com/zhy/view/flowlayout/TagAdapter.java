// Stand-in for com.zhy:flowlayout-lib's TagAdapter (no registry serves it): the tag data, the view
// for each, which tags are selected, and the signal that they changed.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> selected = new HashSet<>();
    private Runnable onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    View getViewAt(FlowLayout parent, int position) {
        return getView(parent, position, data.get(position));
    }

    boolean isSelected(int position) {
        return selected.contains(position);
    }

    void setOnDataChangedListener(Runnable listener) {
        onDataChangedListener = listener;
    }

    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.run();
        }
    }
}
