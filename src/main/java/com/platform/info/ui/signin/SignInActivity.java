/*
 * Shows the user's sign-in records and points totals. initData builds the presenter, starts the
 * request, loads the avatar and attaches an empty list adapter. The presenter later calls
 * showSignIn, which fills the list and both totals.
 */
package com.platform.info.ui.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.adapter.SignInAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.SignIn;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.SPManager;
import com.platform.info.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class SignInActivity extends BaseActivity<SignInPresenter> implements SignInView {

    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.tv_qiandao)
    TextView mTvQiandao;
    @BindView(R.id.container)
    ConstraintLayout mContainer;
    @BindView(R.id.tv_task)
    TextView mTvTask;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_toDayIntegral)
    TextView mTvToDayIntegral;
    @BindView(R.id.tv_totalIntegral)
    TextView mTvTotalIntegral;
    private SignInAdapter adapter;

    @Override
    public void initData() {
        presenter = new SignInPresenter(this);
        setTopBarStyle(false);
        setTitle(R.string.sign_in);
        setTitleColor(R.color.white);
        // The request starts before the adapter exists, but its result is observed on the main
        // thread and so arrives only after initData returns, by which time the adapter is set.
        presenter.requestSignIn();
        String headIcon = SPManager.getHeadIcon();
        // A value starting with "http" is loaded as a URL; anything else, an empty string
        // included, is taken as a local file path.
        if (StringUtils.isNotEmpty(headIcon) && headIcon.startsWith("http")) {
            ImageLoaderHelper.loadUrl(activity, headIcon, mImgHead);
        } else {
            ImageLoaderHelper.loadFile(activity, new File(headIcon), mImgHead);
        }
        // Starts empty; showSignIn fills it from each result.
        adapter = new SignInAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    public static void start(Context context) {
        ActivityUtils.startActivity(new Intent(context, SignInActivity.class));
    }

    @Override
    public void handleBundle(@Nullable Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onViewClick(@NonNull View view) {

    }

    @Override
    public void showSignIn(SignIn signIn) {
        // replaceData swaps in the new records, so repeated requests don't accumulate rows.
        adapter.replaceData(signIn.getList());
        mTvToDayIntegral.setText(signIn.getToDayIntegral());
        mTvTotalIntegral.setText(signIn.getTotalIntegral());
    }
}
