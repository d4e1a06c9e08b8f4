/*
 * Shows the live-play chat list and a bottom popup for typing messages, inside a LivePlayActivity
 * host that it casts to. The list's adapter wraps the static LivePlayActivity.chatList, so the
 * activity changes the data and this fragment only redraws and scrolls when onMessageEvent gets a
 * sync or tab-switch message. Pulling down asks the activity for older messages. The paging reply
 * arrives as a message that ends the pull and turns pulling off at the last page. Tapping the
 * comment text opens a popup, and bindCommentPopup wires its input field, keyboard listener and
 * outside-tap area before the popup is used.
 */
package com.platform.info.ui.agedcollege.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.platform.info.R;
import com.platform.info.adapter.ChatWhiteAdapter;
import com.platform.info.base.BaseFragment;
import com.platform.info.entity.ChatBack;
import com.platform.info.ui.agedcollege.liveplay.LivePlayActivity;
import com.platform.info.ui.home.fragment.MyDialogFragment;
import com.platform.info.util.MyLog;
import com.platform.info.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.jetbrains.annotations.NotNull;

public class ChatFragment extends BaseFragment {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;

    private LinearLayout popupRoot;
    private EditText etComment;
    private ChatWhiteAdapter adapter;
    private CustomPopWindow popWindow;
    /**
     * Stops the keyboard listener from being registered again each time a popup is created.
     */
    private boolean softInputListenerRegistered = false;

    /**
     * Static flag read by scrollChatList: when it is set, the next scroll goes to the top and the
     * flag is reset; otherwise scrolls go to the bottom.
     */
    public static boolean scrollToTop;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void initBundle(Bundle bundle) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setOnClickListeners(new View[]{tvComment, ivEmoji});
        // The adapter shares the activity's list rather than holding a copy, so
        // notifyDataSetChanged is enough after the activity changes it.
        adapter = new ChatWhiteAdapter(LivePlayActivity.chatList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Only pull-down is used, and it loads older messages.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setHeaderHeight(0.8f);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            // The reply comes back as msg_agedcollege_get_im_list, which ends this refresh.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((LivePlayActivity) getActivity()).loadOlderChatMessages();
            }
        });

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageEvent(Message message) {
        super.onMessageEvent(message);
        switch (message.what) {
            case R.id.msg_agedcollege_get_im_list:
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                ChatBack chatBack = (ChatBack) message.obj;
                // If totalPage is 3 and pageNo is 3, no older page remains, so pull-down is
                // disabled; pageNo 2 leaves it on.
                if (chatBack.getTotalPage() <= chatBack.getPageNo()) {
                    smartRefreshLayout.setEnableRefresh(false);// 已经最后一页
                }
                break;
            case R.id.msg_agedcollege_sync_chatmsg:
                adapter.notifyDataSetChanged();
                scrollChatList();
                break;
            case R.id.msg_agedcollege_switch_playfragment:
                // Scrolls only when the switch message names this fragment.
                if (ChatFragment.class.getSimpleName().equals(message.obj.toString()))
                    scrollChatList();
                break;
        }
    }

    @Override
    public void onViewClick(@NonNull @NotNull View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.layput_pop_comment, null);
                // A new popup and view are made on every tap, so etComment and popWindow always
                // refer to the latest ones.
                popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                        .setView(popupView)
                        .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        .setOnDissmissListener(() -> {
                            etComment.setText("");
                            tvComment.setText("");
                        })
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create();
                // Must run before the focus request and editor listener below, because it assigns
                // etComment from the new popup view.
                bindCommentPopup(popupView);
                popWindow.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                // The 300 ms delay lets the popup show before focus and the keyboard are
                // requested.
                etComment.postDelayed(() -> {
                    etComment.requestFocus();
                    ScreenUtils.showSoftInput(getActivity(), etComment);
                }, 300);
                etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            ((LivePlayActivity) getActivity()).sendChatMessage(etComment.getText().toString().trim());
                            etComment.setText("");
                            popWindow.dissmiss();// 发送后再关闭窗口
                        }
                        // Returning false does not consume the action, whether or not a message
                        // was sent.
                        return false;
                    }
                });
                break;
            case R.id.iv_emoji:
                // Opens the emoji dialog in the child fragment manager with an empty tag.
                new MyDialogFragment().show(getChildFragmentManager(),"");
                break;
        }
    }

    private void scrollChatList() {
        // The 200 ms delay gives the list time to lay out its new items before scrolling to an
        // end.
        scrollView.postDelayed(() -> {
            if (scrollToTop) {
                scrollView.fullScroll(View.FOCUS_UP);
                scrollToTop = false;
            } else {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 200);
    }

    private void bindCommentPopup(View contentView) {
        popupRoot = contentView.findViewById(R.id.ll_root);
        etComment = contentView.findViewById(R.id.et_comment);

        // 监听软键盘弹起的高度
        if (!softInputListenerRegistered) {
            softInputListenerRegistered = true;
            // Registered once for the activity; because it reads the fields, it acts on whichever
            // popup was opened last.
            KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
                @Override
                public void onSoftInputChanged(int height) {
                    MyLog.error("keyboard", "高度：" + height + ",,,屏幕高度：" + ScreenUtils.getScreenHeight(context));
                    // With a 1920-pixel screen the threshold is 640. A reported height of 800
                    // counts as the keyboard being open, while 0 counts as closed and dismisses
                    // the popup.
                    if (height > ScreenUtils.getScreenHeight(context) / 3) {
                        etComment.setText("");
                    } else {
                        // 小于窗口的1/3认为关闭了
                        etComment.setText("");
                        tvComment.setText("");
                        popWindow.dissmiss();
                    }
                }
            });
        }

        contentView.findViewById(R.id.view_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is moved back to tvComment before the keyboard is hidden, which takes
                // focus out of the popup's input.
                etComment.clearFocus();
                tvComment.requestFocus();
                tvComment.requestFocusFromTouch();
                ScreenUtils.hideSoftInput(getActivity(), etComment);
                popWindow.dissmiss();
            }
        });
    }

}
