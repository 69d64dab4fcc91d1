/*
 * Shows DemRecord entries in a RecyclerView, one row per entry, each with its message, a formatted
 * time and a value. The constructor keeps the given list itself rather than a copy, and rows read
 * from it when they are bound. A caller that changes the list must then call the adapter's notify
 * methods.
 */
package com.norvavik.bsdh.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.bean.DemRecord;
import com.norvavik.bsdh.util.UnixToTime;

import java.util.List;

public class DemRecordAdapter extends RecyclerView.Adapter<DemRecordAdapter.MyViewHolder> {
    private Activity activity;
    private List<DemRecord.DataBean> list;

    public DemRecordAdapter(List<DemRecord.DataBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_item_dem_record, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DemRecord.DataBean bean = list.get(position);
        holder.mTitle.setText(bean.getMsg());
        // The numeric dateline is concatenated into a string before it is passed to
        // UnixToTime.UtoT. The text that comes back fills the time field.
        holder.mTime.setText(UnixToTime.UtoT(bean.getDateline()+""));
        holder.mPrice.setText(bean.getValue());
    }

    /**
     * Looks up the three text views once for each inflated row, so binding a row does no view
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle, mTime, mPrice;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.text_title);
            mTime = itemView.findViewById(R.id.text_time);
            mPrice = itemView.findViewById(R.id.text_change);

        }
    }
}
