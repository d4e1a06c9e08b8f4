package com.platform.info.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.dialog.PromptHaveTitleSelectDialogFragment;
import com.platform.info.util.PermissionListener;
import com.platform.info.util.ProgressDialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate sets the layout of getLayoutId(), binds the views, registers for
 * EventBus messages and then calls initSavedState, handleExtras, handleBundle, initViews,
 * initListeners and initData in that order. Views given to setOnClickListeners report to onViewClick.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView {
    private static final int PERMISSION_REQUEST_CODE = 0x1001;
    private static PermissionListener permissionListener;

    public P presenter;
    protected AppCompatActivity activity;

    private ProgressDialogUtils progressDialog;
    private final View.OnClickListener clickListener = this::onViewClick;

    public abstract int getLayoutId();

    /**
     * Receives the saved instance state (null on a fresh start), before handleExtras.
     */
    public void initSavedState(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Receives the extras of the starting intent (may be null).
     */
    public void handleExtras(@Nullable Bundle extras) {
    }

    /**
     * Receives the extras of the starting intent (may be null), after handleExtras.
     */
    public void handleBundle(@Nullable Bundle bundle) {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void initData() {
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initSavedState(savedInstanceState);
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        handleExtras(extras);
        handleBundle(extras);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public ActionBar getSupportBar() {
        return getSupportActionBar();
    }

    /**
     * Sets the text of the layout's toolbar title (tv_toolbar_title), or the window title when
     * the layout has none.
     */
    public void setToolbarTitleText(CharSequence title) {
        TextView titleView = findViewById(R.id.tv_toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            setTitle(title);
        }
    }

    public void setToolbarTitle(int titleId) {
        setToolbarTitleText(getString(titleId));
    }

    /**
     * Shows (true) or hides (false) the band behind the status bar (view_bg_top_bar), when the
     * layout has one.
     */
    public void setTopBarStyle(boolean show) {
        View topBar = findViewById(R.id.view_bg_top_bar);
        if (topBar != null) {
            topBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the titled prompt with yes/no buttons; null button texts keep the dialog's 确定/取消.
     */
    public void showPromptDialog(String title, String content, String yesText, String noText,
                                 PromptHaveTitleSelectDialogFragment.PromptBtnListener listener) {
        PromptHaveTitleSelectDialogFragment dialog = new PromptHaveTitleSelectDialogFragment(title, content, yesText, noText);
        dialog.setPromptBtnListener(listener);
        dialog.showDialog(getSupportFragmentManager());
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
    public static void postEvent(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        EventBus.getDefault().post(message);
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogUtils();
        }
        progressDialog.showLoading();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Asks for the permissions not granted yet, from the top activity; the listener hears the
     * answer (at once when all are granted already).
     */
    public static void requestAppPermissions(String[] permissions, PermissionListener listener) {
        Activity top = ActivityUtils.getTopActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (top == null || mustAsk(top, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else if (top == null) {
            listener.onDenied(missing);
        } else {
            permissionListener = listener;
            ActivityCompat.requestPermissions(top, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Whether the permission still has to be asked for. Only dangerous permissions can be granted
     * at run time: the others are granted at install or never (they don't hold the request up),
     * and from Android 13 the storage permissions are never granted (pictures come through the
     * system picker), so they don't either.
     */
    private static boolean mustAsk(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33 && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission))) {
            return false;
        }
        try {
            PermissionInfo info = activity.getPackageManager().getPermissionInfo(permission, 0);
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public void requestPermissions(String[] permissions, PermissionListener listener) {
        requestAppPermissions(permissions, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        PermissionListener listener = permissionListener;
        permissionListener = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && grantResults.length > 0) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    /**
     * Shortens text to at most maxBytes UTF-8 bytes, ending it with "..." when cut; null gives "".
     */
    public static String ellipsizeByBytes(String text, int maxBytes) {
        if (text == null) {
            return "";
        }
        Charset utf8 = Charset.forName("UTF-8");
        if (text.getBytes(utf8).length <= maxBytes) {
            return text;
        }
        String suffix = "...";
        int budget = maxBytes - suffix.length();
        StringBuilder builder = new StringBuilder();
        int used = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            int size = character.getBytes(utf8).length;
            if (used + size > budget) {
                break;
            }
            builder.append(character);
            used += size;
            i += Character.charCount(codePoint);
        }
        return builder.append(suffix).toString();
    }
}
