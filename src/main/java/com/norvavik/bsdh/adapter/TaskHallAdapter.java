/*
 * Shows Task entries as RecyclerView rows with an icon, a name and a button. The icon comes from
 * the row's position, not from the data. The button's action comes from the isOpen flag fixed in
 * the constructor. When isOpen is true, the button only shows a toast saying the feature is being
 * improved. When it is false, the button calls showDialog on the host activity, which must then be
 * a Main2Activity.
 */
package com.norvavik.bsdh.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavik.bsdh.Main2Activity;
import com.norvavik.bsdh.R;
import com.norvavik.bsdh.bean.Task;
import com.norvavik.bsdh.view.RoundImageView;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class TaskHallAdapter extends RecyclerView.Adapter<TaskHallAdapter.MyViewHolder> {
    private List<Task.DataBean> list;
    private Activity activity;
    private boolean isOpen;

    public TaskHallAdapter(List<Task.DataBean> list, Activity activity, boolean isOpen) {
        this.list = list;
        this.activity = activity;
        this.isOpen = isOpen;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_item_task, parent, false));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Task.DataBean bean = list.get(position);
        // Positions 0 to 3 map in order to fuli_icon1 through fuli_icon4, so the row at position 2
        // shows fuli_icon3.
        switch (position) {
            case 0:
                holder.imageView.setImageDrawable(activity.getDrawable(R.mipmap.fuli_icon1));
                break;
            case 1:
                holder.imageView.setImageDrawable(activity.getDrawable(R.mipmap.fuli_icon2));
                break;
            case 2:
                holder.imageView.setImageDrawable(activity.getDrawable(R.mipmap.fuli_icon3));
                break;
            case 3:
                holder.imageView.setImageDrawable(activity.getDrawable(R.mipmap.fuli_icon4));
                break;
        }
        holder.mTitle.setText(bean.getName());
        // A new listener is set on every bind and replaces any listener left on a recycled view.
        // isOpen has the same value for every row.
        if (isOpen) {
            holder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show("功能完善中,敬请期待");

                }
            });
        } else {
            // The cast requires the adapter to be built with a Main2Activity. With any other
            // activity, a tap fails with a ClassCastException.
            holder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Main2Activity)activity).showDialog();

                }
            });
        }

    }

    /**
     * Holds the row's icon, title and button views, found once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView imageView;
        TextView mTitle, mButton;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            mTitle = itemView.findViewById(R.id.title);
            mButton = itemView.findViewById(R.id.text_button);

        }
    }
}
