/*
 * Base fragment that inflates getLayoutId(), binds the view, subscribes to EventBus while the view
 * exists and runs the subclass hooks. Visibility comes from three entry points, onResume,
 * onHiddenChanged and setUserVisibleHint, covering both show/hide transactions and pager pages.
 * Each calls shown only when the fragment is resumed and, by its own test, visible. loaded limits
 * the lazy hooks to once per created view.
 */
package com.platform.info.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of every fragment. The view of getLayoutId() is bound, the fragment registers for EventBus
 * messages, and then handleExtras and initBundle (arguments), onFragmentCreated, initView,
 * initViews, initListeners, initData() and initData(savedInstanceState) run in that order.
 * lazyLoad and onLazyLoad run the first time the fragment is shown, onVisible every time.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Both are set in onAttach and are null before the first attach, so don't read them in the
     * constructor.
     */
    protected Context context;
    protected FragmentActivity activity;

    private boolean loaded;
    private final View.OnClickListener clickListener = this::onViewClick;

    public abstract int getLayoutId();

    public void handleExtras(@Nullable Bundle bundle) {
    }

    public void initBundle(@Nullable Bundle bundle) {
    }

    public void onFragmentCreated(@Nullable Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void lazyLoad() {
    }

    public void onLazyLoad() {
    }

    public void onVisible() {
    }

    public void onViewClick(@NonNull View view) {
    }

    /**
     * Every EventBus Message posted (postEvent) reaches this method on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message msg) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onViewCreated from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        handleExtras(getArguments());
        initBundle(getArguments());
        onFragmentCreated(savedInstanceState);
        initView();
        initViews();
        initListeners();
        initData();
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both tests are needed: a fragment can be resumed while hidden by a transaction or while
        // its pager page is off screen.
        if (!isHidden() && getUserVisibleHint()) {
            shown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            shown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the fragment is resumed is left to onResume, which reads the
        // stored hint.
        if (isVisibleToUser && isResumed()) {
            shown();
        }
    }

    private void shown() {
        // For example, show, hide, show runs lazyLoad and onLazyLoad once and onVisible twice.
        if (!loaded) {
            loaded = true;
            lazyLoad();
            onLazyLoad();
        }
        onVisible();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so a fragment without a view, such as one
        // on the back stack, gets no events.
        EventBus.getDefault().unregister(this);
        // Reset so the lazy hooks run again when the view is created anew.
        loaded = false;
        super.onDestroyView();
    }

    public void setOnClickListeners(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Posts a Message with this what and obj to every registered screen.
     */
    public void postEvent(int what, Object obj) {
        // Uses the same static EventBus post as activities, so both kinds of screen receive it in
        // onMessageEvent.
        BaseActivity.postEvent(what, obj);
    }
}
