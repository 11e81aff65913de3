/*
 * STAND-IN part: the backend's in-memory state. Users with their wallets, the wallet ledger, and
 * the seed markets with their times and declared results; "now" comes from a clock that tests
 * may set.
 */
package backend;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class Store {

    public static class User {
        public String id, name, mobile, email, password, securityPin, referralCode;
        public long wallet;
        public boolean blocked;
        /** The admin's per-user switch for point transfers. */
        public boolean transferEnabled = true;
    }

    /** One wallet movement: type "1" adds points, type "2" takes them. */
    public static class Entry {
        public String id, userId, type, note, transferNote, status, date, requestNumber;
        public long amount;
    }

    /** A seed market: its open and close times and the panas declared at those times. */
    public static class Market {
        public final String id, name;
        public final LocalTime open, close;
        public final String openPana, closePana;

        Market(String id, String name, String open, String close, String openPana, String closePana) {
            this.id = id;
            this.name = name;
            this.open = LocalTime.parse(open);
            this.close = LocalTime.parse(close);
            this.openPana = openPana;
            this.closePana = closePana;
        }
    }

    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", java.util.Locale.ENGLISH);

    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Entry> ledger = new ArrayList<>();
    /** The seed markets; the admin may add or remove one (only tests do). */
    public final List<Market> markets = new ArrayList<>(List.of(
            new Market("1", "MILAN MORNING", "10:00", "11:00", "128", "459"),
            new Market("2", "SRIDEVI", "11:35", "12:35", "236", "679"),
            new Market("3", "KALYAN", "15:45", "17:45", "550", "148"),
            new Market("4", "MAIN BAZAR", "21:35", "23:55", "389", "224")));
    public String contactMobile = "9876543210";
    public String whatsappNumber = "9876543211";
    public Supplier<LocalDateTime> clock = LocalDateTime::now;
    /** The admin's switch for betting and adding points, for every user. */
    public boolean bettingEnabled = true;
    private int nextId = 1;

    public LocalDateTime now() {
        return clock.get();
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public User byMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** A new user with an empty wallet; the caller checks that the mobile is free. */
    public User register(String name, String mobile, String password, String securityPin) {
        User user = new User();
        user.id = newId();
        user.name = name;
        user.mobile = mobile;
        user.email = mobile + "@gmail.com";
        user.password = password;
        user.securityPin = securityPin;
        users.put(user.id, user);
        return user;
    }

    public Market market(String id) {
        for (Market market : markets) {
            if (market.id.equals(id)) {
                return market;
            }
        }
        return null;
    }

    /** Adds points to the user's wallet and records it. */
    public Entry credit(User user, long amount, String note) {
        user.wallet += amount;
        return record(user, amount, "1", note);
    }

    /** Takes points from the user's wallet and records it; the caller checks the balance. */
    public Entry debit(User user, long amount, String note) {
        user.wallet -= amount;
        return record(user, amount, "2", note);
    }

    private Entry record(User user, long amount, String type, String note) {
        Entry entry = new Entry();
        entry.id = newId();
        entry.userId = user.id;
        entry.amount = amount;
        entry.type = type;
        entry.note = note;
        entry.transferNote = "";
        entry.status = type;
        entry.date = now().format(DATE_TIME);
        entry.requestNumber = "TX" + entry.id;
        ledger.add(entry);
        return entry;
    }

    /** Admin's part, for tests only: credits a registered user's wallet. */
    public void adminCredit(String mobile, long amount) {
        synchronized (this) {
            credit(byMobile(mobile), amount, "Points added by admin");
        }
    }

    // account
    /** The last OTP sent to each mobile for a password reset, until the reset uses it. */
    public final Map<String, String> otps = new java.util.HashMap<>();

    // home
    /** The stand-in's own address, for the links to its placeholder images. */
    public String selfUrl = "";
    /** Messages sent through contact us: each the user's id and the text. */
    public final List<String[]> enquiries = new ArrayList<>();

    // funds
    /** A request to add points (approved by the admin) or to withdraw them: status "0" pending, "1" rejected, "2" approved. */
    public static class FundRequest {
        public String id, userId, number, status, date, method = "";
        public long amount;
        public byte[] slip;
    }

    /** A user's saved UPI numbers and bank account, the methods a withdraw can be paid to. */
    public static class PaymentDetails {
        public String paytm = "", googlePay = "", phonePe = "", bankName = "", branch = "", holder = "", account = "", ifsc = "";
    }

    public final List<FundRequest> fundRequests = new ArrayList<>();
    public final List<FundRequest> withdrawRequests = new ArrayList<>();
    public final Map<String, PaymentDetails> paymentDetails = new LinkedHashMap<>();
    public String adminUpiId = "dhanraj.admin@upi";
    public long minDeposit = 300, minWithdraw = 500;
    public LocalTime withdrawOpen = LocalTime.of(10, 0), withdrawClose = LocalTime.of(23, 0);

    /** Admin's part, for tests only: approves a pending fund request and credits its points. */
    public void approveFundRequest(String id) {
        synchronized (this) {
            for (FundRequest request : fundRequests) {
                if (request.id.equals(id) && request.status.equals("0")) {
                    request.status = "2";
                    credit(users.get(request.userId), request.amount, "Fund request " + request.number + " approved");
                }
            }
        }
    }

    /** Admin's part, for tests only: marks a withdraw request paid (its points left at the request). */
    public void approveWithdrawRequest(String id) {
        synchronized (this) {
            for (FundRequest request : withdrawRequests) {
                if (request.id.equals(id)) {
                    request.status = "2";
                }
            }
        }
    }

    // bid
    /** A placed bid: one row of an api-submit-bid request, on the market's day it was placed. */
    public static class Bid {
        public String id, userId, marketId, gameName, pana, session, digits, closeDigits, time;
        public long points;
        public java.time.LocalDate date;
    }

    public final List<Bid> bids = new ArrayList<>();
}
