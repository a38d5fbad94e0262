/*
 * Shows the browsing history stored locally by FootprintDao and opens a goods detail by its
 * num_iid on tap; a long press enters a multi-select delete mode. edit sets the checked flag on
 * every item and clears all selections. Child clicks and the select-all box set each item's
 * selected flag. Delete removes the selected ids from the store and keeps the rest in the list.
 */
package com.elraren.kleh.fragments.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.FootprintAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.db.FootprintDao;
import com.elraren.kleh.entity.FootprintEntity;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.widget.EmptyLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹：本地浏览记录，长按进入多选删除
 */
public class MeFootprintFragment extends BaseFragment implements View.OnClickListener {
    private FootprintDao mFootprintDao;
    private FootprintAdapter mAdapter;
    private View mBottomLayout;
    private CheckBox mAllSelect;

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_footprint;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mRootView.findViewById(R.id.action_bar)).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        mBottomLayout = mRootView.findViewById(R.id.bottom_layout);
        mAllSelect = mRootView.findViewById(R.id.all_select);
        mAllSelect.setOnClickListener(this);
        mRootView.findViewById(R.id.back).setOnClickListener(this);
        mRootView.findViewById(R.id.close_footprint).setOnClickListener(this);
        mRootView.findViewById(R.id.del_footprint).setOnClickListener(this);
        mAdapter = new FootprintAdapter();
        EmptyLayout emptyLayout = new EmptyLayout(mContext);
        emptyLayout.setEmptyText("您还没有浏览记录");
        mAdapter.setEmptyView(emptyLayout);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The DAO is created here, after initView has attached the adapter, and its full result
        // becomes the list in one call.
        mFootprintDao = new FootprintDao(mContext);
        mAdapter.setNewData(mFootprintDao.queryAll());
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ActUtils.getInstance().startGoodsDetailAct(mContext, null, mAdapter.getData().get(position).getNum_iid()));
        // A long press on any row enters edit mode for the whole list; returning true consumes the
        // press so no click follows.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            edit(1);
            return true;
        });
        // The clicked child is cast to CheckBox, and its new state is stored on the item as 1 or 0
        // without a redraw.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FootprintEntity item = mAdapter.getData().get(position);
            item.setSelected(((CheckBox) view).isChecked() ? 1 : 0);
        });
    }

    /** checked 1 shows the check boxes and the bottom bar, 0 leaves the edit mode */
    private void edit(int checked) {
        // Resets every selection and the select-all box both when entering and when leaving, so
        // each edit session starts with nothing chosen.
        for (FootprintEntity item : mAdapter.getData()) {
            item.setChecked(checked);
            item.setSelected(0);
        }
        mAllSelect.setChecked(false);
        mBottomLayout.setVisibility(checked == 1 ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.close_footprint:
                edit(0);
                break;
            case R.id.all_select:
                // Select-all copies the box's state after the click to every item, so unticking it
                // clears all selections.
                for (FootprintEntity item : mAdapter.getData()) {
                    item.setSelected(mAllSelect.isChecked() ? 1 : 0);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.del_footprint:
                // Splits the list in one pass: selected items give their num_iid for deletion and
                // the others stay, so 5 items with 2 selected delete 2 ids and keep 3.
                List<String> ids = new ArrayList<>();
                List<FootprintEntity> rest = new ArrayList<>();
                for (FootprintEntity item : mAdapter.getData()) {
                    if (item.getSelected() == 1) {
                        ids.add(item.getNum_iid());
                    } else {
                        rest.add(item);
                    }
                }
                // The return leaves onClick early with edit mode unchanged.
                if (ids.isEmpty()) {
                    showToastShort("您还没有选择");
                    return;
                }
                // Stored rows are deleted first, then the adapter gets the kept items, and edit
                // mode ends only if none remain.
                mFootprintDao.delete(ids);
                mAdapter.setNewData(rest);
                edit(rest.isEmpty() ? 0 : 1);
                showToastShort("删除成功");
                break;
            default:
                break;
        }
    }
}
