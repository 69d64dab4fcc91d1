package com.norvavik.bsdh.bean;

import java.util.List;

/**
 * Banner list of the task home: each item's image_url is a path on the server.
 */
public class MainBannerBean {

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

        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }
}
