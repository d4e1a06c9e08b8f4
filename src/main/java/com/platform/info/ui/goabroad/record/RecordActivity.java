/*
 * Shows and submits a personnel filing form for an outbound-travel application, in secret or
 * non-secret mode set by an intent extra. handleExtras reads the application id, optional record
 * id and secret flag and fills the fixed report-way choices. initViews then shows or hides the
 * secret-only sections and wires the image grid. initData asks RecordPresenter for an existing
 * record, which comes back through showDetail to fill the fields. The images list is shared by the
 * grid adapter, the picker result, the detail load and submit, which validates, uploads local
 * images, joins their urls and hands a parameter map to the presenter whose reply lands in
 * showSubmitResult.
 */
package com.platform.info.ui.goabroad.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.platform.info.R;
import com.platform.info.adapter.AddImageGridAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.ArticleType;
import com.platform.info.entity.NewApplyRecordBack;
import com.platform.info.entity.NewApplyRecordDetail;
import com.platform.info.entity.RecordImageBean;
import com.platform.info.ui.signature.SignatureActivity;
import com.platform.info.util.ApplyGoAbroadUtil;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.MyLog;
import com.platform.info.util.PermissionHelper;
import com.platform.info.util.ScreenUtils;
import com.platform.info.util.StringUtils;
import com.platform.info.util.UploadHelper;
import com.platform.info.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordActivity extends BaseActivity<RecordPresenter> implements RecordView {
    /**
     * Request code used both to start the image picker and to recognise its result in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE_SELECT = 1001;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_secret)
    LinearLayout ll_secret;
    @BindView(R.id.ll_reportWay)
    LinearLayout ll_reportWay;
    @BindView(R.id.tv_reportway)
    TextView tv_reportway;
    @BindView(R.id.ll_reportway_other)
    LinearLayout ll_reportway_other;
    @BindView(R.id.et_reportway_notes)
    EditText et_reportway_notes;
    @BindView(R.id.tv_title_passport)
    TextView tv_title_passport;
    @BindView(R.id.tv_title_reason_duration)
    TextView tv_title_reason_duration;
    @BindView(R.id.tv_title_responsible_man)
    TextView tv_title_responsible_man;
    @BindView(R.id.tv_title_handin)
    TextView tv_title_handin;

    @BindView(R.id.et_goabroad_situation)
    EditText et_goabroad_situation;
    @BindView(R.id.et_goabroad_passport)
    EditText et_goabroad_passport;
    @BindView(R.id.et_goabroad_reason_duration)
    EditText et_goabroad_reason_duration;
    @BindView(R.id.et_goabroad_responsible_man)
    EditText et_goabroad_responsible_man;
    @BindView(R.id.et_goabroad_handin)
    EditText et_goabroad_handin;
    @BindView(R.id.et_goabroad_notes)
    EditText et_goabroad_notes;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.iv_signature)
    ImageView mIvSignature;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.stv_submit)
    TextView stv_submit;
    /**
     * Holds the string returned by uploadPortrait for a newly drawn signature, or the stored
     * signAppend loaded by showDetail; secret submits are refused while it is empty, and it is
     * sent as signAppend.
     */
    private String signaturePath;
    /**
     * Fixed choices filled in handleExtras; the id of the chosen entry is what goes to the server
     * as reportWay.
     */
    private List<ArticleType.ListBean> reportWayList = new ArrayList<>();
    private String reportWay;
    private String applyId;
    /**
     * Read from the intent with a default of true; it decides which sections are shown, which
     * fields submit requires and the decryptionFlag sent.
     */
    private boolean isSecret;
    private UploadHelper uploadHelper = new UploadHelper();
    private AddImageGridAdapter adapter;
    private String recordId;
    /**
     * Scratch list: holds the already-uploaded entries while onActivityResult rebuilds images, and
     * collects server images in showDetail.
     */
    private ArrayList<RecordImageBean> uploadedImages = new ArrayList<>();
    /**
     * Backing list of the grid adapter; an entry carries either a local path not yet uploaded or a
     * server url with isUpload true.
     */
    private ArrayList<RecordImageBean> images = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void initViews() {
        presenter = new RecordPresenter(this);
        setToolbarTitleText("人员备案表");
        // initViews reads isSecret, so handleExtras must have run first; otherwise the field keeps
        // its false default and the secret sections stay hidden.
        if (isSecret) {
            //密件可填
            ll_secret.setVisibility(View.VISIBLE);
            ll_sign.setVisibility(View.VISIBLE);
        } else {
            ll_secret.setVisibility(View.GONE);
            ll_sign.setVisibility(View.GONE);
        }
        // The three marked titles are the three fields submit requires in every mode; responsible
        // man is left unmarked because submit does not check it.
        markRequired(tv_title_passport);
        markRequired(tv_title_reason_duration);
        markRequired(tv_title_handin);
        setOnClickListeners(tv_right, ll_reportWay, mIvSignature, stv_submit);
        //gridview添加照片功能
        adapter = new AddImageGridAdapter(activity, images, 99, new AddImageGridAdapter.Listener() {
            @Override
            public void onAddClick(View view, int position) {
                // Only a tap past the last image, on the add tile, opens the picker: with two
                // images the add tile sits at position 2 and 2 < 3 passes, while tapping position
                // 1 gives 2 < 2 and does nothing.
                if (images.size() < position + 1) {
                    // Pre-selects the local paths already in the grid so the picker returns the
                    // whole chosen set; server images have an empty path and are left out.
                    ArrayList<String> selctedImages = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        if (!StringUtils.isEmpty(images.get(i).getPath())) {
                            selctedImages.add(images.get(i).getPath());
                        }
                    }
                    ImageSelector.builder()
                            .useCamera(true)
                            .setSingle(false)
                            .setMaxSelectCount(0)
                            .setSelected(selctedImages)
                            .canPreview(true)
                            .start(activity, REQUEST_IMAGE_SELECT);
                }
            }

            @Override
            public void onDeleteClick(View view, int position) {

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        int padding = (int) ScreenUtils.dp2px(activity, 10);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, padding, getResources().getColor(android.R.color.white)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Only an existing record, named by a non-empty id from the intent, is loaded; without one
        // the form starts blank.
        if (!StringUtils.isEmpty(recordId)) {
            presenter.loadDetail(recordId, "3");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //先清除没有上传的图片，保留已经上传的
        if (requestCode == REQUEST_IMAGE_SELECT && data != null) {
            // Uploaded entries are set aside before images is cleared because the picker returns
            // only local paths, and images that exist only as server urls would otherwise be lost.
            uploadedImages.clear();
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).isUpload()) {
                    uploadedImages.add(images.get(i));
                }
            }
            images.clear();
            images.addAll(uploadedImages);
            ArrayList<String> selectedImages = data.getStringArrayListExtra("select_result");
            //添加照片
            for (int i = 0; i < selectedImages.size(); i++) {
                // New picks get a path, an empty url and isUpload false, so submit uploads them.
                images.add(new RecordImageBean(selectedImages.get(i), "", false));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        //选择了电子签名
        if (msg.what == R.id.msg_signature) {
            // The message carries a URI string; its path is uploaded at once and the returned
            // string kept as signaturePath, while the image view shows the local file.
            Uri uri = Uri.parse((String) msg.obj);
            signaturePath = new UploadHelper().uploadPortrait(uri.getPath());
            mIvSignature.setImageURI(uri);
        }
    }

    @Override

    public void onViewClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The toolbar action submits with submitType 0 and the bottom button with 1; both
                // run the same validation.
                submit("0");
                break;
            case R.id.stv_submit:
                submit("1");
                break;
            case R.id.iv_signature: {
                // The signature screen opens only when the permission request succeeds; a refusal
                // shows a toast instead.
                PermissionHelper.requestPermissions(() -> {
                            SignatureActivity.start(activity);
                        }, () -> ToastUtils.showShort(R.string.no_permission),
                        new String[]{"android.permission-group.STORAGE", "android.permission-group.STORAGE"});
            }
            break;
            case R.id.ll_reportWay:
                // Choosing an entry sets both the shown label and the id sent to the server; the
                // notes row appears only for the 其他 entry, whose note submit then requires in
                // secret mode.
                DialogHelper.showSelectDialog(reportWayList, position -> {
                    tv_reportway.setText(reportWayList.get(position).getName());
                    reportWay = reportWayList.get(position).getId();
                    if (reportWayList.get(position).getName().equals("其他")) {
                        ll_reportway_other.setVisibility(View.VISIBLE);
                    } else {
                        ll_reportway_other.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * The extra keys used here must match those read in handleExtras; a null or empty id opens a
     * blank form.
     */
    public static void open(Context context, String applyId, String id, boolean isSecret) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("id_apply", applyId);
        intent.putExtra("id", id);
        intent.putExtra("issecret", isSecret);
        ActivityUtils.startActivity(intent);
    }

    private void submit(String isSubmit) {
        String reportWayTypeStr = tv_reportway.getText().toString().trim();
        String reportWayOtherStr = et_reportway_notes.getText().toString().trim();
        String situationStr = et_goabroad_situation.getText().toString().trim();
        String passportStr = et_goabroad_passport.getText().toString().trim();
        String reasonDurationStr = et_goabroad_reason_duration.getText().toString().trim();
        String responsibleman = et_goabroad_responsible_man.getText().toString().trim();
        String handinStr = et_goabroad_handin.getText().toString().trim();
        String notesStr = et_goabroad_notes.getText().toString().trim();
        // These three fields are checked in both modes; any empty one stops the submit with a
        // toast before anything is uploaded.
        if (StringUtils.isEmpty(passportStr) || StringUtils.isEmpty(reasonDurationStr) || StringUtils.isEmpty(handinStr)) {
            ToastUtils.showShort(R.string.goabroad_apply_notfinished);
            return;
        }
        if (isSecret) {//密件申请
            // Secret mode also needs a report way, situation text and a signature, and the 其他
            // choice needs its note as well.
            if (StringUtils.isEmpty(reportWay) || StringUtils.isEmpty(situationStr) || StringUtils.isEmpty(signaturePath)) {
                ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                return;
            }
            if (reportWayTypeStr.equals("其他") && StringUtils.isEmpty(reportWayOtherStr)) {
                ToastUtils.showShort("请填写报告方式备注");
                return;
            }
        }
        // Every image with a local path is passed to uploadPortrait and the returned string stored
        // as its url before the map is built; server-loaded images have an empty path and keep the
        // url they already had.
        for (int i = 0; i < images.size(); i++) {
            if (!StringUtils.isEmpty(images.get(i).getPath())) {
                String url = UploadHelper.uploadPortrait(images.get(i).getPath());
                images.get(i).setUrl(url);
                images.get(i).setUpload(true);
            }
        }
        {
            Map<String, String> params = new HashMap<>();
            // Secret records send decryptionFlag 0 plus the secret-only fields below; non-secret
            // ones send 1 and leave those fields out.
            params.put("decryptionFlag", isSecret ? "0" : "1");
            params.put("noteApplyId", applyId);
            // The id key is added only when editing an existing record.
            if (!StringUtils.isEmpty(recordId)) {
                params.put("id", recordId);
            }
            if (isSecret) {
                params.put("reportWay", reportWay);
                if (reportWayTypeStr.equals("其他")) {
                    params.put("otherRemark", reportWayOtherStr);
                }
                params.put("outDescription", situationStr);
                params.put("isSign", "1");
                params.put("signAppend", signaturePath);
            }
            params.put("outCardNoDetail", passportStr);
            params.put("outReasonAndTime", reasonDurationStr);
            params.put("outUnitName", responsibleman);
            params.put("backTimeAndUpDetail", handinStr);
            params.put("remark", notesStr);
            params.put("submitType", isSubmit);
            // Joins the non-empty urls with |, so urls a, empty, b give a|b; showDetail splits
            // this same format.
            String detailAppend = "";
            for (int i = 0; i < images.size(); i++) {
                if (!StringUtils.isEmpty(images.get(i).getUrl())) {
                    if (StringUtils.isEmpty(detailAppend)) {
                        detailAppend += images.get(i).getUrl();
                    } else {
                        detailAppend += "|" + images.get(i).getUrl();
                    }
                }
            }
            params.put("detailAppend", detailAppend);
            MyLog.error("request", "备案请求参数：" + JSON.toJSONString(params));
            // The presenter adds type 2 to this same map before sending it.
            presenter.submitRecord(params);
        }
    }

    @Override
    public void handleExtras(@Nullable Bundle savedInstanceState) {
        applyId = getIntent().getStringExtra("id_apply");
        recordId = getIntent().getStringExtra("id");
        isSecret = getIntent().getBooleanExtra("issecret", true);
        // Label and id pairs; the ids 1, 2, 3 and 9 are the values reportWay can hold.
        reportWayList.add(new ArticleType.ListBean("实地谈话", "1"));
        reportWayList.add(new ArticleType.ListBean("电话报告", "2"));
        reportWayList.add(new ArticleType.ListBean("函件", "3"));
        reportWayList.add(new ArticleType.ListBean("其他", "9"));
    }

    @Override
    public void showSubmitResult(NewApplyRecordBack back) {
        // Only state 1 posts msg_update_apply and closes the screen; any other state leaves the
        // form open.
        if (back.getState().equals("1")) {
            postEvent(R.id.msg_update_apply, null);
            finish();
        }
    }

    @Override
    public void showDetail(NewApplyRecordDetail data) {
        // A reply without filing detail leaves the form untouched.
        if (data.getFilingDetail() != null) {
            // The label comes from describeVisitType on the stored code, so the 其他 check below
            // depends on that helper giving the same label as reportWayList.
            tv_reportway.setText(ApplyGoAbroadUtil.describeVisitType(data.getFilingDetail().getReportWay()));
            reportWay = data.getFilingDetail().getReportWay();
            et_reportway_notes.setText(data.getFilingDetail().getOtherRemark());
            if (tv_reportway.getText().toString().trim().equals("其他")) {
                ll_reportway_other.setVisibility(View.VISIBLE);
            } else {
                ll_reportway_other.setVisibility(View.GONE);
            }
            et_goabroad_situation.setText(data.getFilingDetail().getOutDescription());
            et_goabroad_passport.setText(data.getFilingDetail().getOutCardNoDetail());
            et_goabroad_reason_duration.setText(data.getFilingDetail().getOutReasonAndTime());
            et_goabroad_responsible_man.setText(data.getFilingDetail().getOutUnitName());
            et_goabroad_handin.setText(data.getFilingDetail().getBackTimeAndUpDetail());
            et_goabroad_notes.setText(data.getFilingDetail().getRemark());
            // Keeping the stored signature string lets a loaded secret record pass validation
            // again without drawing a new signature.
            signaturePath = data.getFilingDetail().getSignAppend();
            ImageLoaderHelper.preloadAndLoadUrl(activity, data.getFilingDetail().getSignAppend(), mIvSignature);
            // The | is escaped because split takes a regex; empty segments, as from an empty
            // string, are skipped, and each url becomes an uploaded entry with no local path.
            String[] detailImages = data.getFilingDetail().getDetailAppend().split("\\|");
            for (int i = 0; i < detailImages.length; i++) {
                if (!StringUtils.isEmpty(detailImages[i])) {
                    uploadedImages.add(new RecordImageBean("", detailImages[i], true));
                }
            }
            images.addAll(uploadedImages);
            adapter.notifyDataSetChanged();
        }
    }

    //标记色标
    private void markRequired(TextView textView) {
        // Appends * to the trimmed title and colours only that character: for a title 8 characters
        // long the span covers positions 8 to 9.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(textView.getText().toString().trim() + "*");
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#CF3E40")), textView.getText().toString().trim().length(), textView.getText().toString().trim().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
