/*
 * Serves a set of JSON routes for live courses, chat, statistics, recorded classes, playbacks and
 * works, all read from and written to arrays in stub.state. register must run first: it seeds the
 * arrays, adds the reaction, progress, leave and read lists, turns each course's
 * startOffsetMinutes into an absolute startTime, spaces the seeded chat tIds a minute apart ending
 * before now, and tags each item with its module so that findItem, collected and workArticle can
 * tell the kinds apart. Each handler passes through route, which rewrites /media/ and /pages/
 * paths in the reply into URLs under the server's base. serveMedia registers a generated body for
 * every such path found in the state. Praise, collections, progress and reads are stored as
 * records keyed by member id and item id, and counts are recomputed from those records on every
 * request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The aged college (live/*): live courses with their chat, statistics and leaving, recorded classes
 * (videos, columns, linked resources), playbacks, works, and for each the member's praise (zan),
 * collections, comments and study progress. Seed: seed-college.json. Also holds the small helpers that
 * ServiceRoutes shares (paging, projection, stand-in media URLs).
 *
 * Item kinds (the server's secondType, as the collection list reads them): recorded CLASS (video),
 * VIDEO (column), LINK (linked resource); playback PLAYBACK (video), GENERAL (column); works WORKS
 * (作品集), PHOTO / VIDEO (a single work). Praise and collections are kept in collegeReactions, progress
 * in collegeProgress, leaving a class in collegeLeaves, chat in liveMessages; comments go to the shared
 * "comments" array (articleId = the item id), which activity/commentList lists.
 */
class CollegeRoutes {
    private static final AtomicInteger SEQ = new AtomicInteger(1000);
    private static final String[] LIVE_KEYS = {"duration", "id", "teacher", "title", "summary", "mediaUrl", "status"};
    private static final String[] CLASS_KEYS = {"avatar", "coverUrl", "creator", "id", "mediaUrl", "publishDate", "summary", "title", "type"};
    private static final String[] PLAYBACK_KEYS = {"coverUrl", "creator", "creatorHead", "id", "mediaUrl", "playbackStatus", "publishDate", "summary", "teacher", "title", "type"};
    private static final String[] STATS_KEYS = {"avgDuration", "avgWatcher", "duration", "numOfTheSameTime"};

    static void register(StubServer stub) {
        stub.seed("seed-college.json");
        for (String name : new String[]{"collegeReactions", "collegeProgress", "collegeLeaves", "collegeReads"}) {
            stub.state.add(name, new JsonArray());
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : stub.array("liveCourses")) {
            JsonObject course = e.getAsJsonObject();
            course.addProperty("startTime", now + course.remove("startOffsetMinutes").getAsLong() * 60000);
        }
        JsonArray messages = stub.array("liveMessages");
        for (int i = 0; i < messages.size(); i++) {
            messages.get(i).getAsJsonObject().addProperty("tId", String.valueOf(now - (messages.size() - i) * 60000L));
        }
        String[][] modules = {{"recordedClasses", "RECORD"}, {"playbacks", "REPLAY"}, {"works", "WORKS"}, {"liveCourses", "LIVE"}};
        for (String[] module : modules) {
            stub.array(module[0]).forEach(e -> e.getAsJsonObject().addProperty("module", module[1]));
        }
        for (JsonElement work : stub.array("works")) {
            for (JsonElement e : array(work.getAsJsonObject(), "items")) {
                e.getAsJsonObject().addProperty("module", "WORKS_ITEM");
                e.getAsJsonObject().addProperty("kind", str(e.getAsJsonObject(), "type"));
            }
        }
        serveMedia(stub, "老年大学");

        // ---- live courses ----
        route(stub, "live/course", call -> page(filter(stub.array("liveCourses"), c -> matches(c, "title", call.field("title"))), call,
                c -> liveRow(c)));
        route(stub, "live/course/detail", call -> {
            JsonObject course = require(stub, "liveCourses", call.field("id"), "直播课程不存在");
            JsonObject info = liveRow(course);
            info.addProperty("imGroupId", str(course, "imGroupId"));
            JsonObject url = new JsonObject();
            url.addProperty("type", "artcUrl");
            url.addProperty("url", str(course, "playUrl"));
            JsonArray urls = new JsonArray();
            urls.add(url);
            info.add("liveUrls", urls);
            return info;
        });
        route(stub, "live/imToken", call -> {
            JsonObject member = call.member();
            JsonObject token = new JsonObject();
            token.addProperty("accessToken", "im-" + str(member, "id") + "-" + newId("t"));
            token.addProperty("accessTokenExpiredTime", 86400);
            token.addProperty("refreshToken", "im-refresh-" + str(member, "id") + "-" + newId("r"));
            System.out.println("[stub server] IM token for " + str(member, "id") + " (device " + call.field("deviceId") + ")");
            return token;
        });
        // Newest first, older than the cursor tId (the app reverses each page and asks for the page before its oldest).
        route(stub, "live/messageList", call -> {
            require(stub, "liveCourses", call.field("id"), "直播课程不存在");
            long cursor = call.field("tId").matches("\\d+") ? Long.parseLong(call.field("tId")) : Long.MAX_VALUE;
            JsonArray older = filter(stub.array("liveMessages"),
                    m -> str(m, "liveId").equals(call.field("id")) && Long.parseLong(str(m, "tId")) < cursor);
            JsonArray newestFirst = new JsonArray();
            for (int i = older.size() - 1; i >= 0; i--) {
                newestFirst.add(pick(older.get(i).getAsJsonObject(), "data", "senderId", "sender", "tId"));
            }
            return pageOf(newestFirst, 1, 10);
        });
        route(stub, "live/sendMessage", call -> {
            JsonObject member = call.member();
            require(stub, "liveCourses", call.field("id"), "直播课程不存在");
            if (call.field("content").trim().isEmpty()) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "发送消息不能为空");
            }
            JsonArray all = stub.array("liveMessages");
            long last = all.size() == 0 ? 0 : Long.parseLong(str(all.get(all.size() - 1).getAsJsonObject(), "tId"));
            JsonObject message = new JsonObject();
            message.addProperty("liveId", call.field("id"));
            message.addProperty("data", call.field("content"));
            message.addProperty("senderId", str(member, "id"));
            message.addProperty("sender", str(member, "name"));
            message.addProperty("tId", String.valueOf(Math.max(System.currentTimeMillis(), last + 1)));
            all.add(message);
            return pick(message, "data", "senderId", "sender", "tId");
        });
        route(stub, "live/statistic", call -> {
            JsonObject course = require(stub, "liveCourses", call.field("id"), "直播课程不存在");
            JsonObject stats = pick(course.getAsJsonObject("stats"), STATS_KEYS);
            int leaves = count(stub.array("collegeLeaves"), l -> str(l, "id").equals(call.field("id")));
            stats.addProperty("numOfWatcher", String.valueOf(course.getAsJsonObject("stats").get("numOfWatcher").getAsInt() + leaves));
            stats.addProperty("numOfChat", String.valueOf(count(stub.array("liveMessages"), m -> str(m, "liveId").equals(call.field("id")))));
            return stats;
        });
        // secondType LIVE (a live class) or PLAYBACK; each leave counts one more watcher of the class.
        route(stub, "live/leaveClass", call -> {
            JsonObject leave = record(call.member(), "secondType", call.field("secondType"), "id", call.field("id"));
            stub.array("collegeLeaves").add(leave);
            return null;
        });

        // ---- recorded classes, playbacks, works ----
        // type CLASS: videos and columns; LINK: linked resources. Only top-level items (not inside a column).
        route(stub, "live/recorded", call -> {
            String type = call.field("type");
            JsonObject member = member(stub, call);
            JsonObject result = page(filter(stub.array("recordedClasses"), c -> str(c, "columnId").isEmpty()
                    && (type.isEmpty() || type.equals("LINK") == str(c, "kind").equals("LINK"))
                    && matches(c, "title", call.field("title"))), call, c -> classRow(stub, c, member));
            result.addProperty("type", type);
            return result;
        });
        route(stub, "live/record/zl/detail", call -> column(stub, call, "recordedClasses"));
        route(stub, "live/playback", call -> {
            JsonObject member = member(stub, call);
            return page(filter(stub.array("playbacks"), c -> str(c, "columnId").isEmpty() && matches(c, "title", call.field("title"))),
                    call, c -> playbackRow(stub, c, member));
        });
        route(stub, "live/playback/zl/detail", call -> column(stub, call, "playbacks"));
        route(stub, "live/works", call -> page(filter(stub.array("works"), w -> matches(w, "title", call.field("title"))), call, w -> {
            JsonObject row = pick(w, "id", "title", "type", "creator", "mediaUrl", "publishDate");
            row.addProperty("commentAmount", String.valueOf(commentCount(stub, str(w, "id"))));
            return row;
        }));
        route(stub, "live/works/detail", call -> {
            JsonObject work = require(stub, "works", call.field("id"), "作品不存在");
            String memberId = str(member(stub, call), "id");
            JsonObject detail = pick(work, "title", "summary", "mediaUrl", "avatar", "creator");
            addStates(stub, detail, work, memberId);
            detail.addProperty("numOfZan", zanAmount(stub, work));
            detail.addProperty("commentAmount", commentCount(stub, str(work, "id")));
            detail.addProperty("canCollect", work.get("canCollect").getAsBoolean());
            detail.addProperty("canComment", work.get("canComment").getAsBoolean());
            JsonArray items = new JsonArray();
            for (JsonElement e : array(work, "items")) {
                JsonObject item = pick(e.getAsJsonObject(), "id", "type", "name", "header", "author", "avatar", "publishDate");
                item.addProperty("numOfMessage", commentCount(stub, str(item, "id")));
                item.add("mediaList", array(e.getAsJsonObject(), "mediaList"));
                items.add(item);
            }
            detail.add("items", items);
            return detail;
        });
        // The app opens a single work (and an item of a 作品集) as an article; this marks it read for the member.
        route(stub, "live/works/read", call -> {
            JsonObject member = call.member();
            if (count(stub.array("collegeReads"), r -> str(r, "id").equals(call.field("id")) && str(r, "memberId").equals(str(member, "id"))) == 0) {
                stub.array("collegeReads").add(record(member, "id", call.field("id")));
            }
            JsonObject article = workArticle(stub, member, call.field("id"));
            if (article == null) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "作品不存在");
            }
            return article;
        });
        for (String module : new String[]{"recorded", "playback", "works"}) {
            route(stub, "live/" + module + "/zan", call -> react(stub, call, "zan"));
            route(stub, "live/" + module + "/collect", call -> react(stub, call, "collect"));
        }
        // A comment on a recorded class, playback, column, link or work (type RECORD/REPLAY/WORKS).
        route(stub, "live/comment", call -> {
            JsonObject member = call.member();
            String id = call.field("id");
            if (findItem(stub, id) == null) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "内容不存在");
            }
            if (call.field("content").trim().isEmpty()) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "评论内容不能为空");
            }
            if (!stub.state.has("comments")) {
                stub.state.add("comments", new JsonArray());
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", newId("c"));
            comment.addProperty("articleId", id);
            comment.addProperty("userId", str(member, "id"));
            comment.addProperty("userName", str(member, "name"));
            comment.addProperty("userPhoto", str(member, "photo"));
            comment.addProperty("content", call.field("content"));
            comment.addProperty("publishDate", now("yyyy-MM-dd HH:mm"));
            comment.addProperty("commentZanState", "0");
            comment.addProperty("zanAmount", 0);
            comment.addProperty("module", call.field("type"));
            stub.array("comments").add(comment);
            return praise(stub, id, 1);
        });
        // progress (0-100) of one video (type RECORD or REPLAY) for the member; the lists and columns show it.
        route(stub, "live/study/progress", call -> {
            JsonObject member = call.member();
            if (findItem(stub, call.field("id")) == null || !call.field("progress").matches("\\d+")) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "参数错误");
            }
            int progress = Math.min(100, Integer.parseInt(call.field("progress")));
            JsonArray all = stub.array("collegeProgress");
            removeIf(all, p -> str(p, "id").equals(call.field("id")) && str(p, "memberId").equals(str(member, "id")));
            JsonObject entry = record(member, "id", call.field("id"), "type", call.field("type"));
            entry.addProperty("progress", progress);
            all.add(entry);
            return String.valueOf(progress);
        });
    }

    // ---------------------------------------------------------------- college rows

    private static JsonObject liveRow(JsonObject course) {
        JsonObject row = pick(course, LIVE_KEYS);
        row.addProperty("startTime", course.get("startTime").getAsLong());
        return row;
    }

    private static JsonObject classRow(StubServer stub, JsonObject item, JsonObject member) {
        JsonObject row = videoRow(stub, item, member, CLASS_KEYS);
        row.addProperty("isCanCollect", item.get("canCollect").getAsBoolean());
        row.addProperty("isCanComment", item.get("canComment").getAsBoolean());
        return row;
    }

    private static JsonObject playbackRow(StubServer stub, JsonObject item, JsonObject member) {
        return videoRow(stub, item, member, PLAYBACK_KEYS);
    }

    private static JsonObject videoRow(StubServer stub, JsonObject item, JsonObject member, String[] keys) {
        JsonObject row = pick(item, keys);
        String memberId = str(member, "id");
        addStates(stub, row, item, memberId);
        row.addProperty("numOfZan", String.valueOf(zanAmount(stub, item)));
        row.addProperty("numOfMessage", String.valueOf(commentCount(stub, str(item, "id"))));
        row.addProperty("studyProgress", progress(stub, str(item, "id"), memberId));
        return row;
    }

    /** A column (专栏) of recorded classes or playbacks: its own praise/collect state and all its items. */
    private static JsonObject column(StubServer stub, StubServer.Call call, String collection) throws StubServer.ApiError {
        JsonObject column = require(stub, collection, call.field("id"), "专栏不存在");
        JsonObject member = member(stub, call);
        boolean record = collection.equals("recordedClasses");
        JsonArray items = filter(stub.array(collection), c -> str(c, "columnId").equals(str(column, "id")));
        JsonObject detail = pageOf(map(items, c -> record ? classRow(stub, c, member) : playbackRow(stub, c, member)), 1, Math.max(1, items.size()));
        detail.addProperty("title", str(column, "title"));
        detail.addProperty("canCollect", column.get("canCollect").getAsBoolean());
        detail.addProperty("canComment", column.get("canComment").getAsBoolean());
        addStates(stub, detail, column, str(member, "id"));
        detail.addProperty("zanAmount", zanAmount(stub, column));
        return detail;
    }

    /**
     * A single work, or an item of a 作品集, as the app's InfoDetail (firstType "8"): what activity/articleData
     * can answer for these ids, since the app opens them in its article screen. Null when the id is no work.
     */
    static JsonObject workArticle(StubServer stub, JsonObject member, String id) {
        JsonObject work = findItem(stub, id);
        if (work == null || !str(work, "module").startsWith("WORKS")) {
            return null;
        }
        String memberId = str(member, "id");
        JsonObject article = new JsonObject();
        article.addProperty("id", id);
        article.addProperty("title", first(work, "title", "name"));
        article.addProperty("author", first(work, "creator", "author"));
        article.addProperty("content", first(work, "header", "summary", "name"));
        article.addProperty("firstType", "8");
        article.addProperty("secondType", str(work, "kind"));
        article.addProperty("contentType", "1");
        article.addProperty("publishName", first(work, "creator", "author"));
        article.addProperty("publishDate", str(work, "publishDate"));
        article.addProperty("photoAppend", first(work, "mediaList", "mediaUrl"));
        article.addProperty("isCollect", "1");
        article.addProperty("isComment", "1");
        article.addProperty("isShare", "1");
        article.addProperty("isActivity", "0");
        article.addProperty("commentAmount", commentCount(stub, id));
        article.addProperty("zanAmount", zanAmount(stub, work));
        JsonObject detail = new JsonObject();
        detail.add("article", article);
        detail.addProperty("userPhoto", str(work, "avatar"));
        detail.addProperty("commentAmount", commentCount(stub, id));
        detail.addProperty("keepTime", 3);
        detail.addProperty("articleZanState", has(stub, "zan", id, memberId) ? "1" : "0");
        detail.addProperty("articleCollectionState", has(stub, "collect", id, memberId) ? "1" : "0");
        detail.addProperty("articleReadState", count(stub.array("collegeReads"), r -> str(r, "id").equals(id) && str(r, "memberId").equals(memberId)) > 0 ? "1" : "0");
        return absolute(detail, stub.baseUrl()).getAsJsonObject();
    }

    /**
     * The member's collected college items, newest first, in the shape of the collection list's rows
     * (ActivityRegister.ListBean: firstType REPLAY / RECORD / "8", secondType the item's kind), for
     * common/myArticleList.
     */
    static JsonArray collected(StubServer stub, JsonObject member) {
        String memberId = str(member, "id");
        JsonArray rows = new JsonArray();
        JsonArray reactions = stub.array("collegeReactions");
        for (int i = reactions.size() - 1; i >= 0; i--) {
            JsonObject r = reactions.get(i).getAsJsonObject();
            JsonObject item = str(r, "kind").equals("collect") && str(r, "memberId").equals(memberId) ? findItem(stub, str(r, "id")) : null;
            if (item == null) {
                continue;
            }
            String module = str(item, "module");
            JsonObject row = pick(item, "id", "summary", "teacher", "publishDate", "link");
            row.addProperty("title", first(item, "title", "name"));
            row.addProperty("firstType", module.equals("RECORD") || module.equals("REPLAY") ? module : "8");
            row.addProperty("secondType", str(item, "kind"));
            row.addProperty("content", first(item, "summary", "header", "name"));
            row.addProperty("author", first(item, "creator", "author"));
            row.addProperty("userHead", first(item, "creatorHead", "avatar"));
            row.addProperty("videoUrl", str(item, "mediaUrl"));
            row.addProperty("photoAppend", first(item, "coverUrl", "mediaList", "mediaUrl"));
            row.addProperty("status", str(item, "playbackStatus"));
            addStates(stub, row, item, memberId);
            row.addProperty("zanAmount", zanAmount(stub, item));
            row.addProperty("commentAmount", String.valueOf(commentCount(stub, str(item, "id"))));
            row.addProperty("studyProgress", progress(stub, str(item, "id"), memberId));
            row.addProperty("canCollect", !item.has("canCollect") || item.get("canCollect").getAsBoolean());
            row.addProperty("canComment", !item.has("canComment") || item.get("canComment").getAsBoolean());
            rows.add(row);
        }
        return absolute(rows, stub.baseUrl()).getAsJsonArray();
    }

    // ---------------------------------------------------------------- praise, collections, progress

    /** zan / collect of the item named by id: type "1" sets it, "0" clears it, none toggles. Replies Praise. */
    private static JsonObject react(StubServer stub, StubServer.Call call, String kind) throws StubServer.ApiError {
        JsonObject member = call.member();
        String id = call.field("id");
        if (findItem(stub, id) == null) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "内容不存在");
        }
        String memberId = str(member, "id");
        boolean on = has(stub, kind, id, memberId);
        boolean want = call.field("type").isEmpty() ? !on : call.field("type").equals("1");
        if (want && !on) {
            stub.array("collegeReactions").add(record(member, "kind", kind, "id", id));
        } else if (!want && on) {
            removeIf(stub.array("collegeReactions"), r -> str(r, "kind").equals(kind) && str(r, "id").equals(id) && str(r, "memberId").equals(memberId));
        }
        return praise(stub, id, want ? 1 : 0);
    }

    private static JsonObject praise(StubServer stub, String id, int state) {
        JsonObject praise = new JsonObject();
        praise.addProperty("commentAmount", commentCount(stub, id));
        praise.addProperty("signupAmount", 0);
        praise.addProperty("state", state);
        praise.addProperty("zanAmount", zanAmount(stub, findItem(stub, id)));
        return praise;
    }

    private static boolean has(StubServer stub, String kind, String id, String memberId) {
        return count(stub.array("collegeReactions"), r -> str(r, "kind").equals(kind) && str(r, "id").equals(id) && str(r, "memberId").equals(memberId)) > 0;
    }

    private static void addStates(StubServer stub, JsonObject row, JsonObject item, String memberId) {
        row.addProperty("zanState", has(stub, "zan", str(item, "id"), memberId) ? "1" : "0");
        row.addProperty("collectState", has(stub, "collect", str(item, "id"), memberId) ? "1" : "0");
    }

    /** The seed's count of praise from others plus the members' praise kept here. */
    private static int zanAmount(StubServer stub, JsonObject item) {
        String id = str(item, "id");
        return (item != null && item.has("numOfZan") ? item.get("numOfZan").getAsInt() : 0)
                + count(stub.array("collegeReactions"), r -> str(r, "kind").equals("zan") && str(r, "id").equals(id));
    }

    private static int progress(StubServer stub, String id, String memberId) {
        for (JsonElement e : stub.array("collegeProgress")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "id").equals(id) && str(p, "memberId").equals(memberId)) {
                return p.get("progress").getAsInt();
            }
        }
        return 0;
    }

    /** The number of comments on an item in the shared comment list (activity/commentList's). */
    static int commentCount(StubServer stub, String id) {
        return stub.state.has("comments") ? count(stub.array("comments"), c -> str(c, "articleId").equals(id)) : 0;
    }

    /** Any college item by id (a live course, recorded class, playback, work or an item of a work), with its module. */
    private static JsonObject findItem(StubServer stub, String id) {
        for (String collection : new String[]{"recordedClasses", "playbacks", "works", "liveCourses"}) {
            JsonObject item = stub.find(collection, "id", id);
            if (item != null) {
                return item;
            }
        }
        for (JsonElement work : stub.array("works")) {
            for (JsonElement e : array(work.getAsJsonObject(), "items")) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- shared helpers (also ServiceRoutes)

    interface Row {
        JsonObject of(JsonObject item);
    }

    /** Registers a route whose reply has the stand-in's own media paths (/media/.., /pages/..) made absolute. */
    static void route(StubServer stub, String path, StubServer.Route route) {
        stub.route(path, call -> {
            Object data = route.handle(call);
            return data == null ? null : absolute(stub.gson.toJsonTree(data), stub.baseUrl());
        });
    }

    /** The element with the stand-in's own paths (/media/.., /pages/..) made absolute URLs of base. */
    static JsonElement absolute(JsonElement element, String base) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(element.getAsString().replaceAll("(^|[|,\"'])/(media|pages)/", "$1" + base + "/$2/"));
        } else if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(e -> copy.add(absolute(e, base)));
            return copy;
        } else if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> copy.add(e.getKey(), absolute(e.getValue(), base)));
            return copy;
        }
        return element;
    }

    /**
     * The stand-in's media: every /media/.. or /pages/.. path in the state gets an object to GET (a small
     * coloured PNG for pictures, an HTML page titled after the item that names it, placeholder bytes for
     * video, which the player stand-in does not decode).
     */
    static void serveMedia(StubServer stub, String heading) {
        serveMedia(stub, stub.state, heading);
    }

    private static void serveMedia(StubServer stub, JsonElement element, String heading) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> serveMedia(stub, e, heading));
        } else if (element.isJsonObject()) {
            String title = first(element.getAsJsonObject(), "title", "name");
            element.getAsJsonObject().entrySet().forEach(e -> serveMedia(stub, e.getValue(), title.isEmpty() ? heading : title));
        } else if (element.isJsonPrimitive()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("/(media|pages)/[\\w./-]+").matcher(element.getAsString());
            while (m.find()) {
                String path = m.group();
                byte[] body = path.endsWith(".png") || path.endsWith(".jpg") ? png(64, 40, 0x404040 | (path.hashCode() & 0xBFBFBF))
                        : path.endsWith(".html") ? ("<!doctype html><html><head><meta charset=\"utf-8\"><title>" + heading
                        + "</title></head><body><h3>" + heading + "</h3><p>（演示页面）</p></body></html>").getBytes(StandardCharsets.UTF_8)
                        : ("stand-in media " + path).getBytes(StandardCharsets.UTF_8);
                stub.objects.putIfAbsent(path, body);
            }
        }
    }

    /** One page of the (already filtered) items, by the form's pageNo and pageSize (10 if not sent). */
    static JsonObject page(JsonArray all, StubServer.Call call, Row row) {
        int pageSize = call.field("pageSize").matches("\\d+") && !call.field("pageSize").equals("0") ? Integer.parseInt(call.field("pageSize")) : 10;
        int pageNo = call.field("pageNo").matches("\\d+") && !call.field("pageNo").equals("0") ? Integer.parseInt(call.field("pageNo")) : 1;
        JsonArray rows = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            rows.add(row.of(all.get(i).getAsJsonObject()));
        }
        JsonObject page = pageOf(rows, pageNo, pageSize);
        page.addProperty("count", all.size());
        page.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        return page;
    }

    /** {count, pageNo, pageSize, totalPage, list}: the first pageSize of the list, the totals counted from all of it. */
    static JsonObject pageOf(JsonArray list, int pageNo, int pageSize) {
        JsonObject page = new JsonObject();
        page.addProperty("count", list.size());
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalPage", (list.size() + pageSize - 1) / pageSize);
        JsonArray shown = new JsonArray();
        for (int i = 0; i < Math.min(list.size(), pageSize); i++) {
            shown.add(list.get(i));
        }
        page.add("list", shown);
        return page;
    }

    static JsonArray filter(JsonArray all, Predicate<JsonObject> test) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : all) {
            if (test.test(e.getAsJsonObject())) {
                kept.add(e);
            }
        }
        return kept;
    }

    static JsonArray map(JsonArray all, Row row) {
        JsonArray rows = new JsonArray();
        all.forEach(e -> rows.add(row.of(e.getAsJsonObject())));
        return rows;
    }

    static int count(JsonArray all, Predicate<JsonObject> test) {
        return filter(all, test).size();
    }

    static void removeIf(JsonArray all, Predicate<JsonObject> test) {
        for (int i = all.size() - 1; i >= 0; i--) {
            if (test.test(all.get(i).getAsJsonObject())) {
                all.remove(i);
            }
        }
    }

    /** True when the keyword is empty or one of the fields contains it. */
    static boolean matches(JsonObject item, String field, String keyword) {
        return keyword.trim().isEmpty() || str(item, field).contains(keyword.trim());
    }

    /** A copy of the named fields as strings ("" when absent): the entity's keys only. */
    static JsonObject pick(JsonObject source, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            copy.addProperty(key, str(source, key));
        }
        return copy;
    }

    /** The first non-empty of the fields (an array joined with "|"). */
    static String first(JsonObject object, String... fields) {
        for (String field : fields) {
            String value = object.has(field) && object.get(field).isJsonArray() ? join(object.getAsJsonArray(field), "|") : str(object, field);
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    static String str(JsonObject object, String field) {
        if (object == null || !object.has(field) || object.get(field).isJsonNull()) {
            return "";
        }
        JsonElement value = object.get(field);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static JsonArray array(JsonObject object, String field) {
        return object.has(field) && object.get(field).isJsonArray() ? object.getAsJsonArray(field) : new JsonArray();
    }

    static String join(JsonArray values, String separator) {
        List<String> parts = new ArrayList<>();
        values.forEach(v -> parts.add(v.getAsString()));
        return String.join(separator, parts);
    }

    static JsonObject require(StubServer stub, String collection, String id, String message) throws StubServer.ApiError {
        JsonObject item = id.isEmpty() ? null : stub.find(collection, "id", id);
        if (item == null) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, message);
        }
        return item;
    }

    /** The member the token names, or null: for lists and details that anyone may read. */
    static JsonObject member(StubServer stub, StubServer.Call call) {
        return stub.tokens.get(call.field("token"));
    }

    /** A record of the member's, with the given field/value pairs and the time. */
    static JsonObject record(JsonObject member, String... pairs) {
        JsonObject entry = new JsonObject();
        entry.addProperty("memberId", str(member, "id"));
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            entry.addProperty(pairs[i], pairs[i + 1]);
        }
        entry.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        return entry;
    }

    static String newId(String prefix) {
        return prefix + SEQ.incrementAndGet();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** A w x h PNG of one colour (RGB). */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
