package com.platform.info.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.aliinteraction.util.CommonUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.platform.info.R;
import com.platform.info.adapter.InformationAdapter;
import com.platform.info.base.BaseFragment;
import com.platform.info.base.MyCallBack;
import com.platform.info.entity.GetMarqueeListBack;
import com.platform.info.entity.GetUnreadMessageNum;
import com.platform.info.entity.Information;
import com.platform.info.ui.elegantdemeanour.ElegantDemeanourActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.HomePresenter;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.ui.infolist.InfoListActivity;
import com.platform.info.ui.message.MessageActivity;
import com.platform.info.ui.onlinedeal.OnlineDealActivity;
import com.platform.info.ui.pensionthrough.PensionThroughActivity;
import com.platform.info.ui.search.SearchActivity;
import com.platform.info.ui.splash.SplashActivity;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.LoginUtils;
import com.platform.info.util.SPManager;
import com.platform.info.util.TTSUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 主页1
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    ImageView mTvTitle;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.iv_inform)
    ImageView mIvInform;
    @BindView(R.id.iv_message_unread)
    ImageView iv_message_unread;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    /**
     * Everything from here down to tvPensionThrough lives in header_home. These views are looked
     * up in initViews, not bound by HomeFragment_ViewBinding.
     */
    private ConvenientBanner convenientBanner;         //顶部轮播图
    private MarqueeView marqueeView;
    private TextView tvBannerOnline;
    private TextView tvNotification;
    private TextView tvWorkTrend;
    private TextView tvExperienceExchange;
    private TextView tvPartyPositions;
    private TextView tvOnlineDeal;
    private TextView tvElegantDemeanour;
    private TextView tvPensionThrough;
    private InformationAdapter informationAdapter;
    private Information information;
    /**
     * Parallel to marqueeList: entry n is the article id of marquee item n.
     */
    private List<String> articleIds;
    private GetMarqueeListBack marqueeList;

    /**
     * 1 means the first page. updateList replaces the list on page 1 and appends on later pages.
     */
    private int pageNo = 1;

    public static HomeFragment newInstance() {

        Bundle bundle = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home0;
    }

    @Override
    public void initViews() {
        BarUtils.addMarginTopEqualStatusBarHeight(mTvTitle);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            refreshLayout.finishRefresh();
            // A pull to refresh always starts again from page 1, so the result replaces the list
            // instead of being appended to it.
            pageNo = 1;
            loadData();
        });
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableLoadMore(false);

        //列表数据
        informationAdapter = new InformationAdapter(new ArrayList<>());
        // Inflated with no parent, so it has no layout params yet. They are set explicitly below
        // so the header spans the full width.
        View header = LayoutInflater.from(context).inflate(R.layout.header_home, null);
        convenientBanner = header.findViewById(R.id.convenient_banner);
        marqueeView = header.findViewById(R.id.marqueeView);
        tvBannerOnline = header.findViewById(R.id.tv_banner_online);
        tvNotification = header.findViewById(R.id.tv_notification);
        tvWorkTrend = header.findViewById(R.id.tv_work_trend);
        tvExperienceExchange = header.findViewById(R.id.tv_experience_exchange);
        tvPartyPositions = header.findViewById(R.id.tv_party_positions);
        tvOnlineDeal = header.findViewById(R.id.tv_online_deal);
        tvElegantDemeanour = header.findViewById(R.id.tv_elegant_demeanour);
        tvPensionThrough = header.findViewById(R.id.tv_pension_through);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        informationAdapter.setHeaderView(header);
        //item点击事件
        informationAdapter.setOnItemClickListener((view, position) -> {
            // The item's first type decides whether login is required. The detail page opens only
            // when this check passes.
            if(LoginUtils.requireLoginForType(context, informationAdapter.getData().get(position).getFirstType())) {
                InfoDetailActivity.start(context, informationAdapter.getData().get(position).getId(), 0);
            }
        });
        mRecyclerView.setAdapter(informationAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider12)));
        mRecyclerView.addItemDecoration(itemDecoration);

        //添加监听事件
        setOnClickListeners(rl_logout, tvBannerOnline, tvNotification, tvWorkTrend, tvExperienceExchange, tvPartyPositions, tvOnlineDeal, tvElegantDemeanour, tvPensionThrough,
        mIvInform, mIvSearch);

        //跑马灯点击事件
        marqueeView.setOnItemClickListener((position, textView) -> {
            // Any exception here, such as a tap before the marquee data has arrived or a position
            // beyond the list, is only printed and the tap does nothing.
            try {
                // Login is checked against the marqueeList entry, and the id is taken from
                // articleIds at the same position. Both come from the same list, in the same
                // order.
                if (LoginUtils.requireLoginForType(context, marqueeList.getList().get(position).getFirstType())) {
                    if(!ObjectUtils.isEmpty(articleIds)) {
                        InfoDetailActivity.start(context, articleIds.get(position), 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onFragmentCreated(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((HomeActivity) context).presenter.loadUnreadNum();
        }
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        switch (msg.what) {
            case R.id.msg_get_home_data:
                information = (Information) msg.obj;
                updateList(information.getList());
                // Banners are numbered from 1 for the counter. For example, three banners get "1",
                // "2" and "3", and the second one shows "2/3".
                for(int i=0;i<information.getBannerList().size();i++){
                    information.getBannerList().get(i).setIndex(""+(i+1));
                }
                setBanners(information.getBannerList());
                break;
            case R.id.msg_text_size_change:
                // Needs a home data message first, because information is only set there. The
                // banners are rebuilt so that their titles take the new size offset.
                setBanners(information.getBannerList());
                informationAdapter.notifyDataSetChanged();
                break;
            case R.id.msg_home_marquee_data:        //跑马灯
                marqueeList = (GetMarqueeListBack) msg.obj;
                // Ids and titles are rebuilt from the same list in the same order, so a marquee
                // position points to the matching id.
                articleIds = new ArrayList<>();
                List<String> marqueeValues = new ArrayList<>();
                for(GetMarqueeListBack.ListBean bean:marqueeList.getList()){
                    articleIds.add(bean.getId());
                }
                for(GetMarqueeListBack.ListBean bean:marqueeList.getList()){
                    marqueeValues.add(bean.getTitle());
                }
                marqueeView.startWithList(marqueeValues);
                break;
            case R.id.msg_home_unread_message_num:        //未读消息数
                // The count arrives as a string. A null or non-numeric value is caught, and the
                // badge keeps its previous state.
                try {
                    GetUnreadMessageNum numObj = (GetUnreadMessageNum) msg.obj;
                    Log.e("message","未读消息数："+numObj.getAmount());
                    // The badge shows only for a count above 0.
                    if(Integer.parseInt(numObj.getAmount()) > 0){
                        iv_message_unread.setVisibility(View.VISIBLE);
                    } else {
                        iv_message_unread.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        // Null until initViews has set up the header.
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        // Any text-to-speech still playing stops when the fragment pauses.
        TTSUtils.getInstance().stop();
    }

    //开始自动翻页
    @Override
    public void onResume() {
        super.onResume();
        if (convenientBanner != null) {
            convenientBanner.startTurning();
        }
        ((HomeActivity) context).presenter.loadUnreadNum();
    }

    @Override
    public void onViewClick(@NonNull View view) {
        // Notices, the type 4 list, online deal, messages and search require login first. The
        // other entries open directly.
        switch (view.getId()) {
            case R.id.tv_banner_online:
                InfoListActivity.start(context, 0);
                break;
            case R.id.tv_notification:      //通知公告
                if(LoginUtils.checkLoginOrStart(context)) {
                    InfoListActivity.start(context, 1);
                }
                break;
            case R.id.tv_work_trend:         //工作动态
                InfoListActivity.start(context, 2);
                break;
            case R.id.tv_experience_exchange:    //经验交流
                InfoListActivity.start(context, 3);
                break;
            case R.id.tv_party_positions:
                if(LoginUtils.checkLoginOrStart(context)) {
                    InfoListActivity.start(context, 4);
                }
                break;
            case R.id.tv_online_deal:   //在线交易
                if(LoginUtils.checkLoginOrStart(context)) {
                    OnlineDealActivity.start(context);
                }
                break;
            case R.id.tv_elegant_demeanour:   //优雅风采
                ElegantDemeanourActivity.start(context);
                break;
            case R.id.tv_pension_through:
                PensionThroughActivity.start(context);
                break;
            case R.id.rl_logout:
                // Runs only after the user confirms. User info is cleared before the splash screen
                // starts.
                DialogHelper.showConfirmDialog(R.string.log_out, () -> {
                    SPManager.clearUserInfo();
                    SplashActivity.start(context);
                    ActivityUtils.finishOtherActivities(SplashActivity.class, false);
                });
                break;
            case R.id.iv_inform:
                if (LoginUtils.checkLoginOrStart(context)) {
                    MessageActivity.start(context);
                }
                break;
            case R.id.iv_search:    //搜索
                if(LoginUtils.checkLoginOrStart(context)) {
                    SearchActivity.start(context, "");
                }
                break;
            default:
        }
    }

    /**
     * Both callbacks are empty. The list and banners change only in onMessageEvent.
     */
    private void loadData() {
        ((HomeActivity) context).presenter.loadImToken(CommonUtil.getDeviceId(), "android", "");
        ((HomeActivity) context).presenter.loadMarquee();

        ((HomePresenter) ((HomeActivity) context).presenter)
                .loadInformation(new MyCallBack<Information>() {
                    @Override
                    public void onFailure(Information obj) {
                    }

                    @Override
                    public void onSuccess(Information information) {
                    }
                });
    }

    /**
     * Page 1 replaces the list and scrolls to the top. On a later page, 10 new items on top of 20
     * give 30 rows. An empty later page steps pageNo back by one and keeps the 20. The adapter's
     * own list is extended in place and then passed back.
     */
    private void updateList(List<Information.ListBean> list) {
        List<Information.ListBean> listBeans = informationAdapter.getData();
        //如果是加载的第一页数据，用新获取的数据替换列表数据；否则就把数据添加到列表后面
        if (pageNo == 1) {
            mRecyclerView.scrollToPosition(0);
        } else {
            if (ObjectUtils.isEmpty(list)) {
                pageNo--;
            } else {
                listBeans.addAll(list);
            }
            list = listBeans;
        }
        informationAdapter.replaceData(list);
    }

    //设置轮播图数据
    public void setBanners(List<Information.BannerListBean> banners) {
        // Each holder gets the current information, so its counter is based on the size of that
        // banner list.
        convenientBanner.setPages(new CBViewHolderCreator() {
                               @Override
                               public ImageHolderView createHolder(View itemView) {
                                   return new ImageHolderView(itemView, context, information);
                               }

                               @Override
                               public int getLayoutId() {
                                   return R.layout.item_banner;
                               }
                           },
                banners);
    }

    /**
     * Holds the context only weakly, so a banner page doesn't keep the activity alive. The context
     * must be a HomeActivity.
     */
    public static class ImageHolderView extends Holder<Information.BannerListBean> {
        private ImageView imageView;
        private TextView titleView;
        private TextView numView;
        private WeakReference<Context> contextRef;
        private Information information;

        public ImageHolderView(View itemView, Context context, Information information) {
            super(itemView);
            contextRef = new WeakReference<>(context);
            this.information = information;
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.image_view);
            titleView = itemView.findViewById(R.id.tv_title);
            numView = itemView.findViewById(R.id.tv_num);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void updateUI(Information.BannerListBean data) {
            HomeActivity activity = (HomeActivity) contextRef.get();
            ImageLoaderHelper.preloadAndLoadUrl(activity, data.getPhotoAppend(),  imageView);
            // Article titles may contain HTML markup, which is rendered rather than shown as text.
            titleView.setText(Html.fromHtml(data.getArticle().getTitle()));
            // Base size 16 plus the user's offset. For example, an offset of 2 gives 18.
            titleView.setTextSize(FormatUtils.getTextSizeOffset() + 16);
            numView.setText(data.getIndex()+"/"+ information.getBannerList().size());
            //图片点击事件
            imageView.setOnClickListener(v -> {
                if(LoginUtils.requireLoginForType(activity, data.getArticle().getFirstType())) {
                    InfoDetailActivity.start(activity, data.getArticle().getId(), 0);
                }
            });
        }
    }
}
