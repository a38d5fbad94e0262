/*
 * Edits the user's area through three linked spinners: province, then city, then area. Each level
 * is fetched from "getCountryData" with the parent's id (0 for provinces). Each spinner shows a
 * name list whose index 0 is a "请选择" placeholder and has its own entity list. Choosing a province
 * reloads cities and choosing a city reloads areas. Save sends the chosen area's id to
 * "updateArea", then posts an RxBus event, returns RESULT_OK and closes.
 */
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

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Each adapter wraps its name list directly, so the name lists are changed in place and the
     * adapter is notified.
     */
    private ArrayAdapter mProvinceAdapter;
    private ArrayAdapter mCityAdapter;
    private ArrayAdapter mAreaAdapter;
    /**
     * provinceList, cityList and areaList hold the entities for each level. mProvinceNames,
     * mCityNames and mAreaNames hold display names with a placeholder at index 0, so spinner
     * position p maps to entity p-1.
     */
    private List<AreaEntity> provinceList =new ArrayList<>();
    private List<AreaEntity> cityList =new ArrayList<>();
    private List<AreaEntity> areaList =new ArrayList<>();
    private List<String> mProvinceNames = new ArrayList<>();
    private List<String> mCityNames = new ArrayList<>();
    private List<String> mAreaNames = new ArrayList<>();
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
            mProvinceNames.add("请选择");
            mCityNames.add("请选择");
            mAreaNames.add("请选择");
            // onSuccess uses mProvinceAdapter, which is assigned further down this method, so the
            // response must arrive after initData finishes. Example: with three provinces
            // returned, mProvinceNames holds the placeholder plus three names, and choosing
            // position 2 later reads provinceList.get(1).
            SHttp.post("getCountryData").params("parent_id", 0).execute(new SimpleCallBack<List<AreaEntity>>() {
                @Override
                public void onSuccess(List<AreaEntity> t) throws Throwable {
                    for (int i =0;i<t.size();i++){
                        provinceList.addAll(t);
                        mProvinceNames.add(t.get(i).getName());
                    }
                    mProvinceAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(ApiException e) {
                    showToastShort(e.getDisplayMessage());
                }
            });


            mProvinceAdapter = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, mProvinceNames);
            mProvince.setAdapter(mProvinceAdapter);

            mCityAdapter = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, mCityNames);
            mCity.setAdapter(mCityAdapter);

            mAreaAdapter = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, mAreaNames);
            mArea.setAdapter(mAreaAdapter);

            mProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The name list is emptied back to the placeholder. Setting the adapter
                        // again returns the city spinner to position 0, so no city stays selected
                        // from the old province.
                        mCityNames.clear();
                        mCityNames.add("请选择");
                        mCity.setAdapter(mCityAdapter);
                        // Area names are reset in place here, but the area adapter is notified
                        // only once the city listener runs.
                        mAreaNames.clear();
                        mAreaNames.add("请选择");
                        cityList.clear();
                        // Position 0 is the placeholder and has no entity. For the rest, i-1
                        // indexes provinceList.
                        if (i!=0){
                            // The new cities are appended to mCityNames, which still holds only
                            // the placeholder, so city position p again maps to cityList entry
                            // p-1.
                            SHttp.post("getCountryData").params("parent_id", provinceList.get(i-1).getId()).execute(new SimpleCallBack<List<AreaEntity>>() {
                                @Override
                                public void onSuccess(List<AreaEntity> t) throws Throwable {
                                    for (int i =0;i<t.size();i++){
                                        cityList.addAll(t);
                                        mCityNames.add(t.get(i).getName());
                                    }
                                    mCityAdapter.notifyDataSetChanged();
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
                mAreaNames.clear();
                mAreaNames.add("请选择");
                // Resets the area spinner to the placeholder so save cannot use an area from the
                // previously chosen city.
                mArea.setAdapter(mAreaAdapter);
                areaList.clear();
                // Same rule as the province level: only a real city (i > 0) loads areas, using
                // cityList.get(i-1).
                if (i!=0){
                    SHttp.post("getCountryData").params("parent_id", cityList.get(i-1).getId()).execute(new SimpleCallBack<List<AreaEntity>>() {
                        @Override
                        public void onSuccess(List<AreaEntity> t) throws Throwable {
                            for (int i =0;i<t.size();i++){
                                areaList.addAll(t);
                                mAreaNames.add(t.get(i).getName());
                            }
                            mAreaAdapter.notifyDataSetChanged();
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

        // Selecting an area only changes the spinner; save reads the selection directly.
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
                // pop closes this fragment without a result.
                pop();
                break;
            case R.id.save:
                String province = (String) mProvince.getSelectedItem();
                String city = (String) mCity.getSelectedItem();
                String area = (String) mArea.getSelectedItem();
                // getSelectedItem is null when the spinner has no items; position 0 is the
                // placeholder. Either way nothing is sent.
                if (area == null||mArea.getSelectedItemPosition()==0){
                    showToastShort("请选择区域");
                }else {
                    // position 0 is the "请选择" placeholder
                    Integer id = areaList.get(mArea.getSelectedItemPosition() - 1).getId();
                    SHttp.post("updateArea").params("area_id", id).execute(new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String t) throws Throwable {
                            showToastShort("保存成功");
                            // Posts an Event with code 3 and an empty string on RxBus, for
                            // subscribers elsewhere in the app.
                            RxBus.getInstance().send(new Event(3, ""));
                            // Returns RESULT_OK with an empty bundle to the fragment that opened
                            // this one, then closes.
                            setFragmentResult(RESULT_OK, new Bundle());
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
