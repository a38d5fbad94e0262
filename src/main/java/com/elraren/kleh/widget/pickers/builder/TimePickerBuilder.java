/*
 * Gathers picker options through chained setters and passes them to a TimePickerView in build().
 * No value is checked here.
 */
package com.elraren.kleh.widget.pickers.builder;

import android.content.Context;

import com.elraren.kleh.widget.pickers.listener.OnTimeSelectListener;
import com.elraren.kleh.widget.pickers.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects the picker's options: which of year, month, day, hour, minute, second are shown and
 * the date range.
 */
public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    /**
     * One flag per field, in the order year, month, day, hour, minute, second, matching
     * TimePickerView's field list. The default shows only the date. A replacement array needs at
     * least six entries, because the view reads each index.
     */
    private boolean[] mType = {true, true, true, false, false, false};
    private Calendar mStart;
    private Calendar mEnd;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        mStart = start;
        mEnd = end;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mType, mStart, mEnd);
    }
}
