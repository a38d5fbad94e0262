/*
 * Shows a user's fan breakdown: a header with the total passed in as the "AllFans" argument,
 * direct and derived recommended counts, the referrer's name, and a pager of three fan lists.
 * initView reads the total and focuses the search box, and initData builds the tabs and starts two
 * SHttp requests whose callbacks fill the header. The recommended count is computed from the total
 * read in initView, so that argument must be set before initData's callback runs. Sort and role
 * clicks are fanned out to every child MeFansDetailsFragment, so all tabs keep the same sort order
 * and filter.
 */
package com.elraren.kleh.fragments.me;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.CommonViewPagerFragmentAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.PinBean;
import com.elraren.kleh.widget.SearchEditText;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MeFansFragment2 extends BaseFragment {

    @BindView(R.id.tuijian_me)
    TextView mTuijianMe;
    @BindView(R.id.zhiyao)
    TextView mZhiyao;
    @BindView(R.id.tuijian)
    TextView mTuijian;
    @BindView(R.id.slid_tab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.fans_num)
    TextView mFansNum;
    /**
     * Raw "AllFans" argument text; it is shown as is and later parsed with Integer.parseInt, so it
     * must be a plain decimal integer string.
     */
    private String mAllFans;
    /**
     * Child pages in tab order; the sort and role handlers cast each entry to
     * MeFansDetailsFragment, so only that type may be added here.
     */
    private List<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_fans2;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // getArguments() must be non-null with an "AllFans" string, or the header shows nothing
        // and the later subtraction cannot parse it.
        mAllFans = getArguments().getString("AllFans");
        mFansNum.setText(mAllFans);
        // The field must be focusable in touch mode as well before requestFocus will take effect
        // on a touch device.
        mQuery.setFocusable(true);
        mQuery.setFocusableInTouchMode(true);
        mQuery.requestFocus();
    }



    @Override
    protected void initData() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("直邀");
        titles.add("推荐");
        // Sized to the title count so toArray fills this array instead of allocating a new one.
        String[] mTitles = new String[titles.size()];
        mFragments = new ArrayList<>();
        // The request keys are added in the same order as the titles, so tab 0 "全部" loads getFans,
        // tab 1 getDirect and tab 2 getRecommend.
        mFragments.add(MeFansDetailsFragment.newInstance("getFans"));
        mFragments.add(MeFansDetailsFragment.newInstance("getDirect"));
        mFragments.add(MeFansDetailsFragment.newInstance("getRecommend"));
        // Child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new CommonViewPagerFragmentAdapter(getChildFragmentManager(),mFragments));
        mSlidingTabLayout.setViewPager(mViewPager,titles.toArray(mTitles));
        // getZNum returns the direct-invite count as text; errors are ignored and the labels keep
        // their layout text.
        SHttp.get("getZNum").execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) throws Throwable {
                mZhiyao.setText("直邀粉丝："+s);
                // Recommended = total − direct, e.g. AllFans "120" and a reply of "45" give
                // "推荐粉丝：75"; a non-numeric value on either side throws NumberFormatException
                // inside the callback.
                mTuijian.setText("推荐粉丝："+(String.valueOf(Integer.parseInt(mAllFans)-Integer.parseInt(s))));
            }

            @Override
            public void onError(ApiException e) {

            }
        });

        // Fetches the referrer and shows only its name field.
        SHttp.get("getPin").execute(new SimpleCallBack<PinBean>() {
            @Override
            public void onSuccess(PinBean pinBean) throws Throwable {
                mTuijianMe.setText("推荐人我的人："+pinBean.name);
            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }


    /**
     * Sort rows also swap which arrow group is visible and which label is orange, so only the
     * active sort is highlighted.
     */
    @OnClick({R.id.ll_join_time, R.id.ll_team_count, R.id.ll_role_select, R.id.query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_join_time:
                // Toggle first, then show the time arrows and hide the team-count arrows.
                changeTimeSort();
                mLlTeamArrow.setVisibility(View.GONE);
                mLlTimeArrow.setVisibility(View.VISIBLE);
                mTvAddTime.setTextColor(Color.parseColor("#ff7927"));
                mTvTeamCount.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case R.id.ll_team_count:
                changeCountSort();
                mLlTeamArrow.setVisibility(View.VISIBLE);
                mLlTimeArrow.setVisibility(View.GONE);
                mTvAddTime.setTextColor(mContext.getResources().getColor(R.color.black));
                mTvTeamCount.setTextColor(Color.parseColor("#ff7927"));
                break;
            case R.id.ll_role_select:
                showRoleSelectPop();
                break;
            // The search field opens a separate QueryFansFragment instead of filtering in place.
            case R.id.query:
                start(new QueryFansFragment());
                break;
            default:
                break;
        }
    }

    /**
     * 切换时间排序
     */
    private void changeTimeSort() {
        // The row's tag holds the next direction: null or true tints the top arrow and stores
        // false, otherwise the bottom arrow and stores true. Clicks therefore alternate false,
        // true, false starting from the first.
        if (mLlJoinTime.getTag() == null || (Boolean) mLlJoinTime.getTag()) {
            mIvTopArrowT.setImageTintList(mContext.getResources().getColorStateList(R.color.color_FF7927));
            mIvBottomArrowT.setImageTintList(mContext.getResources().getColorStateList(R.color.gray_aaa));
            mLlJoinTime.setTag(false);
        } else {
            mIvTopArrowT.setImageTintList(mContext.getResources().getColorStateList(R.color.gray_aaa));
            mIvBottomArrowT.setImageTintList(mContext.getResources().getColorStateList(R.color.color_FF7927));
            mLlJoinTime.setTag(true);
        }
        // The value just stored in the tag is passed to every page, so tabs that are not visible
        // are re-sorted too.
        for (Fragment fragment : mFragments) {
            ((MeFansDetailsFragment)fragment).sortTimeData((boolean)mLlJoinTime.getTag());
        }
    }

    /**
     * 切换团队数排序
     */
    private void changeCountSort() {
        // Same toggle as changeTimeSort, tracked separately in the team-count row's tag, so each
        // sort keeps its own direction.
        if (mLlTeamCount.getTag() == null || (Boolean) mLlTeamCount.getTag()) {
            mIvTopArrowC.setImageTintList(mContext.getResources().getColorStateList(R.color.color_FF7927));
            mIvBottomArrowC.setImageTintList(mContext.getResources().getColorStateList(R.color.gray_aaa));
            mLlTeamCount.setTag(false);
        } else {
            mIvTopArrowC.setImageTintList(mContext.getResources().getColorStateList(R.color.gray_aaa));
            mIvBottomArrowC.setImageTintList(mContext.getResources().getColorStateList(R.color.color_FF7927));
            mLlTeamCount.setTag(true);
        }
        for (Fragment fragment : mFragments) {
            ((MeFansDetailsFragment)fragment).sortTeamCountData((boolean)mLlTeamCount.getTag());
        }
    }

    /**
     * Created on first use and reused, so the listeners are attached only once.
     */
    private PopupWindow mPopupWindow;

    private void showRoleSelectPop() {
        if (mPopupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.view_role_select, null);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Defaults to "ALL", so a view id not listed below falls back to no role
                    // filter.
                    String role_id = "ALL";
                    switch (v.getId()) {
                        case R.id.tv_role_all:
                            role_id = "ALL";
                            break;
                        case R.id.tv_role_vip:
                            role_id = "0";
                            break;
                        case R.id.tv_role_account:
                            role_id = "1";
                            break;
                        case R.id.tv_role_v1:
                            role_id = "2";
                            break;
                        case R.id.tv_role_v2:
                            role_id = "3";
                            break;
                        case R.id.tv_role_v3:
                            role_id = "4";
                            break;
                    }
                    // Every page gets the same role id ("ALL" or "0" to "4") so the tabs stay
                    // consistent.
                    for (Fragment fragment : mFragments) {
                        ((MeFansDetailsFragment)fragment).selectRole(role_id);
                    }
                    mPopupWindow.dismiss();
                }
            };
            contentView.findViewById(R.id.tv_role_all).setOnClickListener(listener);
            contentView.findViewById(R.id.tv_role_vip).setOnClickListener(listener);
            contentView.findViewById(R.id.tv_role_account).setOnClickListener(listener);
            contentView.findViewById(R.id.tv_role_v1).setOnClickListener(listener);
            contentView.findViewById(R.id.tv_role_v2).setOnClickListener(listener);
            contentView.findViewById(R.id.tv_role_v3).setOnClickListener(listener);
            // Wrap-content size; the final true makes the popup focusable so it takes touches and
            // the back key.
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The transparent background together with outside-touchable lets a tap outside
            // dismiss the popup.
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Guard keeps a repeated tap from showing the same popup twice.
        if (!mPopupWindow.isShowing()) {
            // Anchored below the role row, shifted 70 px to the right.
            mPopupWindow.showAsDropDown(mLlRoleSelect, 70, 0);
        }
    }

    @Override
    public void initImmersionBar() {
        // The search layout acts as the title bar, padded for the status bar, and dark status-bar
        // icons are requested with 0.2 alpha as fallback.
        ImmersionBar.with(this).titleBar(mLayoutSearch).statusBarDarkFont(true, 0.2f).init();
    }
    @BindView(R.id.tv_team_count)
    TextView mTvTeamCount;//团队数
    @BindView(R.id.ll_team_arrow)
    LinearLayout mLlTeamArrow;
    @BindView(R.id.tv_add_time)
    TextView mTvAddTime;//加入时间
    @BindView(R.id.ll_time_arrow)
    LinearLayout mLlTimeArrow;
    @BindView(R.id.iv_top_arrow_t)
    ImageView mIvTopArrowT;
    @BindView(R.id.iv_bottom_arrow_t)
    ImageView mIvBottomArrowT;
    @BindView(R.id.iv_top_arrow_c)
    ImageView mIvTopArrowC;
    @BindView(R.id.iv_bottom_arrow_c)
    ImageView mIvBottomArrowC;
    @BindView(R.id.ll_join_time)
    LinearLayout mLlJoinTime;
    @BindView(R.id.ll_team_count)
    LinearLayout mLlTeamCount;
    @BindView(R.id.ll_role_select)
    LinearLayout mLlRoleSelect;
    @BindView(R.id.query)
    SearchEditText mQuery;
    @BindView(R.id.search)
    LinearLayout mLayoutSearch;

    Unbinder unbinder;

}
