/*
 * Drives the home screen's network loads: each public method starts one HTTP request through the
 * inherited httpManager, runs it on RxJava's io scheduler, delivers the result on the Android main
 * thread and passes the parsed body to one matching HomeView method. Every subscription is added
 * to the shared compositeSubscription, so all in-flight requests can be unsubscribed together.
 * Errors go through HttpCallback's showError, which loadMarquee extends with a toast. The methods
 * keep no state of their own and need no call order, so several loads may run at once and their
 * results arrive in whatever order the server answers.
 */
package com.platform.info.ui.home;

import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.base.BasePresenter;
import com.platform.info.base.MyCallBack;
import com.platform.info.entity.AchievementListBean;
import com.platform.info.entity.AppLevel;
import com.platform.info.entity.Dictionaries;
import com.platform.info.entity.GetImTokenBack;
import com.platform.info.entity.GetMarqueeListBack;
import com.platform.info.entity.GetUnreadMessageNum;
import com.platform.info.entity.Information;
import com.platform.info.entity.LiveClassListBean;
import com.platform.info.entity.MemberInfoList;
import com.platform.info.entity.MyInfo;
import com.platform.info.entity.Personal;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.other.PlayBackListBean;
import com.platform.info.http.ExceptionHandler;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Package-private, so only classes in this package create it; the view handed to BasePresenter
     * is the one every callback below reports to.
     */
    HomePresenter(HomeView view) {
        super(view);
    }

    public void loadInformation(MyCallBack<Information> myCallBack) {
        // Each loader follows this chain: subscribeOn(Schedulers.io()) keeps the request off the
        // UI thread, and observeOn(AndroidSchedulers.mainThread()) makes onSuccess run where it
        // may touch widgets; without the latter, view calls would come from a background thread.
        compositeSubscription.add(httpManager.getHomeList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Information>(this) {
                    @Override
                    public void onSuccess(Information information) {
                        // The caller's callback runs before the view is updated, and myCallBack is
                        // used without a null check, so callers must always supply one.
                        myCallBack.onSuccess(information);
                        view.showInformation(information);
                    }

                    @Override
                    public void showError(ExceptionHandler.ResponseThrowable e) {
                        // Only defers to HttpCallback's default handling; myCallBack gets no error
                        // notice, so the caller hears only about successes.
                        super.showError(e);
                    }
                }));
    }


    /**
     * Both filters are forwarded unchanged, and the whole MemberInfoList reaches showMemberInfo;
     * no filtering happens here.
     */
    public void loadMemberInfo(String level, String name) {
        compositeSubscription.add(httpManager.getMemberInfoList(level, name).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MemberInfoList>(this) {
                    @Override
                    public void onSuccess(MemberInfoList memberInfoList) {
                        view.showMemberInfo(memberInfoList);
                    }
                }));
    }

    public void loadDictionaries() {
        compositeSubscription.add(httpManager.getArticleTypeDictionaries().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Dictionaries>(this) {
                    @Override
                    public void onSuccess(Dictionaries dictionaries) {
                        view.showDictionaries(dictionaries);
                    }
                }));
    }


    public void loadMyInfo() {
        compositeSubscription.add(httpManager.getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MyInfo>(this) {
                    @Override
                    public void onSuccess(MyInfo myInfo) {
                        view.showMyInfo(myInfo);
                    }
                }));
    }

    public void loadMarquee() {
        compositeSubscription.add(httpManager.getHomeData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<GetMarqueeListBack>(this) {
                    @Override
                    public void onSuccess(GetMarqueeListBack getMarqueeListBack) {
                        view.showMarquee(getMarqueeListBack);
                    }

                    @Override
                    public void showError(ExceptionHandler.ResponseThrowable e) {
                        super.showError(e);
                        // Unlike the other loaders in this class, a failure here also shows a
                        // short toast saying the network connection failed, after the default
                        // error handling.
                        ToastUtils.showShort("网络连接失败");
                    }
                }));
    }

    public void loadPersonal() {
        compositeSubscription.add(httpManager.getPersonalInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Personal>(this, false) {
                    @Override
                    public void onSuccess(Personal personal) {
                        view.showPersonal(personal);
                    }
                }));
    }

    /**
     * All six arguments are strings passed through as given; ActivityFragment, for example, sends
     * a page such as "3", null category and keyword, type "2", a status and flag "1". Results go
     * to showSearchResult, not showInformation, so the view can tell them apart from home-list
     * loads.
     */
    public void searchInformation(String pageNumber, String categoryId, String keyword, String type, String status, String flag) {
        compositeSubscription.add(httpManager.getArticleList(pageNumber, categoryId, keyword, type, status, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Information>(this) {
                    @Override
                    public void onSuccess(Information information) {
                        view.showSearchResult(information);
                    }
                }));
    }


    /**
     * pageNumber and pageSize are forwarded as ints with no range checks here.
     */
    public void loadLiveClasses(String keyword, int pageNumber, int pageSize) {
        compositeSubscription.add(httpManager.getLiveCourseList(keyword, pageNumber, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<LiveClassListBean>(this) {
                    @Override
                    public void onSuccess(LiveClassListBean liveClassListBean) {
                        view.showLiveClasses(liveClassListBean);
                    }
                }));
    }

    public void loadAppLevel(String serveId) {
        compositeSubscription.add(httpManager.getAppLevel(serveId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<AppLevel>(this) {
                    @Override
                    public void onSuccess(AppLevel appLevel) {
                        view.showAppLevel(appLevel);
                    }
                }));
    }


    public void loadRecordClasses(String keyword, String type, int pageNumber, int pageSize) {
        compositeSubscription.add(httpManager.getRecordedClassList(keyword, type, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<RecordClassListBean>(this) {
                    @Override
                    public void onSuccess(RecordClassListBean resultBean) {
                        // Tags the response with the type this call asked for, captured when the
                        // request started; with requests for types "1" and "2" in flight, each
                        // result carries its own type even if they return out of order.
                        resultBean.setType(type);
                        view.showRecordClasses(resultBean);
                    }
                }));
    }


    public void loadPlaybacks(String keyword, int pageNumber, int pageSize) {
        compositeSubscription.add(httpManager.getPlaybackList(keyword, pageNumber, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PlayBackListBean>(this) {
                    @Override
                    public void onSuccess(PlayBackListBean playBackListBean) {
                        view.showPlaybacks(playBackListBean);
                    }
                }));
    }

    public void loadAchievements(String keyword, int pageNumber, int pageSize) {
        compositeSubscription.add(httpManager.getWorksList(keyword, pageNumber, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<AchievementListBean>(this) {
                    @Override
                    public void onSuccess(AchievementListBean achievementListBean) {
                        view.showAchievements(achievementListBean);
                    }
                }));
    }

    /**
     * The response is typed Object, so showResult gets the body uncast and must interpret it
     * itself.
     */
    public void leaveClass(String type, String id) {
        compositeSubscription.add(httpManager.leaveLiveClass(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Object>(this, false) {
                    @Override
                    public void onSuccess(Object obj) {
                        view.showResult(obj);
                    }
                }));
    }

    /**
     * Device id, device type and nick are sent as given, and the returned token response goes
     * whole to showImToken.
     */
    public void loadImToken(String deviceId, String deviceType, String nick) {
        compositeSubscription.add(httpManager.getImToken(deviceId, deviceType, nick)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<GetImTokenBack>(this, false) {
                    @Override
                    public void onSuccess(GetImTokenBack getImTokenBack) {
                        view.showImToken(getImTokenBack);
                    }

                }));
    }

    /**
     * Takes no arguments; the count object goes whole to showUnreadNum.
     */
    public void loadUnreadNum() {
        compositeSubscription.add(httpManager.getUnreadMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<GetUnreadMessageNum>(this, false) {
                    @Override
                    public void onSuccess(GetUnreadMessageNum getUnreadMessageNum) {
                        view.showUnreadNum(getUnreadMessageNum);
                    }
                }));
    }
}
