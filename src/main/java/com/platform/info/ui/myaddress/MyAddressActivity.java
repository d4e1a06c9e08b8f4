/*
 * Lets the user pick a province, city and district from three cascading picker columns, type a
 * detailed address, and save both through MyAddressPresenter. launch passes the current values as
 * intent extras; handleExtras reads them and initViews writes them into the two views. Tapping the
 * address view parses the bundled city JSON into three parallel lists and opens the picker on
 * them. Saving checks both fields and sends them to the presenter. When the reply state is "1",
 * showSaveResult closes the screen and posts msg_update_info.
 */
package com.platform.info.ui.myaddress;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.Identity;
import com.platform.info.entity.ShengBean;
import com.platform.info.util.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity<MyAddressPresenter> implements MyAddressView {
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_address_detail)
    EditText mTvAddressDetail;

    /**
     * Starting values from the launch extras. initViews copies them into mTvAddress and
     * mTvAddressDetail, and later edits live only in the views.
     */
    private String address;
    private String addressDetail;

    /**
     * The three picker levels run in parallel: provinces.get(i), cities.get(i) and areas.get(i)
     * belong to the same province, and cities.get(i).get(c) lines up with areas.get(i).get(c).
     */
    private List<ShengBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

    /**
     * Reads china_city_data.json from assets with Gson into provinces. For each province, in the
     * same order, it then appends one list of city names to cities and one list of district lists
     * to areas.
     */
    private void loadCityData() {
        //获取assets目录下的json文件数据
        GetJsonDataUtil getJsonData = new GetJsonDataUtil();
        String json = getJsonData.readAssetJson(MyAddressActivity.this, "china_city_data.json");
        Gson gson = new Gson();
        List<ShengBean> provinceList = gson.fromJson(json, new TypeToken<List<ShengBean>>() {
        }.getType());
        provinces = provinceList;
        //设置三级联动效果
        for (int i = 0; i < provinceList.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < provinceList.get(i).city.size(); c++) {//遍历该省份的所有城市
                String cityName = provinceList.get(i).city.get(c).name;
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (provinceList.get(i).city.get(c).area == null
                        || provinceList.get(i).city.get(c).area.size() == 0) {
                    // A city with no districts still gets one entry, so the third column has an
                    // index 0 to select. The empty string then adds nothing to the joined address.
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(provinceList.get(i).city.get(c).area);
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            cities.add(cityList);

            /**
             * 添加地区数据
             */
            areas.add(province_AreaList);
        }
    }

    /**
     * Builds a three-column options picker over provinces, cities and areas. The library passes
     * back one index per column, and these index the same three lists.
     */
    private void showCityPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Joins the three picked names with no separator. For example, province P, city C
                // and an empty district give "PC".
                String s = provinces.get(options1).name
                        + cities.get(options1).get(options2)
                        + areas.get(options1).get(options2).get(options3);
                mTvAddress.setText(s);
            }
        })
                .setTitleText("城市选择")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(provinces, cities, areas);
        pvOptions.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    public void initViews() {
        presenter = new MyAddressPresenter(this);
        setToolbarTitle(R.string.address1);
        setOnClickListeners(mSave, mTvAddress);
        mTvAddress.setText(address);
        mTvAddressDetail.setText(addressDetail);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.save:
                // 提交地址
                if (StringUtils.isEmpty(mTvAddressDetail.getText().toString())) {
                    ToastUtils.showShort("请输入详细住址");
                } else if (StringUtils.isEmpty(mTvAddress.getText().toString())) {
                    ToastUtils.showShort("请输入住址");
                } else {
                    String address = mTvAddress.getText().toString();
                    String addressDetail = mTvAddressDetail.getText().toString();
                    // The picked region is sent as the provinceCity argument and the detail text
                    // as address. The photo, phone, code and tel arguments are null.
                    presenter.submitAddress(null, address, addressDetail, null, null, null);
                }
                break;
            case R.id.tv_address:
                // The city data is parsed again on each tap, right before the picker is built from
                // it.
                loadCityData();
                showCityPicker();
                break;
            default:
                break;
        }
    }

    public static void launch(Context context, String address, String addressDetail) {
        Intent intent = new Intent(context, MyAddressActivity.class);
        intent.putExtra("address", address);
        // The detail text travels under the key "address1", which handleExtras reads back.
        intent.putExtra("address1", addressDetail);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        address = extras.getString("address");
        addressDetail = extras.getString("address1");
    }

    @Override
    public void showSaveResult(Identity identity) {
        // A non-empty reply with state "1" counts as saved: the screen closes and msg_update_info
        // is posted. Any other reply shows its desc as a toast.
        if (!ObjectUtils.isEmpty(identity) && StringUtils.equals("1", identity.getState())) {
            finish();

            // Notify the previous screen
            postEvent(R.id.msg_update_info, null);
        } else {
            ToastUtils.showShort(identity.getDesc());
        }
    }
}
