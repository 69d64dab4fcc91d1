/*
 * Shows the steps of one task plan, taken from plan.getTasklist(), as RecyclerView rows with an
 * image, a title, an introduction and a finish button. Steps must be done in order. An unfinished
 * step's button acts only when the plan's finished-day count equals that step's position. It then
 * asks the hosting TaskHallPlanActivity to start the step according to the step's type. The
 * adapter must therefore be built with a non-null plan and a TaskHallPlanActivity.
 */
package com.norvavik.bsdh.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavik.bsdh.R;
import com.norvavik.bsdh.activity.TaskHallPlanActivity;
import com.norvavik.bsdh.bean.NewTaskPlan;
import com.norvavik.bsdh.util.GlideApp;
import com.norvavik.bsdh.view.RoundImageView;
import com.norvavik.bsdh.util.UrlConstant;
import com.hjq.toast.ToastUtils;

public class NewTaskHallPlanAdapter extends RecyclerView.Adapter<NewTaskHallPlanAdapter.MyViewHolder> {
    private Activity activity;
    private NewTaskPlan.DataBean plan;

    public NewTaskHallPlanAdapter(NewTaskPlan.DataBean plan, Activity activity) {
        this.plan = plan;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_item_new_task_plan, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null task list counts as zero rows. The plan itself is dereferenced here, so it must
        // not be null.
        return plan.getTasklist() == null ? 0 : plan.getTasklist().size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final NewTaskPlan.DataBean.TasklistBean tasklistBean = plan.getTasklist().get(position);
        // 图片
        String url = tasklistBean.getImage_url();
        // A URL starting with "http" is used as it is. Anything else is prefixed with
        // UrlConstant.PIC_URL.
        if (url.startsWith("http")) {

        } else {
            url = UrlConstant.PIC_URL + url;
        }
        GlideApp.with(activity).load(url).into(holder.mIcon);
        // 题目
        holder.mTitle.setText(tasklistBean.getTaskname());
        // 内容
        holder.mContent.setText(tasklistBean.getIntroduce());
        // 完成或未完成
        if ("1".equals(tasklistBean.getIsfinish())) {
            // A step whose isfinish is "1" shows the finished style with no action. Clearing the
            // listener drops any listener left on a recycled view.
            holder.mFinish.setBackground(activity.getDrawable(R.drawable.bg_write_shap_14_e5e5e5));
            holder.mFinish.setText("已完成");
            holder.mFinish.setTextColor(Color.parseColor("#000000"));
            holder.mFinish.setOnClickListener(null);
        } else {
            holder.mFinish.setBackground(activity.getDrawable(R.drawable.bg_write_shap_14_e4627c));
            holder.mFinish.setText("去完成");
            holder.mFinish.setTextColor(Color.parseColor("#FFFFFF"));
            holder.mFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: finishday 2 means steps 0 and 1 are done, so only the step at
                    // position 2 can start. Tapping any other unfinished step shows a toast asking
                    // the user to finish the tasks in order. Type 1 calls startOpenUse with the
                    // step id, type 2 calls startOpenUse2 with the id and opentime, and other
                    // types do nothing.
                    if (plan.getTask().getFinishday() == position) {
                        // 可以完成 去开启页面的 方法
                        if (1 == tasklistBean.getType()) {
                            ((TaskHallPlanActivity)activity).startOpenUse(tasklistBean.getId());
                        } else if (2 == tasklistBean.getType()) {
                            ((TaskHallPlanActivity)activity).startOpenUse2(tasklistBean.getId(), tasklistBean.getOpentime());
                        }

                    } else {
                        // 不可以完成 弹出气泡
                        ToastUtils.show("请按时间顺序完成任务哦");
                    }

                }
            });
        }

    }

    /**
     * Caches the step row's image and text views once per inflated layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView mIcon;
        private TextView mTitle, mContent, mFinish;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.item_image);
            mTitle = itemView.findViewById(R.id.item_title);
            mContent = itemView.findViewById(R.id.item_content);
            mFinish = itemView.findViewById(R.id.text_finish);
        }
    }
}
