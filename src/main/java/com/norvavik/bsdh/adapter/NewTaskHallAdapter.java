/*
 * Shows a user's tasks as RecyclerView rows. Each row has an image, a numbered label, the task
 * name, a progress bar of finished days against total days, and a button. The button depends on
 * whether today's part is done. Done rows show a finished style with no action, and the rest open
 * TaskHallPlanActivity for that task. The list is read when rows are bound, so changes to it need
 * the adapter's notify calls.
 */
package com.norvavik.bsdh.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.activity.TaskHallPlanActivity;
import com.norvavik.bsdh.bean.NewTask;
import com.norvavik.bsdh.util.GlideApp;
import com.norvavik.bsdh.view.HorProgressView;
import com.norvavik.bsdh.util.UrlConstant;

import java.util.List;

public class NewTaskHallAdapter extends RecyclerView.Adapter<NewTaskHallAdapter.MyView> {
    private Activity activity;
    private List<NewTask.DataBean.TasklistBean> list;

    public NewTaskHallAdapter(List<NewTask.DataBean.TasklistBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(activity).inflate(R.layout.adapter_item_new_task, parent, false));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The label number is the position plus one, so the first row reads "任务1". The progress bar
     * takes totalday as its maximum and finishday as its current value. The text below shows the
     * same pair, for example "3天/7天" for 3 of 7 days.
     */
    @Override
    public void onBindViewHolder(@NonNull MyView holder, final int position) {
        final NewTask.DataBean.TasklistBean tasklistBean = list.get(position);
        // 图片
        String url = tasklistBean.getImage_url();
        // A path that does not start with "http" is prefixed with UrlConstant.PIC_URL. A full URL
        // is loaded unchanged.
        if (url.startsWith("http")) {
        } else {
            url = UrlConstant.PIC_URL + url;
        }
        GlideApp.with(activity).load(url).into(holder.imageIcon);
        // 文字
        holder.mText.setText("任务"+(position+1));
        // 题目
        holder.mTextTitle.setText(tasklistBean.getTaskname());
        // 进度条
        holder.mProgress.setMaxValue(tasklistBean.getTotalday());
        holder.mProgress.setCurrentValue(tasklistBean.getFinishday());
        // 天数
        holder.textBotton.setText(tasklistBean.getFinishday() +"天/"+tasklistBean.getTotalday()+"天");

        // Comparing with "1".equals keeps a null todayfinish from throwing. A null value, or any
        // value other than "1", falls into the continue branch.
        if ("1".equals(tasklistBean.getTodayfinish())) {
            holder.textFinish.setBackground(activity.getDrawable(R.drawable.bg_write_shap_14_e5e5e5));
            holder.textFinish.setText("今已完成");
            holder.textFinish.setTextColor(Color.parseColor("#000000"));
            // The listener is cleared because a recycled view may still hold the one set for an
            // unfinished row.
            holder.textFinish.setOnClickListener(null);
        } else {
            // Both branches set the background, text and text color, since a recycled view keeps
            // whatever the previous row set.
            holder.textFinish.setBackground(activity.getDrawable(R.drawable.bg_write_shap_14_e4627c));
            holder.textFinish.setText("继续任务");
            holder.textFinish.setTextColor(Color.parseColor("#FFFFFF"));
            holder.textFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, TaskHallPlanActivity.class);
                    // The task's id is passed to TaskHallPlanActivity under the "taskgift_id"
                    // extra.
                    intent.putExtra("taskgift_id", tasklistBean.getId());
                    activity.startActivity(intent);
                }
            });
        }

    }

    /**
     * Holds the row's image, labels and progress view, found once when the row is inflated.
     */
    class MyView extends RecyclerView.ViewHolder {
        private TextView mText, mTextTitle, textFinish, textBotton;
        private ImageView imageIcon;
        private HorProgressView mProgress;

        public MyView(@NonNull View itemView) {
            super(itemView);
            imageIcon = itemView.findViewById(R.id.item_image);
            mText = itemView.findViewById(R.id.item_text1);
            mTextTitle = itemView.findViewById(R.id.item_title);
            textFinish = itemView.findViewById(R.id.text_finish);
            textBotton = itemView.findViewById(R.id.task_hall_title_bottom);
            mProgress = itemView.findViewById(R.id.progress_horizontal1);
        }
    }
}
