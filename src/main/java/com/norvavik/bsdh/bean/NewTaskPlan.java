/*
 * Maps the reply for one task gift's plan: a code and message around a DataBean. The DataBean
 * pairs the task itself (TaskBean, with its name, image, day progress and the Android app it
 * concerns) with its list of steps (TasklistBean). Nothing here ties a step to the task beyond
 * their sharing the DataBean.
 */
package com.norvavik.bsdh.bean;

import java.util.List;

/**
 * A task gift's plan: the task with its progress, and its steps in order. A step's type is 1 for
 * download and install, 2 for opening the app for opentime minutes.
 */
public class NewTaskPlan {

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

        private TaskBean task;
        /**
         * Steps are kept in the order the reply lists them, and nothing here sorts them.
         */
        private List<TasklistBean> tasklist;

        public TaskBean getTask() {
            return task;
        }

        public List<TasklistBean> getTasklist() {
            return tasklist;
        }

        public static class TaskBean {

            private String taskname;
            private String image_url;
            /**
             * Progress is finishday out of totalday days, for example 2 of 5.
             */
            private int finishday;
            private int totalday;
            /**
             * These are the link and the package name of the app the task is about.
             */
            private String android_app_link;
            private String android_app_pack;

            public String getTaskname() {
                return taskname;
            }

            public String getImage_url() {
                return image_url;
            }

            public int getFinishday() {
                return finishday;
            }

            public int getTotalday() {
                return totalday;
            }

            public String getAndroid_app_link() {
                return android_app_link;
            }

            public String getAndroid_app_pack() {
                return android_app_pack;
            }
        }

        public static class TasklistBean {

            private int id;
            private String image_url;
            private String taskname;
            private String introduce;
            /**
             * isfinish is text, not a boolean, so it has to be compared as a string.
             */
            private String isfinish;
            /**
             * type picks the kind of step named in the class comment. opentime counts only for
             * type 2 and is in minutes, so 3 means the app stays open for 3 minutes.
             */
            private int type;
            private int opentime;

            public int getId() {
                return id;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getTaskname() {
                return taskname;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getIsfinish() {
                return isfinish;
            }

            public int getType() {
                return type;
            }

            public int getOpentime() {
                return opentime;
            }
        }
    }
}
