/*
 * STAND-IN part: the backend's bid paths. A market's game_status comes from its seed times and the
 * clock; a bid takes its points from the user's wallet and is kept in Store.bids; a bid has won
 * when the market's declared panas (declared once their time has passed) match it, paid at the
 * game's rate.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

class BidRoutes {
    static final long MIN_BID = 10, MAX_BID = 10000;
    /** Points paid for every 10 points bid, per game kind. */
    static final Map<String, Long> RATES = Map.of("Single Digit", 95L, "Jodi Digit", 950L,
            "Single Pana", 1500L, "Double Pana", 3000L, "Triple Pana", 7000L,
            "Half Sangam", 10000L, "Full Sangam", 100000L);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    static void install(Map<String, Backend.Route> routes) {
        routes.put("api-check-game-status", BidRoutes::gameStatus);
        routes.put("api-get-current-date", BidRoutes::currentDate);
        routes.put("api-submit-bid", BidRoutes::submitBid);
        routes.put("api-bid-history-data", BidRoutes::bidHistory);
        routes.put("api-wining-history-data", BidRoutes::winningHistory);
    }

    /** "1" before the open time, "2" until the close time, "0" (closed) after. */
    static String status(Store store, Store.Market market) {
        LocalTime time = store.now().toLocalTime();
        return time.isBefore(market.open) ? "1" : time.isBefore(market.close) ? "2" : "0";
    }

    static JsonObject gameStatus(Backend.Request request) {
        Store.Market market = request.store.market(request.str("game_id"));
        if (market == null) {
            return Backend.fail("Market not found");
        }
        JsonObject answer = Backend.ok("Game status");
        answer.addProperty("game_status", status(request.store, market));
        return answer;
    }

    static JsonObject currentDate(Backend.Request request) {
        Store.User user = request.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        LocalDate today = request.store.now().toLocalDate();
        JsonObject answer = Backend.ok("Current date");
        answer.addProperty("date", today.format(DAY));
        answer.addProperty("new_date", today.toString());
        answer.addProperty("wallet_amt", String.valueOf(user.wallet));
        answer.addProperty("min_bid_amount", MIN_BID);
        answer.addProperty("max_bid_amount", MAX_BID);
        return answer;
    }

    /** The kind a bid is judged and paid as (a key of RATES), from the "pana" the app sends. */
    static String kind(String pana) {
        return "Jodi Family".equals(pana) || "Red Jodi".equals(pana) ? "Jodi Digit" : pana;
    }

    static JsonObject submitBid(Backend.Request request) {
        JsonElement sent = request.body.get("new_result");
        if (sent == null || !sent.isJsonObject()) {
            return Backend.fail("No bids");
        }
        Backend.Request bid = new Backend.Request(sent.getAsJsonObject(), Map.of(), request.store);
        Store.User user = bid.user();
        Store.Market market = request.store.market(bid.str("gameid"));
        JsonArray rows = bid.body.has("result") ? bid.body.getAsJsonArray("result") : new JsonArray();
        if (user == null || market == null) {
            return Backend.fail(user == null ? "User not found" : "Market not found");
        }
        if (!RATES.containsKey(kind(bid.str("pana"))) || rows.size() == 0) {
            return Backend.fail("Invalid bid");
        }
        String status = status(request.store, market);
        long total = 0;
        for (JsonElement row : rows) {
            Backend.Request r = new Backend.Request(row.getAsJsonObject(), Map.of(), request.store);
            long points;
            try {
                points = Long.parseLong(r.str("points"));
            } catch (NumberFormatException e) {
                points = -1;
            }
            if (points < MIN_BID || points > MAX_BID) {
                return Backend.fail("Bid points must be between " + MIN_BID + " and " + MAX_BID);
            }
            // A Close bid may come until the close time; any other needs the open time ahead.
            if (!"1".equals(status) && !("2".equals(status) && "Close".equals(r.str("session")))) {
                return Backend.fail("Bidding is closed for this session");
            }
            total += points;
        }
        if (total > user.wallet) {
            return Backend.fail("Insufficient wallet balance");
        }
        request.store.debit(user, total, "Bid on " + market.name + " (" + bid.str("pana") + ")");
        for (JsonElement row : rows) {
            Backend.Request r = new Backend.Request(row.getAsJsonObject(), Map.of(), request.store);
            Store.Bid placed = new Store.Bid();
            placed.id = request.store.newId();
            placed.userId = user.id;
            placed.marketId = market.id;
            placed.gameName = market.name;
            placed.pana = bid.str("pana");
            placed.session = r.str("session");
            placed.digits = r.str("digits");
            placed.closeDigits = r.str("closedigits");
            placed.points = Long.parseLong(r.str("points"));
            placed.date = request.store.now().toLocalDate();
            placed.time = request.store.now().format(Store.DATE_TIME);
            request.store.bids.add(placed);
        }
        return Backend.ok("Bid placed successfully");
    }

    static JsonObject row(Store.Bid bid) {
        JsonObject row = new JsonObject();
        row.addProperty("game_name", bid.gameName);
        row.addProperty("pana", bid.pana);
        row.addProperty("session", bid.session);
        row.addProperty("digits", bid.digits);
        row.addProperty("closedigits", bid.closeDigits);
        row.addProperty("points", String.valueOf(bid.points));
        row.addProperty("bid_tx_id", "BID" + bid.id);
        row.addProperty("bid_date", bid.time);
        return row;
    }

    static JsonObject bidHistory(Backend.Request request) {
        JsonArray list = new JsonArray();
        for (int i = request.store.bids.size() - 1; i >= 0; i--) {
            Store.Bid bid = request.store.bids.get(i);
            if (bid.userId.equals(request.str("user_id"))) {
                list.add(row(bid));
            }
        }
        JsonObject answer = Backend.ok("Bid history");
        answer.add("bid_data", list);
        return answer;
    }

    static JsonObject winningHistory(Backend.Request request) {
        JsonArray list = new JsonArray();
        for (int i = request.store.bids.size() - 1; i >= 0; i--) {
            Store.Bid bid = request.store.bids.get(i);
            if (bid.userId.equals(request.str("user_id")) && won(request.store, bid) > 0) {
                JsonObject row = row(bid);
                row.addProperty("wining_date", bid.date.atTime(resultTime(request.store, bid)).format(Store.DATE_TIME));
                row.addProperty("amount", String.valueOf(won(request.store, bid)));
                list.add(row);
            }
        }
        JsonObject answer = Backend.ok("Winning history");
        answer.add("win_data", list);
        return answer;
    }

    /** When the bid's result is declared: an Open digit or pana at the open time, else at the close time. */
    static LocalTime resultTime(Store store, Store.Bid bid) {
        Store.Market market = store.market(bid.marketId);
        String kind = kind(bid.pana);
        boolean openOnly = "Open".equals(bid.session) && !kind.equals("Jodi Digit") && !kind.endsWith("Sangam");
        return openOnly ? market.open : market.close;
    }

    static String ank(String pana) {
        int sum = 0;
        for (char c : pana.toCharArray()) {
            sum += c - '0';
        }
        return String.valueOf(sum % 10);
    }

    /** The points a bid won: 0 until its result is declared, or when it does not match. */
    static long won(Store store, Store.Bid bid) {
        Store.Market market = store.market(bid.marketId);
        if (store.now().isBefore(bid.date.atTime(resultTime(store, bid)))) {
            return 0;
        }
        String kind = kind(bid.pana);
        String openAnk = ank(market.openPana), closeAnk = ank(market.closePana);
        boolean open = "Open".equals(bid.session);
        boolean win;
        switch (kind) {
            case "Single Digit":
                win = bid.digits.equals(open ? openAnk : closeAnk);
                break;
            case "Jodi Digit":
                win = bid.digits.equals(openAnk + closeAnk);
                break;
            case "Half Sangam":
                win = bid.digits.length() == 1
                        ? bid.digits.equals(openAnk) && bid.closeDigits.equals(market.closePana)
                        : bid.digits.equals(market.openPana) && bid.closeDigits.equals(closeAnk);
                break;
            case "Full Sangam":
                win = bid.digits.equals(market.openPana) && bid.closeDigits.equals(market.closePana);
                break;
            default:
                win = bid.digits.equals(open ? market.openPana : market.closePana);
        }
        return win ? bid.points * RATES.get(kind) / 10 : 0;
    }
}
