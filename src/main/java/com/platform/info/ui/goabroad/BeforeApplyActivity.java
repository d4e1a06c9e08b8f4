/*
 * Pre-screens an outbound travel application before opening NewApplyActivity. Through selection
 * dialogs the user picks a staff level and whether they are in a declassification period, and each
 * choice is also written into Constant. The user must also confirm the notice, which
 * GoAbroadNotifyActivity reports back through msg_goabroad_notify_checked. The confirm button
 * checks these three inputs in order and picks the application type from the two labels. The
 * preview buttons open ReviewActivity with "1", "2" or "3".
 */
package com.platform.info.ui.goabroad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.config.Constant;
import com.platform.info.entity.ArticleType;
import com.platform.info.ui.goabroad.newapply.NewApplyActivity;
import com.platform.info.ui.goabroad.review.ReviewActivity;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BeforeApplyActivity extends BaseActivity {
    @BindView(R.id.tv_select)
    TextView tv_select;//人员级别
    @BindView(R.id.tv_select2)
    TextView tv_select2;//是否在脱密期
    @BindView(R.id.cb_notify)
    CheckBox cb_notify;
    @BindView(R.id.tv_notify)
    TextView tv_notify;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_record_srcret)
    TextView tv_record_srcret;
    @BindView(R.id.tv_record_notsrcret)
    TextView tv_record_notsrcret;
    @BindView(R.id.tv_preview1)
    TextView tv_preview1;
    @BindView(R.id.tv_preview2)
    TextView tv_preview2;
    @BindView(R.id.tv_preview3)
    TextView tv_preview3;

    /**
     * Dialog options, filled by handleExtras; onViewClick compares entry names as text, so they
     * must match the literals there.
     */
    private List<ArticleType.ListBean> levelList = new ArrayList<>();
    private List<ArticleType.ListBean> yesNoList = new ArrayList<>();

    public static void launch(Context context) {
        Intent starter = new Intent(context, BeforeApplyActivity.class);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goabroad_beforeapply;
    }

    @Override
    public void initViews() {
        setToolbarTitleText("出国(境)申请");
        setOnClickListeners(tv_select, tv_select2, tv_notify, tv_sure, tv_record_srcret, tv_record_notsrcret, tv_preview1, tv_preview2, tv_preview3);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        if (msg.what == R.id.msg_goabroad_notify_checked) {
            // The notice screen posts this event from its confirm button, which satisfies the
            // checkbox test on tv_sure.
            cb_notify.setChecked(true);
        }
    }

    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.tv_preview1:
               ReviewActivity.start(this,"1");
                break;
            case R.id.tv_preview2:
                ReviewActivity.start(this,"2");
                break;
            case R.id.tv_preview3:
                ReviewActivity.start(this,"3");
                break;
            case R.id.tv_select://人员级别
                // Shows the chosen level's name and stores its id, "1" to "3", in
                // Constant.positionLevel.
                DialogHelper.showSelectDialog(levelList, index -> {
                    tv_select.setText(levelList.get(index).getName());
                    Constant.positionLevel=levelList.get(index).getId();
                });
                break;
            case R.id.tv_select2:
                DialogHelper.showSelectDialog(yesNoList, index -> {
                    tv_select2.setText(yesNoList.get(index).getName());
                    // The flag comes from the name, not the option id: "是" gives "0" and anything
                    // else gives "1".
                    if (yesNoList.get(index).getName().equals("是")) {
                        Constant.decryptionFlag = "0";
                    } else {
                        Constant.decryptionFlag = "1";
                    }
                });
                break;
            case R.id.tv_notify:
                GoAbroadNotifyActivity.launch(this);
                break;
            case R.id.tv_sure:
                // Checks run in order, and the first failure shows its toast and returns; the
                // labels are read from the text views, not from Constant.
                if (StringUtils.isEmpty(tv_select.getText().toString().trim())) {
                    ToastUtils.showShort("请选择人员级别");
                    return;
                } else if (StringUtils.isEmpty(tv_select2.getText().toString().trim())) {
                    ToastUtils.showShort("请选择是否在脱密期");
                    return;
                } else if (!cb_notify.isChecked()) {
                    ToastUtils.showShort("请阅读《出国（境）申请须知》");
                    return;
                } else {
                    // Type 1 when in the declassification period, whatever the level; otherwise 2
                    // for "司局级" and 3 for the other levels, so "处级" with "否" gives 3.
                    if (tv_select2.getText().toString().trim().equals("是")) {
                        NewApplyActivity.startActivity(activity, 1, "");
                    } else {
                        if (tv_select.getText().toString().trim().equals("司局级")) {
                            NewApplyActivity.startActivity(activity, 2, "");
                        } else {
                            NewApplyActivity.startActivity(activity, 3, "");
                        }
                    }
                    // Closes this screen only after a type has been chosen and NewApplyActivity
                    // started.
                    finish();
                }
                break;
        }
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        // Each call appends, so the lists hold just these five entries only if handleExtras runs
        // once per instance.
        levelList.add(new ArticleType.ListBean("司局级", "1"));
        levelList.add(new ArticleType.ListBean("处级", "2"));
        levelList.add(new ArticleType.ListBean("科级及以下", "3"));
        yesNoList.add(new ArticleType.ListBean("是", "1"));
        yesNoList.add(new ArticleType.ListBean("否", "2"));
    }
}
