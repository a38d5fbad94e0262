package com.elraren.kleh.fragments.group;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.ArticleBean;
import com.elraren.kleh.util.ClipboardUtils;
import com.elraren.kleh.util.GlideOptionsUtils;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import java.util.List;

/**
 * 发圈 宣传素材：文案和图片，可复制文案，参数 id 为文章分类 id
 */
public class GroupPropagandaFragment extends GroupHotFragment {

    @Override
    protected BaseQuickAdapter createAdapter() {
        BaseQuickAdapter<ArticleBean, BaseViewHolder> adapter = new BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_group_propaganda) {
            @Override
            protected void convert(BaseViewHolder helper, ArticleBean item) {
                helper.setText(R.id.content, item.getContent()).setText(R.id.time, item.getCreated_at());
                Glide.with(mContext).load(item.getImage())
                        .apply(GlideOptionsUtils.getInstance().listImageOptions(mContext))
                        .into((ImageView) helper.getView(R.id.pict));
                helper.addOnClickListener(R.id.copy);
            }
        };
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ClipboardUtils.copyText(adapter.getData().get(position).getContent());
            showToastShort("复制成功");
        });
        return adapter;
    }

    @Override
    protected void getData() {
        request("getArticlePropaganda").execute(new SimpleCallBack<List<ArticleBean>>() {
            @Override
            public void onSuccess(List<ArticleBean> response) {
                show(response);
            }

            @Override
            public void onError(ApiException e) {
                fail(e);
            }
        });
    }
}
