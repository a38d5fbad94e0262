/*
 * Binds FansBean.ResultBean items to item_rv_fans rows. A row whose id is 10086 and whose name is
 * "empty" is drawn as a no-more marker. Every other row shows a shortened name, phone, join time,
 * team count, avatar and membership label. Avatar loads share one RequestOptions that shows
 * user_head_def while loading and on error.
 */
package com.elraren.kleh.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.FansBean;
import com.elraren.kleh.util.StringUtils;

public class FansAdapter extends BaseQuickAdapter<FansBean.ResultBean, BaseViewHolder> {

    private RequestOptions mOptions = new RequestOptions();

    @SuppressLint("CheckResult")
    public FansAdapter() {
        super(R.layout.item_rv_fans);
        mOptions.placeholder(R.drawable.user_head_def).error(R.drawable.user_head_def);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean.ResultBean item) {

        // Both conditions must hold, so a member named "empty" with any other id is shown as a
        // normal row.
        if (item.getId() == 10086 && "empty".equals(item.getName())) {
            helper.setVisible(R.id.ll_no_more, true);
            // Child clicks are registered for the no-more view of the marker row and the team
            // count of normal rows.
            helper.addOnClickListener(R.id.ll_no_more);
        } else {
            // The marker view is hidden explicitly because a recycled row view may still have it
            // visible from an earlier marker row.
            helper.setVisible(R.id.ll_no_more, false);

            String name = item.getName();
            if (StringUtils.isEmpty(name)) {
                helper.setText(R.id.name, "木有昵称");
            } else {
                // Names longer than 7 characters keep their first 6 characters plus "...", e.g. an
                // 8-character name shows 6 characters and the ellipsis. A 7-character name is
                // shown whole.
                if (name.length() > 7) {
                    helper.setText(R.id.name, name.substring(0, 6) + "...");
                } else {
                    helper.setText(R.id.name, name);
                }
            }

            helper.setText(R.id.tv_phone, item.getPhone());
            helper.setText(R.id.date, "加入时间：" + item.getCreated_at());
            helper.setText(R.id.tv_team_count, "团队人数：" + item.getCount() + " >");
            Glide.with(mContext).load(item.getAvatar())
                    .apply(mOptions).into((ImageView) helper.getView(R.id.icon));
            //推荐状态
            helper.setVisible(R.id.recommend, false);
            // Levels "0" to "4" map to five labels. Null or any other string falls back to the
            // same label as "0".
            if ("0".equals(item.getMembership_level())) {
                helper.setText(R.id.membership_level, "VIP");
            } else if ("1".equals(item.getMembership_level())) {
                helper.setText(R.id.membership_level, "商户");
            } else if ("2".equals(item.getMembership_level())) {
                helper.setText(R.id.membership_level, "智慧创客");
            } else if ("3".equals(item.getMembership_level())) {
                helper.setText(R.id.membership_level, "合伙人");
            } else if ("4".equals(item.getMembership_level())) {
                helper.setText(R.id.membership_level, "区县服务商");
            } else {
                helper.setText(R.id.membership_level, "VIP");
            }

            helper.addOnClickListener(R.id.tv_team_count);
        }
    }
}
