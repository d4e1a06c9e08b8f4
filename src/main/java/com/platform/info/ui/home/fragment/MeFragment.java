/*
 * The "me" tab of the home screen, showing the user's name, avatar, activity counts and shortcuts
 * to related screens. Loading is left to the host's presenter: initListeners asks for the profile
 * info, and onResume or becoming visible again asks for the personal statistics. Results come back
 * as Message objects through onMessageEvent, which caches some values in SPManager and updates the
 * views. The host must be a HomeActivity, since every load casts context to it. The isLook value
 * from the latest statistics is kept and passed on when the profile screen is opened.
 */
package com.platform.info.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.platform.info.R;
import com.platform.info.base.BaseFragment;
import com.platform.info.entity.MyInfo;
import com.platform.info.entity.Personal;
import com.platform.info.ui.activities.ActivitiesActivity;
import com.platform.info.ui.collection.CollectionActivity;
import com.platform.info.ui.contribute.MyContributeActivity;
import com.platform.info.ui.feedback.FeedBackActivity;
import com.platform.info.ui.guestbook.GuestBookActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.message.MessageActivity;
import com.platform.info.ui.myapply.MyApplyActivity;
import com.platform.info.ui.personalcenter.PersonalCenterActivity;
import com.platform.info.ui.setting.SettingActivity;
import com.platform.info.ui.signin.SignInActivity;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.SPManager;
import com.platform.info.util.StringUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;

public class MeFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_view_edit_profile)
    TextView tvViewEditProfile;
    @BindView(R.id.btn_sign_in)
    QMUIRoundButton btnSignIn;
    @BindView(R.id.tv_collection_value)
    TextView tvCollectionValue;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_manuscript_value)
    TextView tvManuscriptValue;
    @BindView(R.id.tv_manuscript)
    TextView tvManuscript;
    @BindView(R.id.tv_activities_value)
    TextView tvActivitiesValue;
    @BindView(R.id.tv_activities)
    TextView tvActivities;
    @BindView(R.id.tv_application_value)
    TextView tvApplicationValue;
    @BindView(R.id.tv_application)
    TextView tvApplication;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_unread_message_num)
    TextView tvUnreadMessageNum;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_mall)
    TextView tvMall;

    @BindView(R.id.tv_guestbook)
    TextView tvGuestbook;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_no_feedback)
    TextView tvNoFeedback;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.iv_mine_top)
    ImageView mIvMineTop;
    Unbinder binding;

    @BindView(R.id.tv_newcontact)
    TextView mTvNewcontact;
    @BindView(R.id.tv_server_tel)
    TextView mTvServerTel;
    /**
     * Copied from Personal.getIslook() on each msg_get_personal message; it stays 0 until the
     * first one arrives and is what the profile screen receives.
     */
    private int isLook;

    /**
     * Arguments are an empty Bundle, so the fragment carries no state of its own from creation.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        // Every id looked up in MeFragment_ViewBinding must exist in this layout with the matching
        // view type, because each lookup there is required.
        return R.layout.fragment_home3;
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Registers clicks first, then requests the profile info, which returns later as a
     * msg_get_info message.
     */
    @Override
    public void initListeners() {
        // Each label and its count view are registered separately; onViewClick maps both ids of a
        // pair to the same screen.
        setOnClickListeners(tvViewEditProfile,
                btnSignIn,
                tvActivitiesValue,
                tvActivities,
                tvApplicationValue,
                tvApplication,
                tvSetting,
                tvManuscriptValue,
                tvManuscript,
                tvCollectionValue,
                tvCollection,
                tvMessage,
                tvGuestbook,
                tvFeedback,
                mTvNewcontact,
                tvContact);
        ((HomeActivity) context).presenter.loadMyInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by show/hide do not get onResume, so this reloads the statistics when
        // the tab is shown again; hiding does nothing.
        if (!hidden) {
            ((HomeActivity) context).presenter.loadPersonal();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        // Each case casts msg.obj to a fixed type, so whoever posts one of these ids must attach a
        // matching object.
        switch (msg.what) {
            case R.id.msg_get_info:
                MyInfo info = (MyInfo) msg.obj;
                SPManager.setHeadIcon(info.getPhotoHead());
                SPManager.setTel(info.getMobile());
                // A non-empty extended name wins; an empty one falls back to the nested user's
                // name, so a blank extended name never reaches the view.
                if (!StringUtils.isEmpty(info.getExtendsX().getName())) {
                    SPManager.setUserName(info.getExtendsX().getName());
                } else {
                    SPManager.setUserName(info.getExtendsX().getUser().getName());
                }
                // Shows the value just written to SPManager, so screen and cache agree.
                tvUsername.setText(SPManager.getUserName());
                SPManager.setSex(info.getExtendsX().getSex());
                break;
            case R.id.msg_get_personal:
                Personal personal = (Personal) msg.obj;
                // When ObjectUtils.isEmpty(personal) is true, nothing is updated and the previous values
                // stay on screen.
                if (ObjectUtils.isEmpty(personal)) break;
                // The raw photo value is cached as is and only URL-decoded for image loading.
                String headPhoto = personal.getPhotoHead();
                ImageLoaderHelper.loadUrl(context, EncodeUtils.urlDecode(headPhoto), mIvHead);
                SPManager.setHeadIcon(headPhoto);
                isLook = personal.getIslook();
                // Concatenating with an empty string turns each count into text before it is
                // shown.
                tvCollectionValue.setText(personal.getCollectSum() + "");
                tvManuscriptValue.setText(personal.getPostSum() + "");
                tvActivitiesValue.setText(personal.getSignSum() + "");
                tvApplicationValue.setText(personal.getApplySum() + "");
                tvNum1.setText(personal.getUnMessageSum() + "");
                tvNum2.setText(personal.getLeaveMessageSum() + "");
                break;
            case R.id.msg_update_head:
                // A new local avatar is shown straight from the file, without waiting for a
                // reload.
                File file = (File) msg.obj;
                ImageLoaderHelper.loadFile(context, file, mIvHead);
                // Caches the URL-decoded absolute path, unlike msg_get_personal, which caches the
                // raw server value.
                SPManager.setHeadIcon(EncodeUtils.urlDecode(file.getAbsolutePath()));
                break;
            // Asks for fresh profile info; the answer comes back as msg_get_info and updates the
            // shown name.
            case R.id.msg_update_mine:
                ((HomeActivity) context).presenter.loadMyInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every return to this screen, so counts changed in the screens opened from here are
     * refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) context).presenter.loadPersonal();
    }

    @Override
    public void onViewClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.btn_sign_in:
                //跳转到签到界面
                SignInActivity.start(context);
                break;
            case R.id.tv_activities:
            case R.id.tv_activities_value:
                ActivitiesActivity.start(context);
                break;
            case R.id.tv_application:
            case R.id.tv_application_value:
                MyApplyActivity.launch(context);
                break;
            case R.id.tv_manuscript:
            case R.id.tv_manuscript_value:
                MyContributeActivity.start(context);
                break;
            case R.id.tv_collection:
            case R.id.tv_collection_value:
                CollectionActivity.start(context);
                break;
            case R.id.tv_setting:
                SettingActivity.start(context);
                break;
            case R.id.tv_view_edit_profile:
                // Passes the isLook from the latest statistics, 0 if none have arrived yet.
                PersonalCenterActivity.start(context, isLook);
                break;
            case R.id.tv_feedback:
                FeedBackActivity.start(context);
                break;
            case R.id.tv_guestbook:
                GuestBookActivity.start(context);
                break;
            case R.id.tv_contact://客服电话
                // Dials whatever text the number view currently shows; the label itself carries no
                // number.
                PhoneUtils.dial(mTvServerTel.getText().toString());
                break;
            case R.id.tv_newcontact://美洽在线客服
                // The chat screen is built from getContext() and started by the fragment, unlike
                // the other targets, which are started with context.
                startActivity(new MQIntentBuilder(getContext()).build());
                break;
            case R.id.tv_message:
                MessageActivity.start(context);
                break;
            default:
                break;
        }

    }
}
