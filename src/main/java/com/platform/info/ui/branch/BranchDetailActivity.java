/*
 * Shows one branch record. The static listBean supplies an icon URL, a name, an office name and
 * content, and initViews writes them into four views that ButterKnife binds in onCreate. The class
 * implements BranchDetailView, but every presenter callback here has an empty body, so server
 * results sent through BranchDetailPresenter change nothing on screen. initViews reads listBean
 * without a null check, so the field must hold a record before it runs.
 */
package com.platform.info.ui.branch;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.InfoDetail;
import com.platform.info.entity.Praise;
import com.platform.info.util.ImageLoaderHelper;

import org.jetbrains.annotations.NotNull;

public class BranchDetailActivity extends BaseActivity<BranchDetailPresenter> implements BranchDetailView {

    // Set by the caller before this activity is started, and again from the "listBean" extra
    public static ActivityRegister.ListBean listBean;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_branchname)
    TextView tvBranchname;

    @BindView(R.id.tv_taxname)
    TextView tvTaxname;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the four @BindView fields through BranchDetailActivity_ViewBinding, so the layout
        // from getLayoutId must already be set and must contain every id.
        ButterKnife.bind(this);
    }

    @Override
    public void onViewClick(@NonNull @NotNull View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_branch_detail;
    }

    @Override
    public void initViews() {
        setToolbarTitleText("支部详情");
        // Only the first image is shown when photoAppend holds several URLs, and a comma list is
        // checked before a pipe list. For example, "a.jpg,b.jpg" gives "a.jpg" and "c.jpg|d.jpg"
        // gives "c.jpg"; a single URL or null passes through unchanged.
        String photoAppend = listBean.getPhotoAppend();
        if (listBean.getPhotoAppend() != null) {
            if (photoAppend.contains(",")) {
                photoAppend = listBean.getPhotoAppend().split(",")[0];
            } else if (photoAppend.contains("|")) {
                // The pipe is escaped because split takes a regular expression, and a bare | would
                // match the empty string.
                photoAppend = listBean.getPhotoAppend().split("\\|")[0];
            }
        }
        ImageLoaderHelper.preloadAndLoadUrl(activity, photoAppend, ivIcon);
        tvBranchname.setText(listBean.getName());
        tvTaxname.setText(listBean.getOfficeName());
        tvContent.setText(listBean.getContent());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActionDone() {

    }

    @Override
    public void showComment(Comment comment) {

    }

    @Override
    public void showPraiseAdded(Praise praise) {

    }

    @Override
    public void showPraiseRemoved(Praise praise) {

    }

    @Override
    public void showPraiseResult(Praise praise) {

    }

    @Override
    public void showCollectResult(Praise praise) {

    }

    @Override
    public void handleExtras(@Nullable Bundle bundle) {
        if (bundle != null && bundle.containsKey("listBean")) {
            // Without the key, listBean keeps whatever value it already held from earlier.
            listBean = (ActivityRegister.ListBean) bundle.getSerializable("listBean");
        }
    }

    @Override
    public void showDetail(InfoDetail detail) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showDeleteResult(DeleteCommentBack deleteResult) {

    }

    @Override
    public void showFixedComment(FixedComment result) {

    }
}
