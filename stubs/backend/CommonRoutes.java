/*
 * STAND-IN part: paths that screens of several areas call (contact details, the user's profile).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

class CommonRoutes {
    static void install(Map<String, Backend.Route> routes) {
        routes.put("api-get-contact-details", CommonRoutes::contactDetails);
        routes.put("api-get-profile", CommonRoutes::profile);
    }

    static JsonObject contactDetails(Backend.Request request) {
        JsonObject answer = Backend.ok("Contact details");
        answer.addProperty("mobile_1", request.store.contactMobile);
        answer.addProperty("whatsapp_no", request.store.whatsappNumber);
        return answer;
    }

    static JsonObject profile(Backend.Request request) {
        Store.User user = request.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_name", user.name);
        row.addProperty("mobile", user.mobile);
        row.addProperty("email", user.email);
        row.addProperty("wallet_balance", String.valueOf(user.wallet));
        JsonArray profile = new JsonArray();
        profile.add(row);
        JsonObject answer = Backend.ok("Profile");
        answer.add("profile", profile);
        return answer;
    }
}
