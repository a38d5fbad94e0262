/*
 * Read-only earnings summary: nine commission figures for different periods plus two paid-order
 * counts. The commission figures are strings, so they can be shown as received but must be parsed
 * before any arithmetic; only this_payed_count and yesterday_payed_count are ints.
 */
package com.elraren.kleh.bean;

public class EarningsBean {
    private String commission;
    private String total_commission;
    private String this_estimated_commission;
    private String today_commission;
    private String last_settlement_commission;
    private String last_estimated_commission;
    private String other_today;
    private String yesterday_estimated_commission;
    private String other_yesterday;
    /**
     * Left unset, these ints read 0, the same as a real zero count, while unset strings read null.
     */
    private int this_payed_count;
    private int yesterday_payed_count;

    public String getCommission() {
        return commission;
    }

    public String getTotal_commission() {
        return total_commission;
    }

    public String getThis_estimated_commission() {
        return this_estimated_commission;
    }

    public String getToday_commission() {
        return today_commission;
    }

    public String getLast_settlement_commission() {
        return last_settlement_commission;
    }

    public String getLast_estimated_commission() {
        return last_estimated_commission;
    }

    public String getOther_today() {
        return other_today;
    }

    public String getYesterday_estimated_commission() {
        return yesterday_estimated_commission;
    }

    public String getOther_yesterday() {
        return other_yesterday;
    }

    public int getThis_payed_count() {
        return this_payed_count;
    }

    public int getYesterday_payed_count() {
        return yesterday_payed_count;
    }
}
