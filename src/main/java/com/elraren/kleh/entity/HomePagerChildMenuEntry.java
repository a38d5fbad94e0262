/*
 * Immutable menu entry holding a name, an image url and a drawable resource id, all fixed at
 * construction with no setters.
 */
package com.elraren.kleh.entity;

public class HomePagerChildMenuEntry {
    private String name;
    private String imageUrl;
    private int drawableRes;

    public HomePagerChildMenuEntry(String name, String imageUrl, int drawableRes) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.drawableRes = drawableRes;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
