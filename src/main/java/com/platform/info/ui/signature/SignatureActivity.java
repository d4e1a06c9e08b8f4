/*
 * Captures a handwritten signature, writes it to a PNG under external storage, hands the file path
 * to other screens as an event, and then closes. The caller picks which event through the optional
 * "type" extra that startWithType sets; initData reads it and wires both buttons to onViewClick.
 * Clearing swaps the drawing view for a fresh one in the same layout slot, and completing saves
 * only if something was drawn.
 */
package com.platform.info.ui.signature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.util.StringUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.IOException;

//手写签名
public class SignatureActivity extends BaseActivity<SignaturePresenter> implements SignatureView {
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.btn_accomplish)
    QMUIRoundButton mBtnAccomplish;
    @BindView(R.id.signatureView)
    com.f1reking.signatureview.SignatureView mSignatureView;
    @BindView(R.id.layout_root)
    ConstraintLayout mLayoutRoot;

    /**
     * Holds the "type" extra. It is null when launched through start(), and only the value
     * "agreesubmit" changes which event is posted.
     */
    private String signType;

    @Override
    public void initData() {
        signType = getIntent().getStringExtra("type");
        setToolbarTitle(R.string.signature);
        setOnClickListeners(mTvClear, mBtnAccomplish);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // Besides clearing, the view is replaced by a new instance that reuses the old
                // layout params, and the field is repointed so later getTouched and save calls
                // reach the new view.
                mSignatureView.clear();
                ViewGroup.LayoutParams layoutParams = mSignatureView.getLayoutParams();
                mLayoutRoot.removeView(mSignatureView);

                mSignatureView = new com.f1reking.signatureview.SignatureView(this);
                mSignatureView.setLayoutParams(layoutParams);
                mLayoutRoot.addView(mSignatureView);

                break;
            case R.id.btn_accomplish:
                // getTouched is false until the user draws, so an empty pad only shows a prompt
                // toast and nothing is written.
                if (mSignatureView.getTouched()) {
                    try {
                        if (FileUtils.createOrExistsDir(Environment.getExternalStorageDirectory().getPath() + "/InfoPlatform/")) {
                            // The name is sign_<current millis>.png, so saves made at different
                            // milliseconds never overwrite each other.
                            String filePath = Environment.getExternalStorageDirectory().getPath() + "/InfoPlatform/" + "sign_" + TimeUtils.getNowMills() + ".png";
                            // An IOException here skips the event and finish, shows the failure
                            // toast below, and keeps the screen open for another try.
                            mSignatureView.save(filePath,
                                    false, 10);
                            // A null, empty or any other type posts msg_signature; both events
                            // carry the same path.
                            if (!StringUtils.isEmpty(signType) && signType.equals("agreesubmit")) {
                                postEvent(R.id.msg_signature_agreesubmit, filePath);
                            } else {
                                postEvent(R.id.msg_signature, filePath);
                            }
                            finish();
                        } else {
                            ToastUtils.showShort(R.string.signature_save_failed);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(R.string.signature_save_failed);
                    }

                } else {
                    ToastUtils.showShort(R.string.please_signature);
                }
                break;
        }
    }

    @Override
    public void handleBundle(@Nullable Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }

    public static void start(Context context) {
        ActivityUtils.startActivity(new Intent(context, SignatureActivity.class));
    }

    public static void startWithType(Context context,String type) {
        Intent intent = new Intent(context, SignatureActivity.class);
        intent.putExtra("type",type);
        ActivityUtils.startActivity(intent);
    }
}
