/*
 * Callbacks through which HomePresenter hands each parsed response to the screen, one per request,
 * and HomePresenter invokes each on the main thread after a successful load.
 */
package com.platform.info.ui.home;

import com.platform.info.base.IView;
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

public interface HomeView extends IView {
    void showInformation(Information information);
    void showMemberInfo(MemberInfoList memberInfo);
    void showDictionaries(Dictionaries dictionaries);
    void showMyInfo(MyInfo myInfo);
    void showPersonal(Personal personal);
    /**
     * Takes the same Information type as showInformation, but carries getArticleList search
     * results, not the home list.
     */
    void showSearchResult(Information information);
    void showLiveClasses(LiveClassListBean liveClassList);
    void showAppLevel(AppLevel appLevel);
    /**
     * The bean arrives already tagged with the type string the request was made for.
     */
    void showRecordClasses(RecordClassListBean recordClassList);
    void showPlaybacks(PlayBackListBean playBackList);
    /**
     * Receives the untyped body returned when leaving a live class.
     */
    void showResult(Object obj);
    void showAchievements(AchievementListBean achievementList);
    void showMarquee(GetMarqueeListBack medicineSortBean);
    void showUnreadNum(GetUnreadMessageNum getUnreadMessageNum);
    void showImToken(GetImTokenBack getImTokenBackBack);
}
