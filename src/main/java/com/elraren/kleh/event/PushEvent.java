/*
 * Immutable carrier of four strings fixed in the constructor; nothing here checks how many are
 * set, so that choice is left to whoever reads the event.
 */
package com.elraren.kleh.event;

/**
 * 推送内容：订单、商品id、消息、粉丝，非空的一项打开对应页面
 */
public class PushEvent {
    private String order;
    private String details;
    private String message;
    private String fans;

    public PushEvent(String order, String details, String message, String fans) {
        this.order = order;
        this.details = details;
        this.message = message;
        this.fans = fans;
    }

    public String getOrder() {
        return order;
    }

    public String getDetails() {
        return details;
    }

    public String getMessage() {
        return message;
    }

    public String getFans() {
        return fans;
    }
}
