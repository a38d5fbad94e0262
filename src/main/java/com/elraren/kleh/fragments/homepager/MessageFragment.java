/*
 * Shows the messages fetched in initData in a plain list, with an empty-state view and a back
 * button; each row shows the title, content and creation time. A failed request shows its display
 * message. If the detail text of the error contains the inherited mTokenFailure text, the stored
 * token is cleared, the register screen opens and this fragment is popped.
 */
package com.elraren.kleh.fragments.homepager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.MessageBean;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.widget.EmptyLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import java.util.List;

/**
 * 消息中心：订单、商品、粉丝通知，新的在前
 */
public class MessageFragment extends BaseFragment {
    private BaseQuickAdapter<MessageBean, BaseViewHolder> mAdapter;

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    /**
     * Treats the action bar as the title bar under the status bar and asks for dark status bar
     * text.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mRootView.findViewById(R.id.action_bar)).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.back).setOnClickListener(v -> pop());
        mAdapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean item) {
                helper.setText(R.id.title, item.getTitle()).setText(R.id.content, item.getContent())
                        .setText(R.id.time, item.getCreated_at());
            }
        };
        EmptyLayout emptyLayout = new EmptyLayout(mContext);
        emptyLayout.setEmptyText("暂无消息");
        mAdapter.setEmptyView(emptyLayout);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Sets this request's timeout to 5000 ms.
        SHttp.get("message")
                .timeOut(5 * 1000)
                .execute(new SimpleCallBack<List<MessageBean>>() {
                    @Override
                    public void onSuccess(List<MessageBean> messages) {
                        // setNewData replaces the whole list in the order the server sends it; an
                        // empty list shows the empty layout.
                        mAdapter.setNewData(messages);
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToastShort(e.getDisplayMessage());
                        // The token is cleared first, then the register screen opens with an empty
                        // argument, and pop removes this fragment from the stack.
                        if (e.getDetailMessage().contains(mTokenFailure)) {
                            SharedPreUtils.putToken("");
                            ActUtils.getInstance().startRegisterAct(mContext, "");
                            pop();
                        }
                    }
                });
    }
}
