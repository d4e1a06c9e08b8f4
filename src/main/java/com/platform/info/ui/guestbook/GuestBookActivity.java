/*
 * Lets the user write a leave message, with a live character counter against 500, attach up to
 * three photos from the camera or album, and submit both through GuestBookPresenter. Photos arrive
 * in onActivityResult and go through addImage into selectedImages and the adapter. The adapter's
 * footer add button disappears at three images and comes back in onMessageEvent when a deletion
 * brings the count down to two. On confirm, the attached files are uploaded one by one on a worker
 * thread and their remote paths are joined with '|'. submit is then posted to the main thread, and
 * onSubmitSuccess opens the record screen.
 */
package com.platform.info.ui.guestbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.platform.info.R;
import com.platform.info.adapter.GuestBookImageAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.ui.guestbookrecord.GuestBookRecordActivity;
import com.platform.info.util.AlbumCameraHelper;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.PermissionHelper;
import com.platform.info.util.SPManager;
import com.platform.info.util.ToastUtils;
import com.platform.info.util.UploadHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 留言板
 * </pre>
 */
public class GuestBookActivity extends BaseActivity<GuestBookPresenter> implements GuestBookView {
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.tv_guestbook)
    EditText mTvGuestbook;
    @BindView(R.id.tv_font_num)
    TextView mTvFontNum;
    @BindView(R.id.recycler_view2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.btn_confirm)
    QMUIRoundButton mBtnConfirm;
    /**
     * Shows the picked images in a three-column grid, with the add button as its footer while
     * fewer than three images are attached.
     */
    private GuestBookImageAdapter imageAdapter;
    /**
     * Files the user has attached, in pick order; addImage keeps it at three or fewer, and
     * positions from delete events index into it.
     */
    private List<File> selectedImages = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, GuestBookActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guest_book;
    }

    @Override
    public void initViews() {
        presenter = new GuestBookPresenter(this);
        setToolbarTitle(R.string.guestbook);
        setOnClickListeners(mSave, mBtnConfirm);
        imageAdapter = new GuestBookImageAdapter(new ArrayList());
        // The add button is built in code with the fixed id image_view, which is how onViewClick
        // recognises a tap on it; it is 100dp square with 4dp padding.
        ImageView imageView = new ImageView(this);
        imageView.setId(R.id.image_view);
        imageView.setImageResource(R.drawable.ic_add);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(100), SizeUtils.dp2px(100)));
        imageView.setPadding(SizeUtils.dp2px(4), SizeUtils.dp2px(4), SizeUtils.dp2px(4), SizeUtils.dp2px(4));
        imageAdapter.setFooterView(imageView);
        mRecyclerView2.setAdapter(imageAdapter);
        // Three columns match the three-image cap, so a full set fills one row.
        mRecyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
        setOnClickListeners(imageView);
        // Confirm starts disabled because the text is empty; the watcher below turns it on as soon
        // as any text exists.
        mBtnConfirm.setEnabled(false);

        mTvGuestbook.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 500, e.g. 12 characters give
                // 12/500; nothing here stops input past 500.
                mTvFontNum.setText(mTvGuestbook.getText().length() + "/500");
                if (StringUtils.isEmpty(mTvGuestbook.getText().toString())) {
                    mBtnConfirm.setEnabled(false);
                } else {
                    mBtnConfirm.setEnabled(true);
                }


            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.image_view:
                // Once the permissions are granted, a dialog asks for camera or album, and choice
                // 0 means camera.
                PermissionHelper.requestPermissions(() -> DialogHelper.showCameraAlbumDialog(i -> {
                    if (i == 0) {
                        // A fresh suffix from the current time is stored before the camera opens,
                        // because onActivityResult rebuilds the expected file name
                        // image<suffix>.jpg in the external cache dir from this stored value.
                        SPManager.setLastName("_" + System.currentTimeMillis());
                        AlbumCameraHelper.openCamera(activity, SPManager.getLastName());
                    } else {
                        AlbumCameraHelper.openAlbum(activity);
                    }
                }), new String[]{"android.permission-group.CAMERA", "android.permission-group.STORAGE"});
                break;
            case R.id.save:
                // The save view opens the list of messages already submitted.
                GuestBookRecordActivity.start(activity);
                break;
            case R.id.btn_confirm:
                if (StringUtils.isEmpty(mTvGuestbook.getText().toString())) {
                    com.blankj.utilcode.util.ToastUtils.showShort("请描述您的问题");
                } else {
                    // uploaded image paths joined with '|'
                    StringBuilder builder = new StringBuilder();
                    UploadHelper uploadHelper = new UploadHelper();
                    // The list is copied on the main thread before the worker starts, so later
                    // adapter changes do not affect this upload pass.
                    List<File> images = new ArrayList<>(imageAdapter.getData());
                    String content = mTvGuestbook.getText().toString();
                    // uploadPortrait returns the remote path directly, so every upload finishes
                    // before submit is called. The uploads run on a worker thread so the screen
                    // keeps answering, and submit runs back on the main thread. Files that no
                    // longer exist and empty results are skipped.
                    new Thread(() -> {
                        for (int i = 0; i < images.size(); i++) {
                            // Each existing file is uploaded in turn and a missing file
                            // contributes nothing, so with files a, b (missing) and c the result
                            // is pathA|pathC.
                            if (images.get(i).exists() && i != images.size() - 1) {
                                String remotePath = uploadHelper.uploadPortrait(images.get(i).getAbsolutePath());
                                if (!StringUtils.isEmpty(remotePath)) {
                                    if (builder.length() > 0) builder.append("|");
                                    builder.append(remotePath);
                                }
                            }
                            // A separator goes only between appended paths, so three uploads give
                            // a|b|c.
                            if (images.get(i).exists() && i == images.size() - 1) {
                                String remotePath = uploadHelper.uploadPortrait(images.get(i).getAbsolutePath());
                                if (!StringUtils.isEmpty(remotePath)) {
                                    if (builder.length() > 0) builder.append("|");
                                    builder.append(remotePath);
                                }
                            }
                        }
                        // builder.toString() is evaluated on the main thread after the loop has
                        // finished, so it holds every path; if nothing was uploaded it is the
                        // empty string.
                        runOnUiThread(() -> presenter.submit(content, builder.toString()));
                    }).start();
                }
                break;
        }
    }


    @Override
    public void onSubmitSuccess() {
        // On success the user is thanked, listeners of msg_update_mine are notified, and the
        // submitted-records screen is opened.
        ToastUtils.showShort("感谢您的参与");
        postEvent(R.id.msg_update_mine, null);
        GuestBookRecordActivity.start(activity);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: picked from the album, 2: taken with the camera
        if (requestCode == AlbumCameraHelper.REQUEST_ALBUM && resultCode == RESULT_OK && !ObjectUtils.isEmpty(data)) {
            File imageFile = UriUtils.uri2File(data.getData());
            if (!ImageUtils.isImage(imageFile)) {
                com.blankj.utilcode.util.ToastUtils.showShort(R.string.file_format_error);
                return;
            }
            addImage(imageFile);
        } else if (requestCode == AlbumCameraHelper.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Camera results carry no file here; the path is rebuilt from the suffix stored before
            // the camera opened, and addImage drops it if no such file exists.
            File imageFile = new File(getExternalCacheDir(), "image" + SPManager.getLastName() + ".jpg");
            addImage(imageFile);
        }
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        // The delete event carries the adapter position as an Integer in obj.
        if (msg.what == R.id.msg_delete_contribute_image) {
            int position = (int) msg.obj;
            selectedImages.remove(position);
            imageAdapter.replaceData(selectedImages);
            // Size 2 means the list was full at three and addImage had removed the footer, so a
            // new add button is created and wired like the one in initViews; going from two down
            // to one, the footer is still there.
            if (selectedImages.size() == 2) {
                ImageView imageView = new ImageView(this);
                imageView.setId(R.id.image_view);
                imageView.setImageResource(R.drawable.ic_add);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(100), SizeUtils.dp2px(100)));
                imageView.setPadding(SizeUtils.dp2px(4), SizeUtils.dp2px(4), SizeUtils.dp2px(4), SizeUtils.dp2px(4));
                imageAdapter.setFooterView(imageView);
                setOnClickListeners(imageView);
            }
        }
    }

    private void addImage(File imageFile) {
        // Null or missing files are ignored, which covers a camera result whose expected file is
        // absent.
        if (ObjectUtils.isEmpty(imageFile) || !imageFile.exists()) return;
        // The stored camera suffix is cleared once a file is accepted, for album picks too.
        SPManager.setLastName("");
        // A fourth image is silently dropped; at three the footer is removed, so the add button is
        // gone until a deletion.
        if (selectedImages.size() < 3) {
            selectedImages.add(imageFile);
            imageAdapter.replaceData(selectedImages);
            if (selectedImages.size() == 3) {
                imageAdapter.removeFooterView();
            }
        }
    }
}
