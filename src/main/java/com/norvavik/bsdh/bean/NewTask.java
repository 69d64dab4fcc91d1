/*
 * Describes one row of the task-gift list. NewTask and its DataBean hold no fields, so every value
 * sits in the innermost TasklistBean, reached as NewTask.DataBean.TasklistBean, whose getters only
 * return its private fields.
 */
package com.norvavik.bsdh.bean;

/**
 * A task-gift row: its progress in days and whether today's step is done ("1").
 */
public class NewTask {

    public static class DataBean {

        public static class TasklistBean {

            private int id;
            private String image_url;
            private String taskname;
            /**
             * Both counts are whole days: totalday 7 with finishday 3 leaves 4 days to go.
             */
            private int totalday;
            private int finishday;
            private String todayfinish;

            public int getId() {
                return id;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getTaskname() {
                return taskname;
            }

            public int getTotalday() {
                return totalday;
            }

            public int getFinishday() {
                return finishday;
            }

            public String getTodayfinish() {
                return todayfinish;
            }
        }
    }
}
