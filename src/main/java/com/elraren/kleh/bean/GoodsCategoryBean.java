/*
 * One category with its name and a list of child categories; checked is the only field with a
 * setter, so it is the one value that can change after loading.
 */
package com.elraren.kleh.bean;

import java.util.List;

public class GoodsCategoryBean {
    private String name;
    private List<GoodsCategoryChildBean> _child;
    private boolean checked;

    public String getName() {
        return name;
    }

    public List<GoodsCategoryChildBean> get_child() {
        return _child;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
