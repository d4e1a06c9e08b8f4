package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The stand-in server's answers to the start and the account requests (common/ and activity/appLevel). */
class AccountRoutes {

    static void register(StubServer stub) {
        stub.seed("seed-account.json");
        // The version check: the seed's level for this app (0 go on, 1 offer the update, 2 force it).
        stub.route("activity/appLevel", call -> stub.state.getAsJsonObject("appLevel"));

        stub.route("common/getCode", call -> {
            String phone = call.field("phone");
            if (!phone.matches("1\\d{10}")) {
                return identity("0", "手机号格式不正确", null, null);
            }
            stub.newCode(phone);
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

        stub.route("common/codeLogin", call -> {
            JsonObject member = memberByPhone(stub, call.field("phone"));
            checkCode(stub, call.field("phone"), call.field("code"));
            return loggedIn(call, member);
        });
    }

    static JsonObject memberByPhone(StubServer stub, String phone) throws StubServer.ApiError {
        JsonObject member = stub.find("members", "phone", phone);
        if (member == null) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "该手机号未登记");
        }
        return member;
    }

    static void checkCode(StubServer stub, String phone, String code) throws StubServer.ApiError {
        if (code.isEmpty() || !code.equals(stub.codes.get(phone))) {
            throw new StubServer.ApiError(StubServer.CODE_FAILED, "验证码错误");
        }
        stub.codes.remove(phone);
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
}
