/*
 * Runs the feedback screen, where the user picks one of five feedback types in a three-column
 * grid, types a message and submits it. Only one type is checked at a time: the first type is
 * checked at start, and each tap moves the check to the tapped cell. A text watcher keeps a
 * "length/500" counter up to date and enables the confirm button only while the box holds text.
 * Submitting passes the text to FeedBackPresenter, which calls back onSubmitSuccess when the
 * server accepts it. onSubmitSuccess then posts an update event and closes the page.
 */
package com.platform.info.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.adapter.FeedBackAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.FeedBack;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈页
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackView {
    @BindView(R.id.tv_feedbook1)
    TextView mTvFeedbook1;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_feedbook2)
    TextView mTvFeedbook2;
    @BindView(R.id.tv_feedbook)
    EditText mTvFeedbook;//反馈内容
    @BindView(R.id.tv_font_num)
    TextView mTvFontNum;//字数统计
    @BindView(R.id.btn_confirm)
    QMUIRoundButton mBtnConfirm;//确认提交按钮


    /**
     * Created in initViews and then read by the item click listener, which needs it to toggle the
     * check marks.
     */
    private FeedBackAdapter adapter;

    /**
     * The intent carries no extras, so handleExtras gets nothing from this entry point.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FeedBackActivity.class);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initViews() {

        // The presenter is created before the click listener is attached, so onViewClick never
        // reaches a null presenter.
        presenter = new FeedBackPresenter(this);
        setTitle(R.string.feedback);
        setOnClickListeners(mBtnConfirm);
        //初始化反馈类型网格
        List<FeedBack> fileLists = new ArrayList<>();

        // Each type's label is stored through setImageList, and the order of the adds here is the
        // order of the cells in the grid.
        FeedBack feedBack1 = new FeedBack();
        feedBack1.setImageList("功能bug");
        fileLists.add(feedBack1);
        FeedBack feedBack2 = new FeedBack();
        feedBack2.setImageList("功能性建议");
        fileLists.add(feedBack2);
        FeedBack feedBack3 = new FeedBack();
        feedBack3.setImageList("内容性建议");
        fileLists.add(feedBack3);
        FeedBack feedBack4 = new FeedBack();
        feedBack4.setImageList("网络环境问题");
        fileLists.add(feedBack4);
        FeedBack feedBack5 = new FeedBack();
        feedBack5.setImageList("其他问题");
        fileLists.add(feedBack5);


            adapter = new FeedBackAdapter(fileLists);
            // Starting with "功能bug" checked means one type is already selected before the user
            // taps anything.
            adapter.getData().get(0).setChecked(true);

            // The listener compares each item's index with the tapped position and checks only the
            // match. For example, a tap at position 3 checks "网络环境问题" and unchecks the other four.
            adapter.setOnItemClickListener((view, position) -> {
                List<FeedBack> data = adapter.getData();
                for (FeedBack feed : data) {
                    if (data.indexOf(feed) == position) {
                        feed.setChecked(true);
                    } else {
                        feed.setChecked(false);
                    }
                }
                // Gives the adapter the same list it already holds, which makes the grid redraw
                // with the new check states.
                adapter.replaceData(data);
            });
        mRecyclerView.setAdapter(adapter);
        // Three columns put the five types in one row of three and one row of two.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));

        mTvFeedbook.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the length from the field itself, so 12 typed characters show as "12/500".
                mTvFontNum.setText(mTvFeedbook.getText().length() + "/500");
                // Empty text disables the confirm button. Any text, even spaces, enables it,
                // because isEmpty only tests for zero length.
                if (StringUtils.isEmpty(mTvFeedbook.getText().toString())) {
                    mBtnConfirm.setEnabled(false);
                } else {
                    mBtnConfirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleExtras(@Nullable Bundle bundle) {
        // ADJUST_PAN moves the window when the keyboard opens, so the focused text box stays
        // visible without the layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()){
            case R.id.btn_confirm:
                // The click handler checks for empty text a second time and shows a toast instead
                // of sending an empty message.
                if (StringUtils.isEmpty(mTvFeedbook.getText().toString())) {
                    ToastUtils.showShort("请描述您的问题");
                    return;
                } else {
                    presenter.submitFeedback(mTvFeedbook.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Notifies subscribers of msg_update_mine with no payload, then closes the page.
        postEvent(R.id.msg_update_mine,null);
        finish();
    }

}
