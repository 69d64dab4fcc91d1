/*
 * Maps the reply for a task the member has taken: a code and message around one DataBean. That
 * DataBean holds the member's task id, the task's name, price, step text and image, its Android
 * app link and package, and the time left to finish it.
 */
package com.norvavik.bsdh.bean;

/**
 * A task taken by the member: task_surplus_time is the seconds left to finish it.
 */
public class TaskDetail {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int member_task_id;
        private String task_name;
        /**
         * Price and step arrive as text and are kept exactly as the reply wrote them.
         */
        private String price;
        private String task_step;
        private String image_url;
        private String android_app_link;
        private String android_app_pack;
        /**
         * This is in whole seconds: 3600 means one hour left, which is 3600 / 60 = 60 minutes.
         */
        private int task_surplus_time;

        public int getMember_task_id() {
            return member_task_id;
        }

        public String getTask_name() {
            return task_name;
        }

        public String getPrice() {
            return price;
        }

        public String getTask_step() {
            return task_step;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getAndroid_app_link() {
            return android_app_link;
        }

        public String getAndroid_app_pack() {
            return android_app_pack;
        }

        public int getTask_surplus_time() {
            return task_surplus_time;
        }
    }
}
