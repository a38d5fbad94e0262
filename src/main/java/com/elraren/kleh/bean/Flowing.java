/*
 * Wraps a list of bills, each a time and a transAmt, both kept as strings exactly as received.
 */
package com.elraren.kleh.bean;

import java.util.List;

public class Flowing {
    private List<BillsBean> bills;

    public List<BillsBean> getBills() {
        return bills;
    }

    public static class BillsBean {
        private String time;
        private String transAmt;

        public String getTime() {
            return time;
        }

        public String getTransAmt() {
            return transAmt;
        }
    }
}
