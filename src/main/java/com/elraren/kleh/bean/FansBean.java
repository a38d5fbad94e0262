/*
 * Holds a fans list of ResultBean entries next to two int counts, lv_two and lv_three. A
 * ResultBean can be cloned, so an entry can be copied and its id or name changed through the
 * setters without touching the original.
 */
package com.elraren.kleh.bean;

import java.util.List;

public class FansBean {
    private List<ResultBean> result;
    private int lv_two;
    private int lv_three;

    public List<ResultBean> getResult() {
        return result;
    }

    public int getLv_two() {
        return lv_two;
    }

    public int getLv_three() {
        return lv_three;
    }

    public static class ResultBean implements Cloneable {
        private int id;
        private String name;
        private String phone;
        private String avatar;
        private String created_at;
        private int count;
        private String membership_level;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getCount() {
            return count;
        }

        public String getMembership_level() {
            return membership_level;
        }

        /**
         * Object.clone copies each field; these are ints and immutable strings, so the copy is
         * independent. Public so outside callers can use it; the exception cannot occur because
         * the class implements Cloneable.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
