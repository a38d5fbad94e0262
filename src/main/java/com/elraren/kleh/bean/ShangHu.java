/*
 * Holds an int code and a nested DataBean carrying one memberCode string; getData is null when
 * that part is absent.
 */
package com.elraren.kleh.bean;

public class ShangHu {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String memberCode;

        public String getMemberCode() {
            return memberCode;
        }
    }
}
