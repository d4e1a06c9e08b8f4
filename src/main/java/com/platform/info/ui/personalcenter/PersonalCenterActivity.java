/*
 * Shows and edits the user's profile: head portrait, nickname, birth date, organization, address
 * and phone numbers. initViews creates the presenter and requests the profile. showMyInfo stores
 * the result in myInfo and fills the rows, and the address, phone, mobile and password rows open
 * their editor screens only after that. A portrait change runs through permission request, camera
 * or album, crop, compression and upload; the returned URL is then submitted through the presenter
 * and a msg_update_head event redraws the image. handleExtras sets lookMode and creates the
 * calendars, so it must run before initViews reads lookMode and before showBirthPicker uses
 * selectedDate.
 */
package com.platform.info.ui.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.Identity;
import com.platform.info.entity.MyInfo;
import com.platform.info.ui.mobilephone.MobilePhoneActivity;
import com.platform.info.ui.myaddress.MyAddressActivity;
import com.platform.info.ui.mypassword.MyPasswordActivity;
import com.platform.info.ui.phone.PhoneActivity;
import com.platform.info.util.AlbumCameraHelper;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.PermissionHelper;
import com.platform.info.util.SPManager;
import com.platform.info.util.UploadHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter>
        implements PersonalCenterView {

    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.tv_nickname_value)
    TextView mTvNicknameValue;
    @BindView(R.id.tv_birth_value)
    TextView mTvBirthValue;
    @BindView(R.id.tv_organization_name_value)
    TextView mTvOrganizationNameValue;
    @BindView(R.id.tv_address_value)
    TextView mTvAddressValue;
    @BindView(R.id.tv_phone_value)
    TextView mTvPhoneValue;
    @BindView(R.id.tv_mobile_phone_value)
    TextView mTvMobilePhoneValue;
    @BindView(R.id.tv_password_value)
    TextView mTvPasswordValue;
    @BindView(R.id.lay_info)
    ConstraintLayout layInfo;
    /**
     * Read from the "isLook" extra; 1 shows layInfo and any other value, such as the 0 given for a
     * missing extra, hides it.
     */
    private int lookMode;
    /**
     * startDate, endDate and selectedDate stay null until handleExtras creates them;
     * showBirthPicker uses all three.
     */
    private Calendar startDate;
    private Calendar endDate;
    private Calendar selectedDate;
    /**
     * Stays null until showMyInfo runs, and the editor-row clicks check it before reading it.
     */
    private MyInfo myInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initViews() {
        // The presenter must exist before loadMyInfo below, which is why it is created first in
        // initViews.
        presenter = new PersonalCenterPresenter(this);
        setToolbarTitle(R.string.personal_data);
        setOnClickListeners(mIvHeadPortrait, mTvNicknameValue, mTvBirthValue, mTvOrganizationNameValue,
                mTvAddressValue, mTvPhoneValue, mTvMobilePhoneValue, mTvPasswordValue);
        if (lookMode == 1) {
            layInfo.setVisibility(View.VISIBLE);
        } else {
            layInfo.setVisibility(View.GONE);
        }
        presenter.loadMyInfo();
    }

    @Override
    public void initData() {
    }

    public void showBirthPicker() {
        // Calendar months start at 0, so the picker opens on 1 January 1960; the date is reset on
        // every call, so an earlier choice is not carried over.
        selectedDate.set(1960, 0, 1);
        // setType shows only year, month and day and hides the time parts; setRangDate limits the
        // choice to the span from 1900-01-01 to the moment handleExtras ran.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A chosen date is shown in the form yyyy-MM-dd, for example 1960-01-01; only the
                // text view changes and nothing is sent to the server here.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String string = sdf.format(date);
                mTvBirthValue.setText(string);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.confirm))
                .setContentTextSize(15)
                .setSubCalSize(15).setContentTextSize(15)
                .setLineSpacingMultiplier(2.0F)
                .setDate(selectedDate)
                .setCancelColor(getResources().getColor(R.color.light_black3))
                .setSubmitColor(getResources().getColor(R.color.blue))
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .build()
                .show();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1: album pick, 2: camera capture, 3: crop result
        if (requestCode == AlbumCameraHelper.REQUEST_ALBUM && resultCode == Activity.RESULT_OK &&
                null != data) {
            // The picked image's Uri is passed to the helper together with an empty string.
            AlbumCameraHelper.handleAlbumResult(this, data.getData(),"");
        }

        if (requestCode == AlbumCameraHelper.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // Camera results are read from image.jpg in the external cache dir; if that file is
            // absent, the result is ignored.
            File cameraFile = new File(getExternalCacheDir(), "image.jpg");
            if (cameraFile.exists()) {
                AlbumCameraHelper.handleCameraResult(this, cameraFile,"");
            }
        }

        if (requestCode == AlbumCameraHelper.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // The crop result is read from crop_image.png at the external storage root; it is
            // decoded, re-encoded and compressed by quality toward 1 * 1024 * 1024 = 1,048,576
            // bytes, and the result is saved back at the crop path.
            File cropFile =
                    new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "crop_image.png");
            byte[] bytes = ImageUtils.bitmap2Bytes(ImageUtils.getBitmap(cropFile));
            Bitmap scaleBitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(ImageUtils.bytes2Bitmap(bytes), 1 * 1024 * 1024L));
            File file = AlbumCameraHelper.saveCompressedImage(scaleBitmap, cropFile.getPath());
            // Resets the last name to empty after a crop; the camera and album choices at the
            // dialog set it to "_" followed by the millisecond clock.
            SPManager.setLastName("");
            if (file.exists()) {

                UploadHelper helper= new UploadHelper();
                String url = helper.uploadPortrait(file.getAbsolutePath());

                if (!StringUtils.isEmpty(url)) {
                    // Removes every double quote from the returned URL, so a value of
                    // "\"a/b.png\"" becomes a/b.png. Only photoHead is submitted, and every other
                    // profile field is passed as null.
                    url=    url.replaceAll("\"", "");
                    presenter.submitIdentity(url,null,null,null,null,null);
                    // This activity handles msg_update_head itself in onMessageEvent, where it
                    // loads the local file into the portrait view.
                    postEvent(R.id.msg_update_head, file);

                }
            }
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onMessageEvent(Message event) {
        super.onMessageEvent(event);

        // Each case casts event.obj to what its sender puts there: a File for msg_update_head and
        // a String for the two phone events.
        switch (event.what) {
            case R.id.msg_update_info:
                // Another screen posts msg_update_info after an edit, and the profile is fetched
                // again to show the new values.
                presenter.loadMyInfo();
                break;
            case R.id.msg_update_head:
                File file = (File)event.obj;
                ImageLoaderHelper.loadFileCached(activity,file,mIvHeadPortrait);
                break;
            case R.id.msg_phone:
                String phone=(String)event.obj;
                mTvPhoneValue.setText(phone);
                break;
            // The mobile-number event id is matched by the name msg_monile_phone as it is
            // declared.
            case R.id.msg_monile_phone:
                String mobile=(String)event.obj;
                mTvMobilePhoneValue.setText(mobile);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.iv_head_portrait:
                // Asks for the camera and storage permission groups. If they are granted, a dialog
                // opens, where position 0 opens the camera, position 1 opens the album and any
                // other position does nothing; if they are denied, a no-permission toast is shown.
                PermissionHelper.requestPermissions(() -> DialogHelper.showCameraAlbumDialog(position -> {
                            if (position == 0) {
                                SPManager.setLastName("_" + System.currentTimeMillis());
                                AlbumCameraHelper.openCamera(activity,"");
                            } else if (1 == position) {
                                SPManager.setLastName("_" + System.currentTimeMillis());
                                AlbumCameraHelper.openAlbum(activity);
                            }
                        }),
                        () -> ToastUtils.showShort(R.string.no_permission),
                        new String[]{"android.permission-group.CAMERA", "android.permission-group.STORAGE"});
                break;
            case R.id.tv_birth_value:
                showBirthPicker();
                break;
            case R.id.tv_address_value:
                // Clicks on this row and the rows below are ignored until the profile has loaded.
                if (!ObjectUtils.isEmpty(myInfo))
                    MyAddressActivity.launch(activity,myInfo.getExtendsX().getProvincecity(),myInfo.getExtendsX().getAddress());
                break;
            case R.id.tv_phone_value:
                if (!ObjectUtils.isEmpty(myInfo))
                    PhoneActivity.start(activity,myInfo.getTel());
                break;
            case R.id.tv_mobile_phone_value:
                if (!ObjectUtils.isEmpty(myInfo))
                    MobilePhoneActivity.start(activity,myInfo.getMobile());
                break;
            case R.id.tv_password_value:
                if (!ObjectUtils.isEmpty(myInfo))
                    MyPasswordActivity.start(activity,myInfo.getMobile());
                break;
            default:
                break;

        }
    }

    /**
     * Puts lookMode under the "isLook" key that handleExtras reads; ActivityUtils starts the
     * intent, so the context is used only to build it.
     */
    public static void start(Context context, int lookMode) {
        Intent starter = new Intent(context, PersonalCenterActivity.class);
        starter.putExtra("isLook", lookMode);
        ActivityUtils.startActivity(starter);
    }

    @Override public void handleExtras(@Nullable Bundle extras) {
        // Extras must not be null here, so the activity has to be started with extras, as start
        // does; getInt returns 0 if "isLook" is missing.
        lookMode = extras.getInt("isLook");
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        selectedDate =Calendar.getInstance();
        startDate.set(1900,0,1);
        endDate.setTime(new Date());
    }

    /**
     * The result of submitIdentity is ignored; the portrait has already been redrawn through the
     * msg_update_head event.
     */
    @Override public void showIdentity(Identity response) {

    }

    @Override public void showMyInfo(MyInfo response) {
        myInfo=response;
        // The stored head URL is URL-decoded before it is loaded.
        ImageLoaderHelper.loadUrl(activity, EncodeUtils.urlDecode(response.getPhotoHead()),mIvHeadPortrait );

        // If the extended name is empty, the nickname falls back to the name of the nested user.
        if (!com.platform.info.util.StringUtils.isEmpty(response.getExtendsX().getName()))
            mTvNicknameValue.setText(response.getExtendsX().getName());
        else
            mTvNicknameValue.setText(response.getExtendsX().getUser().getName());

        // The birth row is filled from getMedical, and the address row below shows only the
        // province and city, not the detailed address.
        mTvBirthValue.setText(response.getExtendsX().getMedical());
        mTvOrganizationNameValue.setText(response.getExtendsX().getDeptname());
        mTvAddressValue.setText(response.getExtendsX().getProvincecity());
        mTvPhoneValue.setText(response.getTel());
        mTvMobilePhoneValue.setText(response.getMobile());
    }
}
