/*
 * Holds a response with an int code, a msg string and a nested DataBean, which in turn holds a
 * MemberBean, three strings and a list of strings. Each class is a plain holder of private fields
 * with paired getters and setters. None of them validates input or sets defaults, so every object
 * field reads as null until its setter is called.
 */
package com.norvavik.bsdh.bean;

import java.util.List;

public class Gemway {

    /**
     * Reads as zero until setCode is called, since it is a primitive int.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private MemberBean member;
        private String withdnote;
        private String withdexplain;
        private String withdnotice;
        /**
         * setGemwithds keeps the very list it is given rather than a copy. Later changes to that
         * list therefore show through getGemwithds.
         */
        private List<String> gemwithds;

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public String getWithdnote() {
            return withdnote;
        }

        public void setWithdnote(String withdnote) {
            this.withdnote = withdnote;
        }

        public String getWithdexplain() {
            return withdexplain;
        }

        public void setWithdexplain(String withdexplain) {
            this.withdexplain = withdexplain;
        }

        public String getWithdnotice() {
            return withdnotice;
        }

        public void setWithdnotice(String withdnotice) {
            this.withdnotice = withdnotice;
        }

        public List<String> getGemwithds() {
            return gemwithds;
        }

        public void setGemwithds(List<String> gemwithds) {
            this.gemwithds = gemwithds;
        }

        public static class MemberBean {

            /**
             * Both amounts are held as strings, so any arithmetic on them needs parsing by the
             * caller.
             */
            private String gemstone;
            private String frozengemstone;

            public String getGemstone() {
                return gemstone;
            }

            public void setGemstone(String gemstone) {
                this.gemstone = gemstone;
            }

            public String getFrozengemstone() {
                return frozengemstone;
            }

            public void setFrozengemstone(String frozengemstone) {
                this.frozengemstone = frozengemstone;
            }
        }
    }
}
