/*
 * Maps the reply for the video ad: a code and message around one DataBean. It holds the ad's id,
 * its background and cover images, the app's logo, name and description, the button's label, the
 * page the button opens and the video's address.
 */
package com.norvavik.bsdh.bean;

/**
 * The video ad: its images, texts, the video and the page its button opens.
 */
public class VideoData {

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

        /**
         * Every field except id is a String, and the image and video fields hold addresses rather
         * than content.
         */
        private int id;
        private String background_image;
        private String cover_image;
        private String app_logo;
        private String app_name;
        private String app_desc;
        /**
         * button_text labels the button, and jump_url is where that button leads.
         */
        private String button_text;
        private String jump_url;
        private String video_url;

        public int getId() {
            return id;
        }

        public String getBackground_image() {
            return background_image;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getApp_logo() {
            return app_logo;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getApp_desc() {
            return app_desc;
        }

        public String getButton_text() {
            return button_text;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
