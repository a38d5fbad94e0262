/*
 * Read-only pair of a name and an image string.
 */
package com.elraren.kleh.bean;

public class IndexBean {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
