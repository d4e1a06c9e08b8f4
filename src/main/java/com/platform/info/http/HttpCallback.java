/*
 * Subscribes to the Observables from ApiService and turns each response into either an onSuccess
 * call with the unwrapped data or a toast. onStart checks connectivity first: when offline it
 * unsubscribes and reports a network error, otherwise it may show the presenter's loading state.
 * When showLoading is set, onNext and showError hide that loading state again. onNext saves any
 * Access-Token header and then branches on the HttpResult code. Transport failures reach onError
 * and are converted by ExceptionHandler. Subclasses only have to implement onSuccess.
 */
package com.platform.info.http;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.base.BasePresenter;
import com.platform.info.entity.ErrorBody;
import com.platform.info.entity.HttpResult;
import com.platform.info.ui.login.LoginActivity;
import com.platform.info.util.SPManager;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.Subscriber;

public abstract class HttpCallback<T> extends Subscriber<Response<HttpResult<T>>> {
    private BasePresenter presenter;
    /**
     * Defaults to true. While it is true, the presenter must be non-null, because showLoading and
     * hideLoading are called on it.
     */
    private boolean showLoading = true;

    protected HttpCallback(BasePresenter baseView) {
        presenter = baseView;
    }

    protected HttpCallback(BasePresenter baseView, boolean showLoading) {
        presenter = baseView;
        this.showLoading = showLoading;
    }

    /**
     * Scans every activity in ActivityUtils' list, so that when several requests come back
     * unauthorized at once, a second LoginActivity is not launched.
     */
    private boolean isLoginActivityOpen() {
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof LoginActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing to do here, since loading is already hidden in onNext or showError.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // onError ends the subscription under the Rx contract, so onCompleted does not follow it.
        throwable.printStackTrace();
        ExceptionHandler exceptionHandler = new ExceptionHandler();
        showError(exceptionHandler.toResponseThrowable(throwable));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Offline: unsubscribing stops this subscriber from receiving later results and the
        // loading view is never shown. showError still calls hideLoading when showLoading is true.
        if (!NetworkUtils.isConnected()) {
            if (!isUnsubscribed())
                unsubscribe();
            showError(new ExceptionHandler.ResponseThrowable(null, 1002, StringUtils.getString(R.string.http_network_error)));
        } else if (showLoading) {
            presenter.showLoading();
        }
    }

    @Override
    public void onNext(Response<HttpResult<T>> data) {
        // Loading is hidden before the dispatch, so a later showError for the same response calls
        // hideLoading a second time.
        if (showLoading) {
            presenter.hideLoading();
        }
        if (data.isSuccessful()) {
            // The token is saved from any 2xx response that carries the header, even when the
            // HttpResult code below is an error code.
            String token = data.headers().get("Access-Token");
            if (!StringUtils.isEmpty(token)) {
                SPManager.saveAccessToken(token);
            }
            HttpResult<T> result;
            try {
                // A null body makes getCode throw, which the catch reports as a 1001 parse error.
                // Exceptions thrown inside a subclass's onSuccess are caught there too and show
                // the same parse-error toast.
                result = data.body();
                switch (result.getCode()) {
                    // success
                    case 0:
                        onSuccess(result.getData());
                        break;
                    // invalid parameters
                    case 300:
                        // The toast is shown directly, not through showError, so it ignores the
                        // server's message and the foreground check.
                        ToastUtils.showShort(R.string.http_parameter_error);
                        break;
                    // not authorized: clear the login state and go to login
                    case 200:
                        // Besides clearing the stored login, it posts msg_update_mine on EventBus
                        // for subscribers to refresh, and it opens LoginActivity from the top
                        // activity only when none is in the stack. onSuccess is not called.
                        SPManager.clearLoginInfo();
                        Message message = new Message();
                        message.what = R.id.msg_update_mine;
                        EventBus.getDefault().post(message);
                        if (!isLoginActivityOpen()) {
                            LoginActivity.launch(ActivityUtils.getTopActivity());
                        }
                        break;
                    default:
                        // Any other code goes to showError with the server's own code and message,
                        // so the toast shows the text the server sent.
                        showError(new ExceptionHandler.ResponseThrowable(null, result.getCode(), result.getMessage()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showError(new ExceptionHandler.ResponseThrowable(e, 1001, StringUtils.getString(R.string.http_parse_error)));
            }
        } else {
            try {
                // Any status outside 200 to 299 lands here. The body is read once, since OkHttp's
                // string() consumes it, and is parsed as ErrorBody. Its message and exception are
                // shown joined by a space under code 100.
                String errorMsg = data.errorBody().string();
                if (!StringUtils.isEmpty(errorMsg)) {
                    ErrorBody error = GsonUtils.fromJson(errorMsg, ErrorBody.class);
                    showError(new ExceptionHandler.ResponseThrowable(null, 100, error.getMessage() + " " + error.getException()));
                } else {
                    showError(new ExceptionHandler.ResponseThrowable(null, 1000, StringUtils.getString(R.string.http_unknown_error)));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showError(new ExceptionHandler.ResponseThrowable(null, 1000, StringUtils.getString(R.string.http_unknown_error)));
            }
        }
    }

    /**
     * 请求成功执行的方法
     *
     * @param data 返回的数据实体
     */
    public abstract void onSuccess(T data);

    /**
     * Not final, so a subclass can override it. The toast appears only when the message is
     * non-empty and the app is in the foreground, so failures that happen in the background show
     * nothing.
     */
    public void showError(ExceptionHandler.ResponseThrowable error) {
        if (showLoading) {
            presenter.hideLoading();
        }
        if (!TextUtils.isEmpty(error.message)) {
            if (AppUtils.isAppForeground())
                ToastUtils.showShort(error.message);
        }
    }
}
