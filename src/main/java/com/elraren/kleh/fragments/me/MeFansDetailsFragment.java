/*
 * Shows one team list whose endpoint path comes from the "url" argument, with sorting and role
 * filtering done locally. The first refresh, while init is true, keeps calling fansData until a
 * page returns fewer than 10 entries. Each page is cloned into four lists, sorted by join time and
 * by team count, each in both directions. After that, refreshes and load-mores call only sortData,
 * which picks the list chosen by mSortType, filters it by mRoleType and copies the next 10 matches
 * into mTargetBeans for the adapter. sortTimeData, sortTeamCountData and selectRole change these
 * settings and then trigger a refresh.
 */
package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.App;
import com.elraren.kleh.R;
import com.elraren.kleh.activities.MeFansDirectChildActivity;
import com.elraren.kleh.activities.MeInvitationActivity;
import com.elraren.kleh.adapter.FansAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.FansBean;
import com.elraren.kleh.util.L;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.request.PostRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MeFansDetailsFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.count)
    TextView mCount;

    /**
     * Serves two purposes: first as the server page during the full fetch, then as the page of the
     * local slice. fansData resets it to 1 between the two.
     */
    private int mPage = 1;

    private FansAdapter mFansAdapter;

    /**
     * Four views of the same team, each holding its own clones. In field order they are sorted by
     * join time newest first and oldest first, then by team count highest first and lowest first.
     */
    private List<FansBean.ResultBean> mFansTimeDownBeans = new ArrayList<>();
    private List<FansBean.ResultBean> mFansTimeUpBeans = new ArrayList<>();
    private List<FansBean.ResultBean> mFansCountDownBeans = new ArrayList<>();
    private List<FansBean.ResultBean> mFansCountUpBeans = new ArrayList<>();
    /**
     * The list the adapter displays; click positions index into it.
     */
    private List<FansBean.ResultBean> mTargetBeans = new ArrayList<>();
    /**
     * Values 1 to 4 select the four sorted lists in field order; any other value falls back to the
     * newest-first list.
     */
    private int mSortType = 1;
    /**
     * Either "All" in any letter case, which shows every entry, or a membership level that must
     * equal an entry's level exactly.
     */
    private String mRoleType = "ALL";
    private String mUrl;
    /**
     * True from initData until the first page arrives; it decides whether a refresh goes to the
     * server or only re-slices the local data.
     */
    private boolean init;

    public static MeFansDetailsFragment newInstance(String url) {
        MeFansDetailsFragment meFansDetailsFragment = new MeFansDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        meFansDetailsFragment.setArguments(bundle);
        return meFansDetailsFragment;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            // The url becomes the POST path used by fansData.
            mUrl = bundle.getString("url");
        }
    }

    @Override
    protected void initView() {
        mFansAdapter = new FansAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mFansAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on the team count of an entry whose count is positive opens that
                // member's direct children; every other child click opens the invitation screen.
                FansBean.ResultBean detailsBean = mTargetBeans.get(position);
                if (view.getId() == R.id.tv_team_count && detailsBean.getCount() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("id", detailsBean.getId());
                    intent.putExtra("name", detailsBean.getName());
                    intent.setClass(mContext, MeFansDirectChildActivity.class);
                    mContext.startActivity(intent);
                } else
                    startActivity(new Intent(mContext, MeInvitationActivity.class));
            }
        });
    }

    @Override
    public void onSupportVisible() {

    }

    @Override
    protected void initData() {
        init = true;
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_fans_details;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more never uses the network; it only takes the next 10 entries from the local
        // lists.
        mPage++;
        sortData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        if (init)
            fansData();
        else
            sortData();
    }

    public void sortTimeData(boolean closeOpen) {
        // true selects newest first (1) and false selects oldest first (2).
        mSortType = closeOpen ? 1 : 2;
        // Before the view is bound, the setting is only stored and takes effect at the next
        // refresh.
        if (mRefreshLayout == null) return;
        // The delayed refresh reaches onRefresh, which re-slices from page 1 once init is false.
        mRefreshLayout.autoRefresh(100);
    }

    public void sortTeamCountData(boolean isCloseOpen) {
        // true selects highest team count first (3) and false selects lowest first (4).
        mSortType = isCloseOpen ? 3 : 4;
        if (mRefreshLayout == null) return;
        mRefreshLayout.autoRefresh(100);
    }

    public void selectRole(String key) {
        mRoleType = key;
        if (mRefreshLayout == null) return;
        mRefreshLayout.autoRefresh(100);
    }

    private void fansData() {
        PostRequest postRequest = SHttp.post(mUrl)
                .params("page_no", mPage)
                .params("page_size", 10)
                .params("type", 2);

        postRequest.execute(new SimpleCallBack<FansBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(FansBean fansBean) throws Throwable {
                init = false;
                List<FansBean.ResultBean> result = fansBean.getResult();
                // Each page is added to all four lists, and each list is re-sorted in full, so a
                // later page can reorder entries from earlier pages.
                dealAllData(result);
                // A full page may have more behind it: the whole team is fetched, a page at a
                // time, before it is sorted and paged here.
                if (result != null && result.size() == 10) {
                    mPage++;
                    fansData();
                    return;
                }
                // Once the full fetch is done, the page counter restarts so that sortData shows
                // the first 10 entries of the local list.
                mPage = 1;
                sortData();
                mRefreshLayout.finishRefresh(true);
                mRefreshLayout.finishLoadMore(0, true, false);
                // A team shorter than 10 disables further loading.
                if (mFansTimeDownBeans.size() < 10) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                int lv_two = fansBean.getLv_two();
                int lv_three = fansBean.getLv_three();
                L.d("member==" + lv_two);
                L.d("merchant==" + lv_three);
                // When both levels are present, both counts are shown; when only one is present,
                // only that count is shown; when neither is, the text stays as it was.
                if (lv_two > 0 && lv_three > 0) {
                    mCount.setText("运营商：" + lv_three + "位 超级会员：" + lv_two + "位");
                } else {
                    if (lv_two > 0) {
                        mCount.setText("超级会员：" + lv_two + "位");
                    }
                    if (lv_three > 0) {
                        mCount.setText("运营商：" + lv_three + "位");
                    }
                }
                // Only the "getFans" tab stores its whole team in App.
                if (mUrl.equals("getFans")) {
                    // The App field receives the same list object, not a copy, so later changes to
                    // the list show through the cache.
                    App.getApp().mFansCache = mFansTimeDownBeans;
                }
            }

            @Override
            public void onError(ApiException e) {
                // As with orders, a failed page is rolled back so that the next request asks for
                // it again.
                if (mPage > 1) {
                    mPage -= 1;
                }
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    private int getTime(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long timeLong = 0L;
        try {
            Date date = simpleDateFormat.parse(time);
            // The parsed date's milliseconds are divided by 1000, 60 and 24 and cut to an int. The
            // comparators use only the relative order, and two dates on the same day give equal
            // values.
            timeLong = date.getTime() / 1000 / 60 / 24;
        } catch (ParseException e) {
            // A date that cannot be parsed yields 0, which sorts as the earliest time.
            e.printStackTrace();
        }
        return (int) timeLong;
    }

    private void dealAllData(List<FansBean.ResultBean> data) {
        if (data == null) return;
        for (FansBean.ResultBean resultBean : data) {
            try {
                // Separate clones keep the four lists from sharing objects. If cloning throws, the
                // error is printed and that entry can be missing from some of the lists.
                mFansTimeDownBeans.add((FansBean.ResultBean) resultBean.clone());
                mFansTimeUpBeans.add((FansBean.ResultBean) resultBean.clone());

                mFansCountDownBeans.add((FansBean.ResultBean) resultBean.clone());
                mFansCountUpBeans.add((FansBean.ResultBean) resultBean.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // Collections.sort is stable, so entries with equal keys keep the order in which they
        // arrived.
        Collections.sort(mFansTimeDownBeans, new Comparator<FansBean.ResultBean>() {
            @Override
            public int compare(FansBean.ResultBean o1, FansBean.ResultBean o2) {
                // Descending order: the entry that joined later comes first.
                return getTime(o2.getCreated_at()) - getTime(o1.getCreated_at());
            }
        });
        Collections.sort(mFansTimeUpBeans, new Comparator<FansBean.ResultBean>() {
            @Override
            public int compare(FansBean.ResultBean o1, FansBean.ResultBean o2) {
                return getTime(o1.getCreated_at()) - getTime(o2.getCreated_at());
            }
        });
        Collections.sort(mFansCountDownBeans, new Comparator<FansBean.ResultBean>() {
            @Override
            public int compare(FansBean.ResultBean o1, FansBean.ResultBean o2) {
                return o2.getCount() - o1.getCount();
            }
        });
        Collections.sort(mFansCountUpBeans, new Comparator<FansBean.ResultBean>() {
            @Override
            public int compare(FansBean.ResultBean o1, FansBean.ResultBean o2) {
                return o1.getCount() - o2.getCount();
            }
        });
    }

    private void sortData() {
        List<FansBean.ResultBean> beans = mFansTimeDownBeans;
        switch (mSortType) {
            case 1:
                beans = mFansTimeDownBeans;
                break;
            case 2:
                beans = mFansTimeUpBeans;
                break;
            case 3:
                beans = mFansCountDownBeans;
                break;
            case 4:
                beans = mFansCountUpBeans;
                break;
        }
        boolean hasMore = false;
        // Page 1 starts a new slice; later pages are appended to it.
        if (mPage == 1) {
            mTargetBeans.clear();
        }
        if ("All".equalsIgnoreCase(mRoleType)) {
            int i;
            // Takes indexes (mPage-1)*10 through mPage*10-1. With 25 entries, page 2 adds indexes
            // 10 to 19 and reports more; page 3 adds 20 to 24, breaks at 25 and reports no more.
            for (i = (mPage - 1) * 10; i < mPage * 10; i++) {
                if (i < beans.size()) {
                    mTargetBeans.add(beans.get(i));
                } else {
                    break;
                }
            }
            // more pages are assumed as long as the current page was filled completely
            hasMore = i >= mPage * 10;
        } else {
            int start = 0;
            // On later pages, scanning resumes just after the last shown entry, found by its id;
            // if that id is not found, scanning starts again at 0.
            if (!mTargetBeans.isEmpty()) {
                for (int i = 0; i < beans.size(); i++) {
                    FansBean.ResultBean bean = beans.get(i);
                    if (mTargetBeans.get(mTargetBeans.size() - 1).getId() == bean.getId()) {
                        start = i + 1;
                        break;
                    }
                }
            }

            int end = start;
            // Adds matching entries until the slice holds mPage*10. On page 1, scanning stops
            // after the tenth match; if the list ends first, fewer entries are shown.
            for (; end < beans.size() && mTargetBeans.size() < mPage * 10; end++) {
                FansBean.ResultBean bean = beans.get(end);
                if (mRoleType.equals(bean.getMembership_level())) {
                    mTargetBeans.add(beans.get(end));
                }
            }
            // More is reported whenever the scan stopped before the end of the list, even if no
            // later entry would match.
            hasMore = end < beans.size();
        }
        mRefreshLayout.finishRefresh();
        if (hasMore) {
            // Ends load-more after a delay of 1000 ms.
            mRefreshLayout.finishLoadMore(1000);
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            // Once no entries remain, a placeholder named "empty" with a fixed id is added as the
            // last row.
            FansBean.ResultBean nullBean = new FansBean.ResultBean();
            nullBean.setName("empty");
            nullBean.setId(10086);
            mTargetBeans.add(nullBean);

        }
        mFansAdapter.replaceData(mTargetBeans);
    }
}
