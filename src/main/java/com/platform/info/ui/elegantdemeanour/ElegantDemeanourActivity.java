/*
 * Lists members' pieces by category, page by page. initData asks the presenter for the categories;
 * showDictionaries turns them into ArticleTyp rows, checks the first one and loads its page 1;
 * showArticles then puts each reply into the list. Tapping a category, pulling to refresh or
 * loading more each sends a new request. The fields page, typeId and loadingMore are shared state
 * that tells showArticles whether to replace the list or append to it. Video and speech are
 * stopped or released with the screen's lifecycle, and the player gets the first chance at the
 * back key.
 */
package com.platform.info.ui.elegantdemeanour;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.platform.info.R;
import com.platform.info.adapter.ArticleTypeAdapter;
import com.platform.info.adapter.ElegantDemeanourAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.ArticleTyp;
import com.platform.info.entity.Dictionaries;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.util.TTSUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：金税风华，按分类列出会员发布的图片、视频和文字，点击打开详情
 */
public class ElegantDemeanourActivity extends BaseActivity<ElegantDemeanourPresenter> implements ElegantDemeanourView {

    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvNoData;
    private ArticleTypeAdapter typeAdapter;
    private ElegantDemeanourAdapter adapter;
    /**
     * Id of the checked category; null until the categories arrive.
     */
    private String typeId;
    /**
     * One-based page last shown; page 1 replaces the list, load-more pages are appended.
     */
    private int page = 1;
    /**
     * True while the pending request asks for the page after the one shown.
     */
    private boolean loadingMore;

    public static void start(Context context) {
        Intent intent = new Intent(context, ElegantDemeanourActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elegant_demeanour;
    }

    @Override
    public void initViews() {
        presenter = new ElegantDemeanourPresenter(this);
        mRecyclerView1 = findViewById(R.id.recycler_view1);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mTvNoData = findViewById(R.id.tv_no_data);

        typeAdapter = new ArticleTypeAdapter(new ArrayList<>());
        // Only the tapped category stays checked. typeId and page are set before loading so the
        // request asks for page 1 of the new category.
        typeAdapter.setOnItemClickListener((view, position) -> {
            List<ArticleTyp> types = typeAdapter.getData();
            for (int i = 0; i < types.size(); i++) {
                types.get(i).setChecked(i == position);
            }
            typeAdapter.notifyDataSetChanged();
            typeId = types.get(position).getId();
            page = 1;
            loadArticles();
        });
        LinearLayoutManager typeManager = new LinearLayoutManager(activity);
        typeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView1.setLayoutManager(typeManager);
        mRecyclerView1.setAdapter(typeAdapter);

        adapter = new ElegantDemeanourAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((view, position) ->
                InfoDetailActivity.start(activity, adapter.getData().get(position).getId(), 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The spinner is stopped at once, before the reply arrives; the list itself changes
            // only when showArticles runs.
            mRefreshLayout.finishRefresh();
            page = 1;
            loadArticles();
        });
        // Load-more asks for page + 1 but does not change page; page moves only in showArticles
        // once rows come back. For example, with page 2 shown the request sends "3", and page
        // becomes 3 only if that reply has rows.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mRefreshLayout.finishLoadMore();
            loadingMore = true;
            presenter.loadArticles((page + 1) + "", typeId);
        });
    }

    @Override
    public void initData() {
        presenter.loadDictionaries();
    }

    /**
     * Clears loadingMore so the reply replaces the list. Callers set page to 1 before calling
     * this.
     */
    private void loadArticles() {
        loadingMore = false;
        presenter.loadArticles(page + "", typeId);
    }

    @Override
    public void showDictionaries(Dictionaries dictionaries) {
        List<ArticleTyp> types = new ArrayList<>();
        // If the reply or its type list is null, types stays empty and typeId is not set here, so
        // the first request goes out with whatever typeId holds, which is null on the first load.
        if (dictionaries != null && dictionaries.getElegantTypeList() != null) {
            for (Dictionaries.TypeBean bean : dictionaries.getElegantTypeList()) {
                ArticleTyp type = new ArticleTyp();
                type.setId(bean.getId());
                type.setName(bean.getName());
                types.add(type);
            }
        }
        // The first category is checked by default, and its id becomes the filter for the first
        // page.
        if (!types.isEmpty()) {
            types.get(0).setChecked(true);
            typeId = types.get(0).getId();
        }
        typeAdapter.replaceData(types);
        page = 1;
        loadArticles();
    }

    @Override
    public void showArticles(ActivityRegister activityRegister) {
        List<ActivityRegister.ListBean> list = activityRegister == null ? null : activityRegister.getList();
        adapter.setModeAndCategory(0, typeId);
        // On a replace, a null list becomes an empty list so the old rows are cleared, and the
        // view scrolls back to the top.
        if (!loadingMore) {
            adapter.replaceData(list == null ? new ArrayList<>() : list);
            mRecyclerView.scrollToPosition(0);
        } else if (!ObjectUtils.isEmpty(list)) {
            // An empty load-more page leaves page as it is, so the next load-more asks again.
            page++;
            // The new rows are appended to the adapter's own list, followed by a full refresh
            // rather than a ranged insert.
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Visibility is decided from the adapter's data rather than from the reply, so an empty
        // load-more page keeps the rows already shown.
        if (ObjectUtils.isEmpty(adapter.getData())) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video playback is paused through the player's static call, and speech is stopped so that
        // neither runs on after the screen is left.
        JZVideoPlayer.goOnPlayOnPause();
        TTSUtils.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video player, so none outlives the screen.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back key itself, for example by leaving full screen, the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
