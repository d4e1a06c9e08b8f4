/*
 * Lets the user replace a stored phone number and submits the new one through
 * PhonePresenter.changePhone. handleExtras must store the "phone" extra before initViews reads it
 * to build the header line. A text watcher keeps the clear icon in step with the input field. The
 * save click sends any non-empty input, and the server's Identity comes back on the main thread to
 * handleIdentity, which posts events and closes the screen on success.
 */
package com.platform.info.ui.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.Identity;

public class PhoneActivity extends BaseActivity<PhonePresenter> implements PhoneView {

    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.et_new_phone)
    EditText mEtNewPhone;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    private String phone;

    /**
     * The number is stored under the "phone" key, which is the key handleExtras reads. The context
     * only builds the Intent; ActivityUtils performs the launch.
     */
    public static void start(Context context, String s) {
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtra("phone", s);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initViews() {
        // The presenter is created here, before either click listener is attached, so changePhone
        // always has a presenter to call.
        presenter = new PhonePresenter(this);
        setToolbarTitle(R.string.phone);
        // Clicks on the save text and the clear icon both go to onViewClick, which separates them
        // by view id.
        setOnClickListeners(mSave, mIvClear);
        // Relies on handleExtras having set phone before initViews runs. When StringUtils.isEmpty is
        // true for it, a fixed prompt replaces the formatted current number.
        if (!StringUtils.isEmpty(phone)) {
            mTvPhone.setText(String.format(getString(R.string.present_telephone), phone));
        } else {
            mTvPhone.setText("请输入新电话");
        }
        // Until the first edit, the clear icon keeps whatever visibility the layout gives it.
        // After that, it is shown only while the field holds text.
        mEtNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onViewClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.save:
                // Only emptiness is checked here. Any non-empty text, such as "123", is passed on
                // as it stands.
                if (!StringUtils.isEmpty(mEtNewPhone.getText().toString())) {
                    presenter.changePhone(null, null, null, null, null, mEtNewPhone.getText().toString());
                } else {
                    ToastUtils.showShort("请输入电话");
                }
                break;
            case R.id.iv_clear:
                // Setting empty text fires onTextChanged, which hides the clear icon again.
                mEtNewPhone.setText("");

                break;
            default:
        }
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        // This reads the same "phone" key that start writes. The result is null when the extra was
        // never put.
        phone = extras.getString("phone");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    public void initData() {
    }


    @Override
    public void handleIdentity(Identity identity) {
        // Closes and posts the saved number and msg_update_info only for state "1"; any other response
        // just shows its desc.
        if (!ObjectUtils.isEmpty(identity) && StringUtils.equals("1", identity.getState())) {
            // The posted number is read from the field again at this point, not taken from the
            // response.
            postEvent(R.id.msg_phone, mEtNewPhone.getText().toString());
            finish();
            // finish only schedules the close and does not end this method, so this second event
            // is still posted after msg_phone.
            postEvent(R.id.msg_update_info, null);
        } else {
            ToastUtils.showShort(identity.getDesc());
        }
    }
}
