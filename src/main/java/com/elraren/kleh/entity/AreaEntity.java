/*
 * Read-only pair of an int id and a name.
 */
package com.elraren.kleh.entity;

public class AreaEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
