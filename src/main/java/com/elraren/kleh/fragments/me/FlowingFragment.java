/*
 * Lists the bills for the member code from the arguments, first with no date range and then for
 * the range picked in ChooseTimeActivity. bills sends memberCode, start and end, and replaces the
 * adapter data with the result, so each query drops the previous list. The header also opens the
 * commission earnings fragment.
 */
package com.elraren.kleh.fragments.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.FlowingAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.Flowing;
import com.elraren.kleh.widget.EmptyLayout;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

/**
 * 商户的流水收益：按时间段列出收款账单（memberCode），右上角进入分佣收益
 */
public class FlowingFragment extends BaseFragment {
    /**
     * Created with the fragment, so it exists before initView attaches it.
     */
    private final FlowingAdapter mAdapter = new FlowingAdapter();
    private String mMemberCode;
    /**
     * Both stay null until a range is picked, and the first request passes them as they are.
     */
    private String mStart;
    private String mEnd;
    private TextView mChooseTime;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        mMemberCode = bundle.getString("memberCode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flowing;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        EmptyLayout emptyLayout = new EmptyLayout(mContext);
        emptyLayout.setEmptyText("这段时间还没有流水");
        mAdapter.setEmptyView(emptyLayout);
        mChooseTime = mRootView.findViewById(R.id.choose_time);
        // Request code 1 is the value checked in onActivityResult.
        mChooseTime.setOnClickListener(v -> startActivityForResult(new Intent(mContext, ChooseTimeActivity.class), 1));
        mRootView.findViewById(R.id.back).setOnClickListener(v -> pop());
        mRootView.findViewById(R.id.commission_earnings).setOnClickListener(v -> start(new MeEarningsFlowingFragment()));
    }

    @Override
    protected void initData() {
        bills();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChooseTimeActivity 以 1 返回 start、end（yyyy-MM-dd）
        if (requestCode == 1 && resultCode == 1) {
            // A match sets the range, shows start and end around the separator in the label, and
            // reloads the list; other codes leave everything unchanged.
            mStart = data.getStringExtra("start");
            mEnd = data.getStringExtra("end");
            mChooseTime.setText(mStart + " 至 " + mEnd);
            bills();
        }
    }

    private void bills() {
        SHttp.get("security/bills")
                .params("memberCode", mMemberCode)
                .params("start", mStart)
                .params("end", mEnd)
                .execute(new SimpleCallBack<Flowing>() {
                    @Override
                    public void onSuccess(Flowing flowing) throws Throwable {
                        // replaceData swaps in the bills for the whole range; an empty list shows
                        // the empty layout text.
                        mAdapter.replaceData(flowing.getBills());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request keeps the previous list and only shows the message.
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }
}
