/*
 * Wraps a list of withdrawal rows, each a title, creation time and money string; getList hands
 * back the held list itself, not a copy.
 */
package com.elraren.kleh.bean;

import java.util.List;

public class WithdrawalDetailBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String created_at;
        private String money;

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getMoney() {
            return money;
        }
    }
}
