/*
 * Collects a signature for a commitment letter and hands the uploaded result back to the caller.
 * launch stores a callback in a static field and opens the screen, and tapping the image requests
 * storage permission and then opens SignatureActivity. When a msg_signature_agreesubmit event
 * arrives, its path is uploaded, the returned string is kept as signatureUrl and the image is
 * shown. Submit passes signatureUrl to the callback and closes the screen, while cancel only
 * closes it.
 */
package com.platform.info.ui.goabroad;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.ui.signature.SignatureActivity;
import com.platform.info.util.PermissionHelper;
import com.platform.info.util.StringUtils;
import com.platform.info.util.UploadHelper;

public class AgreeSubmitActivity extends BaseActivity {
    @BindView(R.id.iv_signature)
    ImageView mIvSignature;
    @BindView(R.id.stv_submit)
    TextView stv_submit;
    @BindView(R.id.stv_cancel)
    TextView stv_cancel;

    /**
     * Static, so it is shared by all instances and stays set after this screen closes; each launch
     * overwrites it.
     */
    public static Listener listener;
    public static void launch(Context context,Listener listeners) {
        listener=listeners;
        Intent starter = new Intent(context, AgreeSubmitActivity.class);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreesubmit;
    }

    @Override
    public void initViews() {
        setToolbarTitleText("承诺书");
        setOnClickListeners(mIvSignature,stv_submit,stv_cancel);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        if (msg.what == R.id.msg_signature_agreesubmit) {
            // msg.obj must be a URI string; a null obj makes Uri.parse throw.
            Uri uri = Uri.parse((String) msg.obj);
            new UploadHelper();
            signatureUrl= UploadHelper.uploadPortrait(uri.getPath());
            mIvSignature.setImageURI(uri);
        }
    }
    /**
     * Null until a signature event arrives; submit is refused while it is null or empty.
     */
    private String signatureUrl;

    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()){
            case R.id.iv_signature:
                PermissionHelper.requestPermissions(
                        () -> SignatureActivity.startWithType(activity, "agreesubmit"),
                        () -> ToastUtils.showShort(R.string.no_permission),
                        new String[]{Manifest.permission_group.STORAGE, Manifest.permission_group.STORAGE});
                break;
            case R.id.stv_submit:
                // Without an uploaded signature, submit shows a toast and the screen stays open.
                if (StringUtils.isEmpty(signatureUrl)){
                    ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                    return;
                }
                // A null listener is skipped, but the screen still closes.
                if (listener!=null) listener.onResult(signatureUrl);
                finish();
                break;
            case R.id.stv_cancel:
                finish();
                break;
        }
    }
    public interface Listener {
        void onResult(String url);
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }
}
