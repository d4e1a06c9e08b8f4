package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.CollegeRoutes.route;
import static stubserver.CollegeRoutes.str;

/**
 * The contacts (the members of a member level, seed-account.json's "members" by their "level") and the party
 * screen's branches (seed-home.json's "branches"; activity/articleData, likes, collections and comments
 * take a branch's id like an article's).
 */
class ContactRoutes {

    static void register(StubServer stub) {
        // MemberInfoList: the members of level (all when empty) whose name contains name; tel is the one to call.
        route(stub, "activity/MemberInfoList", call -> {
            call.member();
            JsonArray info = new JsonArray();
            for (JsonElement e : stub.array("members")) {
                JsonObject member = e.getAsJsonObject();
                if ((call.field("level").isEmpty() || call.field("level").equals(str(member, "level")))
                        && str(member, "name").contains(call.field("name").trim())) {
                    JsonObject row = HomeRoutes.pick(member, "id", "name");
                    row.addProperty("tel", str(member, "tel").isEmpty() ? str(member, "phone") : str(member, "tel"));
                    info.add(row);
                }
            }
            return HomeRoutes.with(new JsonObject(), "info", info);
        });
        // The branch tab of the party screen (ActivityRegister), by name keyword (title), type and firstType.
        route(stub, "activity/memberTypeList", call -> {
            JsonObject member = CollegeRoutes.member(stub, call);
            JsonArray branches = CollegeRoutes.filter(stub.array("branches"), b -> str(b, "name").contains(call.field("title").trim())
                    && (call.field("type").isEmpty() || call.field("type").equals(str(b, "type")))
                    && (call.field("firstType").isEmpty() || call.field("firstType").equals(str(b, "firstType"))));
            return HomeRoutes.paged(HomeRoutes.sorted(branches), call.page(), b -> HomeRoutes.row(stub, b, member), "list");
        });
    }
}
