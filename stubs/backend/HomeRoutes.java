/*
 * STAND-IN part: the backend's home paths (dashboard, slider, rates, starline rates, how to play,
 * notices, notifications, profile update, change password, contact us) and its placeholder images.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class HomeRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final int SLIDES = 3;
    /** Seed rates: game, points bid, points won. */
    static final String[][] RATES = {{"single_digit", "10", "95"}, {"jodi_digit", "10", "950"},
            {"single_pana", "10", "1500"}, {"double_pana", "10", "3000"}, {"tripple_pana", "10", "7000"},
            {"half_sangam", "10", "10000"}, {"full_sangam", "10", "100000"}};
    /** Seed notices: title, message, date. */
    static final String[][] NOTICES = {
            {"Withdrawals", "Withdraw requests are paid between 10:00 AM and 6:00 PM.", "01/01/2024"},
            {"Minimum bid", "The minimum bid is 10 points on every game.", "15/01/2024"}};

    static void install(Map<String, Backend.Route> routes) {
        routes.put("api-get-dashboard-data", HomeRoutes::dashboard);
        routes.put("api-get-slider-images", HomeRoutes::slider);
        routes.put("api-game-rates", HomeRoutes::rates);
        // Starline pays the same seed rates; the app reads its digit and pana games from them.
        routes.put("api-starline-game-rates", HomeRoutes::rates);
        routes.put("api-how-to-play", HomeRoutes::howToPlay);
        routes.put("api-get-notice", HomeRoutes::notices);
        routes.put("api-get-notification", HomeRoutes::notifications);
        routes.put("api-profile-update", HomeRoutes::profileUpdate);
        routes.put("api-change-password", HomeRoutes::changePassword);
        routes.put("api-submit-contact-us", HomeRoutes::contactUs);
    }

    static JsonObject dashboard(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        JsonObject a = Backend.ok("Dashboard");
        a.addProperty("account_block_status", user.blocked ? "0" : "1");
        a.addProperty("wallet_amt", String.valueOf(user.wallet));
        a.addProperty("mobile_no", r.store.whatsappNumber);
        a.addProperty("betting_status", r.store.bettingEnabled ? "1" : "0");
        a.addProperty("transfer_point_status", user.transferEnabled ? "1" : "0");
        a.addProperty("withdraw_status", "1");
        a.addProperty("roulette_show_status", "0");
        a.addProperty("pop_status", "0");
        a.addProperty("user_current_version", "1.0");
        a.addProperty("user_minimum_version", "1.0");
        a.addProperty("app_date", r.store.now().format(DATE));
        String appLink = r.store.selfUrl + "app";
        a.addProperty("app_link", appLink);
        a.addProperty("share_msg", "Play today's markets with me on Dhan Raj Matka: " + appLink);
        for (String key : new String[]{"message", "link", "link_btn_text", "action_type", "action_btn_text"}) {
            a.addProperty(key, "");
        }
        LocalTime now = r.store.now().toLocalTime();
        JsonArray rows = new JsonArray();
        for (Store.Market m : r.store.markets) {
            boolean running = now.isBefore(m.close);
            JsonObject row = new JsonObject();
            row.addProperty("game_id", m.id);
            row.addProperty("game_name", m.name);
            row.addProperty("game_name_hindi", m.name);
            row.addProperty("open_time", m.open.format(TIME));
            row.addProperty("close_time", m.close.format(TIME));
            row.addProperty("msg", running ? "Betting is running now" : "Betting is closed for today");
            row.addProperty("msg_status", running ? "1" : "2");
            row.addProperty("open_result", now.isBefore(m.open) ? "" : m.openPana + "-" + digit(m.openPana));
            row.addProperty("close_result", running ? "" : digit(m.closePana) + "-" + m.closePana);
            row.addProperty("web_chart_url", r.store.selfUrl + "images/chart" + m.id + ".png");
            rows.add(row);
        }
        a.add("result", rows);
        return a;
    }

    /** A pana's digit: the last digit of the sum of its digits. */
    static int digit(String pana) {
        return pana.chars().map(c -> c - '0').sum() % 10;
    }

    static JsonObject slider(Backend.Request r) {
        JsonArray images = new JsonArray();
        for (int i = 1; i <= SLIDES; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("slider_image", r.store.selfUrl + "images/slider" + i + ".png");
            images.add(image);
        }
        JsonObject a = Backend.ok("Slider images");
        a.add("sliderdata", images);
        return a;
    }

    static JsonObject rates(Backend.Request r) {
        JsonObject rate = new JsonObject();
        for (String[] game : RATES) {
            rate.addProperty(game[0] + "_val_1", game[1]);
            rate.addProperty(game[0] + "_val_2", game[2]);
        }
        JsonArray rates = new JsonArray();
        rates.add(rate);
        JsonObject a = Backend.ok("Game rates");
        a.add("game_rates", rates);
        return a;
    }

    static JsonObject howToPlay(Backend.Request r) {
        StringBuilder html = new StringBuilder("<p>Pick a market while it is running, choose a game, enter your"
                + " digits and points and submit. Bids close at the market's close time; results are declared"
                + " at its open and close times.</p><ul>");
        for (Store.Market m : r.store.markets) {
            html.append("<li>").append(m.name).append(": ").append(m.open.format(TIME)).append(" - ")
                    .append(m.close.format(TIME)).append("</li>");
        }
        JsonObject content = new JsonObject();
        content.addProperty("how_to_play_content", html.append("</ul>").toString());
        content.addProperty("video_link", r.store.selfUrl + "images/howtoplay.png");
        JsonArray contents = new JsonArray();
        contents.add(content);
        JsonObject a = Backend.ok("How to play");
        a.add("content", contents);
        return a;
    }

    static JsonObject notices(Backend.Request r) {
        JsonArray notices = new JsonArray();
        for (String[] seed : NOTICES) {
            JsonObject notice = new JsonObject();
            notice.addProperty("notice_title", seed[0]);
            notice.addProperty("notice_msg", seed[1]);
            notice.addProperty("notice_date", seed[2]);
            notice.addProperty("insert_date", seed[2] + " 10:00 AM");
            notices.add(notice);
        }
        JsonObject a = Backend.ok("Notices");
        a.addProperty("mobile_no", r.store.whatsappNumber);
        a.add("notices", notices);
        return a;
    }

    /** One notification per result declared so far today, the latest first. */
    static JsonObject notifications(Backend.Request r) {
        LocalDateTime now = r.store.now();
        JsonArray notices = new JsonArray();
        for (Store.Market m : r.store.markets) {
            if (!now.toLocalTime().isBefore(m.open)) {
                notices.add(notification(m.name + " open result: " + m.openPana + "-" + digit(m.openPana), now.with(m.open)));
            }
            if (!now.toLocalTime().isBefore(m.close)) {
                notices.add(notification(m.name + " close result: " + digit(m.closePana) + "-" + m.closePana, now.with(m.close)));
            }
        }
        if (notices.size() == 0) {
            return Backend.fail("No notifications yet");
        }
        JsonArray latestFirst = new JsonArray();
        for (int i = notices.size() - 1; i >= 0; i--) {
            latestFirst.add(notices.get(i));
        }
        JsonObject a = Backend.ok("Notifications");
        a.add("notices", latestFirst);
        return a;
    }

    private static JsonObject notification(String msg, LocalDateTime at) {
        JsonObject n = new JsonObject();
        n.addProperty("msg", msg);
        n.addProperty("insert_date", at.format(Store.DATE_TIME));
        return n;
    }

    static JsonObject profileUpdate(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        if (r.str("user_name").isEmpty()) {
            return Backend.fail("Enter your name");
        }
        user.name = r.str("user_name");
        if (!r.str("email").isEmpty()) {
            user.email = r.str("email");
        }
        return Backend.ok("Profile updated successfully");
    }

    static JsonObject changePassword(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        if (!user.password.equals(r.str("old_password"))) {
            return Backend.fail("Old password is incorrect");
        }
        if (r.str("new_password").isEmpty()) {
            return Backend.fail("Enter new password");
        }
        user.password = r.str("new_password");
        return Backend.ok("Password changed successfully");
    }

    static JsonObject contactUs(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        if (r.str("enquiry").isEmpty()) {
            return Backend.fail("Enter your enquiry message");
        }
        r.store.enquiries.add(new String[]{user.id, r.str("enquiry")});
        return Backend.ok("Your enquiry has been sent");
    }

    /** A 48x48 PNG of one solid colour, the colour picked from the image's path. */
    static byte[] placeholderPng(String path) {
        int rgb = 0x303030 | (path.hashCode() & 0xC0C0C0);
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < 48; y++) {
            pixels.write(0);
            for (int x = 0; x < 48; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8);
                pixels.write(rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(pixels.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[8192];
        byte[] idat = Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(48).putInt(48).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(name);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
