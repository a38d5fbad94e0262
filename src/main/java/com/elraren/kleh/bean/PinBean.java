/*
 * A single public name field, read and written directly without accessors.
 */
package com.elraren.kleh.bean;

public class PinBean {
    public String name;
}
