/*
 * Read-only holder for one article: text content, an image reference and a creation time, all kept
 * as strings.
 */
package com.elraren.kleh.bean;

public class ArticleBean {
    private String content;
    private String image;
    private String created_at;

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getCreated_at() {
        return created_at;
    }
}
