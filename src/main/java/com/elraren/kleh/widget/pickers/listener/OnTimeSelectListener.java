/*
 * Callback that receives the time picked in a TimePickerView together with the dialog's picker
 * layout.
 */
package com.elraren.kleh.widget.pickers.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
