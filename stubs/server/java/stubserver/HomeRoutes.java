/*
 * Answers the home and article API paths from the state that seed-home.json loads into the stub,
 * so register() has to seed before any handler reads or changes the arrays. The handlers share
 * that state and change it in place: likes, collections, sign-ups and reads go through wanted(),
 * has() and set() on articleReactions, and bump() moves the matching count without letting it fall
 * below zero. Each reply about an article is built from view(), which works on a deep copy of the
 * article, so those per-member fields never reach the stored article. row(), detail() and
 * searchItems() then keep only the fields each screen reads, and paged() cuts the lists into pages
 * of ten.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.CollegeRoutes.route;
import static stubserver.CollegeRoutes.str;

/**
 * Home's tabs and the article screens (seed-home.json): the dictionaries, the home banner, marquee and
 * latest list, the article lists by type, the detail with its read count, likes, collections, sign-ups,
 * shares and comments (with their likes), fixed comments, search and hot words, the member's own lists
 * (collections, activities, contributions) and the comment and system messages.
 *
 * Articles keep the fields of InfoDetail.ArticleBean plus "type" (the dictionary id the lists filter on) and
 * "userId" for a member's contribution; view() adds what depends on the state and the member. The
 * member's likes, collections, sign-ups, reads and shares, and comment likes, are records {kind, id,
 * memberId, time} in "articleReactions"; a change of state moves the article's (or comment's) count.
 * Comments are the shared "comments" array (articleId = the article's or a college item's id).
 */
class HomeRoutes {
    /** Information.ListBean and ActivityRegister.ListBean: activity/articleList is parsed into both. */
    static final String[] ROW = {"id", "title", "content", "text", "name", "officeName", "author", "publishName", "publishDate",
            "photoAppend", "listType", "isActivity", "isHot", "isTop", "link", "articleReadState", "commentAmount", "firstType",
            "secondType", "userHead", "userName", "userPhoto", "status", "zanState", "collectState", "zanAmount", "canCollect", "canComment"};
    /** InfoDetail.ArticleBean. */
    static final String[] ARTICLE = {"activityEndDate", "activityStartDate", "author", "commentAmount", "content", "createDate", "date",
            "firstType", "id", "isActivity", "isDelete", "isPublish", "isComment", "isCollect", "isShare", "isShowmember", "isTop", "link",
            "listType", "officeName", "photoAppend", "publishDate", "publishName", "secondType", "signUpCount", "signupEndDate",
            "signupStartDate", "status", "title", "updateDate", "userId", "userName", "zanAmount", "contentType"};
    /** SearchItem. */
    static final String[] SEARCH = {"articleCollectionState", "articleReadState", "articleSignState", "articleZanState", "commentAmount",
            "content", "contentType", "createDate", "date", "firstType", "id", "isActivity", "isCollect", "isComment", "isHot", "isShare",
            "isShowmember", "isTop", "link", "listType", "name", "officeName", "photoAppend", "publishDate", "publishName", "secondType",
            "status", "text", "title", "user", "userHead", "userId", "userName", "userPhoto", "zanAmount"};
    /** MyContribute.ListBean. */
    static final String[] CONTRIBUTION = {"id", "title", "content", "date", "photoAppend", "articleZanState", "articleCollectionState", "user"};

    static void register(StubServer stub) {
        stub.seed("seed-home.json");
        CollegeRoutes.serveMedia(stub, "seed-home");

        // Dictionaries and ArticleType both parse this reply (the tabs, member levels, elegant types; the leave types).
        route(stub, "activity/articleType", call -> stub.state.get("dictionaries"));
        route(stub, "activity/fixedCommentList", call -> named(stub.array("fixedComments"), "fixedCommentList"));
        route(stub, "activity/hotSearchList", call -> named(stub.array("hotWords"), "list"));

        // The marquee: the latest notices.
        route(stub, "activity/homeData", call -> {
            JsonArray marquee = new JsonArray();
            published(stub, a -> str(a, "firstType").equals("2")).stream().limit(5)
                    .forEach(a -> marquee.add(pick(a, "id", "title", "firstType")));
            return with(new JsonObject(), "list", marquee);
        });
        // The banner (seed bannerIds) and the latest ten articles (members' contributions aside).
        route(stub, "activity/homeList", call -> {
            JsonObject member = CollegeRoutes.member(stub, call);
            JsonArray banners = new JsonArray();
            for (JsonElement id : stub.array("bannerIds")) {
                JsonObject article = view(stub, find(stub, id.getAsString()), member);
                JsonObject banner = new JsonObject();
                banner.addProperty("id", "banner-" + str(article, "id"));
                banner.add("article", with(pick(article, "content", "firstType", "id", "title"), "isSlef", "0"));
                banner.addProperty("photoAppend", str(article, "photoAppend").split("[|,]")[0]);
                banner.addProperty("sort", banners.size());
                banner.addProperty("type", str(article, "firstType"));
                banner.addProperty("createDate", str(article, "publishDate"));
                banner.addProperty("isUser", "0");
                banner.addProperty("isSlef", "0");
                banners.add(banner);
            }
            JsonObject information = paged(published(stub, a -> !str(a, "firstType").equals("5")), 1, a -> row(stub, a, member), "list");
            return with(with(new JsonObject(), "bannerList", banners), "list", information.get("list"));
        });

        // The lists by firstType (1 flag, 2 notices, 3 experience, 4 party, 5 elegant, 6 work news), type (the tab's
        // dictionary id) and title; isActivity "1" with dateType "1" not started, "2" in progress, "0" ended.
        route(stub, "activity/articleList", call -> {
            JsonObject member = CollegeRoutes.member(stub, call);
            String now = CollegeRoutes.now("yyyy-MM-dd HH:mm:ss");
            return paged(published(stub, a -> matches(a, call) && onDate(a, call.field("dateType"), now)), call.page(),
                    a -> row(stub, a, member), "list");
        });

        route(stub, "activity/articleData", call -> detail(stub, call.field("id"), CollegeRoutes.member(stub, call)));
        // Counts the read once the app's keepTime has passed; a member's read also earns the day's reading points.
        route(stub, "activity/readArticle", call -> {
            JsonObject member = CollegeRoutes.member(stub, call);
            JsonObject article = require(stub, call.field("id"));
            bump(article, "readAmount", 1);
            if (member != null) {
                set(stub, "read", str(article, "id"), member, true);
                AccountRoutes.earn(stub, member, "read");
            }
            return detail(stub, str(article, "id"), member);
        });

        // type "1" likes, "0" takes it back (none toggles); the reply carries the new count (Praise).
        route(stub, "activity/saveArticleZan", call -> react(stub, call, "zan", "zanAmount"));
        route(stub, "activity/saveCollect", call -> {
            if (find(stub, call.field("articleId")) == null && "0".equals(call.field("type")) && stub.state.has("collegeReactions")) {
                // A college item removed from the collection list.
                String memberId = str(call.member(), "id");
                CollegeRoutes.removeIf(stub.array("collegeReactions"), r -> str(r, "kind").equals("collect")
                        && str(r, "id").equals(call.field("articleId")) && str(r, "memberId").equals(memberId));
                return with(new JsonObject(), "state", 0);
            }
            return react(stub, call, "collect", null);
        });
        route(stub, "activity/saveSignUp", call -> react(stub, call, "sign", "signupAmount"));
        route(stub, "activity/saveShare", call -> {
            JsonObject member = CollegeRoutes.member(stub, call);
            if (call.field("articleId").isEmpty()) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "文章不存在");
            }
            // Any shared id (an article, a branch or a college work).
            JsonObject share = CollegeRoutes.record(member, "kind", "share", "id", call.field("articleId"), "channel", call.field("channel"));
            stub.array("articleReactions").add(share);
            if (member != null) {
                AccountRoutes.earn(stub, member, "share");
            }
            return with(new JsonObject(), "state", "1");
        });

        route(stub, "activity/saveComment", call -> {
            JsonObject member = call.member();
            JsonObject article = require(stub, call.field("articleId"));
            if ("0".equals(str(article, "isComment"))) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "当前文章不可评论");
            }
            if (call.field("content").trim().isEmpty()) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", CollegeRoutes.newId("c"));
            comment.addProperty("articleId", str(article, "id"));
            comment.addProperty("userId", str(member, "id"));
            comment.addProperty("content", call.field("content").trim());
            comment.addProperty("publishDate", CollegeRoutes.now("yyyy-MM-dd HH:mm:ss"));
            comment.addProperty("zanAmount", 0);
            stub.array("comments").add(comment);
            AccountRoutes.earn(stub, member, "comment");
            return praise(stub, article, true);
        });
        // Newest first, 10 a page (an article's or a college item's).
        route(stub, "activity/commentList", call -> {
            JsonObject member = CollegeRoutes.member(stub, call);
            List<JsonObject> comments = newestFirst(stub.array("comments"), c -> str(c, "articleId").equals(call.field("articleId")));
            return paged(comments, call.page(), c -> comment(stub, c, member), "commentList");
        });
        route(stub, "activity/saveCommentZan", call -> {
            JsonObject member = call.member();
            JsonObject comment = stub.find("comments", "id", call.field("commentId"));
            if (comment == null) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "评论不存在");
            }
            boolean want = wanted(call.field("type"), has(stub, "commentZan", str(comment, "id"), str(member, "id")));
            if (set(stub, "commentZan", str(comment, "id"), member, want)) {
                bump(comment, "zanAmount", want ? 1 : -1);
            }
            return with(with(new JsonObject(), "zanAmount", num(comment, "zanAmount")), "state", want ? 1 : 0);
        });
        // Only its author may delete a comment.
        route(stub, "activity/deleteComment", call -> {
            JsonObject member = call.member();
            JsonObject comment = stub.find("comments", "id", call.field("id"));
            if (comment == null) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "评论不存在");
            }
            if (!str(comment, "userId").equals(str(member, "id"))) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "只能删除自己的评论");
            }
            stub.array("comments").remove(comment);
            JsonObject back = with(new JsonObject(), "state", "1");
            return with(back, "commentAmount", CollegeRoutes.commentCount(stub, str(comment, "articleId")));
        });

        // info in the title, text, name or introduction; firstType "0" (综合) searches every type: the articles, the
        // healthy-life articles (7), doctors (10) and service providers (11) of the pension services.
        route(stub, "activity/globalSearch", call -> {
            JsonObject member = CollegeRoutes.member(stub, call);
            String keyword = call.field("info").trim();
            String type = call.field("firstType");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : keyword.isEmpty() ? new ArrayList<JsonObject>() : searchItems(stub, member)) {
                if ((type.isEmpty() || type.equals("0") || type.equals(str(item, "firstType")))
                        && (str(item, "title") + str(item, "text") + str(item, "name") + str(item, "introduce")).contains(keyword)) {
                    found.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("firstType", type);
            result.add("list", paged(found, call.page(), item -> item, "list").get("list"));
            result.addProperty("memberId", member == null ? "" : str(member, "id"));
            return result;
        });
        route(stub, "activity/globalSearchData", call -> {
            for (JsonObject item : searchItems(stub, CollegeRoutes.member(stub, call))) {
                if (str(item, "id").equals(call.field("id"))) {
                    return item;
                }
            }
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "内容不存在");
        });

        // type "1" the member's collections (articles, then the college's), "3" the activities signed up for,
        // "2" the member's contributions of the elegant type secondType (all of them when it is empty).
        route(stub, "common/myArticleList", call -> {
            JsonObject member = call.member();
            List<JsonElement> rows = new ArrayList<>();
            if (call.field("type").equals("2")) {
                String elegantType = call.field("secondType");
                sorted(CollegeRoutes.filter(stub.array("articles"), a -> str(a, "userId").equals(str(member, "id"))
                        && (elegantType.isEmpty() || elegantType.equals(str(a, "type")))))
                        .forEach(a -> rows.add(pick(view(stub, a, member), CONTRIBUTION)));
            } else {
                String kind = call.field("type").equals("3") ? "sign" : "collect";
                for (JsonObject r : newestFirst(stub.array("articleReactions"), r -> str(r, "kind").equals(kind) && str(r, "memberId").equals(str(member, "id")))) {
                    JsonObject article = find(stub, str(r, "id"));
                    if (article != null) {
                        rows.add(row(stub, article, member));
                    }
                }
                if (kind.equals("collect") && stub.state.has("collegeReactions")) {
                    CollegeRoutes.collected(stub, member).forEach(rows::add);
                }
            }
            // No pageNo: the whole list on one page.
            return paged(rows, 1, Math.max(1, rows.size()), e -> e, "list");
        });

        // Others' comments on the member's own articles (contributions), newest first.
        route(stub, "common/commentMessageList", call -> {
            JsonObject member = call.member();
            List<JsonObject> messages = newestFirst(stub.array("comments"), c -> !str(c, "userId").equals(str(member, "id"))
                    && find(stub, str(c, "articleId")) != null && str(find(stub, str(c, "articleId")), "userId").equals(str(member, "id")));
            return paged(messages, call.page(), c -> {
                JsonObject row = comment(stub, c, member);
                JsonObject message = pick(row, "id", "content");
                message.addProperty("createDate", str(row, "publishDate"));
                message.addProperty("memberName", str(row, "userName"));
                message.addProperty("memberPhoto", str(row, "userPhoto"));
                return message;
            }, "list");
        });
        route(stub, "common/systemMessageList", call -> {
            JsonObject member = call.member();
            JsonObject page = paged(newestFirst(stub.array("systemMessages"), m -> str(m, "userId").equals(str(member, "id"))), call.page(), m -> {
                JsonObject item = pick(m, "content", "createDate", "id", "isRead", "title", "type", "userId");
                item.addProperty("date", str(m, "createDate").split(" ")[0]);
                item.addProperty("updateDate", str(m, "createDate"));
                item.addProperty("isDel", "0");
                return item;
            }, "datas");
            int pageNo = call.page();
            page.addProperty("firstResult", (pageNo - 1) * 10);
            page.addProperty("lastResult", Math.min(pageNo * 10, num(page, "count")));
            page.addProperty("nextPage", Math.min(pageNo + 1, Math.max(1, num(page, "totalPage"))));
            page.addProperty("upPage", Math.max(1, pageNo - 1));
            return with(with(new JsonObject(), "page", page), "state", "1");
        });
        route(stub, "common/systemMessageUnRead", call -> {
            String memberId = str(call.member(), "id");
            int unread = CollegeRoutes.count(stub.array("systemMessages"), m -> str(m, "userId").equals(memberId) && str(m, "isRead").equals("0"));
            return with(with(new JsonObject(), "amount", String.valueOf(unread)), "state", "1");
        });
        route(stub, "common/readSystemMessage", call -> {
            JsonObject member = call.member();
            JsonObject message = stub.find("systemMessages", "id", call.field("messageId"));
            if (message == null || !str(message, "userId").equals(str(member, "id"))) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "消息不存在");
            }
            message.addProperty("isRead", "1");
            return with(with(new JsonObject(), "articleReadState", "1"), "text", str(message, "content"));
        });
    }

    // ---------------------------------------------------------------- articles as the member sees them

    /** An article, a branch or a healthy-life article (pension services, firstType 7) by id. */
    static JsonObject find(StubServer stub, String id) {
        for (String collection : new String[]{"articles", "branches", "healthyArticles"}) {
            JsonObject item = stub.state.has(collection) ? stub.find(collection, "id", id) : null;
            if (item != null) {
                if (collection.equals("healthyArticles") && !item.has("firstType")) {
                    item.addProperty("firstType", "7");
                }
                return item;
            }
        }
        return null;
    }

    /** Everything search finds, as SearchItems. */
    private static List<JsonObject> searchItems(StubServer stub, JsonObject member) {
        List<JsonObject> items = new ArrayList<>();
        published(stub, a -> true).forEach(a -> items.add(pick(view(stub, a, member), SEARCH)));
        if (stub.state.has("healthyArticles")) {
            sorted(stub.array("healthyArticles")).forEach(a -> items.add(pick(view(stub, find(stub, str(a, "id")), member), SEARCH)));
        }
        for (String[] services : new String[][]{{"doctors", "10"}, {"providers", "11"}}) {
            if (stub.state.has(services[0])) {
                for (JsonElement e : stub.array(services[0])) {
                    JsonObject item = pick(e.getAsJsonObject(), "id", "name", "county", "introduce", "address", "photoAppend");
                    item.addProperty("firstType", services[1]);
                    item.addProperty("title", str(item, "name"));
                    items.add(item);
                }
            }
        }
        return items;
    }

    static JsonObject require(StubServer stub, String id) throws StubServer.ApiError {
        JsonObject article = id.isEmpty() ? null : find(stub, id);
        if (article == null) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "文章不存在");
        }
        return article;
    }

    /** The published articles that pass, top ones first, then newest first. */
    static List<JsonObject> published(StubServer stub, Predicate<JsonObject> test) {
        return sorted(CollegeRoutes.filter(stub.array("articles"), a -> !"N".equals(str(a, "isPublish")) && test.test(a)));
    }

    static List<JsonObject> sorted(JsonArray articles) {
        List<JsonObject> list = new ArrayList<>();
        articles.forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(Comparator.comparing((JsonObject a) -> str(a, "isTop").equals("1") ? 0 : 1)
                .thenComparing(a -> str(a, "publishDate"), Comparator.reverseOrder()));
        return list;
    }

    /** The list filters of activity/articleList: title (a keyword), type, firstType, isActivity. */
    private static boolean matches(JsonObject article, StubServer.Call call) {
        return str(article, "title").contains(call.field("title").trim())
                && (call.field("type").isEmpty() || call.field("type").equals(str(article, "type")))
                && (call.field("firstType").isEmpty() || call.field("firstType").equals(str(article, "firstType")))
                && (!call.field("isActivity").equals("1") || str(article, "isActivity").equals("1"));
    }

    private static boolean onDate(JsonObject article, String dateType, String now) {
        String start = str(article, "activityStartDate");
        String end = str(article, "activityEndDate");
        switch (dateType) {
            case "1":
                return start.compareTo(now) > 0;
            case "2":
                return start.compareTo(now) <= 0 && end.compareTo(now) >= 0;
            case "0":
                return !end.isEmpty() && end.compareTo(now) < 0;
            default:
                return true;
        }
    }

    /** The article with its defaults, the author, the plain text, the counts and the member's states. */
    static JsonObject view(StubServer stub, JsonObject article, JsonObject member) {
        JsonObject view = article.deepCopy();
        String[] defaults = {"isCollect", "1", "isComment", "1", "isShare", "1", "isActivity", "0", "contentType", "1", "isTop", "0",
                "isHot", "0", "isPublish", "Y", "isDelete", "N", "isShowmember", "Y", "status", "1", "link", "", "title", str(article, "name")};
        for (int i = 0; i < defaults.length; i += 2) {
            if (!view.has(defaults[i])) {
                view.addProperty(defaults[i], defaults[i + 1]);
            }
        }
        for (String count : new String[]{"zanAmount", "signUpCount", "signupAmount"}) {
            view.addProperty(count, num(article, count));
        }
        JsonObject author = stub.find("members", "id", str(article, "userId"));
        if (author != null) {
            boolean shown = !"N".equals(str(view, "isShowmember"));
            JsonObject user = shown ? AccountRoutes.user(author) : with(with(with(new JsonObject(), "id", ""), "name", "匿名"), "photo", "");
            view.add("user", user);
            view.addProperty("author", str(user, "name"));
            view.addProperty("publishName", str(user, "name"));
            view.addProperty("userName", str(user, "name"));
            view.addProperty("userPhoto", str(user, "photo"));
            view.addProperty("userHead", str(user, "photo"));
            view.addProperty("officeName", shown ? str(author, "deptname") : "");
        } else {
            view.add("user", with(with(with(new JsonObject(), "id", ""), "name", str(article, "publishName")), "photo", ""));
            if (!view.has("author")) {
                view.addProperty("author", str(article, "publishName"));
            }
        }
        String id = str(article, "id");
        String memberId = member == null ? "" : str(member, "id");
        if (!article.has("content")) {
            view.addProperty("content", "<p>" + str(article, "text") + "</p>");
        }
        view.addProperty("text", article.has("text") ? str(article, "text") : str(article, "content").replaceAll("<[^>]*>", "").trim());
        view.addProperty("secondType", str(article, "type"));
        view.addProperty("date", str(article, "publishDate").split(" ")[0]);
        view.addProperty("createDate", str(article, "publishDate"));
        view.addProperty("updateDate", str(article, "publishDate"));
        view.addProperty("commentAmount", CollegeRoutes.commentCount(stub, id));
        view.addProperty("articleZanState", has(stub, "zan", id, memberId) ? "1" : "0");
        view.addProperty("articleCollectionState", has(stub, "collect", id, memberId) ? "1" : "0");
        view.addProperty("articleSignState", has(stub, "sign", id, memberId) ? "1" : "0");
        view.addProperty("articleReadState", has(stub, "read", id, memberId) ? "1" : "0");
        view.addProperty("zanState", str(view, "articleZanState"));
        view.addProperty("collectState", str(view, "articleCollectionState"));
        view.addProperty("canCollect", !"0".equals(str(view, "isCollect")));
        view.addProperty("canComment", !"0".equals(str(view, "isComment")));
        if (!view.has("listType")) {
            // 1: one big picture, 3: two, 4: three or more; text only without pictures.
            int pictures = str(article, "photoAppend").isEmpty() ? 0 : str(article, "photoAppend").split("[|,]").length;
            view.addProperty("listType", pictures == 0 ? "2" : pictures == 1 ? "1" : pictures == 2 ? "3" : "4");
        }
        return view;
    }

    /** A list row: Information.ListBean and ActivityRegister.ListBean. */
    static JsonObject row(StubServer stub, JsonObject article, JsonObject member) {
        return pick(view(stub, article, member), ROW);
    }

    /** InfoDetail: the article and the member's states; the app waits keepTime seconds before it counts the read. */
    static JsonObject detail(StubServer stub, String id, JsonObject member) throws StubServer.ApiError {
        JsonObject article = find(stub, id);
        if (article == null) {
            // A work of the aged college, which the app opens in the article screen (firstType 8).
            JsonObject work = stub.state.has("works") ? CollegeRoutes.workArticle(stub, member, id) : null;
            if (work == null) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "文章不存在");
            }
            return work;
        }
        JsonObject view = view(stub, article, member);
        JsonObject detail = pick(view, "userPhoto", "text", "commentAmount", "signUpCount", "signupAmount",
                "articleCollectionState", "articleReadState", "articleZanState", "articleSignState");
        detail.add("article", pick(view, ARTICLE));
        detail.addProperty("keepTime", 5);
        return detail;
    }

    private static JsonObject comment(StubServer stub, JsonObject comment, JsonObject member) {
        JsonObject author = stub.find("members", "id", str(comment, "userId"));
        JsonObject row = pick(comment, "id", "userId", "content", "publishDate");
        row.addProperty("userName", author != null ? str(author, "name") : str(comment, "userName"));
        row.addProperty("userPhoto", author != null ? str(author, "photo") : str(comment, "userPhoto"));
        row.addProperty("commentZanState", has(stub, "commentZan", str(comment, "id"), member == null ? "" : str(member, "id")) ? "1" : "0");
        row.addProperty("zanAmount", num(comment, "zanAmount"));
        return row;
    }

    // ---------------------------------------------------------------- likes, collections, sign-ups

    /** Praise of a like, collection or sign-up of an article: type "1" sets it, "0" takes it back, none toggles. */
    private static JsonObject react(StubServer stub, StubServer.Call call, String kind, String countField) throws StubServer.ApiError {
        JsonObject member = call.member();
        JsonObject article = require(stub, call.field("articleId"));
        String id = str(article, "id");
        boolean on = has(stub, kind, id, str(member, "id"));
        boolean want = wanted(call.field("type"), on);
        if (kind.equals("sign") && want && !on) {
            String now = CollegeRoutes.now("yyyy-MM-dd HH:mm:ss");
            if (!str(article, "isActivity").equals("1")) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "该文章不是活动");
            } else if (str(article, "signupStartDate").compareTo(now) > 0) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "报名未开始");
            } else if (!str(article, "signupEndDate").isEmpty() && str(article, "signupEndDate").compareTo(now) < 0) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "报名已结束");
            } else if (num(article, "signUpCount") > 0 && num(article, "signupAmount") >= num(article, "signUpCount")) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "当前报名人数已达上限");
            }
        }
        if (kind.equals("collect") && want && "0".equals(str(article, "isCollect"))) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "当前文章不可收藏");
        }
        if (set(stub, kind, id, member, want) && countField != null) {
            bump(article, countField, want ? 1 : -1);
        }
        return praise(stub, article, want);
    }

    private static JsonObject praise(StubServer stub, JsonObject article, boolean state) {
        JsonObject praise = new JsonObject();
        praise.addProperty("commentAmount", CollegeRoutes.commentCount(stub, str(article, "id")));
        praise.addProperty("signupAmount", num(article, "signupAmount"));
        praise.addProperty("state", state ? 1 : 0);
        praise.addProperty("zanAmount", num(article, "zanAmount"));
        return praise;
    }

    static boolean wanted(String type, boolean on) {
        return type.equals("1") || (!type.equals("0") && !on);
    }

    static boolean has(StubServer stub, String kind, String id, String memberId) {
        return CollegeRoutes.count(stub.array("articleReactions"), r -> str(r, "kind").equals(kind) && str(r, "id").equals(id)
                && str(r, "memberId").equals(memberId)) > 0;
    }

    /** Sets or clears the member's record of that kind; true when that changed it. */
    static boolean set(StubServer stub, String kind, String id, JsonObject member, boolean want) {
        if (has(stub, kind, id, str(member, "id")) == want) {
            return false;
        }
        if (want) {
            stub.array("articleReactions").add(CollegeRoutes.record(member, "kind", kind, "id", id));
        } else {
            CollegeRoutes.removeIf(stub.array("articleReactions"), r -> str(r, "kind").equals(kind) && str(r, "id").equals(id)
                    && str(r, "memberId").equals(str(member, "id")));
        }
        return true;
    }

    // ---------------------------------------------------------------- shared small helpers

    /** One page (10 items) of rows: {count, pageNo, pageSize, totalPage, <listKey>}. */
    static <T> JsonObject paged(List<T> items, int pageNo, Function<T, JsonElement> row, String listKey) {
        return paged(items, pageNo, 10, row, listKey);
    }

    static <T> JsonObject paged(List<T> items, int pageNo, int pageSize, Function<T, JsonElement> row, String listKey) {
        JsonArray rows = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(items.size(), pageNo * pageSize); i++) {
            rows.add(row.apply(items.get(i)));
        }
        JsonObject page = new JsonObject();
        page.addProperty("count", items.size());
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalPage", (items.size() + pageSize - 1) / pageSize);
        page.add(listKey, rows);
        return page;
    }

    /** The records that pass, the last added first. */
    static List<JsonObject> newestFirst(JsonArray all, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (test.test(all.get(i).getAsJsonObject())) {
                list.add(all.get(i).getAsJsonObject());
            }
        }
        return list;
    }

    /** A copy of the fields present, with their JSON types kept. */
    static JsonObject pick(JsonObject source, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                copy.add(key, source.get(key).deepCopy());
            }
        }
        return copy;
    }

    static JsonObject with(JsonObject object, String key, Object value) {
        if (value instanceof JsonElement) {
            object.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            object.addProperty(key, (Number) value);
        } else {
            object.addProperty(key, String.valueOf(value));
        }
        return object;
    }

    /** {key: [{name: ..}, ..]} from a list of strings (fixed comments, hot words). */
    private static JsonObject named(JsonArray names, String key) {
        JsonArray list = new JsonArray();
        names.forEach(n -> list.add(with(new JsonObject(), "name", n.getAsString())));
        return with(new JsonObject(), key, list);
    }

    static int num(JsonObject object, String field) {
        return object.has(field) && !str(object, field).isEmpty() ? object.get(field).getAsInt() : 0;
    }

    static void bump(JsonObject object, String field, int by) {
        object.addProperty(field, Math.max(0, num(object, field) + by));
    }
}
