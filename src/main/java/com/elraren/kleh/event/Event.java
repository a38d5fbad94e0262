/*
 * Immutable bus message made of an int id and up to two strings; the two-argument constructor
 * leaves obj2 null. HomeFragment reacts to ids -1 and 0.
 */
package com.elraren.kleh.event;

public class Event {
    private int id;
    private String obj1;
    private String obj2;

    public Event(int id, String obj1) {
        this(id, obj1, null);
    }

    public Event(int id, String obj1, String obj2) {
        this.id = id;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    public int getId() {
        return id;
    }

    public String getObj1() {
        return obj1;
    }

    public String getObj2() {
        return obj2;
    }
}
