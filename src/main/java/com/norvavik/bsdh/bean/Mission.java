/*
 * Maps the reply that lists the member's tasks: a result code and message beside a list of task
 * rows, each with its id, image path, name, status and price. The class has no setters, and its
 * fields keep the reply's key names as they stand.
 */
package com.norvavik.bsdh.bean;

import java.util.List;

/**
 * The member's tasks. status: 1 done, 2 given up, 3 under review, 4 rejected.
 */
public class Mission {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int task_id;
        private String image_url;
        private String task_name;
        private int status;
        /**
         * Price is kept as text, exactly as the reply wrote it, so it must be parsed before any
         * arithmetic.
         */
        private String price;

        public int getTask_id() {
            return task_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getTask_name() {
            return task_name;
        }

        public int getStatus() {
            return status;
        }

        public String getPrice() {
            return price;
        }
    }
}
