/*
 * Shows one article fetched by id. handleExtras stores the id, initViews creates the presenter and
 * requests the article, and onArticleLoaded fills in the title, publisher and date, comment count
 * and HTML body. The read button toggles text-to-speech on the article text. The speech engine is
 * released both when stopping and in onDestroy. The request depends on handleExtras having set
 * articleId before initViews runs.
 */
package com.platform.info.ui.fitnessregimen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.MyArticle;
import com.platform.info.util.PinyinUtils;
import com.platform.info.util.TTSUtils;

public class FitnessRegimenActivity extends BaseActivity<FitnessRegimenPresenter>
    implements FitnessRegimenView {

  /**
   * The id goes under the "id" key, which is the key handleExtras reads.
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
  /**
   * Stays null until a load succeeds, and the read button does nothing while it is null.
   */
  private MyArticle.ListBean article;

  @Override
  public int getLayoutId() {
    return R.layout.activity_fitness_regimen;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void initViews() {
    presenter = new FitnessRegimenPresenter(this);
    setOnClickListeners(mTvRead);

    // Sends articleId as it stands, so it has to be set before this call.
    presenter.loadArticle(articleId);
  }

  @Override
  public void initData() {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Speech stops when the page is destroyed, even if it was started and never paused.
    TTSUtils.getInstance().release();
  }

  @Override
  public void handleExtras(@Nullable Bundle extras) {
    // Reads the id placed by start.
    articleId = extras.getString("id");
  }

  @Override
  public void onViewClick(@NonNull View v) {
    switch (v.getId()) {
      case R.id.tv_read:
        // Read aloud as the healthy-life list does: the label holds the state, "朗读" starts the
        // article's text (up to 3999 characters), "暂停" stops it.
        if (article != null && !StringUtils.isEmpty(article.getText())) {
          if (StringUtils.equals("朗读", mTvRead.getText().toString())) {
            mTvRead.setText("暂停");
            mTvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_pause), null, null, null);
            // A 4000-character text is cut to its first 3999 characters, and a 3999-character text
            // is spoken whole.
            TTSUtils.getInstance().speakSilently(article.getText().length() < 4000 ? article.getText() : article.getText().substring(0, 3999));
          } else {
            mTvRead.setText("朗读");
            mTvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_read), null, null, null);
            // Stopping releases the engine, and the label returns to "朗读" so the next tap starts
            // speech again.
            TTSUtils.getInstance().release();
          }
        }
        break;
      default:
    }
  }

  /**
   * The article comes as a page holding the one article.
   */
  @Override
  public void onArticleLoaded(MyArticle articleDetailInfo) {
    // A null or empty list returns early, which leaves the previous article and views as they
    // were.
    if (ObjectUtils.isEmpty(articleDetailInfo.getList())) {
      return;
    }
    article = articleDetailInfo.getList().get(0);
    mTvTitle.setText(article.getTitle());
    // Publisher name and date are joined with two spaces.
    mTvTime.setText(article.getPublishName() + "  " + article.getPublishDate());
    // Prefixing an empty string turns the count into text before it is shown.
    mTvNum.setText("" + article.getCommentAmount());
    // The text is reformatted by PinyinUtils, then loaded as UTF-8 HTML with no base URL.
    mTvWebsiteValue.loadDataWithBaseURL(null, PinyinUtils.formatContent(article.getText()), "text/html", "UTF-8", null);
  }
}
