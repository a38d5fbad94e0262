/*
 * Lets the user pick a start date and an end date with two PickTimeView widgets, only one of which
 * is visible at a time. Clicking the start or end label sets flag, swaps which picker is shown and
 * recolours the labels. Both pickers report to onSelected, which uses flag to decide whether to
 * fill text1 or text2 with a yyyy-MM-dd string. The OK button returns both texts to the caller
 * only when neither still shows the "选择时间" placeholder.
 */
package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.util.ToastUtils;
import com.elraren.kleh.widget.PickTimeView;

import java.text.SimpleDateFormat;

public class ChooseTimeActivity extends BaseActivity implements PickTimeView.onSelectedChangeListener {

    @BindView(R.id.start_time)
    PickTimeView starttime;
    @BindView(R.id.end_time)
    PickTimeView endtime;
    @BindView(R.id.start)
    TextView mstart;
    @BindView(R.id.end)
    TextView mend;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;

    SimpleDateFormat startDateFormat;
    SimpleDateFormat endDateFormat;

    /**
     * Last formatted start and end dates; the OK button reads text1 and text2 instead of these.
     */
    String start="";
    String end="";

    /**
     * Starts at 1, so selections go to the start date until the end label is clicked.
     */
    int flag = 1;   //0为结束时间  1为开始时间

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_time);
        ButterKnife.bind(this);
        starttime.setViewType(1);
        startDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        starttime.setOnSelectedChangeListener(this);

        endtime.setViewType(1);
        endDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Both pickers share this listener, and onSelected ignores its view argument, so flag
        // alone decides which date a selection updates.
        endtime.setOnSelectedChangeListener(this);
    }

    @Override
    public void onSelected(PickTimeView view, long time) {
        if (flag==1){
            // SimpleDateFormat.format accepts the boxed long as epoch milliseconds.
            start = startDateFormat.format(time);
            text1.setText(start);
        }else if (flag==0){
            end = endDateFormat.format(time);
            text2.setText(end);
        }
    }


    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.back, R.id.end, R.id.btn_ok, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.end:
                // The active label gets opaque 0xFFFF7825 and the inactive one 0xFF999999; the
                // start case below mirrors this.
                flag = 0;
                starttime.setVisibility(View.GONE);
                endtime.setVisibility(View.VISIBLE);
                mstart.setTextColor(0xFF999999);
                mend.setTextColor(0xFFFF7825);
                break;
            case R.id.start:
                flag = 1;
                starttime.setVisibility(View.VISIBLE);
                endtime.setVisibility(View.GONE);
                mstart.setTextColor(0xFFFF7825);
                mend.setTextColor(0xFF999999);
                break;
            case R.id.btn_ok:
               Intent intent = new Intent();
               // Either label still showing the placeholder means that date was never picked, so
               // nothing is returned.
               if (text1.getText().toString().trim().equals("选择时间")||text2.getText().toString().trim().equals("选择时间")){
                   ToastUtils.getInstance(this).showToastShort("请先选择时间");
               }else {
                   // The caller receives the trimmed label texts under "start" and "end" with
                   // result code 1, which equals Activity.RESULT_FIRST_USER, not RESULT_OK (-1),
                   // so callers must check for 1.
                   intent.putExtra("start", text1.getText().toString().trim());
                   intent.putExtra("end", text2.getText().toString().trim());
                   setResult(1, intent); // 设置返回码及返回值
                   finish(); // 结束当前activity
               }
                break;
        }
    }
}
