package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.entity.AreaEntity;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.widget.RoundButton;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked spinners for province, city and area. Each level is loaded from "getCountryData" by
 * parent id, and save posts the chosen area id.
 */
public class EditorAreaFragment extends BaseFragment {
    @BindView(R.id.action_bar)
    RelativeLayout mLayoutActionbar;

    @BindView(R.id.province)
    Spinner mProvince;
    @BindView(R.id.city)
    Spinner mCity;
    @BindView(R.id.area)
    Spinner mArea;
    @BindView(R.id.save)
    RoundButton save;

    private ArrayAdapter mAreaAdapter;
    private ArrayAdapter mAreaAdapter1;
    private ArrayAdapter mAreaAdapter2;
    /**
     * list, list1 and list2 hold the entities for each level. mlist1..3 hold display names with a
     * placeholder at index 0, so spinner position p maps to entity p-1.
     */
    private List<AreaEntity> list =new ArrayList<>();
    private List<AreaEntity> list1 =new ArrayList<>();
    private List<AreaEntity> list2 =new ArrayList<>();
    private List<String> mlist1 = new ArrayList<>();
    private List<String> mlist2 = new ArrayList<>();
    private List<String> mlist3 = new ArrayList<>();
    private int mIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edittor_area;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mLayoutActionbar).statusBarDarkFont(true, 0.2f).init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
            // The placeholder goes first so that position 0 always means nothing chosen.
            mlist1.add("请选择");
            mlist2.add("请选择");
            mlist3.add("请选择");
            ((PostRequest) SHttp.post("getCountryData").params("parent_id", 0)).execute(new SimpleCallBack<List<AreaEntity>>() {
                @Override
                public void onSuccess(List<AreaEntity> t) throws Throwable {
                    for (int i =0;i<t.size();i++){
                        list.addAll(t);
                        mlist1.add(t.get(i).getName());
                    }
                    mAreaAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(ApiException e) {
                    showToastShort(e.getDisplayMessage());
                }
            });


            mAreaAdapter = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, mlist1);
            mProvince.setAdapter(mAreaAdapter);

            mAreaAdapter1 = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, mlist2);
            mCity.setAdapter(mAreaAdapter1);

            mAreaAdapter2 = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, mlist3);
            mArea.setAdapter(mAreaAdapter2);

            mProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Empties the city and area levels before loading the new province, so
                        // names from the previous province cannot be picked.
                        mlist2.clear();
                        mlist2.add("请选择");
                        // Re-setting the adapter resets the city spinner to its first entry, the
                        // placeholder.
                        mCity.setAdapter(mAreaAdapter1);
                        mlist3.clear();
                        mlist3.add("请选择");
                        list1.clear();
                        // Position 0 is the placeholder and has no entity. For the rest, i-1
                        // indexes list.
                        if (i!=0){
                            ((PostRequest) SHttp.post("getCountryData").params("parent_id", list.get(i-1).getId())).execute(new SimpleCallBack<List<AreaEntity>>() {
                                @Override
                                public void onSuccess(List<AreaEntity> t) throws Throwable {
                                    for (int i =0;i<t.size();i++){
                                        list1.addAll(t);
                                        mlist2.add(t.get(i).getName());
                                    }
                                    mAreaAdapter1.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(ApiException e) {
                                    showToastShort(e.getDisplayMessage());
                                }
                            });
                        }
                    }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) { }
            });

        mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mlist3.clear();
                mlist3.add("请选择");
                mArea.setAdapter(mAreaAdapter2);
                list2.clear();
                // Same rule as the province level: only a real city (i > 0) loads areas, using
                // list1.get(i-1).
                if (i!=0){
                    ((PostRequest) SHttp.post("getCountryData").params("parent_id", list1.get(i-1).getId())).execute(new SimpleCallBack<List<AreaEntity>>() {
                        @Override
                        public void onSuccess(List<AreaEntity> t) throws Throwable {
                            for (int i =0;i<t.size();i++){
                                list2.addAll(t);
                                mlist3.add(t.get(i).getName());
                            }
                            mAreaAdapter2.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(ApiException e) {
                            showToastShort(e.getDisplayMessage());
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.save:
                // Province and city are read here but only the area id is sent.
                String province = (String) mProvince.getSelectedItem();
                String city = (String) mCity.getSelectedItem();
                String area = (String) mArea.getSelectedItem();
                // area is null when the spinner has no entries. Position 0 is the placeholder, so
                // both cases block saving.
                if (area == null||mArea.getSelectedItemPosition()==0){
                    showToastShort("请选择区域");
                }else {
                    // position 0 is the "请选择" placeholder
                    Integer id = list2.get(mArea.getSelectedItemPosition() - 1).getId();
                    ((PostRequest) SHttp.post("updateArea").params("area_id", id)).execute(new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String t) throws Throwable {
                            showToastShort("保存成功");
                            // Posts event 3 with an empty payload on RxBus so subscribers can
                            // react to the change.
                            RxBus.getInstance().send(new Event(3, ""));
                            // Returns -1 with an empty bundle to the fragment that opened this
                            // one, then closes.
                            setFragmentResult(-1, new Bundle());
                            pop();
                        }

                        @Override
                        public void onError(ApiException e) {
                            showToastShort(e.getDisplayMessage());
                        }
                    });
                }
                break;
        }
    }
}
