/*
 * Read-only group entry: a numeric id, a name and an int type.
 */
package com.elraren.kleh.bean;

public class GroupBean {
    private int id;
    private String name;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
