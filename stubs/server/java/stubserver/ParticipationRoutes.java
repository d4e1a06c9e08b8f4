package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.CollegeRoutes.route;
import static stubserver.CollegeRoutes.str;

/**
 * The member's feedback, guestbook (leave messages, with the replies the office writes) and contributions
 * to the elegant demeanour (seed-participation.json; contributions are articles of firstType 5 in
 * seed-home.json's "articles", listed by common/myArticleList type 2).
 */
class ParticipationRoutes {

    static void register(StubServer stub) {
        stub.seed("seed-participation.json");
        CollegeRoutes.serveMedia(stub, "seed-participation");

        route(stub, "activity/feedbackInfoSave", call -> {
            JsonObject member = call.member();
            stub.array("feedbacks").add(CollegeRoutes.record(member, "id", CollegeRoutes.newId("fb"), "content", required(call, "content", "请描述您遇到的问题"),
                    "date", CollegeRoutes.now("yyyy-MM-dd HH:mm:ss")));
            return HomeRoutes.with(new JsonObject(), "state", "1");
        });

        // A new message is "20" (已提交) until the office replies ("70", 已办结). photoAppend: the pictures joined by "|".
        route(stub, "activity/leaveMessageSave", call -> {
            JsonObject member = call.member();
            stub.array("leaveMessages").add(CollegeRoutes.record(member, "id", CollegeRoutes.newId("lm"), "content", required(call, "content", "请输入留言内容"),
                    "photoAppend", call.field("photoAppend"), "date", CollegeRoutes.now("yyyy-MM-dd HH:mm:ss"), "state", "20",
                    "replyContent", "", "replyDate", ""));
            return new JsonObject();
        });
        route(stub, "activity/leaveMessageList", call -> {
            String memberId = str(call.member(), "id");
            return HomeRoutes.paged(HomeRoutes.newestFirst(stub.array("leaveMessages"), m -> str(m, "memberId").equals(memberId)), call.page(),
                    m -> HomeRoutes.pick(m, "id", "content", "date", "photoAppend", "replyContent", "replyDate", "state"), "list");
        });
        // id: one id, or several joined by ",". Only the member's own.
        route(stub, "activity/leaveMessageDelete", call -> {
            String memberId = str(call.member(), "id");
            for (String id : call.field("id").split(",")) {
                JsonObject message = stub.find("leaveMessages", "id", id.trim());
                if (message == null || !str(message, "memberId").equals(memberId)) {
                    throw new StubServer.ApiError(StubServer.CODE_FAILED, "留言不存在");
                }
                stub.array("leaveMessages").remove(message);
            }
            return HomeRoutes.with(new JsonObject(), "state", "1");
        });

        // A contribution waits for review (isPublish N, status 0): it shows in the member's contributions, not yet
        // in the public elegant demeanour list. typeId: an elegant type's id or name (or the app's arr_elegant_demeanour
        // name); isShowmember "1" is the app's "匿名发布" switch on, so the author is not shown.
        route(stub, "activity/elegantArticleSave", call -> {
            JsonObject member = call.member();
            String type = elegantType(stub, call.field("typeId"));
            if (call.field("content").trim().isEmpty() && call.field("photoAppend").isEmpty()) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "请输入发布内容");
            }
            JsonObject article = new JsonObject();
            article.addProperty("id", CollegeRoutes.newId("a"));
            article.addProperty("firstType", "5");
            article.addProperty("type", type);
            article.addProperty("title", call.field("title"));
            article.addProperty("content", call.field("content"));
            article.addProperty("photoAppend", call.field("photoAppend"));
            article.addProperty("userId", str(member, "id"));
            article.addProperty("isShowmember", call.field("isShowmember").equals("1") ? "N" : "Y");
            article.addProperty("publishDate", CollegeRoutes.now("yyyy-MM-dd HH:mm:ss"));
            article.addProperty("isPublish", "N");
            article.addProperty("status", "0");
            stub.array("articles").add(article);
            return HomeRoutes.with(new JsonObject(), "state", "1");
        });
    }

    private static String required(StubServer.Call call, String field, String message) throws StubServer.ApiError {
        if (call.field(field).trim().isEmpty()) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, message);
        }
        return call.field(field).trim();
    }

    private static String elegantType(StubServer stub, String typeId) throws StubServer.ApiError {
        JsonObject aliases = stub.state.getAsJsonObject("elegantAliases");
        for (JsonElement e : stub.state.getAsJsonObject("dictionaries").getAsJsonArray("elegantTypeList")) {
            JsonObject type = e.getAsJsonObject();
            if (str(type, "id").equals(typeId) || str(type, "name").equals(typeId) || str(aliases, typeId).equals(str(type, "id"))) {
                return str(type, "id");
            }
        }
        throw new StubServer.ApiError(StubServer.CODE_FAILED, "请选择投稿类型");
    }
}
