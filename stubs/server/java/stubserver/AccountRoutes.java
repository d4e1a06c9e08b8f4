package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.CollegeRoutes.route;
import static stubserver.CollegeRoutes.str;

/**
 * The stand-in server's answers to the start and the account requests (common/ and activity/appLevel): the
 * logins, codes, the member's data (MyInfo, Personal) and its edits, phone and password, the daily points
 * (integralTasks, integralLog) and the dictionaries by type. Members are seed-account.json's "members";
 * a member's avatar is "photo" (User.photo), shown as MyInfo/Personal photoHead.
 */
class AccountRoutes {
    /** How long a verification code is good for. */
    static final long CODE_VALIDITY_MILLIS = 5 * 60 * 1000;

    static void register(StubServer stub) {
        stub.seed("seed-account.json");
        // The version check: the app's version ("level") against the seed's newest and oldest supported
        // version: the newest goes on (0), an older one is offered the update (1), one below the oldest must take it (2).
        CollegeRoutes.route(stub, "activity/appLevel", call -> {
            JsonObject level = stub.state.getAsJsonObject("appLevel").deepCopy();
            String version = call.field("level");
            level.addProperty("state", compareVersions(version, level.get("newest").getAsString()) >= 0 ? 0
                    : compareVersions(version, level.get("oldest").getAsString()) >= 0 ? 1 : 2);
            return level;
        });

        stub.route("common/getCode", call -> {
            String phone = call.field("phone");
            if (!phone.matches("1\\d{10}")) {
                return identity("0", "手机号格式不正确", null, null);
            }
            JsonObject issued = new JsonObject();
            issued.addProperty("phone", phone);
            issued.addProperty("code", stub.newCode(phone));
            issued.addProperty("time", System.currentTimeMillis());
            issuedCodes(stub).add(issued);
            return identity("1", "验证码已发送", null, null);
        });

        // Phone alone: the member whose phone it is.
        stub.route("common/phoneLogin", call -> {
            JsonObject member = memberByPhone(stub, call.field("username"));
            return loggedIn(call, member);
        });

        // Password, with a verification code when the app sends one.
        stub.route("common/passLogin", call -> {
            JsonObject member = memberByPhone(stub, call.field("username"));
            if (!member.get("password").getAsString().equals(call.field("password"))) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "账号或密码错误");
            }
            if (!call.field("code").isEmpty()) {
                checkCode(stub, call.field("username"), call.field("code"));
            }
            return loggedIn(call, member);
        });

        // The phone with the code the server sent to it, or with the member's ID number (18 characters), which
        // LoginPresenter.loginWithIdNumber sends in the code field.
        stub.route("common/codeLogin", call -> {
            JsonObject member = memberByPhone(stub, call.field("phone"));
            if (call.field("code").length() == 18) {
                if (!call.field("code").equalsIgnoreCase(str(member, "idNumber"))) {
                    throw new StubServer.ApiError(StubServer.CODE_FAILED, "身份证号与手机号不符");
                }
            } else {
                checkCode(stub, call.field("phone"), call.field("code"));
            }
            return loggedIn(call, member);
        });

        // A member whose login asks for it (state 7 or 8) binds a phone with its code, then sets a password (state 9).
        route(stub, "common/bindPhone", call -> {
            JsonObject member = call.member();
            String phone = call.field("phone");
            takePhone(stub, member, phone, call.field("code"));
            if (str(member, "state").equals("7") || str(member, "state").equals("8")) {
                member.addProperty("state", "9");
            }
            return identity(str(member, "state"), "手机号绑定成功", null, str(member, "id"));
        });
        route(stub, "common/bindPassword", call -> {
            JsonObject member = call.member();
            if (call.field("password").isEmpty()) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "请输入密码");
            }
            member.addProperty("password", call.field("password"));
            member.addProperty("state", "1");
            return identity("1", "密码设置成功", call.field("token"), str(member, "id"));
        });
        // Reset (from Login) or change (from the personal center) by phone and code: the new password logs in, the old one no longer.
        route(stub, "common/updatePassword", call -> {
            JsonObject member = memberByPhone(stub, call.field("phone"));
            if (call.field("newPassword").isEmpty()) {
                throw new StubServer.ApiError(StubServer.CODE_FAILED, "请输入新密码");
            }
            checkCode(stub, call.field("phone"), call.field("code"));
            member.addProperty("password", call.field("newPassword"));
            return identity("1", "密码修改成功", null, str(member, "id"));
        });
        // Each screen sends its own fields: the avatar (photoHead), the address (provincecity, address), the
        // contact phone (tel), or the login phone with its code (phone, code).
        route(stub, "common/updateMember", call -> {
            JsonObject member = call.member();
            if (!call.field("phone").isEmpty()) {
                takePhone(stub, member, call.field("phone"), call.field("code"));
            }
            String[][] fields = {{"photoHead", "photo"}, {"provincecity", "provincecity"}, {"address", "address"}, {"tel", "tel"}};
            for (String[] field : fields) {
                if (!call.field(field[0]).isEmpty()) {
                    member.addProperty(field[1], call.field(field[0]));
                }
            }
            return identity("1", "修改成功", null, str(member, "id"));
        });

        route(stub, "common/getInfo", call -> {
            JsonObject member = call.member();
            JsonObject extendsBean = new JsonObject();
            String[][] fields = {{"name", "name"}, {"sex", "sex"}, {"birthday", "birthday"}, {"card", "idNumber"}, {"political1", "political"},
                    {"medical", "birthday"}, {"deptname", "deptname"}, {"provincecity", "provincecity"}, {"address", "address"}};
            for (String[] field : fields) {
                extendsBean.addProperty(field[0], str(member, field[1]));
            }
            // The app reads sex as a code: "1" 男, any other value 女.
            extendsBean.addProperty("sex", str(member, "sex").equals("男") ? "1" : "2");
            extendsBean.add("user", user(member));
            JsonObject info = new JsonObject();
            info.addProperty("photoHead", str(member, "photo"));
            info.addProperty("mobile", str(member, "phone"));
            info.addProperty("tel", str(member, "tel"));
            info.add("extends", extendsBean);
            return info;
        });
        // Me's counters.
        route(stub, "common/myInfo", call -> {
            JsonObject member = call.member();
            String id = str(member, "id");
            JsonObject personal = new JsonObject();
            personal.addProperty("name", str(member, "name"));
            personal.addProperty("photoHead", str(member, "photo"));
            personal.addProperty("state", str(member, "state"));
            personal.addProperty("islook", member.has("islook") ? member.get("islook").getAsInt() : 0);
            personal.addProperty("phone", str(member, "phone"));
            personal.addProperty("applySum", mine(stub, "applications", "memberId", id));
            personal.addProperty("collectSum", HomeRoutes.newestFirst(stub.array("articleReactions"), r -> str(r, "kind").equals("collect")
                    && str(r, "memberId").equals(id)).size() + (stub.state.has("collegeReactions") ? CollegeRoutes.collected(stub, member).size() : 0));
            personal.addProperty("leaveMessageSum", mine(stub, "leaveMessages", "memberId", id));
            personal.addProperty("postSum", mine(stub, "articles", "userId", id));
            personal.addProperty("signSum", HomeRoutes.newestFirst(stub.array("articleReactions"), r -> str(r, "kind").equals("sign")
                    && str(r, "memberId").equals(id)).size());
            personal.addProperty("unMessageSum", CollegeRoutes.count(stub.array("systemMessages"), m -> str(m, "userId").equals(id) && str(m, "isRead").equals("0")));
            return personal;
        });
        // Opening the sign-in screen signs the member in for today (once a day) and shows the day's tasks and points.
        route(stub, "common/getIntegral", call -> {
            JsonObject member = call.member();
            earn(stub, member, "sign");
            String today = LocalDate.now().toString();
            int todays = 0;
            int total = 0;
            for (JsonElement e : stub.array("integralLog")) {
                JsonObject log = e.getAsJsonObject();
                if (str(log, "memberId").equals(str(member, "id"))) {
                    total += log.get("value").getAsInt();
                    todays += str(log, "date").equals(today) ? log.get("value").getAsInt() : 0;
                }
            }
            JsonArray tasks = new JsonArray();
            for (JsonElement e : stub.array("integralTasks")) {
                JsonObject task = HomeRoutes.pick(e.getAsJsonObject(), "name", "content", "value");
                task.addProperty("state", earned(stub, member, str(e.getAsJsonObject(), "task"), today) ? "1" : "0");
                tasks.add(task);
            }
            JsonObject signIn = new JsonObject();
            signIn.addProperty("toDayIntegral", String.valueOf(todays));
            signIn.addProperty("totalIntegral", String.valueOf(total));
            signIn.add("list", tasks);
            return signIn;
        });

        route(stub, "common/getDictListByType", call -> {
            JsonObject values = stub.state.getAsJsonObject("dictValues");
            JsonObject dictionary = new JsonObject();
            dictionary.add("dictValueList", values.has(call.field("type")) ? values.get(call.field("type")) : new JsonArray());
            return dictionary;
        });
    }

    /** User: a member as an author (id, name, photo, office). */
    static JsonObject user(JsonObject member) {
        JsonObject office = new JsonObject();
        office.addProperty("id", str(member, "officeId"));
        office.addProperty("name", str(member, "deptname"));
        JsonObject user = new JsonObject();
        user.addProperty("id", str(member, "id"));
        user.addProperty("name", str(member, "name"));
        user.addProperty("photo", str(member, "photo"));
        user.add("office", office);
        return user;
    }

    /** The day's points of a task (sign, read, comment, share), once a day. */
    static void earn(StubServer stub, JsonObject member, String task) {
        String today = LocalDate.now().toString();
        JsonObject definition = stub.find("integralTasks", "task", task);
        if (definition != null && !earned(stub, member, task, today)) {
            JsonObject log = new JsonObject();
            log.addProperty("memberId", str(member, "id"));
            log.addProperty("task", task);
            log.addProperty("date", today);
            log.addProperty("value", definition.get("value").getAsInt());
            stub.array("integralLog").add(log);
        }
    }

    private static boolean earned(StubServer stub, JsonObject member, String task, String date) {
        return CollegeRoutes.count(stub.array("integralLog"), l -> str(l, "memberId").equals(str(member, "id"))
                && str(l, "task").equals(task) && str(l, "date").equals(date)) > 0;
    }

    /** Gives the member that phone, checked by its code; no other member may have it. */
    private static void takePhone(StubServer stub, JsonObject member, String phone, String code) throws StubServer.ApiError {
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "手机号格式不正确");
        }
        JsonObject owner = stub.find("members", "phone", phone);
        if (owner != null && owner != member) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "该手机号已被其他账号绑定");
        }
        checkCode(stub, phone, code);
        member.addProperty("phone", phone);
    }

    /** How many records of the member a collection of the state holds (0 when there is no such collection). */
    private static int mine(StubServer stub, String collection, String field, String memberId) {
        return stub.state.has(collection) ? CollegeRoutes.count(stub.array(collection), r -> str(r, field).equals(memberId)) : 0;
    }

    static JsonObject memberByPhone(StubServer stub, String phone) throws StubServer.ApiError {
        JsonObject member = stub.find("members", "phone", phone);
        if (member == null) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "该手机号未登记");
        }
        return member;
    }

    /**
     * A code is good once, for CODE_VALIDITY_MILLIS, and only while it is the last one sent to that phone: one
     * the server never sent to it is wrong, one used, replaced by a newer one or too old has expired.
     */
    static void checkCode(StubServer stub, String phone, String code) throws StubServer.ApiError {
        JsonObject issued = null;
        for (JsonElement e : issuedCodes(stub)) {
            if (str(e.getAsJsonObject(), "phone").equals(phone) && str(e.getAsJsonObject(), "code").equals(code)) {
                issued = e.getAsJsonObject();
            }
        }
        if (code.isEmpty() || issued == null) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "验证码错误");
        }
        if (!code.equals(stub.codes.get(phone)) || System.currentTimeMillis() - issued.get("time").getAsLong() > CODE_VALIDITY_MILLIS) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "验证码已过期，请重新获取");
        }
        stub.codes.remove(phone);
    }

    /** The codes the server has sent: phone, code and the time it was sent. */
    private static JsonArray issuedCodes(StubServer stub) {
        if (!stub.state.has("issuedCodes")) {
            stub.state.add("issuedCodes", new JsonArray());
        }
        return stub.array("issuedCodes");
    }

    static Map<String, String> loggedIn(StubServer.Call call, JsonObject member) {
        String token = call.login(member);
        return identity(member.get("state").getAsString(), "登录成功", token, member.get("id").getAsString());
    }

    static Map<String, String> identity(String state, String desc, String token, String memberId) {
        Map<String, String> identity = new LinkedHashMap<>();
        identity.put("state", state);
        identity.put("desc", desc);
        identity.put("token", token);
        identity.put("memberId", memberId);
        return identity;
    }

    /** Dotted versions compared part by part as numbers ("2.10.0" is newer than "2.9.1"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
