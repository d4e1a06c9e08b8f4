/*
 * Answers the service and application routes from the stub's shared JSON state, reading and
 * changing its arrays in place. An application form goes through editable, which hands back a
 * stored record of the member's only while it is in status 10 or 44, or else builds a new record
 * with a fresh detail. Fields are then copied between the top level and detail, and saved sets
 * status, statusName and submitTime and appends the record unless an equal one is already held.
 * Replies reshape stored records through pick, abroadRow, dealRow and detail, so reply names can
 * differ, as mobile becomes phone.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import static stubserver.CollegeRoutes.*;

/**
 * Pension services (doctors, service providers, healthy-life articles, by keyword and province) and the
 * member's applications: going abroad (activity/apply type 1, its after-trip report type 2), the online
 * affairs of saveNoteApply / noteApplyModify (type 1 因私出国, 2 兼职), their lists, details and deletion,
 * and the questionnaires of questionApplyList. Seed: seed-service.json.
 *
 * An application is kept as one record: the form's top-level fields, "detail" (the leaveDetail.* fields of
 * activity/apply), "togetherList", and "filing" (the report after the trip). States: 10 待提交 (saved),
 * 20 已提交 (submitted), 44 审批失败, 54 审批成功, 70 已办结; the stand-in approves nothing by itself.
 */
class ServiceRoutes {
    private static final String[] TOP = {"birthday", "content", "date", "days", "dept", "holidayType", "id", "leaveDate",
            "leaveEndDate", "leaveReason", "leaveType", "mobile", "politicCountenance", "post", "region", "relationship",
            "relatives", "relativesJob", "school", "signAppend", "status", "statusName"};
    private static final String[] DETAIL = {"authType", "authTypeRemark", "birthday", "classifiedLevel", "classifiedPosition",
            "createDate", "decryptionFlag", "endTime", "gaPassportNo", "gender", "id", "idcard", "isSlef", "leaveType",
            "leaveTypeRemark", "name", "newRecord", "noteApplyId", "officePhone", "outReason", "phone", "placeToGo",
            "politicalOutlook", "positionLevel", "privatePassportNo", "realEndTime", "realPlaceToGo", "realStartTime",
            "residentAddress", "retiredTime", "startTime", "timesOut", "twPassportNo", "unitPosition", "updateDate"};
    private static final String[] FILING = {"backTimeAndUpDetail", "detailAppend", "id", "isNotice", "isSign", "isSlef",
            "isUrge", "noteApplyId", "otherRemark", "outCardNoDetail", "outDescription", "outReasonAndTime", "outUnitName",
            "remark", "reportWay", "signAppend", "status"};
    private static final String[] SAVE_FIELDS = {"type", "dept", "post", "leaveDate", "leaveEndDate", "region", "leaveType",
            "days", "holidayType", "relationship", "relatives", "relativesJob", "school", "leaveReason", "mobile", "birthday",
            "politicCountenance", "signAppend"};
    private static final String[] MODIFY_FIELDS = {"dept", "post", "leaveDate", "region", "leaveType", "days", "signAppend"};
    private static final Map<String, String> STATUS = Map.of("10", "待提交", "20", "已提交", "44", "审批失败", "54", "审批成功", "70", "已办结");

    static void register(StubServer stub) {
        stub.seed("seed-service.json");
        serveMedia(stub, "养老服务");

        // ---- pension services: name keyword and province ("" = all) ----
        for (String[] list : new String[][]{{"activity/sericeDoctorList", "activity/sericeDoctorData", "doctors"},
                {"activity/serviceProvideList", "activity/serviceProvideData", "providers"}}) {
            route(stub, list[0], call -> page(filter(stub.array(list[2]), d -> matches(d, "name", call.field("name"))
                            && (call.field("province").isEmpty() || str(d, "province").equals(call.field("province")))), call,
                    d -> pick(d, "id", "name", "county", "introduce", "address", "photoAppend")));
            route(stub, list[1], call -> {
                JsonObject detail = new JsonObject();
                detail.add("info", require(stub, list[2], call.field("id"), "信息不存在").get("info"));
                return detail;
            });
        }
        stub.state.add("healthyReads", new JsonArray());
        route(stub, "activity/serviceHealthyList", call -> {
            String memberId = str(member(stub, call), "id");
            return page(filter(stub.array("healthyArticles"), a -> matches(a, "title", call.field("title"))), call, a -> {
                JsonObject row = pick(a, "id", "isTop", "listType", "photoAppend", "title", "isActivity", "publishName",
                        "publishDate", "text", "isHot", "link");
                row.addProperty("commentAmount", String.valueOf(commentCount(stub, str(a, "id"))));
                row.addProperty("articleReadState", count(stub.array("healthyReads"),
                        r -> str(r, "id").equals(str(a, "id")) && str(r, "memberId").equals(memberId)) > 0 ? "1" : "0");
                return row;
            });
        });
        // The article as the app's MyArticle: a page holding the one article. Reading it marks it read for the member.
        route(stub, "activity/serviceHealthyData", call -> {
            JsonObject article = require(stub, "healthyArticles", call.field("id"), "文章不存在");
            JsonObject member = member(stub, call);
            if (member != null) {
                stub.array("healthyReads").add(record(member, "id", call.field("id")));
            }
            JsonObject row = pick(article, "id", "title", "listType", "photoAppend", "publishName", "publishDate", "text");
            row.addProperty("commentAmount", String.valueOf(commentCount(stub, str(article, "id"))));
            JsonArray list = new JsonArray();
            list.add(row);
            return pageOf(list, 1, 10);
        });

        // ---- applications ----
        // type 1: the member's go-abroad applications (GoAbroadListBack rows); other types: OnlineDeal rows.
        route(stub, "activity/noteApplyList", call -> {
            JsonObject member = call.member();
            String type = call.field("type").isEmpty() ? "1" : call.field("type");
            JsonArray mine = newestFirst(filter(stub.array("applications"),
                    a -> str(a, "memberId").equals(str(member, "id")) && str(a, "type").equals(type)));
            return page(mine, call, type.equals("1") ? ServiceRoutes::abroadRow : ServiceRoutes::dealRow);
        });
        // type 3: the report after the trip, by its own id; otherwise the application (both detail shapes in one).
        route(stub, "activity/noteApplyData", call -> {
            JsonObject member = call.member();
            if (call.field("type").equals("3")) {
                JsonObject apply = find(stub, member, a -> a.has("filing") && str(a.getAsJsonObject("filing"), "id").equals(call.field("id")));
                JsonObject detail = new JsonObject();
                detail.add("filingDetail", pick(apply.getAsJsonObject("filing"), FILING));
                return detail;
            }
            return detail(find(stub, member, a -> str(a, "id").equals(call.field("id"))));
        });
        route(stub, "activity/questionApplyList", call -> {
            call.member();
            return page(stub.array("questionnaires"), call, q -> {
                JsonObject row = pick(q, "id", "title", "date", "link", "status");
                row.addProperty("statusName", STATUS.getOrDefault(str(q, "status"), ""));
                return row;
            });
        });
        // Online affairs: a new application, or a saved/refused one changed (id); submitType 0 saves, 1 submits.
        route(stub, "activity/saveNoteApply", call -> {
            JsonObject member = call.member();
            checkSigned(call);
            JsonObject apply = editable(stub, member, call.field("id"));
            for (String field : SAVE_FIELDS) {
                apply.addProperty(field, call.field(field));
            }
            JsonObject detail = apply.getAsJsonObject("detail");
            String[][] copies = {{"placeToGo", "region"}, {"startTime", "leaveDate"}, {"endTime", "leaveEndDate"},
                    {"leaveType", "leaveType"}, {"phone", "mobile"}, {"birthday", "birthday"}, {"politicalOutlook", "politicCountenance"}};
            for (String[] copy : copies) {
                detail.addProperty(copy[0], str(apply, copy[1]));
            }
            return saved(stub, apply, call.field("submitType"));
        });
        route(stub, "activity/noteApplyModify", call -> {
            JsonObject apply = find(stub, call.member(), a -> str(a, "id").equals(call.field("id")));
            checkEditable(apply);
            for (String field : MODIFY_FIELDS) {
                if (!call.field(field).isEmpty()) {
                    apply.addProperty(field, call.field(field));
                }
            }
            JsonArray list = new JsonArray();
            list.add(dealRow(apply));
            return pageOf(list, 1, 10);
        });
        // type 1: the go-abroad application (leaveDetail.* fields, togetherList as JSON); type 2: the report after the trip.
        route(stub, "activity/apply", call -> {
            JsonObject member = call.member();
            JsonObject back = new JsonObject();
            if (call.field("type").equals("2")) {
                JsonObject apply = find(stub, member, a -> str(a, "id").equals(call.field("noteApplyId")));
                if (str(apply, "memberId").isEmpty() || !str(apply, "status").equals("54")) {
                    throw new StubServer.ApiError(StubServer.CODE_FAILED, "申请未审批通过，不能备案");
                }
                JsonObject filing = apply.has("filing") ? apply.getAsJsonObject("filing") : new JsonObject();
                if (!call.field("id").isEmpty() && !call.field("id").equals(str(filing, "id"))) {
                    throw new StubServer.ApiError(StubServer.CODE_FAILED, "备案不存在");
                }
                if (str(filing, "status").equals("20") || str(filing, "status").equals("54")) {
                    throw new StubServer.ApiError(StubServer.CODE_FAILED, "备案已提交，不能修改");
                }
                for (String field : FILING) {
                    if (call.form.containsKey(field)) {
                        filing.addProperty(field, call.field(field));
                    }
                }
                filing.addProperty("id", filing.has("id") ? str(filing, "id") : newId("fl"));
                filing.addProperty("noteApplyId", str(apply, "id"));
                filing.addProperty("status", call.field("submitType").equals("1") ? "20" : "10");
                apply.add("filing", filing);
                back.addProperty("state", "1");
                return back;
            }
            checkSigned(call);
            JsonArray together;
            try {
                together = call.field("togetherList").isEmpty() ? new JsonArray() : JsonParser.parseString(call.field("togetherList")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "同行人员格式错误");
            }
            JsonObject apply = editable(stub, member, call.field("id"));
            JsonObject detail = apply.getAsJsonObject("detail");
            detail.addProperty("isSlef", call.field("isSlef").isEmpty() ? "0" : call.field("isSlef"));
            call.form.forEach((key, value) -> {
                if (key.startsWith("leaveDetail.") && !key.equals("leaveDetail.id")) {
                    detail.addProperty(key.substring("leaveDetail.".length()), value);
                }
            });
            for (String field : new String[]{"days", "relationship", "relatives", "relativesJob", "school", "signAppend"}) {
                apply.addProperty(field, call.field(field));
            }
            String[][] copies = {{"region", "placeToGo"}, {"leaveDate", "startTime"}, {"leaveEndDate", "endTime"},
                    {"leaveType", "leaveType"}, {"mobile", "phone"}, {"birthday", "birthday"}, {"politicCountenance", "politicalOutlook"}};
            for (String[] copy : copies) {
                apply.addProperty(copy[0], str(detail, copy[1]));
            }
            apply.addProperty("type", "1");
            apply.add("togetherList", together);
            saved(stub, apply, call.field("submitType"));
            back.addProperty("state", "1");
            return back;
        });
        // Only a saved application (待提交) can be deleted; the reply's state "1" says it is gone.
        route(stub, "activity/deleteLeaveApply", call -> {
            JsonObject member = call.member();
            int before = stub.array("applications").size();
            removeIf(stub.array("applications"), a -> str(a, "id").equals(call.field("id"))
                    && str(a, "memberId").equals(str(member, "id")) && str(a, "status").equals("10"));
            JsonObject back = new JsonObject();
            back.addProperty("state", stub.array("applications").size() < before ? "1" : "0");
            return back;
        });
    }

    /** The member's application (or a shared sample, memberId ""), or "申请不存在". */
    private static JsonObject find(StubServer stub, JsonObject member, java.util.function.Predicate<JsonObject> test) throws StubServer.ApiError {
        JsonArray found = filter(stub.array("applications"), a -> test.test(a)
                && (str(a, "memberId").equals(str(member, "id")) || str(a, "memberId").isEmpty()));
        if (found.size() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "申请不存在");
        }
        return found.get(0).getAsJsonObject();
    }

    private static void checkEditable(JsonObject apply) throws StubServer.ApiError {
        if (str(apply, "memberId").isEmpty() || !(str(apply, "status").equals("10") || str(apply, "status").equals("44"))) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "该申请已提交，不能修改");
        }
    }

    /** The application the form names by id (saved or refused ones only), or a new one of the member's. */
    private static JsonObject editable(StubServer stub, JsonObject member, String id) throws StubServer.ApiError {
        if (!id.isEmpty()) {
            JsonObject apply = find(stub, member, a -> str(a, "id").equals(id));
            checkEditable(apply);
            return apply;
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("id", newId("ap"));
        apply.addProperty("memberId", str(member, "id"));
        apply.addProperty("date", now("yyyy-MM-dd"));
        JsonObject detail = new JsonObject();
        detail.addProperty("id", newId("ld"));
        detail.addProperty("noteApplyId", str(apply, "id"));
        detail.addProperty("name", str(member, "name"));
        detail.addProperty("gender", str(member, "sex"));
        detail.addProperty("idcard", str(member, "idNumber"));
        detail.addProperty("decryptionFlag", "1");
        detail.addProperty("positionLevel", "2");
        detail.addProperty("authType", "2");
        detail.addProperty("isSlef", "0");
        detail.addProperty("createDate", now("yyyy-MM-dd HH:mm:ss"));
        apply.add("detail", detail);
        apply.add("togetherList", new JsonArray());
        return apply;
    }

    /** A submitted form (submitType 1) must carry the signature's URL. */
    private static void checkSigned(StubServer.Call call) throws StubServer.ApiError {
        if (call.field("submitType").equals("1") && call.field("signAppend").isEmpty()) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "请先签名");
        }
    }

    /** Keeps the application, saved (submitType 0: 待提交) or submitted (1: 已提交). */
    private static JsonObject saved(StubServer stub, JsonObject apply, String submitType) {
        boolean submit = submitType.equals("1");
        apply.addProperty("status", submit ? "20" : "10");
        apply.addProperty("statusName", STATUS.get(str(apply, "status")));
        apply.addProperty("submitTime", submit ? now("yyyy-MM-dd HH:mm") : "");
        apply.getAsJsonObject("detail").addProperty("updateDate", now("yyyy-MM-dd HH:mm:ss"));
        if (!stub.array("applications").contains(apply)) {
            stub.array("applications").add(apply);
        }
        JsonArray list = new JsonArray();
        list.add(dealRow(apply));
        return pageOf(list, 1, 10);
    }

    private static JsonArray newestFirst(JsonArray applications) {
        JsonArray sorted = new JsonArray();
        for (int i = applications.size() - 1; i >= 0; i--) {
            sorted.add(applications.get(i));
        }
        return sorted;
    }

    /** A row of My applications / Online affairs, go abroad (GoAbroadListBack.ListBean). */
    private static JsonObject abroadRow(JsonObject apply) {
        JsonObject detail = apply.getAsJsonObject("detail");
        JsonObject row = pick(apply, "id", "date", "region", "days", "leaveType", "dept", "status", "statusName", "submitTime");
        row.addProperty("startTime", str(detail, "startTime"));
        row.addProperty("endTime", str(detail, "endTime"));
        row.addProperty("decryptionFlag", str(detail, "decryptionFlag"));
        row.addProperty("authType", str(detail, "authType"));
        JsonObject filing = apply.has("filing") ? apply.getAsJsonObject("filing") : null;
        row.addProperty("filingStatus", filing == null ? "0" : str(filing, "status"));
        row.add("leaveFilings", filing == null ? null : pick(filing, "id"));
        row.add("togetherList", array(apply, "togetherList"));
        return row;
    }

    /** A row of the online affairs lists (OnlineDeal.ListBean). */
    private static JsonObject dealRow(JsonObject apply) {
        JsonObject row = pick(apply, "date", "days", "dept", "post", "id", "leaveDate", "leaveEndDate", "leaveType", "region",
                "status", "statusName", "signAppend", "birthday", "holidayType", "relationship", "relatives", "school", "link", "title");
        row.addProperty("policitalStatus", str(apply, "politicCountenance"));
        row.addProperty("phone", str(apply, "mobile"));
        row.addProperty("job", str(apply, "relativesJob"));
        row.addProperty("leaveOtherReason", str(apply, "leaveReason"));
        return row;
    }

    /** One application for noteApplyData: the fields of TransactionDetails and of NewApplyAbroadDetail together. */
    private static JsonObject detail(JsonObject apply) {
        JsonObject detail = pick(apply, TOP);
        detail.add("detail", pick(apply.getAsJsonObject("detail"), DETAIL));
        detail.add("togetherList", array(apply, "togetherList"));
        return detail;
    }
}
