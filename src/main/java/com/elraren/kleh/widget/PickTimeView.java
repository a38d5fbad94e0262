/*
 * Hosts an inflated DatePicker that starts at today's date and turns each date change into a
 * millisecond timestamp for the registered listener.
 */
package com.elraren.kleh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import com.elraren.kleh.R;

import java.util.Calendar;

/**
 * 日期滚轮（年月日），每次改动都报给监听者
 */
public class PickTimeView extends FrameLayout implements DatePicker.OnDateChangedListener {
    private onSelectedChangeListener mListener;

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DatePicker picker = (DatePicker) LayoutInflater.from(context).inflate(R.layout.view_pick_time, this, false);
        addView(picker);
        Calendar now = Calendar.getInstance();
        // Calendar and DatePicker both count months from zero, so the month passes through
        // unchanged.
        picker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), this);
    }

    /**
     * 1 = 年月日，应用只用这一种
     */
    public void setViewType(int viewType) {
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        Calendar picked = Calendar.getInstance();
        // set changes only year, month and day. Hour, minute, second and millisecond keep the
        // current time of day, so the value reported is the picked date at the present clock time.
        picked.set(year, month, day);
        mListener.onSelected(this, picked.getTimeInMillis());
    }

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }
}
