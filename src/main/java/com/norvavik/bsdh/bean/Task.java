package com.norvavik.bsdh.bean;

/**
 * A welfare row of the task home.
 */
public class Task {

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
