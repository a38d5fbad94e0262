/*
 * Wraps a result list of settlement rows, each with trade id, title, creation time and commission
 * as strings. getResult returns null when no list was set, so callers check before iterating.
 */
package com.elraren.kleh.bean;

import java.util.List;

public class SettlementDetailBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String trade_id;
        private String title;
        private String created_at;
        private String commission;

        public String getTrade_id() {
            return trade_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCommission() {
            return commission;
        }
    }
}
