/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method is a POST to a path
 * relative to the base URL of the Retrofit instance that creates it, and its arguments are sent as
 * form fields. Every method returns an rx Observable of Response<HttpResult<T>>, so a request is
 * only made once something subscribes. Because the type is wrapped in Response, an HTTP error
 * status arrives as a normal emitted value, not as onError; HttpCallback relies on this to check
 * isSuccessful, the Access-Token header and the HttpResult code. Several paths are declared more
 * than once with a different result type or field set, so picking the method picks how the same
 * endpoint's body is parsed.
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
import com.platform.info.entity.OnlineDeal;
import com.platform.info.entity.Personal;
import com.platform.info.entity.Praise;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.SearchResult;
import com.platform.info.entity.SignIn;
import com.platform.info.entity.SingleDictionaries;
import com.platform.info.entity.SystemMessage;
import com.platform.info.entity.TransactionDetails;
import com.platform.info.entity.leaveMessage;
import com.platform.info.entity.other.PlayBackListBean;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {
    // ==================== 文章相关 ====================
    @FormUrlEncoded
    @POST("activity/readArticle")
    Observable<Response<HttpResult<InfoDetail>>> readArticle(@Field("id") String id);

    /**
     * Sends the same single id field as readArticle, but to a different path; both read their body
     * into InfoDetail.
     */
    @FormUrlEncoded
    @POST("activity/articleData")
    Observable<Response<HttpResult<InfoDetail>>> getArticleDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("activity/articleList")
    Observable<Response<HttpResult<Information>>> getArticleList(
            @Field("pageNo") String pageNo,
            @Field("title") String title,
            @Field("type") String type,
            @Field("firstType") String firstType,
            @Field("dateType") String dateType,
            @Field("isActivity") String isActivity
    );

    /**
     * Posts to the same articleList path as getArticleList but without dateType and isActivity,
     * and reads the body as ActivityRegister instead of Information.
     */
    @FormUrlEncoded
    @POST("activity/articleList")
    Observable<Response<HttpResult<ActivityRegister>>> getActivityArticleList(@Field("pageNo") String pageNo, @Field("title") String title, @Field("type") String type, @Field("firstType") String firstType);

    @POST("activity/articleType")
    Observable<Response<HttpResult<Dictionaries>>> getArticleTypeDictionaries();

    @POST("activity/articleType")
    Observable<Response<HttpResult<ArticleType>>> getArticleTypes();

    /**
     * Praise is the result bean for this call and for every zan, collect, comment-post and signUp
     * call below, so changing its fields affects all of them.
     */
    @FormUrlEncoded
    @POST("activity/saveArticleZan")
    Observable<Response<HttpResult<Praise>>> likeArticle(@Field("articleId") String articleId, @Field("type") String type);

    @FormUrlEncoded
    @POST("activity/saveCollect")
    Observable<Response<HttpResult<Praise>>> saveCollect(@Field("articleId") String articleId, @Field("type") String type);

    /**
     * The data is typed as Object, so no bean describes the payload; callers of this and the other
     * Object-typed calls only get the HttpResult code and message in typed form.
     */
    @FormUrlEncoded
    @POST("activity/saveShare")
    Observable<Response<HttpResult<Object>>> saveShare(@Field("articleId") String articleId, @Field("channel") String channel);

    // ==================== 评论相关 ====================
    @FormUrlEncoded
    @POST("activity/saveComment")
    Observable<Response<HttpResult<Praise>>> postComment(@Field("articleId") String articleId, @Field("content") String content);

    /**
     * pageNo is a String throughout the activity/ and common/ calls, so the caller must format the
     * page number as text itself.
     */
    @FormUrlEncoded
    @POST("activity/commentList")
    Observable<Response<HttpResult<Comment>>> getCommentList(@Field("articleId") String articleId, @Field("pageNo") String pageNo);

    @FormUrlEncoded
    @POST("activity/saveCommentZan")
    Observable<Response<HttpResult<Praise>>> likeComment(@Field("commentId") String commentId, @Field("type") String type);

    /**
     * Field names are the exact wire names: this call sends the comment under id, while
     * likeComment sends it under commentId.
     */
    @FormUrlEncoded
    @POST("activity/deleteComment")
    Observable<Response<HttpResult<DeleteCommentBack>>> deleteComment(@Field("id") String id);

    @POST("activity/fixedCommentList")
    Observable<Response<HttpResult<FixedComment>>> getFixedComments();

    @FormUrlEncoded
    @POST("common/commentMessageList")
    Observable<Response<HttpResult<Message>>> getCommentMessages(@Field("pageNo") String pageNo);

    // ==================== 搜索相关 ====================
    @FormUrlEncoded
    @POST("activity/globalSearch")
    Observable<Response<HttpResult<SearchResult>>> globalSearch(@Field("pageNo") String pageNo, @Field("info") String info, @Field("firstType") String firstType);

    @POST("activity/hotSearchList")
    Observable<Response<HttpResult<HotSearchData>>> getHotSearchList();

    /**
     * Takes the same firstType field as globalSearch, plus the id of one result. Its data is
     * untyped, so the caller decides how to read it.
     */
    @FormUrlEncoded
    @POST("activity/globalSearchData")
    Observable<Response<HttpResult<Object>>> getGlobalSearchData(@Field("id") String id, @Field("firstType") String firstType);

    // ==================== 直播相关 ====================
    @FormUrlEncoded
    @POST("live/course")
    Observable<Response<HttpResult<LiveClassListBean>>> getLiveCourseList(@Field("title") String title, @Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("live/course/detail")
    Observable<Response<HttpResult<LivePlayInfo>>> getLiveCourseDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("live/imToken")
    Observable<Response<HttpResult<GetImTokenBack>>> getImToken(@Field("deviceId") String deviceId, @Field("deviceType") String deviceType);

    @FormUrlEncoded
    @POST("live/leaveClass")
    Observable<Response<HttpResult<Object>>> leaveLiveClass(@Field("secondType") String secondType, @Field("id") String id);

    /**
     * Wire names are case-sensitive and are sent exactly as written, so tId must keep its capital
     * I.
     */
    @FormUrlEncoded
    @POST("live/messageList")
    Observable<Response<HttpResult<ChatBack>>> getChatMessages(@Field("id") String id, @Field("tId") String tId);

    @FormUrlEncoded
    @POST("live/sendMessage")
    Observable<Response<HttpResult<Object>>> sendLiveMessage(@Field("id") String id, @Field("content") String content);

    @FormUrlEncoded
    @POST("live/statistic")
    Observable<Response<HttpResult<EndDataBack>>> getLiveStatistics(@Field("id") String id);

    /**
     * The only call here whose data is typed as String. progress goes out as text, so the caller
     * chooses its number format.
     */
    @FormUrlEncoded
    @POST("live/study/progress")
    Observable<Response<HttpResult<String>>> updateStudyProgress(@Field("id") String id, @Field("progress") String progress, @Field("type") String type);

    @FormUrlEncoded
    @POST("live/comment")
    Observable<Response<HttpResult<Praise>>> postLiveComment(@Field("id") String id, @Field("content") String content, @Field("type") String type);

    // ==================== 录播相关 ====================
    @FormUrlEncoded
    @POST("live/recorded")
    Observable<Response<HttpResult<RecordClassListBean>>> getRecordedClassList(@Field("title") String title, @Field("type") String type, @Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize);

    /**
     * The detail call reuses the list bean RecordClassListBean, so a single record's response must
     * fit the same shape as a list item; playback detail does the same with PlayBackListBean.
     */
    @FormUrlEncoded
    @POST("live/record/zl/detail")
    Observable<Response<HttpResult<RecordClassListBean>>> getRecordClassDetail(@Field("id") String id);

    /**
     * Recorded, playback and works like/collect calls identify the item by id, not by the
     * articleId field that the article calls use.
     */
    @FormUrlEncoded
    @POST("live/recorded/zan")
    Observable<Response<HttpResult<Praise>>> likeRecorded(@Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("live/recorded/collect")
    Observable<Response<HttpResult<Praise>>> collectRecorded(@Field("id") String id, @Field("type") String type);

    // ==================== 回放相关 ====================
    @FormUrlEncoded
    @POST("live/playback")
    Observable<Response<HttpResult<PlayBackListBean>>> getPlaybackList(@Field("title") String title, @Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("live/playback/zl/detail")
    Observable<Response<HttpResult<PlayBackListBean>>> getPlaybackDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("live/playback/zan")
    Observable<Response<HttpResult<Praise>>> likePlayback(@Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("live/playback/collect")
    Observable<Response<HttpResult<Praise>>> collectPlayback(@Field("id") String id, @Field("type") String type);

    // ==================== 作品相关 ====================
    @FormUrlEncoded
    @POST("live/works")
    Observable<Response<HttpResult<AchievementListBean>>> getWorksList(@Field("title") String title, @Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("live/works/detail")
    Observable<Response<HttpResult<AchievementDetailBean>>> getWorksDetail(@Field("id") String id);

    /**
     * Reads its body into InfoDetail, the same bean as readArticle and markSystemMessageRead, even
     * though it belongs to the works group.
     */
    @FormUrlEncoded
    @POST("live/works/read")
    Observable<Response<HttpResult<InfoDetail>>> markWorksRead(@Field("id") String id);

    @FormUrlEncoded
    @POST("live/works/zan")
    Observable<Response<HttpResult<Praise>>> likeWorks(@Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("live/works/collect")
    Observable<Response<HttpResult<Praise>>> collectWorks(@Field("id") String id, @Field("type") String type);

    // ==================== 用户相关 ====================
    @FormUrlEncoded
    @POST("common/bindPhone")
    Observable<Response<HttpResult<Identity>>> bindPhone(@Field("phone") String phone, @Field("code") String code, @Field("state") String state);

    /**
     * Shares the passLogin path with loginWithPasswordOnly and also sends code and the version,
     * the latter under the short wire name v. If code and version are both null, Retrofit drops
     * them and the two methods send the same form.
     */
    @FormUrlEncoded
    @POST("common/passLogin")
    Observable<Response<HttpResult<Identity>>> loginWithPassword(@Field("username") String username, @Field("password") String password, @Field("code") String code, @Field("v") String version);

    @FormUrlEncoded
    @POST("common/passLogin")
    Observable<Response<HttpResult<Identity>>> loginWithPasswordOnly(@Field("username") String username, @Field("password") String password);

    /**
     * Takes phone and code, while loginWithPhone sends its single value under the field name
     * username; the wire names differ even though both use a phone path.
     */
    @FormUrlEncoded
    @POST("common/codeLogin")
    Observable<Response<HttpResult<Identity>>> loginWithCode(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("common/phoneLogin")
    Observable<Response<HttpResult<Identity>>> loginWithPhone(@Field("username") String username);

    @FormUrlEncoded
    @POST("common/bindPassword")
    Observable<Response<HttpResult<Identity>>> bindPassword(@Field("password") String password);

    /**
     * Takes phone, code and newPassword. The current password is not among the fields.
     */
    @FormUrlEncoded
    @POST("common/updatePassword")
    Observable<Response<HttpResult<Identity>>> updatePassword(@Field("phone") String phone, @Field("code") String code, @Field("newPassword") String newPassword);

    @POST("common/getInfo")
    Observable<Response<HttpResult<MyInfo>>> getUserInfo();

    /**
     * requestMemberVerificationCode posts to the same getCode path with an extra memberId field;
     * with memberId null, Retrofit omits it and the two requests match.
     */
    @FormUrlEncoded
    @POST("common/getCode")
    Observable<Response<HttpResult<GetCodeBack>>> requestVerificationCode(@Field("phone") String phone, @Field("codeType") String codeType);

    @FormUrlEncoded
    @POST("common/getCode")
    Observable<Response<HttpResult<GetCodeBack>>> requestMemberVerificationCode(@Field("memberId") String memberId, @Field("phone") String phone, @Field("codeType") String codeType);

    /**
     * Each argument is a separate form field, and a null one is left out of the request; the wire
     * name provincecity is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("common/updateMember")
    Observable<Response<HttpResult<Identity>>> updateMemberInfo(@Field("photoHead") String photoHead, @Field("provincecity") String provincecity, @Field("address") String address, @Field("phone") String phone, @Field("code") String code, @Field("tel") String tel);

    @POST("common/myInfo")
    Observable<Response<HttpResult<Personal>>> getPersonalInfo();

    @POST("common/getIntegral")
    Observable<Response<HttpResult<SignIn>>> getSignIn();

    @FormUrlEncoded
    @POST("common/systemMessageList")
    Observable<Response<HttpResult<SystemMessage>>> getSystemMessages(@Field("pageNo") String pageNo);

    @POST("common//systemMessageUnRead")
    Observable<Response<HttpResult<GetUnreadMessageNum>>> getUnreadMessageCount();

    @FormUrlEncoded
    @POST("common/readSystemMessage")
    Observable<Response<HttpResult<InfoDetail>>> markSystemMessageRead(@Field("messageId") String messageId);

    /**
     * Same myArticleList path and fields as getMyArticleList further down; this one parses into
     * MyContribute, the other into ActivityRegister.
     */
    @FormUrlEncoded
    @POST("common/myArticleList")
    Observable<Response<HttpResult<MyContribute>>> getMyContributions(@Field("type") String type, @Field("secondType") String secondType);

    @FormUrlEncoded
    @POST("common/getDictListByType")
    Observable<Response<HttpResult<SingleDictionaries>>> getDictionaryByType(@Field("type") String type);

    // ==================== 活动相关 ====================
    @POST("activity/homeData")
    Observable<Response<HttpResult<GetMarqueeListBack>>> getHomeData();

    /**
     * An empty-body POST like getHomeData above; only the result bean differs (Information here,
     * GetMarqueeListBack there).
     */
    @POST("activity/homeList")
    Observable<Response<HttpResult<Information>>> getHomeList();

    @FormUrlEncoded
    @POST("activity/memberTypeList")
    Observable<Response<HttpResult<ActivityRegister>>> getMemberTypeList(@Field("pageNo") String pageNo, @Field("title") String title, @Field("type") String type, @Field("firstType") String firstType);

    @FormUrlEncoded
    @POST("common/myArticleList")
    Observable<Response<HttpResult<ActivityRegister>>> getMyArticleList(@Field("type") String type, @Field("secondType") String secondType);

    @FormUrlEncoded
    @POST("activity/appLevel")
    Observable<Response<HttpResult<AppLevel>>> getAppLevel(@Field("deviceType") String deviceType, @Field("level") String level);

    @FormUrlEncoded
    @POST("activity/saveSignUp")
    Observable<Response<HttpResult<Praise>>> signUp(@Field("articleId") String articleId, @Field("type") String type);

    // ==================== 服务相关 ====================
    @FormUrlEncoded
    @POST("activity/sericeDoctorList")
    Observable<Response<HttpResult<DoctorGuide>>> getDoctorList(@Field("pageNo") String pageNo, @Field("name") String name, @Field("province") String province);

    /**
     * The doctor list/detail and the service-provide list/detail share the DoctorGuide and
     * DoctorGuideDis beans, so the two endpoints' responses must keep the same shape.
     */
    @FormUrlEncoded
    @POST("activity/sericeDoctorData")
    Observable<Response<HttpResult<DoctorGuideDis>>> getDoctorDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("activity/serviceProvideList")
    Observable<Response<HttpResult<DoctorGuide>>> getServiceProvideList(@Field("pageNo") String pageNo, @Field("name") String name, @Field("province") String province);

    @FormUrlEncoded
    @POST("activity/serviceProvideData")
    Observable<Response<HttpResult<DoctorGuideDis>>> getServiceProvideDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("activity/serviceHealthyList")
    Observable<Response<HttpResult<FitnessRegimen>>> getHealthyServiceList(@Field("pageNo") String pageNo, @Field("title") String title);

    /**
     * The detail of a healthy-service item is read as MyArticle, while its list is read as
     * FitnessRegimen.
     */
    @FormUrlEncoded
    @POST("activity/serviceHealthyData")
    Observable<Response<HttpResult<MyArticle>>> getHealthyServiceDetail(@Field("id") String id);

    // ==================== 申请相关 ====================
    @FormUrlEncoded
    @POST("activity/apply")
    Observable<Response<HttpResult<NewApplyAbroadCommonBack>>> submitAbroadApplication(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("activity/apply")
    Observable<Response<HttpResult<NewApplyRecordBack>>> submitRecordApplication(@FieldMap Map<String, String> params);

    /**
     * Three methods post the same id and type to noteApplyData and differ only in result bean. The
     * caller must pick the one whose bean matches the kind of record it asks for.
     */
    @FormUrlEncoded
    @POST("activity/noteApplyData")
    Observable<Response<HttpResult<TransactionDetails>>> getNoteApplyDetail(@Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("activity/noteApplyData")
    Observable<Response<HttpResult<NewApplyAbroadDetail>>> getAbroadApplyDetail(@Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("activity/noteApplyData")
    Observable<Response<HttpResult<NewApplyRecordDetail>>> getApplyRecordDetail(@Field("id") String id, @Field("type") String type);

    /**
     * getGoAbroadList posts the same pageNo and type to this noteApplyList path but reads the body
     * as GoAbroadListBack instead of OnlineDeal.
     */
    @FormUrlEncoded
    @POST("activity/noteApplyList")
    Observable<Response<HttpResult<OnlineDeal>>> getNoteApplyList(@Field("pageNo") String pageNo, @Field("type") String type);

    /**
     * pageSize is a String here but an Integer in the live/ list calls; Retrofit sends both as the
     * same decimal text via toString.
     */
    @FormUrlEncoded
    @POST("activity/questionApplyList")
    Observable<Response<HttpResult<OnlineDeal>>> getQuestionApplyList(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * Sends a smaller field set than saveNoteApply: no submitType, no leaveEndDate and none of the
     * personal fields. All parameters are Strings, so swapping two arguments still compiles.
     */
    @FormUrlEncoded
    @POST("activity/noteApplyModify")
    Observable<Response<HttpResult<OnlineDeal>>> modifyNoteApply(@Field("type") String type, @Field("id") String id, @Field("dept") String dept, @Field("post") String post, @Field("leaveDate") String leaveDate, @Field("region") String region, @Field("leaveType") String leaveType, @Field("days") String days, @Field("signAppend") String signAppend);

    /**
     * Twenty String parameters with id last; the compiler checks nothing about their order, so a
     * call must follow this exact sequence.
     */
    @FormUrlEncoded
    @POST("activity/saveNoteApply")
    Observable<Response<HttpResult<OnlineDeal>>> saveNoteApply(@Field("submitType") String submitType, @Field("type") String type, @Field("dept") String dept, @Field("post") String post, @Field("leaveDate") String leaveDate, @Field("leaveEndDate") String leaveEndDate, @Field("region") String region, @Field("leaveType") String leaveType, @Field("days") String days, @Field("holidayType") String holidayType, @Field("relationship") String relationship, @Field("relatives") String relatives, @Field("relativesJob") String relativesJob, @Field("school") String school, @Field("leaveReason") String leaveReason, @Field("mobile") String mobile, @Field("birthday") String birthday, @Field("politicCountenance") String politicCountenance, @Field("signAppend") String signAppend, @Field("id") String id);

    /**
     * Deletion reuses NewApplyAbroadCommonBack, the result bean of submitAbroadApplication.
     */
    @FormUrlEncoded
    @POST("activity/deleteLeaveApply")
    Observable<Response<HttpResult<NewApplyAbroadCommonBack>>> deleteLeaveApply(@Field("id") String id);

    @FormUrlEncoded
    @POST("activity/feedbackInfoSave")
    Observable<Response<HttpResult<Object>>> saveFeedback(@Field("content") String content);

    /**
     * photoAppend carries all attachments as one String field, as it also does in
     * saveElegantArticle; the result reuses the SignIn bean of getSignIn.
     */
    @FormUrlEncoded
    @POST("activity/leaveMessageSave")
    Observable<Response<HttpResult<SignIn>>> saveLeaveMessage(@Field("content") String content, @Field("photoAppend") String photoAppend);

    @FormUrlEncoded
    @POST("activity/leaveMessageList")
    Observable<Response<HttpResult<leaveMessage>>> getLeaveMessages(@Field("pageNo") String pageNo);

    @FormUrlEncoded
    @POST("activity/leaveMessageDelete")
    Observable<Response<HttpResult<Object>>> deleteLeaveMessage(@Field("id") String id);

    @FormUrlEncoded
    @POST("activity/noteApplyList")
    Observable<Response<HttpResult<GoAbroadListBack>>> getGoAbroadList(@Field("pageNo") String pageNo, @Field("type") String type);

    /**
     * The wire name isShowmember is sent exactly as written, including its casing.
     */
    @FormUrlEncoded
    @POST("activity/elegantArticleSave")
    Observable<Response<HttpResult<Object>>> saveElegantArticle(@Field("typeId") String typeId, @Field("title") String title, @Field("content") String content, @Field("photoAppend") String photoAppend, @Field("isShowmember") String isShowmember);

    /**
     * Retrofit sends the path exactly as written, including the capital M that sets it apart from
     * the other activity/ paths.
     */
    @FormUrlEncoded
    @POST("activity/MemberInfoList")
    Observable<Response<HttpResult<MemberInfoList>>> getMemberInfoList(@Field("level") String level, @Field("name") String name);
}
