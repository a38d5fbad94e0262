/*
 * Treats each String item as a file path and decodes it into a full-size bitmap on every bind.
 * Each row's delete button is reported as a child click.
 */
package com.elraren.kleh.adapter;

import android.graphics.BitmapFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;

public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.item_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setImageBitmap(R.id.img, BitmapFactory.decodeFile(item));
        helper.addOnClickListener(R.id.del);
    }
}
