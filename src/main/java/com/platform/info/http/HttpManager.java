/*
 * Thin facade over the Retrofit ApiService: each method forwards its arguments to one service call
 * and returns the resulting Observable unchanged, so a request runs only when a caller subscribes.
 * A few methods add logic on the way. Some supply fixed arguments: a "2" on password login, a "1"
 * on the app-level check, page size "20", and one fixed dictionary type. Others choose between two
 * endpoints by page type or module type, unpack an OnlineApplyBean into positional fields, or
 * convert an int page to a string. Results are wrapped in Retrofit's Response, so non-2xx replies
 * arrive as normal emissions carrying their status code, and callers must check it before reading
 * HttpResult.
 */
package com.platform.info.http;

import com.platform.info.entity.AchievementDetailBean;
import com.platform.info.entity.AchievementListBean;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.AppLevel;
import com.platform.info.entity.ArticleType;
import com.platform.info.entity.ChatBack;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.Dictionaries;
import com.platform.info.entity.DoctorGuide;
import com.platform.info.entity.DoctorGuideDis;
import com.platform.info.entity.EndDataBack;
import com.platform.info.entity.FitnessRegimen;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.GetCodeBack;
import com.platform.info.entity.GetImTokenBack;
import com.platform.info.entity.GetMarqueeListBack;
import com.platform.info.entity.GetUnreadMessageNum;
import com.platform.info.entity.GoAbroadListBack;
import com.platform.info.entity.HotSearchData;
import com.platform.info.entity.HttpResult;
import com.platform.info.entity.Identity;
import com.platform.info.entity.InfoDetail;
import com.platform.info.entity.Information;
import com.platform.info.entity.LiveClassListBean;
import com.platform.info.entity.LivePlayInfo;
import com.platform.info.entity.MemberInfoList;
import com.platform.info.entity.Message;
import com.platform.info.entity.MyArticle;
import com.platform.info.entity.MyContribute;
import com.platform.info.entity.MyInfo;
import com.platform.info.entity.NewApplyAbroadCommonBack;
import com.platform.info.entity.NewApplyAbroadDetail;
import com.platform.info.entity.NewApplyRecordBack;
import com.platform.info.entity.NewApplyRecordDetail;
import com.platform.info.entity.OnlineApplyBean;
import com.platform.info.entity.OnlineDeal;
import com.platform.info.entity.Personal;
import com.platform.info.entity.Praise;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.SearchResult;
import com.platform.info.entity.SignIn;
import com.platform.info.entity.SingleDictionaries;
import com.platform.info.entity.SystemMessage;
import com.platform.info.entity.TransactionDetails;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.entity.leaveMessage;
import com.platform.info.entity.other.PlayBackListBean;
import com.platform.info.util.SPManager;
import com.platform.info.util.StringUtils;

import java.util.Map;

import retrofit2.Response;

import rx.Observable;

public class HttpManager {
    /**
     * Proxy obtained once per HttpManager in the constructor; every call from this instance goes
     * through it and through HttpHelper's shared OkHttp interceptors.
     */
    private ApiService apiService;

    /**
     * Calling HttpHelper.getInstance() here builds the Retrofit stack when the first HttpManager
     * is created.
     */
    public HttpManager(){apiService=HttpHelper.getInstance().getApiService();}

    /**
     * If the service sends these as a POST form, HttpHelper adds token, device, timestamp and sign
     * fields, so callers pass only the business fields such as phone, code and state.
     */
    public Observable<Response<HttpResult<Identity>>> bindPhone(String phone, String code, String state) {
        return apiService.bindPhone(phone, code, state);
    }

    public Observable<Response<HttpResult<Identity>>> bindPassword(String newPassword) {
        return apiService.bindPassword(newPassword);
    }

    public Observable<Response<HttpResult<Message>>> getCommentMessages(String page) {
        return apiService.getCommentMessages(page);
    }

    public Observable<Response<HttpResult<DeleteCommentBack>>> deleteComment(String id) {
        return apiService.deleteComment(id);
    }

    /**
     * When StringUtils.isEmpty reports pageType empty, the plain endpoint is used and pageType is
     * still passed through. Any other value selects the member endpoint, with SPManager.getId() as
     * its first argument, e.g. (phone, "x") becomes requestMemberVerificationCode(id, phone, "x").
     */
    public Observable<Response<HttpResult<GetCodeBack>>> requestVerificationCode(String phone, String pageType) {
        if (StringUtils.isEmpty(pageType)) {
            return apiService.requestVerificationCode(phone, pageType);
        } else {
            return apiService.requestMemberVerificationCode(SPManager.getId(), phone, pageType);
        }
    }

    public Observable<Response<HttpResult<MyInfo>>> getUserInfo() {
        return apiService.getUserInfo();
    }

    public Observable<Response<HttpResult<SignIn>>> getSignIn() {
        return apiService.getSignIn();
    }

    public Observable<Response<HttpResult<Information>>> getHomeList() {
        return apiService.getHomeList();
    }

    /**
     * The caller supplies username, password and code; a fixed "2" is appended as the fourth
     * service argument.
     */
    public Observable<Response<HttpResult<Identity>>> loginWithPassword(String username, String password, String code) {
        return apiService.loginWithPassword(username, password, code,"2");
    }

    /**
     * Arguments pass in the order phone, verification code, new password, with no local checks.
     */
    public Observable<Response<HttpResult<Identity>>> updatePassword(String phone, String verify_code, String new_pwd) {
        return apiService.updatePassword(phone, verify_code, new_pwd);
    }

    public Observable<Response<HttpResult<MyContribute>>> getMyContributions(String type, String secondType) {
        return apiService.getMyContributions(type, secondType);
    }

    public Observable<Response<HttpResult<Object>>> deleteLeaveMessage(String id) {
        return apiService.deleteLeaveMessage(id);
    }

    public Observable<Response<HttpResult<leaveMessage>>> getLeaveMessages(String page) {
        return apiService.getLeaveMessages(page);
    }

    public Observable<Response<HttpResult<SignIn>>> saveLeaveMessage(String content, String photoAppend) {
        return apiService.saveLeaveMessage(content, photoAppend);
    }

    public Observable<Response<HttpResult<Identity>>> loginWithPhone(String mobile) {
        return apiService.loginWithPhone(mobile);
    }

    /**
     * Routes to loginWithPasswordOnly, which, unlike loginWithPassword, takes no code and no fixed
     * fourth argument.
     */
    public Observable<Response<HttpResult<Identity>>> loginWithUsername(String username, String password) {
        return apiService.loginWithPasswordOnly(username, password);
    }

    public Observable<Response<HttpResult<InfoDetail>>> readArticle(String id) {
        return apiService.readArticle(id);
    }

    /**
     * id and type are forwarded; likeArticle and likeComment take the same shape but call their
     * own endpoints.
     */
    public Observable<Response<HttpResult<Praise>>> saveCollect(String id, String type) {
        return apiService.saveCollect(id, type);
    }

    public Observable<Response<HttpResult<Praise>>> postComment(String articleId, String content) {
        return apiService.postComment(articleId, content);
    }

    public Observable<Response<HttpResult<DoctorGuideDis>>> getDoctorDetail(String id) {
        return apiService.getDoctorDetail(id);
    }

    public Observable<Response<HttpResult<MyArticle>>> getHealthyServiceDetail(String id) {
        return apiService.getHealthyServiceDetail(id);
    }

    public Observable<Response<HttpResult<DoctorGuideDis>>> getServiceProvideDetail(String id) {
        return apiService.getServiceProvideDetail(id);
    }

    public Observable<Response<HttpResult<SystemMessage>>> getSystemMessages(String page) {
        return apiService.getSystemMessages(page);
    }

    public Observable<Response<HttpResult<FitnessRegimen>>> getHealthyServiceList(String pageNo, String title) {
        return apiService.getHealthyServiceList(pageNo, title);
    }

    public Observable<Response<HttpResult<Praise>>> collectWorks(String work_id, String isCollected) {
        return apiService.collectWorks(work_id, isCollected);
    }

    public Observable<Response<HttpResult<Praise>>> likeWorks(String id, String behavior_type) {
        return apiService.likeWorks(id, behavior_type);
    }

    /**
     * Mobile and code are forwarded; loginWithPhone above takes only the mobile.
     */
    public Observable<Response<HttpResult<Identity>>> loginWithCode(String mobile, String code) {
        return apiService.loginWithCode(mobile, code);
    }

    /**
     * Six profile strings are forwarded by position; swapping two of them still compiles but sends
     * the wrong fields, so the order must match ApiService.updateMemberInfo.
     */
    public Observable<Response<HttpResult<Identity>>> updateMemberInfo(String photoHead, String provinceCity, String address, String phone, String code, String tel) {
        return apiService.updateMemberInfo(photoHead, provinceCity, address, phone, code, tel);
    }

    /**
     * Paging goes as ints here, as in getLiveCourseList, getRecordedClassList and getWorksList,
     * while most other list calls take page numbers as strings.
     */
    public Observable<Response<HttpResult<PlayBackListBean>>> getPlaybackList(String title, int pageNo, int pageSize) {
        return apiService.getPlaybackList(title, pageNo, pageSize);
    }

    /**
     * The result data is a plain String; progress and type pass through without conversion.
     */
    public Observable<Response<HttpResult<String>>> updateStudyProgress(String id, String progress, String type) {
        return apiService.updateStudyProgress(id, progress, type);
    }

    public Observable<Response<HttpResult<Object>>> saveFeedback(String content) {
        return apiService.saveFeedback(content);
    }

    /**
     * pageNo, name and province are forwarded in that order; getServiceProvideList below takes the
     * same three.
     */
    public Observable<Response<HttpResult<DoctorGuide>>> getDoctorList(String pageNo,String name,String province) {
        return apiService.getDoctorList(pageNo,name,province);
    }

    public Observable<Response<HttpResult<DoctorGuide>>> getServiceProvideList(String pageNo,String name,String province) {
        return apiService.getServiceProvideList(pageNo,name,province);
    }

    public Observable<Response<HttpResult<GetMarqueeListBack>>> getHomeData() {
        return apiService.getHomeData();
    }

    public Observable<Response<HttpResult<Personal>>> getPersonalInfo() {
        return apiService.getPersonalInfo();
    }


    /**
     * A fixed "1" is sent ahead of the caller's version string.
     */
    public Observable<Response<HttpResult<AppLevel>>> getAppLevel(String app_vertion) {
        return apiService.getAppLevel("1",app_vertion);
    }

    public Observable<Response<HttpResult<TransactionDetails>>> getNoteApplyDetail(String id, String type) {
        return apiService.getNoteApplyDetail(id, type);
    }

    /**
     * The result type is HttpResult<Object>, so Gson leaves the data as generic maps and lists for
     * the caller to inspect.
     */
    public Observable<Response<HttpResult<Object>>> getGlobalSearchData(String id, String firstType) {
        return apiService.getGlobalSearchData(id, firstType);
    }
    public Observable<Response<HttpResult<LivePlayInfo>>> getLiveCourseDetail(String live_course_id) {
        return apiService.getLiveCourseDetail(live_course_id);
    }

    public Observable<Response<HttpResult<MemberInfoList>>> getMemberInfoList(String level, String name) {
        return apiService.getMemberInfoList(level, name);
    }

    /**
     * Page size is fixed at "20"; callers choose only the page.
     */
    public Observable<Response<HttpResult<OnlineDeal>>> getQuestionApplyList(String pageNo) {
        return apiService.getQuestionApplyList(pageNo, "20");
    }

    public Observable<Response<HttpResult<Praise>>> likeArticle(String articleId,String type) {
        return apiService.likeArticle(articleId,type);
    }

    public Observable<Response<HttpResult<InfoDetail>>> markSystemMessageRead(String id) {
        return apiService.markSystemMessageRead(id);
    }

    public Observable<Response<HttpResult<InfoDetail>>> markWorksRead(String id) {
        return apiService.markWorksRead(id);
    }

    public Observable<Response<HttpResult<Praise>>> likeComment(String id, String type){
        return apiService.likeComment(id,type);
    }

    public Observable<Response<HttpResult<Object>>> saveShare(String articleId, String channel) {
        return apiService.saveShare(articleId,channel);
    }

    public Observable<Response<HttpResult<Praise>>> signUp(String articleId, String type){
        return apiService.signUp(articleId,type);
    }

    public Observable<Response<HttpResult<Object>>> sendLiveMessage(String id, String content) {
        return apiService.sendLiveMessage(id,content);
    }

    /**
     * Takes the same four arguments as getMemberTypeList below but calls a different endpoint.
     */
    public Observable<Response<HttpResult<ActivityRegister>>> getActivityArticleList(String pageNo,String title, String type,String firstType) {
        return apiService.getActivityArticleList(pageNo,title,type,firstType);
    }

    public Observable<Response<HttpResult<ActivityRegister>>> getMemberTypeList(String pageNo,String title, String type,String firstType) {
        return apiService.getMemberTypeList(pageNo,title,type,firstType);
    }

    public Observable<Response<HttpResult<ArticleType>>> getArticleTypes() {
        return apiService.getArticleTypes();
    }

    /**
     * Takes no arguments and always asks for the dictionary type "user_extend_identity".
     */
    public  Observable<Response<HttpResult<SingleDictionaries>>> getDictionaryByType(){
    return apiService.getDictionaryByType("user_extend_identity");
    }

    public Observable<Response<HttpResult<Object>>> leaveLiveClass(String type,String leaveId) {
        return apiService.leaveLiveClass(type,leaveId);
    }

    public Observable<Response<HttpResult<GoAbroadListBack>>> getGoAbroadList(String pageNo, String type) {
        return apiService.getGoAbroadList(pageNo,type);
    }

    /**
     * Two ids are forwarded in order, id then tId.
     */
    public Observable<Response<HttpResult<ChatBack>>> getChatMessages(String id, String tId){
        return apiService.getChatMessages(id,tId);
    }

    public Observable<Response<HttpResult<OnlineDeal>>> getNoteApplyList(String pageNo, String type ){
        return apiService.getNoteApplyList(pageNo,type);
    }


    public Observable<Response<HttpResult<ActivityRegister>>> getMyArticleList(String type, String secondType) {
        return apiService.getMyArticleList(type,secondType);
    }

    public Observable<Response<HttpResult<GetUnreadMessageNum>>> getUnreadMessageCount(){
        return apiService.getUnreadMessageCount();
    }

    /**
     * Six string filters are forwarded in the order pageNo, title, type, firstType, dateType,
     * isActivity.
     */
    public  Observable<Response<HttpResult<Information>>>getArticleList(String pageNo,String title,String type,String firstType,
                                                                        String dateType,String isActivity) {
        return apiService.getArticleList(pageNo,title,type,firstType,dateType,isActivity);
    }

    /**
     * Article id and page p are forwarded in that order.
     */
    public Observable<Response<HttpResult<Comment>>> getCommentList(String article_id, String p) {
        return apiService.getCommentList(article_id,p);
    }

    public Observable<Response<HttpResult<Praise>>> postLiveComment(String live_id, String comment, String access_type) {
        return apiService.postLiveComment(live_id,comment,access_type);
    }

    /**
     * Takes id then type, like getAbroadApplyDetail, but returns a record-detail bean instead of
     * an abroad-detail bean.
     */
    public Observable<Response<HttpResult<NewApplyRecordDetail>>> getApplyRecordDetail(String id, String type) {
        return apiService.getApplyRecordDetail(id,type);
    }

    public Observable<Response<HttpResult<HotSearchData>>> getHotSearchList(){
        return apiService.getHotSearchList();
    }

    /**
     * type is compared with the name of NewModuleTypeEnum.REPLAY: a match likes a playback, any
     * other value likes a recorded class. id and state reach either call unchanged, and a null
     * type throws NullPointerException.
     */
    public Observable<Response<HttpResult<Praise>>> likeClass(String id,String state,String type){
        if(type.equals(NewModuleTypeEnum.REPLAY.getName())){
            return apiService.likePlayback(id,state);
        }else{
            return apiService.likeRecorded(id,state);
        }
    }

    public Observable<Response<HttpResult<AchievementDetailBean>>> getWorksDetail(String id) {
        return apiService.getWorksDetail(id);
    }

    public Observable<Response<HttpResult<EndDataBack>>> getLiveStatistics(String live_id) {
        return apiService.getLiveStatistics(live_id);
    }

    public Observable<Response<HttpResult<PlayBackListBean>>> getPlaybackDetail(String playback_id) {
        return apiService.getPlaybackDetail(playback_id);
    }
    public Observable<Response<HttpResult<RecordClassListBean>>> getRecordClassDetail(String album_id) {
        return apiService.getRecordClassDetail(album_id);
    }

    public Observable<Response<HttpResult<Dictionaries>>> getArticleTypeDictionaries() {
        return apiService.getArticleTypeDictionaries();
    }

    public Observable<Response<HttpResult<FixedComment>>> getFixedComments() {
        return apiService.getFixedComments();
    }

    public Observable<Response<HttpResult<NewApplyAbroadDetail>>> getAbroadApplyDetail(String id, String type) {
        return apiService.getAbroadApplyDetail(id,type);
    }


    /**
     * Same routing as likeClass, but keyed on collect_type; the type argument is what reaches the
     * service as its second value.
     */
    public Observable<Response<HttpResult<Praise>>> collectClass(String id,String type,String collect_type) {
        if(collect_type.equals(NewModuleTypeEnum.REPLAY.getName())){
            return  apiService.collectPlayback(id,type);
        }else{
            return apiService.collectRecorded(id,type);
        }
    }

    /**
     * Unpacks the bean into twenty positional arguments ending with its id; the order must match
     * ApiService.saveNoteApply exactly, and a null bean throws NullPointerException.
     */
    public Observable<Response<HttpResult<OnlineDeal>>> submitApplication(OnlineApplyBean onlineApply) {
        return apiService.saveNoteApply(onlineApply.getSubmitType(),onlineApply.getType(),onlineApply.getDept(),onlineApply.getPost(),onlineApply.getLeaveDate(),onlineApply.getLeaveEndDate()
        ,onlineApply.getRegion(),onlineApply.getLeaveType(),onlineApply.getDays(),onlineApply.getHolidayType(),onlineApply.getRelationship(),onlineApply.getRelatives(),onlineApply.getRelativesJob(),onlineApply.getSchool(), onlineApply.getLeaveReason(),
                onlineApply.getMobile(),onlineApply.getBirthday(),onlineApply.getPoliticCountenance(),onlineApply.getSignAppend(),onlineApply.getId());
    }

    public Observable<Response<HttpResult<LiveClassListBean>>> getLiveCourseList(String title, int pageNo, int pageSize) {
        return apiService.getLiveCourseList(title,pageNo,pageSize);
    }


    /**
     * Forwards nine positional strings, a smaller field set than submitApplication, in the same
     * order modifyNoteApply declares them.
     */
    public Observable<Response<HttpResult<OnlineDeal>>> modifyNoteApply(String type, String id, String dept, String post, String leaveDate, String region, String leaveType, String days, String signAppend) {
        return apiService.modifyNoteApply(type,id,dept,post,leaveDate,region,leaveType,days,signAppend);
    }

    public Observable<Response<HttpResult<GetImTokenBack>>> getImToken(String deviceId, String deviceType, String inputKEY) {
        return apiService.getImToken(deviceId,deviceType);
    }

    public Observable<Response<HttpResult<InfoDetail>>> getArticleDetail(String id) {
        return apiService.getArticleDetail(id);
    }

    /**
     * The caller-built map is forwarded as the whole field set, so its keys must already be the
     * server's field names.
     */
    public Observable<Response<HttpResult<NewApplyRecordBack>>> submitRecordApplication(Map<String,String> map) {
        return apiService.submitRecordApplication(map);
    }

    public Observable<Response<HttpResult<NewApplyAbroadCommonBack>>> deleteLeaveApply(String id) {
        return apiService.deleteLeaveApply(id);
    }

    public Observable<Response<HttpResult<Object>>> saveElegantArticle(String typeId, String title, String content, String photoAppend, String isAnonymous) {
        return apiService.saveElegantArticle(typeId,title,content,photoAppend,isAnonymous);
    }

    public Observable<Response<HttpResult<RecordClassListBean>>> getRecordedClassList(String title, String type, int pageNo, int pageSize) {
        return apiService.getRecordedClassList(title,type,pageNo,pageSize);
    }

    public Observable<Response<HttpResult<AchievementListBean>>> getWorksList(String title, int pageNo, int pageSize) {
        return apiService.getWorksList(title,pageNo,pageSize);
    }


    /**
     * pageNo is converted with String.valueOf, so 3 is sent as "3"; info and firstType pass
     * unchanged.
     */
    public Observable<Response<HttpResult<SearchResult>>> globalSearch(int pageNo,String info, String firstType) {
        return apiService.globalSearch(String.valueOf(pageNo),info,firstType);
    }


    /**
     * As with submitRecordApplication, the map carries all fields and is forwarded without
     * changes.
     */
    public Observable<Response<HttpResult<NewApplyAbroadCommonBack>>> submitAbroadApplication(Map<String,String> map) {
        return apiService.submitAbroadApplication(map);
    }
}
