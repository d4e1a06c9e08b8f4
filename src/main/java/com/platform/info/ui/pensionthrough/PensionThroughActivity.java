/*
 * Lists medical guide entries, care service providers or health regimen articles, one tab at a
 * time, with search, an area filter, pull-to-refresh and paging. Tab clicks, refresh, search, the
 * clear icon and the area picker each reset pageNum and call loadCurrentTab, while load-more calls
 * it with more set. loadCurrentTab sends the page, the search text and, for the first two tabs,
 * the area to the presenter, which answers through one of the three show methods. Those store the
 * response for total-page checks and pass its list to an update method, which attaches that tab's
 * adapter, replaces or extends the list, and toggles the empty view. currentType, pageNum and
 * loadingMore are the state these callbacks share.
 */
package com.platform.info.ui.pensionthrough;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.info.R;
import com.platform.info.adapter.ArticleTypeAdapter;
import com.platform.info.adapter.DoctorGuideAdapter;
import com.platform.info.adapter.FitnessRegimenAdapter;
import com.platform.info.adapter.PensionServiceAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.ArticleTyp;
import com.platform.info.entity.DoctorGuide;
import com.platform.info.entity.FitnessRegimen;
import com.platform.info.entity.ShengBean;
import com.platform.info.ui.doctorguide.DoctorGuideActivity;
import com.platform.info.ui.fitnessregimen.FitnessRegimenActivity;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.ui.pensionservice.PensionServiceActivity;
import com.platform.info.util.GetJsonDataUtil;
import com.platform.info.util.TTSUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Screen with three tabs sharing one RecyclerView. Index 0 is the medical guide, 1 elderly-care
 * services and 2 health regimens. Each tab has its own adapter, and every page request goes
 * through loadCurrentTab.
 */
public class PensionThroughActivity extends BaseActivity<PensionThroughPresenter> implements PensionThroughView {

    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_hospital_sequence)
    TextView mTvHospitalSequence;
    @BindView(R.id.tv_hospital_level)
    TextView mTvHospitalLevel;
    @BindView(R.id.tv_county_select)
    TextView mTvCountySelect;
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * One list for all tabs; the update methods switch which adapter is attached to it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Shown instead of the list whenever the shown result is empty.
     */
    @BindView(R.id.ly_no_data)
    RelativeLayout mlyNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page shared by all tabs. It resets to 1 on tab change and refresh, and rises by one
     * when a load-more page comes back with items.
     */
    private int pageNum = 1;
    /**
     * True while the pending request asks for the page after the one shown.
     */
    private boolean loadingMore;


    /**
     * One adapter per tab, created once, so each keeps its last list while another tab is shown.
     */
    private DoctorGuideAdapter guideAdapter;
    private PensionServiceAdapter serviceAdapter;
    private FitnessRegimenAdapter regimenAdapter;
    /**
     * Last response for tab 0 or tab 1; both write it, so its total page count belongs to
     * whichever of the two loaded last.
     */
    private DoctorGuide guideData;
    /**
     * Last tab 2 response, read for its total page count on load-more.
     */
    private FitnessRegimen regimenData;


    /**
     * Read only by the tab click listener; while false, a click changes no selection and loads
     * nothing.
     */
    private boolean canSelect = true;
    /**
     * 0, 1 and 2 match the three tabs built in initViews. loadCurrentTab also has branches for 3,
     * 4 and other values, which clear all adapters.
     */
    private int currentType = 0;
    /**
     * Holds the tab items; the one whose checked flag is set is drawn as selected.
     */
    private ArticleTypeAdapter typeAdapter;

    /**
     * Filled by loadCityData. cityNames[i] and areaNames[i] belong to provinces[i], and
     * areaNames[i][j] belongs to cityNames[i][j].
     */
    private List<ShengBean> provinces = new ArrayList<ShengBean>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<ArrayList<ArrayList<String>>>();

    @Override
    public void initViews() {
        // Created before autoRefresh below, which leads to the first request through the
        // presenter.
        presenter = new PensionThroughPresenter(this);
        setOnClickListeners(mTvLocation, mIvClear, mTvHospitalSequence, mTvHospitalLevel, mTvCountySelect);
        setToolbarTitle(R.string.pension_through);


        typeAdapter = new ArticleTypeAdapter(new ArrayList<>());
        // The order these tabs are added in fixes which index means which list in loadCurrentTab.
        List<ArticleTyp> data = new ArrayList<>();
        ArticleTyp doctorGuideTab = new ArticleTyp();
        doctorGuideTab.setName("就医指南");
        data.add(doctorGuideTab);

        ArticleTyp pensionServiceTab = new ArticleTyp();
        pensionServiceTab.setName("养老服务");
        data.add(pensionServiceTab);

        ArticleTyp healthyLivingTab = new ArticleTyp();
        healthyLivingTab.setName("健康养生");
        data.add(healthyLivingTab);
        typeAdapter.replaceData(data);
        // Starts with the first tab checked, in step with currentType 0.
        typeAdapter.getData().get(0).setChecked(true);
        typeAdapter.setOnItemClickListener((view, position) -> {
            List<ArticleTyp> newData = typeAdapter.getData();
            if (canSelect) {
                for (ArticleTyp item : newData) {
                    // Each item is checked when its index equals the clicked position and
                    // unchecked otherwise, so only one stays checked; clicking the already
                    // selected tab reloads it from page 1.
                    if (newData.indexOf(item) == position) {
                        item.setChecked(true);
                        currentType = position;
                        pageNum = 1;
                        loadCurrentTab();
                    } else {
                        item.setChecked(false);
                    }
                }
            }
            // Re-submitting the same list redraws the check marks.
            typeAdapter.replaceData(newData);
        });
        mRecyclerView1.setAdapter(typeAdapter);
        LinearLayoutManager m1 = new LinearLayoutManager(activity);
        m1.setOrientation(RecyclerView.HORIZONTAL);

        mRecyclerView1.setLayoutManager(m1);


        mRefreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            // The indicator is closed at once, before the response arrives.
            layout.finishRefresh();
            pageNum = 1;
            loadCurrentTab();
        });
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            refreshLayout.finishLoadMore();
            // Load-more goes ahead only while the stored total exceeds the current page: totalPage
            // 3 with pageNum 2 asks for page 3, while pageNum 3 stops here. Tabs 0 and 1 check
            // guideData, tab 2 checks regimenData, and nothing is requested before a first
            // response is stored.
            if ((currentType == 0 || 1 == currentType) && !ObjectUtils.isEmpty(guideData) && guideData.getTotalPage() > pageNum) {
                loadCurrentTab(true);
            } else if (2 == currentType && !ObjectUtils.isEmpty(regimenData) && regimenData.getTotalPage() > pageNum) {
                loadCurrentTab(true);
            } else {
                // There is no further page or no response yet, so the load-more state is just
                // ended.
                mRefreshLayout.finishLoadMore();
            }
        });
        // Starts the first load of tab 0 through the refresh listener above.
        mRefreshLayout.autoRefresh();

        guideAdapter = new DoctorGuideAdapter(new ArrayList<>());
        // Tab 0 items open DoctorGuideActivity and tab 1 items open PensionServiceActivity, both
        // with a DoctorGuide.ListBean. Tab 2 items open the healthy-life article by id.
        guideAdapter.setOnItemClickListener((view, position) -> {
            DoctorGuide.ListBean item = guideAdapter.getData().get(position);
            DoctorGuideActivity.start(activity, item);
        });
        serviceAdapter = new PensionServiceAdapter(new ArrayList<>());
        serviceAdapter.setOnItemClickListener((view, position) -> {
            DoctorGuide.ListBean item = serviceAdapter.getData().get(position);
            PensionServiceActivity.start(activity, item);
        });

        regimenAdapter = new FitnessRegimenAdapter(new ArrayList<>());
        regimenAdapter.setOnItemClickListener((view, position) -> {
            FitnessRegimen.ListBean item = regimenAdapter.getData().get(position);
            FitnessRegimenActivity.start(activity, item.getId());
        });
        // The first tab's adapter is attached first, matching the initial selection.
        mRecyclerView.setAdapter(guideAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // requireNonNull fails fast with a NullPointerException if the divider drawable cannot be
        // found.
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider8)));
        mRecyclerView.addItemDecoration(decoration);

        mEtSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Search reloads the current tab from page 1 with the typed text, as the area and the
            // clear icon do.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNum = 1;
                loadCurrentTab();
            }
            // Returning false leaves the action unconsumed, so the default handling of the search
            // key still runs.
            return false;
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows the text, shown only while
                // StringUtils.isEmpty(s) is false.
                if (StringUtils.isEmpty(s)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the TTSUtils instance when this screen is destroyed.
        TTSUtils.getInstance().release();
    }

    @Override
    public void onMessageEvent(Message event) {
        super.onMessageEvent(event);
        // Sent when a comment is saved for the article id in obj. Each regimen row with that id
        // has its count text raised by one, so "4" becomes "5", and the list is redrawn.
        // Integer.parseInt throws NumberFormatException if the count is not a plain integer.
        if (event.what == R.id.msg_save_comment) {
            String id = (String) event.obj;
            for (FitnessRegimen.ListBean it : regimenAdapter.getData()) {
                if (StringUtils.equals(it.getId(), id)) {
                    it.setCommentAmount((Integer.parseInt(it.getCommentAmount()) + 1) + "");
                    regimenAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onViewClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing the text reloads the current tab from page 1 with no search term.
                mEtSearch.setText("");
                // Focus returns to the empty field so a new term can be typed.
                mEtSearch.requestFocus();
                pageNum = 1;
                loadCurrentTab();
                break;
            case R.id.tv_location:
                //地址选择
                loadCityData();
                showCityPicker();
                break;
            default:

        }
    }

    /**
     * Starts this screen with no extras; handleExtras ignores its bundle.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PensionThroughActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pension_through;
    }

    @Override
    public void initData() {


    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }

    /**
     * Page 1 replaces the list and scrolls to the top; load-more pages append to what is shown
     * and advance pageNum. When ObjectUtils.isEmpty(result) holds on a load-more page, pageNum stays,
     * e.g. at 2, so the next load-more asks for page 3 again.
     */
    private void updateGuideList(List<DoctorGuide.ListBean> result) {
        // Attaching the adapter here switches the shared list to this tab even when the previous
        // tab used another adapter.
        mRecyclerView.setAdapter(guideAdapter);
        List<DoctorGuide.ListBean> data = guideAdapter.getData();

        if (!loadingMore) {
            // A first page only scrolls to the top; the new result itself replaces the list below.
            mRecyclerView.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(result)) {
                pageNum++;
                data.addAll(result);
            }
            // From here result is the whole shown list, old rows plus any new ones, so replaceData
            // keeps what was already loaded.
            result = data;
        }
        guideAdapter.replaceData(result);
        // On load-more the merged list is tested, so an empty extra page leaves the current rows
        // visible; on a first page, an empty or null result shows the empty view.
        if (ObjectUtils.isEmpty(result)) {
            mlyNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mlyNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as updateGuideList, for the care service adapter.
     */
    private void updateServiceList(List<DoctorGuide.ListBean> result) {
        mRecyclerView.setAdapter(serviceAdapter);
        List<DoctorGuide.ListBean> data = serviceAdapter.getData();
        if (!loadingMore) {
            mRecyclerView.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(result)) {
                pageNum++;
                data.addAll(result);
            }
            result = data;
        }
        serviceAdapter.replaceData(result);
        if (ObjectUtils.isEmpty(result)) {
            mlyNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mlyNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Merges pages the same way as the other two update methods, but attaches the adapter only on
     * a first page, so load-more assumes it is already on the list.
     */
    private void updateRegimenList(List<FitnessRegimen.ListBean> result) {
        List<FitnessRegimen.ListBean> data = regimenAdapter.getData();
        if (!loadingMore) {
            mRecyclerView.setAdapter(regimenAdapter);
            mRecyclerView.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(result)) {
                pageNum++;
                data.addAll(result);
            }
            result = data;
        }
        regimenAdapter.replaceData(result);
        if (ObjectUtils.isEmpty(result)) {
            mlyNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mlyNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showServiceProviders(DoctorGuide doctorGuide) {
        // Stored in guideData too, so load-more for this tab reads the service response's total
        // page count.
        guideData = doctorGuide;
        mRecyclerView.setAdapter(serviceAdapter);
        updateServiceList(doctorGuide.getList());
    }

    @Override
    public void showDoctorGuide(DoctorGuide doctorGuide) {
        guideData = doctorGuide;
        updateGuideList(doctorGuide.getList());
    }

    @Override
    public void showFitnessRegimen(FitnessRegimen fitnessRegimen) {
        // Kept for the total-page check in the load-more listener.
        regimenData = fitnessRegimen;
        updateRegimenList(fitnessRegimen.getList());
    }

    private void loadCurrentTab() {
        // Plain reload: asks for pageNum itself, which callers have just set to 1.
        loadCurrentTab(false);
    }

    /**
     * Reloads the list for the selected tab, or with more loads the page after pageNum.
     */
    private void loadCurrentTab(boolean more) {
        // Stored before the request and read by the update method when the response comes back.
        loadingMore = more;
        if (currentType == 0) {
            mTvLocation.setVisibility(View.VISIBLE);
            // With more set, the page after the shown one is requested, so pageNum 2 sends "3";
            // otherwise pageNum is sent as is. Blank search text is sent as an empty string, and
            // the location text is passed as the third argument.
            presenter.loadDoctorGuide((more ? pageNum + 1 : pageNum) + "", !StringUtils.isEmpty(mEtSearch.getText().toString()) ? mEtSearch.getText().toString() : "",
                    mTvLocation.getText().toString());
        } else if (currentType == 1) {
            mTvLocation.setVisibility(View.VISIBLE);
            presenter.loadServiceProviders((more ? pageNum + 1 : pageNum) + "", !StringUtils.isEmpty(mEtSearch.getText().toString()) ? mEtSearch.getText().toString() : "",
                    mTvLocation.getText().toString());
        } else if (currentType == 2) {
            // The regimen tab takes no area, so the location field is hidden and only page and
            // search text are sent.
            mTvLocation.setVisibility(View.GONE);
            presenter.loadFitnessRegimen((more ? pageNum + 1 : pageNum) + "", mEtSearch.getText().toString());
        } else if (currentType == 3) {
            guideAdapter.replaceData(null);
            serviceAdapter.replaceData(null);
            regimenAdapter.replaceData(null);
            mlyNoData.setVisibility(View.VISIBLE);
        } else if (currentType == 4) {
            guideAdapter.replaceData(null);
            serviceAdapter.replaceData(null);
            regimenAdapter.replaceData(null);
            mlyNoData.setVisibility(View.VISIBLE);
        } else {
            guideAdapter.replaceData(null);
            serviceAdapter.replaceData(null);
            regimenAdapter.replaceData(null);
        }
    }

    /**
     * Loads the province, city and area names from the bundled JSON asset.
     */
    private void loadCityData() {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        // Reads the bundled asset each time; Gson parses the result into a list of province beans.
        String json = getJsonDataUtil.readAssetJson(this, "china_city_data.json");
        List<ShengBean> list = new Gson().fromJson(json, new TypeToken<List<ShengBean>>() {
        }.getType());
        //组装数据
        provinces = list;
        for (int i = 0; i < list.size(); i++) {
            ArrayList<String> cityName = new ArrayList<>();
            ArrayList<ArrayList<String>> areaName = new ArrayList<>();
            // Each city adds its name at index j of the province's city list and an area list at
            // the same index, which keeps the nested lists aligned.
            for (int j = 0; j < list.get(i).city.size(); j++) {
                cityName.add(list.get(i).city.get(j).name);

                ArrayList<String> areaList = new ArrayList<>();
                // A city with a missing or empty area list gets one empty string, so every city
                // has at least one area entry.
                if (list.get(i).city.get(j).area == null||list.get(i).city.get(j).area.size() == 0) {
                    areaList.add("");
                } else {
                    areaList.addAll(list.get(i).city.get(j).area);
                }
                areaName.add(areaList);
            }
            cityNames.add(cityName);
            areaNames.add(areaName);
        }
    }

    private void showCityPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the picked province name is used as the location; the city index and the
                // third index are ignored.
                String city = provinces.get(options1).name;
                mTvLocation.setText(city);
                pageNum = 1;
                loadCurrentTab();
            }
        }).setTitleText("城市选择").setTitleColor(Color.BLACK).setSubmitColor(Color.BLACK).setContentTextSize(20).build();
        // Only two levels, provinces and their cities, are given to the picker; areaNames is not
        // used here.
        pvOptions.setPicker(provinces, cityNames);
        pvOptions.show();
    }
}
