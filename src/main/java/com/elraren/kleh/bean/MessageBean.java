/*
 * Read-only message with title, content and creation time, all strings kept as received.
 */
package com.elraren.kleh.bean;

/**
 * 消息中心的一条通知（订单、商品、粉丝）
 */
public class MessageBean {
    private String title;
    private String content;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }
}
