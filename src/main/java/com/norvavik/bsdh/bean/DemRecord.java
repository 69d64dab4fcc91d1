package com.norvavik.bsdh.bean;

import java.util.List;

/**
 * One page of the gem log: dateline is in seconds, value the signed amount as text.
 */
public class DemRecord {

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

        private String msg;
        private long dateline;
        private String value;

        public String getMsg() {
            return msg;
        }

        public long getDateline() {
            return dateline;
        }

        public String getValue() {
            return value;
        }
    }
}
