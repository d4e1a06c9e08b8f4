/*
 * Lets a user compose a post with a title, content and an anonymous flag, in one of four kinds
 * chosen by the type extra: text only ("0"), pictures ("1" and "2") or a video ("3"). Pictures
 * come from the camera or album through onActivityResult into addImage, which keeps up to nine of
 * them in imageFiles and the grid adapter. A picked video's path is stored in videoPath. On
 * submit, any media are uploaded on a worker thread, then ContributePresenter.submitContribute
 * sends the post. The reply comes back to showSubmitResult, which shows a toast, posts
 * msg_contribute and closes the screen.
 */
package com.platform.info.ui.contribute;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.platform.info.R;
import com.platform.info.adapter.ContributeImageAdapter;
import com.platform.info.adapter.OptionAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.ElegantArticleBean;
import com.platform.info.entity.Option;
import com.platform.info.util.AlbumCameraHelper;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.PermissionHelper;
import com.platform.info.util.SPManager;
import com.platform.info.util.UploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：投稿
 */
public class ContributeActivity extends BaseActivity<ContributePresenter> implements ContributeView {
    /**
     * Request code for the system video picker; onActivityResult matches it to read the chosen
     * video.
     */
    private static final int PICK_VIDEO = 0xDE;
    @BindView(R.id.tv_contribute)
    TextView mTvContribute;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recycler_view2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.tv_open_anonymous)
    TextView mTvOpenAnonymous;
    @BindView(R.id.cb_switch)
    CheckBox mCbSwitch;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;

    /**
     * Each entry of this array becomes an Option in the list built by initViews.
     */
    @BindArray(R.array.arr_elegant_demeanour)
    String[] mArrElegantDemeanour;
    private ContributeImageAdapter imageAdapter;
    /**
     * Post kind taken from the start extra: "0" text, "1" and "2" pictures, "3" video; any other
     * value makes submit send nothing.
     */
    private String type;
    /**
     * Category whose id is sent as the type id on submit and whose text titles the toolbar.
     */
    private Option option;
    private OptionAdapter optionAdapter;
    private int selectedIndex = 0;
    private List<Option> options;
    //选择的视频的路径
    private String videoPath;

    /**
     * Picked pictures in the order they were added; this list feeds the grid and addImage caps it
     * at nine.
     */
    private List<File> imageFiles = new ArrayList<>();
    private List<String> imagePaths = new ArrayList<>();

    /**
     * Puts the post kind and the category into the intent under the keys that handleExtras reads.
     */
    public static void start(Context context, String type, Option option) {
        Intent intent = new Intent(context, ContributeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("option", option);
        ActivityUtils.startActivity(intent);
    }

    /**
     * A null reply shows a failure toast. Otherwise the reply text is parsed as
     * ElegantArticleBean: state "0" shows failure, "1" shows pending review, and any other state
     * shows no toast.
     */
    @Override
    public void showSubmitResult(Object isSuccess) {
        if (isSuccess == null) {
            ToastUtils.showShort("提交失败，请稍后重试");
        } else {
            ElegantArticleBean bean = GsonUtils.fromJson(isSuccess.toString(), ElegantArticleBean.class);
            if (bean != null) {
                String state = bean.getState();
                if ("0".equals(state)) {
                    ToastUtils.showShort("提交失败，请稍后重试");
                } else if ("1".equals(state)) {
                    ToastUtils.showShort("提交成功，待审核");
                }
            }
        }
        // Whatever the outcome, msg_contribute is posted and the screen closes, so a failed submit
        // also discards the draft.
        postEvent(R.id.msg_contribute, null);
        finish();
    }

    /**
     * Builds the option list, sets the toolbar from the option extra, and sets up a three-column
     * picture grid whose footer tile is the add button.
     */
    @Override
    public void initViews() {
        presenter = new ContributePresenter(this);
        options = new ArrayList<>();
        // Each entry becomes an Option whose text and id are both that entry. Any entry equal to
        // the first one is checked, so ["a","b"] checks only "a".
        for (String s : mArrElegantDemeanour) {
            Option option = new Option();
            option.setOption(s);
            option.setId(s);
            option.setChecked(StringUtils.equals(mArrElegantDemeanour[0], s));
            options.add(option);
        }
        // This reads the field set by handleExtras, not the loop's local option, so handleExtras
        // must already have stored a non-null option.
        setToolbarTitleText(option.getOption());
        imageAdapter = new ContributeImageAdapter(new ArrayList<>(), 0);
        ImageView imageView = new ImageView(this);
        // This id routes taps on the tile to the image_view case of onViewClick.
        imageView.setId(R.id.image_view);
        imageView.setImageResource(R.drawable.ic_add);
        // The tile is a 112dp square with 4dp padding on each side, matching the one rebuilt in
        // onMessageEvent.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(112f), SizeUtils.dp2px(112f)));
        imageView.setPadding(SizeUtils.dp2px(4f), SizeUtils.dp2px(4f), SizeUtils.dp2px(4f), SizeUtils.dp2px(4f));
        imageAdapter.setFooterView(imageView);
        mRecyclerView2.setAdapter(imageAdapter);
        mRecyclerView2.setLayoutManager(new GridLayoutManager(this, 3));

        // The footer tile is registered here. A footer re-created in onMessageEvent registers
        // itself there.
        setOnClickListeners(mTvContribute, imageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a picked video, the first row of the returned content is read. Its file path is kept
        // in videoPath for submit, and the video is previewed in place of the picture grid.
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK) {

            Uri selectedVideo = data.getData();
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(selectedVideo, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Get the video metadata from the cursor
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    // This writes the field; the local videoPath declared below shadows it only
                    // inside this block.
                    videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                    // Retrieve the thumbnail of the video
                    String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                            contentResolver,
                            cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)),
                            MediaStore.Video.Thumbnails.MICRO_KIND,
                            null);
                    // 将文件路径转换为Bitmap对象
                    Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                    // The video's path is handed to the image loader, which shows a preview in
                    // mIvVideo.
                    ImageLoaderHelper.preloadAndLoadUrl(this.activity, videoPath, mIvVideo);
                    mIvVideo.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the grid's space in the layout while the video preview
                    // shows.
                    mRecyclerView2.setVisibility(View.INVISIBLE);
                }
                // The cursor is closed whether or not it had a row.
                cursor.close();
            }
        }
        // 选择图片结果
        super.onActivityResult(requestCode, resultCode, data);
        // This check runs after the video branch and does not exclude it. An album pick is turned
        // into a file, and only files recognized as images are added; other files show a
        // format-error toast.
        if (requestCode == AlbumCameraHelper.REQUEST_ALBUM && resultCode == RESULT_OK) {
            if (!ObjectUtils.isEmpty(data)) {
                Uri uri = data.getData();
                File file = UriUtils.uri2File(uri);
                if (!ImageUtils.isImage(file)) {
                    ToastUtils.showShort(R.string.file_format_error);
                } else {
                    addImage(file);
                }
            }
        } else if (requestCode == AlbumCameraHelper.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // 显示照相的图片
            File imageFile = new File(getExternalCacheDir(), "image" + SPManager.getLastName() + ".jpg");
            // The name rebuilds the one passed to openCamera: a stored last name of "_123" gives
            // "image_123.jpg" in the external cache. addImage then clears the stored name.
            addImage(imageFile);
        }


    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        // When a picture is deleted, msg.obj carries its index in imageFiles as an Integer, and
        // the grid is refreshed from the shortened list.
        if (msg.what == R.id.msg_delete_contribute_image) {
            int position = (int) msg.obj;
            imageFiles.remove(position);
            imageAdapter.replaceData(imageFiles);
            // A size of 8 after removal means the list was full at 9 and addImage had dropped the
            // footer. A fresh add tile is therefore built and registered; below 8 the footer is
            // still there.
            if (imageFiles.size() == 8) {
                ImageView imageView = new ImageView(this);
                imageView.setId(R.id.image_view);
                imageView.setImageResource(R.drawable.ic_add);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(112f), SizeUtils.dp2px(112f)));
                imageView.setPadding(SizeUtils.dp2px(4f), SizeUtils.dp2px(4f), SizeUtils.dp2px(4f), SizeUtils.dp2px(4f));
                imageAdapter.setFooterView(imageView);
                setOnClickListeners(imageView);
            }

        }
    }

    @Override
    public void onViewClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.tv_contribute:
                // Title, then content, must be non-empty before any check for the post kind. An
                // unknown type passes these checks and sends nothing.
                if (StringUtils.isEmpty(mEtTitle.getText().toString())) {
                    ToastUtils.showShort("请输入标题！");
                } else if (StringUtils.isEmpty(mEtContent.getText().toString())) {
                    ToastUtils.showShort("请输入发布内容！");
                } else if (StringUtils.equals("0", type)) {
                    // Text-only post: nothing is uploaded and photoAppend is null. The anonymous
                    // flag is "1" when the switch is checked and "0" otherwise.
                    if (StringUtils.isEmpty(mEtContent.getText().toString())) {
                        ToastUtils.showShort("请输入发布内容！");
                    } else {
                        //上传服务器
                        presenter.submitContribute(option.getId(), mEtTitle.getText().toString(), mEtContent.getText().toString(), null, mCbSwitch.isChecked() ? "1" : "0");
                    }
                } else if (StringUtils.equals("1", type)) {

                    // Images are uploaded one by one and their returned urls joined with "|". For
                    // example, u1, u2 and u3 give "u1|u2|u3". The uploads run on a worker thread so
                    // the screen keeps answering, and the submit runs back on the main thread.
                    if (StringUtils.isEmpty(mEtContent.getText().toString())) {
                        ToastUtils.showShort("请输入发布内容！");
                    } else if (imageFiles.size() == 0) {
                        ToastUtils.showShort("请输入发布图片！");
                    } else {
                        //上传服务器
                        StringBuilder files = new StringBuilder();
                        UploadHelper uploadHelper=new UploadHelper();
                        // The list is copied at tap time, so the worker walks a fixed snapshot
                        // even if the grid changes while it uploads.
                        List<File> images = new ArrayList<>(imageAdapter.getData());
                        new Thread(() -> {
                            for (int i = 0; i < images.size(); i++) {
                                //拼接字符串
                                if (images.get(i).exists() && i != images.size() - 1) {

                                    // Each file except the last gets a "|" after its url. Missing
                                    // files and empty urls are skipped, so no empty slots appear
                                    // between separators.
                                    String str=uploadHelper.uploadPortrait(images.get(i).getAbsolutePath());
                                    if (!StringUtils.isEmpty(str)){

                                        files.append(str);
                                        files.append("|");
                                    }
                                }
                                if (images.get(i).exists() && i == images.size() - 1) {
                                    String str= uploadHelper.uploadPortrait(images.get(i).getAbsolutePath());
                                    if (!StringUtils.isEmpty(str)){

                                        files.append(str);
                                    }
                                }
                            }
                            // If the last file is missing or its upload returns empty, a trailing
                            // "|" is left: "u1|u2|" is cut to "u1|u2".
                            if (files.length() > 0 && files.charAt(files.length() - 1) == '|') {
                                files.setLength(files.length() - 1);
                            }
                            // Title, content and the anonymous switch are read when the uploads
                            // finish, not at tap time, so edits made during the upload are the
                            // ones sent.
                            runOnUiThread(() -> presenter.submitContribute(option.getId(), mEtTitle.getText().toString(), mEtContent.getText().toString(), files.toString(), mCbSwitch.isChecked() ? "1" : "0"));
                        }).start();
                    }
                } else if (StringUtils.equals("2", type)) {
                    // Type "2" repeats type "1": the same checks and the same upload-and-join on a
                    // worker thread.
                    if (StringUtils.isEmpty(mEtContent.getText().toString())) {
                        ToastUtils.showShort("请输入发布内容！");
                    } else if (imageFiles.size() == 0) {
                        ToastUtils.showShort("请输入发布图片！");
                    } else {
                        //上传服务器
                        StringBuilder files = new StringBuilder();
                        UploadHelper uploadHelper=new UploadHelper();
                        List<File> images = new ArrayList<>(imageAdapter.getData());
                        new Thread(() -> {
                            for (int i = 0; i < images.size(); i++) {
                                //拼接字符串
                                if (images.get(i).exists()&& i != images.size() - 1) {
                                    String str= uploadHelper.uploadPortrait(images.get(i).getAbsolutePath());
                                    if (!StringUtils.isEmpty(str)){

                                        files.append(str);
                                        files.append("|");
                                    }
                                }
                                if (images.get(i).exists()&& i == images.size() - 1) {
                                    String str= uploadHelper.uploadPortrait(images.get(i).getAbsolutePath());
                                    if (!StringUtils.isEmpty(str)){

                                        files.append(str);
                                    }

                                }
                            }
                            if (files.length() > 0 && files.charAt(files.length() - 1) == '|') {
                                files.setLength(files.length() - 1);
                            }
                            runOnUiThread(() -> presenter.submitContribute(option.getId(), mEtTitle.getText().toString(), mEtContent.getText().toString(), files.toString(), mCbSwitch.isChecked() ? "1" : "0"));
                        }).start();

                    }
                } else if (StringUtils.equals("3", type)) {

                    // A video post needs content and a path picked through PICK_VIDEO.
                    if (StringUtils.isEmpty(mEtContent.getText().toString())) {
                        ToastUtils.showShort("请输入发布内容！");
                    } else if (StringUtils.isEmpty(videoPath)) {
                        ToastUtils.showShort("请输入发布视频！");
                    } else {
                        //上传服务器
                        UploadHelper uploadHelper=new UploadHelper();
                        // The video goes through uploadPortrait on a worker thread, like the
                        // pictures, and the returned url is sent as is.
                        new Thread(() -> {
                            String url=uploadHelper.uploadPortrait(videoPath);
                            // The url goes to submit without the empty check that the picture
                            // branches apply.
                            runOnUiThread(() -> presenter.submitContribute(option.getId(), mEtTitle.getText().toString(), mEtContent.getText().toString(), url, mCbSwitch.isChecked() ? "1" : "0"));
                        }).start();
                    }
                }
                break;
            case R.id.image_view:
                // For videos the dialog choice is ignored, and the system video picker always
                // opens.
                if (StringUtils.equals("3", type)) {
                    PermissionHelper.requestPermissions(() -> {
                        DialogHelper.showCameraAlbumDialog(which -> {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, PICK_VIDEO);
                        });
                    }, new String[]{"android.permission-group.CAMERA", "android.permission-group.STORAGE"});
                } else {

                    PermissionHelper.requestPermissions(() -> {
                        // 打开相机或相册
                        DialogHelper.showCameraAlbumDialog(which -> {
                            // Choice 0 opens the camera; any other choice opens the album.
                            if (which == 0) {
                                // A fresh name for each shot lets onActivityResult find the photo
                                // at "image" plus that name plus ".jpg" once the camera returns.
                                SPManager.setLastName("_" + System.currentTimeMillis());
                                AlbumCameraHelper.openCamera(this.activity, SPManager.getLastName());
                            } else {
                                AlbumCameraHelper.openAlbum(this.activity);
                            }
                        });
                    }, new String[]{"android.permission-group.CAMERA", "android.permission-group.STORAGE"});
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the keys that start() writes. The bundle must be non-null and must carry option,
     * because initViews dereferences it.
     */
    @Override
    public void handleExtras(@Nullable Bundle savedInstanceState) {
        type = savedInstanceState.getString("type");
        option = savedInstanceState.getParcelable("option");
    }

    //根据Uri获取文件路径的方法
    public String getPathFromUri(Uri uri) {
        // Returns the file path column of the first row, or null when the query has no rows.
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        String path = null;
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            path = cursor.getString(index);
        }
        cursor.close();
        return path;
    }

    /**
     * 添加图片
     */
    private void addImage(File imageFile) {
        // Null or missing files are ignored and leave the stored camera name untouched.
        if (ObjectUtils.isEmpty(imageFile) || !imageFile.exists()) {
            return;
        }
        // 恢复图片的名称
        SPManager.setLastName("");
        // Pictures are added only while fewer than nine are held. The ninth addition removes the
        // footer, so no more can be picked until onMessageEvent restores it.
        if (imageFiles.size() < 9) {
            imageFiles.add(imageFile);
            imageAdapter.replaceData(imageFiles);
            if (imageFiles.size() == 9) {
                imageAdapter.removeFooterView();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contribute;
    }

    @Override
    public void initData() {
    }

}
