/*
 * Read-only child category: a numeric id, a name and an image string.
 */
package com.elraren.kleh.bean;

public class GoodsCategoryChildBean {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
