package com.platform.info.ui.fitnessregimen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.MyArticle;
import com.platform.info.util.TTSUtils;

public class FitnessRegimenActivity extends BaseActivity<FitnessRegimenPresenter>
    implements FitnessRegimenView {

  /**
   * The article id travels as extra "id"; handleExtras reads the same key, so the two must match.
   */
  public static void start(Context context, String id) {
    Intent starter = new Intent(context, FitnessRegimenActivity.class);
    starter.putExtra("id", id);
    ActivityUtils.startActivity(starter);
  }

  @BindView(R.id.tv_read)
  TextView mTvRead;//阅读全文

  @BindView(R.id.tv_title)
  TextView mTvTitle;//内容标题

  @BindView(R.id.tv_time)
  TextView mTvTime;//编辑时间

  @BindView(R.id.tv_website_value)
  WebView mTvWebsiteValue;//网页内容
  @BindView(R.id.view_divider)
  View mViewDivider;

  @BindView(R.id.tv_comment_area)
  TextView mTvCommentArea;//精彩评论

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;//评论列表

  @BindView(R.id.tv_comment_empty_alert)
  TextView mTvCommentEmptyAlert;

  @BindView(R.id.view_divider1)
  View mViewDivider1;

  @BindView(R.id.tv_comment)
  TextView mTvComment;//写评论

  @BindView(R.id.iv_comment)
  ImageView mIvComment;//评论Icon

  @BindView(R.id.tv_num)
  TextView mTvNum;//数量

  @BindView(R.id.cb_like)
  CheckBox mCbLike;//点赞

  @BindView(R.id.tv_like)
  TextView mTvLike;

  @BindView(R.id.cb_collection)
  CheckBox mCbCollection;//收藏

  @BindView(R.id.iv_share)
  ImageView mIvShare;
  private String articleId;

  @Override
  public int getLayoutId() {
    return R.layout.activity_fitness_regimen;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void initViews() {
    presenter = new FitnessRegimenPresenter(this);
    setOnClickListeners(mTvRead);

    // articleId is set only in handleExtras, so this load relies on that call coming first;
    // otherwise the id sent is null.
    presenter.loadArticle(articleId);
  }

  @Override
  public void initData() {

  }

  /**
   * Releases the shared TTSUtils instance when this page is destroyed, after the superclass
   * teardown.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    TTSUtils.getInstance().release();
  }

  @Override
  public void handleExtras(@Nullable Bundle extras) {
    // Uses the key written by start.
    articleId = extras.getString("id");
  }

  @Override
  public void onViewClick(@NonNull View v) {
    v.getId();
  }

  @Override
  public void onArticleLoaded(MyArticle articleDetailInfo) {
  }
}
