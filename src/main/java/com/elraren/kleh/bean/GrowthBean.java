/*
 * Read-only snapshot of five boolean flags, three int counts and a nested ConditionBean holding
 * three more int counts. Fields starting with is_ are read through isIs_ getters, and unset values
 * read false, 0 or null.
 */
package com.elraren.kleh.bean;

public class GrowthBean {
    private boolean is_avatar;
    private boolean is_name;
    private boolean is_ali;
    private boolean is_login;
    private boolean apply;
    private int validOrder;
    private int fans;
    private int twoLvFans;
    private ConditionBean condition;

    public boolean isIs_avatar() {
        return is_avatar;
    }

    public boolean isIs_name() {
        return is_name;
    }

    public boolean isIs_ali() {
        return is_ali;
    }

    public boolean isIs_login() {
        return is_login;
    }

    public boolean isApply() {
        return apply;
    }

    public int getValidOrder() {
        return validOrder;
    }

    public int getFans() {
        return fans;
    }

    public int getTwoLvFans() {
        return twoLvFans;
    }

    public ConditionBean getCondition() {
        return condition;
    }

    /**
     * Its three counts arrive grouped under condition; getCondition returns null if that part was
     * never set.
     */
    public static class ConditionBean {
        private int order_num;
        private int a_fans_num;
        private int b_fans_num;

        public int getOrder_num() {
            return order_num;
        }

        public int getA_fans_num() {
            return a_fans_num;
        }

        public int getB_fans_num() {
            return b_fans_num;
        }
    }
}
