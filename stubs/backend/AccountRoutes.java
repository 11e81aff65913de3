/*
 * STAND-IN part: the backend's account paths (register, log in, forgot password with an OTP).
 * An OTP is a fresh random 4-digit code for each request, kept here as if sent by SMS and never in
 * an answer; the app has it checked, and a password reset is taken only with that mobile's OTP.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

class AccountRoutes {
    private static final Random RANDOM = new Random();

    static void install(Map<String, Backend.Route> routes) {
        routes.put("api-check-mobile", AccountRoutes::checkMobile);
        routes.put("api-user-registration", AccountRoutes::register);
        routes.put("api-user-login", AccountRoutes::login);
        routes.put("api-forget-check-mobile", AccountRoutes::sendOtp);
        routes.put("api-resend-otp", AccountRoutes::sendOtp);
        routes.put("api-verify-otp", AccountRoutes::verifyOtp);
        routes.put("api-forgot-password", AccountRoutes::resetPassword);
    }

    static JsonObject checkMobile(Backend.Request r) {
        return r.store.byMobile(r.str("mobile")) != null
                ? Backend.fail("Mobile number already registered") : Backend.ok("Mobile number available");
    }

    static JsonObject register(Backend.Request r) {
        if (r.str("name").isEmpty() || r.str("mobile").length() < 10 || r.str("password").isEmpty()
                || r.str("security_pin").length() != 4) {
            return Backend.fail("Name, mobile, password and a 4-digit M-Pin are required");
        }
        if (r.store.byMobile(r.str("mobile")) != null) {
            return Backend.fail("Mobile number already registered");
        }
        Store.User user = r.store.register(r.str("name"), r.str("mobile"), r.str("password"), r.str("security_pin"));
        user.referralCode = r.str("referral_code");
        if (!r.str("email").isEmpty()) {
            user.email = r.str("email");
        }
        return withUser(Backend.ok("Registration successful"), user);
    }

    static JsonObject login(Backend.Request r) {
        Store.User user = r.store.byMobile(r.str("mobile"));
        if (user == null || !user.password.equals(r.str("password"))) {
            return Backend.fail("Invalid mobile number or password");
        }
        if (user.blocked) {
            return Backend.fail("Your account is blocked");
        }
        JsonObject answer = withUser(Backend.ok("Login successful"), user);
        answer.addProperty("mobile_no", r.store.whatsappNumber);
        answer.addProperty("notification_status", "0");
        return answer;
    }

    static JsonObject sendOtp(Backend.Request r) {
        String mobile = r.str("mobile");
        if (r.store.byMobile(mobile) == null) {
            return Backend.fail("Mobile number not registered");
        }
        String old = r.store.otps.get(mobile), otp;
        do {
            otp = String.valueOf(1000 + RANDOM.nextInt(9000));
        } while (otp.equals(old));
        r.store.otps.put(mobile, otp);
        return Backend.ok("OTP sent to your mobile number");
    }

    static JsonObject verifyOtp(Backend.Request r) {
        String otp = r.store.otps.get(r.str("mobile"));
        return otp != null && otp.equals(r.str("otp")) ? Backend.ok("OTP verified") : Backend.fail("OTP Not Matched");
    }

    static JsonObject resetPassword(Backend.Request r) {
        Store.User user = r.store.byMobile(r.str("mobile"));
        if (r.str("password").isEmpty()) {
            return Backend.fail("Enter a new password");
        }
        if (user == null || !r.str("otp").equals(r.store.otps.get(user.mobile))) {
            return Backend.fail("Verify your mobile number with an OTP first");
        }
        r.store.otps.remove(user.mobile);
        user.password = r.str("password");
        return Backend.ok("Password changed successfully");
    }

    private static JsonObject withUser(JsonObject answer, Store.User user) {
        answer.addProperty("user_id", user.id);
        answer.addProperty("user_name", user.name);
        answer.addProperty("mobile", user.mobile);
        answer.addProperty("email", user.email);
        answer.addProperty("security_pin", user.securityPin);
        return answer;
    }
}
