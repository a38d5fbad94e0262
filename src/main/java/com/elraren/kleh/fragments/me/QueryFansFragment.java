/*
 * Lets the user search their fans by name. Search runs on the device against a full list held in
 * mFansBeans. initData fills that list from App.getApp().mFansCache when the cache has entries.
 * Otherwise fansData requests page after page from the server until a page comes back short. Each
 * search builds a regex and hands only the matching entries to mFansAdapter, so the list stays
 * blank until the first search. Tapping a child view of a shown row opens
 * MeFansDirectChildActivity for that fan.
 */
package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.App;
import com.elraren.kleh.R;
import com.elraren.kleh.activities.MeFansDirectChildActivity;
import com.elraren.kleh.adapter.FansAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.FansBean;
import com.elraren.kleh.widget.SearchEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class QueryFansFragment extends BaseFragment {
    /**
     * Endpoint name passed to SHttp.post by fansData.
     */
    private static final String URL = "getFans";
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.cl_top)
    ConstraintLayout mClTopLayout;
    @BindView(R.id.query)
    SearchEditText mQuery;
    private FansAdapter mFansAdapter;
    /**
     * Next page fansData will request. It starts at 1 and only grows, since nothing here resets
     * it.
     */
    private int mPage = 1;
    /**
     * Complete unfiltered list that findData searches. The adapter only ever receives filtered
     * copies, never this list itself.
     */
    private List<FansBean.ResultBean> mFansBeans = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_query_fans;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mClTopLayout)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        mFansAdapter = new FansAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mFansAdapter);
        mFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // adapter.getData() is the filtered list last passed to replaceData, so position
                // indexes the search results, not mFansBeans.
                FansBean.ResultBean fan = (FansBean.ResultBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("id", fan.getId());
                intent.putExtra("name", fan.getName());
                intent.setClass(mContext, MeFansDirectChildActivity.class);
                mContext.startActivity(intent);
            }
        });
        mQuery.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // Whitespace around the query is dropped before matching, so "  ab " searches for
                // "ab".
                findData(mQuery.getText().toString().trim());
            }
        });
        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves this fragment through BaseFragment's pop rather than finishing the
                // activity.
                QueryFansFragment.this.pop();
            }
        });
        mQuery.setFocusable(true);//键盘响应
        mQuery.requestFocus();
    }

    @Override
    protected void initData() {
        // A non-null but empty cache counts as missing and triggers a network load.
        if (App.getApp().mFansCache != null && !App.getApp().mFansCache.isEmpty()) {
            mFansBeans.addAll(App.getApp().mFansCache);
        } else {
            fansData();
        }
    }

    @Override
    public void onSupportVisible() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs each time the fragment becomes visible. It forces the keyboard up for mQuery, which
        // initView already focused.
        imm.showSoftInput(mQuery, InputMethodManager.SHOW_FORCED);
    }

    public void fansData() {
        // The dialog is shown and hidden again for every page in the chain, because each page is a
        // fresh call to this method.
        showLoadingDialog();
        // This asks for page mPage at 10 per page; a full page brings the next one, so the whole
        // team is collected.
        SHttp.post(URL)
                .params("page_no", mPage)
                .params("page_size", 10)
                .params("type", 2)
                .execute(new SimpleCallBack<FansBean>() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(FansBean fansBean) throws Throwable {
                        // Pages are appended in arrival order, so mFansBeans grows across the
                        // chain. Searches made before the chain ends only see the pages loaded so
                        // far.
                        mFansBeans.addAll(fansBean.getResult());
                        hideLoadingDialog();
                        // A page of exactly 10 triggers the next request. For example, 23 fans
                        // load as pages of 10, 10 and 3, and the chain stops after page 3.
                        if (fansBean.getResult().size() == 10) {
                            mPage++;
                            fansData();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed page ends the chain, keeping whatever pages were already
                        // appended.
                        hideLoadingDialog();
                    }
                });
    }


    private void findData(String s) {
        // An empty query skips matching and leaves this list empty, so replaceData clears the
        // shown results.
        List<FansBean.ResultBean> data = new ArrayList<>();
        if (!TextUtils.isEmpty(s)) {
            // Builds a pattern matching names that contain the typed characters in order
            StringBuilder sb = new StringBuilder();
            sb.append("(.*)(");
            for (int index = 0; index < s.toCharArray().length; index++) {
                char c = s.charAt(index);
                if (index == s.length() - 1) {
                    // Pattern.quote wraps each character as \Q…\E, so characters such as "." or
                    // "*" match literally.
                    sb.append(Pattern.quote(String.valueOf(c)));
                    sb.append(")(.*)");
                } else {
                    sb.append(Pattern.quote(String.valueOf(c)));
                    sb.append(")(.*)(");
                }
            }
            // For "ab" the result is "(.*)(\Qa\E)(.*)(\Qb\E)(.*)". String.matches needs the whole
            // name to fit, so "xaYb" matches and "ba" does not.
            String regex = sb.toString();

            for (FansBean.ResultBean fan : mFansBeans) {
                if (fan.getName().matches(regex)) {
                    data.add(fan);
                }
            }
        }
        // Replaces the adapter's contents outright, so each search shows only its own hits.
        mFansAdapter.replaceData(data);
    }

}
