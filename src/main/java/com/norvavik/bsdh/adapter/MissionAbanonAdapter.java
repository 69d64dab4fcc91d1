/*
 * Lists missions in a RecyclerView, each row with an icon, a task name and a status area whose
 * look depends on the mission's status code. onBindViewHolder loads the icon through GlideApp and
 * then picks one of four layouts. Status 1 shows the price. Statuses 2 and 4 show a label that
 * reopens the task in TaskHallDetail2Activity. Status 3 shows a label with no action. Rows are
 * recycled, so every branch sets the visibility of all three status views itself.
 */
package com.norvavik.bsdh.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.activity.TaskHallDetail2Activity;
import com.norvavik.bsdh.bean.Mission;
import com.norvavik.bsdh.util.GlideApp;
import com.norvavik.bsdh.util.UrlConstant;

import java.util.List;

public class MissionAbanonAdapter extends RecyclerView.Adapter<MissionAbanonAdapter.MyViewHolder> {
    private Activity activity;
    private List<Mission.DataBean> list;

    public MissionAbanonAdapter(List<Mission.DataBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_item_mission_abandon, parent, false));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Mission.DataBean missionAbandon = list.get(position);
        // 图标
        String Url = missionAbandon.getImage_url();
        // A URL that already starts with "http" is used as it is. Any other value is treated as a
        // path and prefixed with UrlConstant.PIC_URL, so "icon/a.png" becomes PIC_URL followed by
        // "icon/a.png".
        if (Url.startsWith("http")) {

        } else {
            Url = UrlConstant.PIC_URL + Url;
        }
        // Glide requests made with the activity are tied to that activity's lifecycle.
        GlideApp.with(activity).load(Url).into(holder.mIcon);
        // 任务名称
        holder.mTitle.setText(missionAbandon.getTask_name());
        // 状态
        if (1 == missionAbandon.getStatus()) {
            // For status 1 the price container is shown and both status labels are hidden. The
            // price goes into mMoney.
            holder.mLinear.setVisibility(View.VISIBLE);
            holder.mState.setVisibility(View.GONE);
            holder.mShow.setVisibility(View.GONE);
            // 内容是金额
            holder.mMoney.setText(missionAbandon.getPrice());
        } else if (2 == missionAbandon.getStatus()) { // 重新再来
            holder.mLinear.setVisibility(View.GONE);
            holder.mState.setVisibility(View.VISIBLE);
            holder.mShow.setVisibility(View.GONE);
            holder.mState.setText("重新再来");
            // The listener captures this row's bean. A tap opens TaskHallDetail2Activity with the
            // row's task_id under the "id" extra.
            holder.mState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, TaskHallDetail2Activity.class);
                    intent.putExtra("id", missionAbandon.getTask_id());
                    activity.startActivity(intent);
                }
            });
        } else if (3 == missionAbandon.getStatus()) { // 审核中
            holder.mLinear.setVisibility(View.GONE);
            holder.mState.setVisibility(View.VISIBLE);
            holder.mShow.setVisibility(View.GONE);
            holder.mState.setText("审核中");
            // Clearing the listener stops a recycled view from keeping the tap action set for a
            // status 2 or 4 row.
            holder.mState.setOnClickListener(null);
        } else if (4 == missionAbandon.getStatus()) { // 审核驳回
            holder.mLinear.setVisibility(View.GONE);
            holder.mState.setVisibility(View.VISIBLE);
            // Status 4 is the only case that also shows mShow next to the label. Its tap action is
            // the same as for status 2.
            holder.mShow.setVisibility(View.VISIBLE);
            holder.mState.setText("审核驳回");
            holder.mState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, TaskHallDetail2Activity.class);
                    intent.putExtra("id", missionAbandon.getTask_id());
                    activity.startActivity(intent);
                }
            });
        }

    }

    /**
     * Caches the row's views once for each inflated layout, so binding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIcon;
        private TextView mMoney, mTitle, mContent, mState, mShow;
        private LinearLayout mLinear;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.item_icon);
            mMoney = itemView.findViewById(R.id.item_money);
            mTitle = itemView.findViewById(R.id.item_title);
            mContent = itemView.findViewById(R.id.item_content);
            mState = itemView.findViewById(R.id.item_text_state);
            mShow = itemView.findViewById(R.id.text_show);
            mLinear = itemView.findViewById(R.id.item_linear);
        }
    }
}
