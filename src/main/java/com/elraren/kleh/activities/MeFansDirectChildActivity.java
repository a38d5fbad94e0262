/*
 * Lists the direct team of one fan, given by the id and name extras. It fetches pages of 10 from
 * getDirect one after another until a short page arrives. Tapping a member who has a team of their
 * own opens this same screen for that member, so screens can nest level by level.
 */
package com.elraren.kleh.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.R;
import com.elraren.kleh.adapter.FansAdapter;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.bean.FansBean;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

/**
 * 粉丝的直邀团队
 */
public class MeFansDirectChildActivity extends BaseActivity {
    private FansAdapter mFansAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_fans_direct_child);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name") + "的团队");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFansAdapter = new FansAdapter();
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mFansAdapter);
        mFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FansBean.ResultBean fan = mFansAdapter.getData().get(position);
                // Members with a count of zero have no team, so taps on them do nothing.
                if (fan.getCount() > 0) {
                    startActivity(new Intent(MeFansDirectChildActivity.this, MeFansDirectChildActivity.class)
                            .putExtra("id", fan.getId()).putExtra("name", fan.getName()));
                }
            }
        });
        // The dialog is hidden by the first page's response, success or error.
        showLoadingDialog();
        fansData(1);
    }

    /** Adds one page of the team; a full page may have more behind it, so the next one follows. */
    private void fansData(int page) {
        // Example: 23 members load as 10, 10 and 3, and the page of 3 ends the chain; with exactly
        // 20 members a third request is still made and its short page ends it.
        SHttp.post("getDirect")
                .params("id", getIntent().getIntExtra("id", 0))
                .params("page_no", page)
                .params("page_size", 10)
                .params("type", 2)
                .execute(new SimpleCallBack<FansBean>() {
                    @Override
                    public void onSuccess(FansBean fansBean) throws Throwable {
                        hideLoadingDialog();
                        mFansAdapter.addData(fansBean.getResult());
                        if (fansBean.getResult().size() == 10) {
                            fansData(page + 1);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // An error ends the chain, so members from earlier pages stay listed but
                        // later pages are not fetched.
                        hideLoadingDialog();
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }
}
