/*
 * Each show() builds an AlertDialog with one NumberPicker for every field flagged in the type
 * array, starting from now. Pressing 确定 copies the picker values into a Calendar, caps the day at
 * the picked month's length, holds the result within the start and end bounds, and calls the
 * listener.
 */
package com.elraren.kleh.widget.pickers.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.elraren.kleh.widget.pickers.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A dialog with one NumberPicker for each shown field; 确定 reports the picked time, kept within
 * the range.
 */
public class TimePickerView {
    /**
     * Index i here lines up with index i of the type flags and of the pickers array.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mStart;
    private final Calendar mEnd;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end) {
        mContext = context;
        mListener = listener;
        mType = type;
        mStart = start;
        mEnd = end;
    }

    public void show() {
        Calendar current = Calendar.getInstance();
        // A now later than the end is pulled back to the end; a now before the start is left as it
        // is.
        if (mEnd != null && current.after(mEnd)) current = (Calendar) mEnd.clone();
        final LinearLayout layout = new LinearLayout(mContext);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!mType[i]) continue;
            NumberPicker picker = new NumberPicker(mContext);
            // Calendar months run 0-11. The offset shows them as 1-12 and is subtracted again when
            // the value is read back.
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            // Years use the range bounds, or 1900-2100 when no bound is set. Other fields use the
            // calendar's absolute limits, so days always run 1-31 whatever the month.
            picker.setMinValue(i == 0 ? (mStart == null ? 1900 : mStart.get(Calendar.YEAR))
                    : current.getMinimum(FIELDS[i]) + offset);
            picker.setMaxValue(i == 0 ? (mEnd == null ? 2100 : mEnd.get(Calendar.YEAR))
                    : current.getMaximum(FIELDS[i]) + offset);
            picker.setValue(current.get(FIELDS[i]) + offset);
            pickers[i] = picker;
            layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        final Calendar base = current;
        new AlertDialog.Builder(mContext).setView(layout).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = (Calendar) base.clone();
                        // The day is set to 1 before year and month change, so a base of 31
                        // January moved to February does not roll over into March.
                        picked.set(Calendar.DAY_OF_MONTH, 1);
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (pickers[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                                picked.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                            }
                        }
                        // The wanted day is then capped at the new month's length: 31 picked in
                        // April becomes 30. With no day picker, the base day is used.
                        int day = pickers[2] != null ? pickers[2].getValue() : base.get(Calendar.DAY_OF_MONTH);
                        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        // A result outside the range is replaced by the bound itself, so the
                        // listener gets exactly the start or end time.
                        if (mStart != null && picked.before(mStart)) picked = mStart;
                        if (mEnd != null && picked.after(mEnd)) picked = mEnd;
                        mListener.onTimeSelect(picked.getTime(), layout);
                    }
                }).show();
    }
}
