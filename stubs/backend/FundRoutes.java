/*
 * STAND-IN part: the backend's fund paths. Fund requests (added points wait for the admin's
 * approval, see Store.approveFundRequest), withdraw requests, transfers between users' wallets,
 * the users' saved payment details, the wallet's histories and statement.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;

class FundRoutes {
    private static final DateTimeFormatter TIME = HomeRoutes.TIME;
    private static final String[] METHODS = {"", "Bank Account", "PayTM", "Google Pay", "PhonePe"};

    static void install(Map<String, Backend.Route> routes) {
        routes.put("api-admin-bank-details", FundRoutes::adminBankDetails);
        routes.put("api-fund-request-add", FundRoutes::fundRequestAdd);
        routes.put("api-fund-payment-slip-upload", FundRoutes::slipUpload);
        routes.put("api-wallet-transaction-history", FundRoutes::walletHistory);
        routes.put("api-user-payment-method-list", FundRoutes::paymentMethods);
        routes.put("api-user-withdraw-fund-request", FundRoutes::withdrawRequest);
        routes.put("api-user-withdraw-transaction-history", FundRoutes::withdrawHistory);
        routes.put("api-check-user-for-transfer-amt", FundRoutes::checkUser);
        routes.put("api-user-transfer-wallet-balance", FundRoutes::transfer);
        routes.put("api-user-wallet-balance", FundRoutes::walletBalance);
        routes.put("api-get-user-payment-details", FundRoutes::paymentDetails);
        routes.put("api-add-user-upi-details", FundRoutes::addUpi);
        routes.put("api-add-user-bank-details", FundRoutes::addBank);
        routes.put("api-get-statement", FundRoutes::statement);
    }

    /** The points field as a positive number, or -1. */
    private static long points(Backend.Request r, String field) {
        try {
            long points = Long.parseLong(r.str(field));
            return points > 0 ? points : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static JsonObject adminBankDetails(Backend.Request r) {
        JsonObject answer = Backend.ok("Admin payment details");
        answer.addProperty("upi_payment_id", r.store.adminUpiId);
        answer.addProperty("qr_image", r.store.selfUrl + "images/qr.png");
        answer.addProperty("min_amt", String.valueOf(r.store.minDeposit));
        return answer;
    }

    private static Store.FundRequest newRequest(Store store, Store.User user, long amount, String prefix) {
        Store.FundRequest request = new Store.FundRequest();
        request.id = store.newId();
        request.userId = user.id;
        request.number = prefix + request.id;
        request.amount = amount;
        request.status = "0";
        request.date = store.now().format(Store.DATE_TIME);
        return request;
    }

    static JsonObject fundRequestAdd(Backend.Request r) {
        Store.User user = r.user();
        long amount = points(r, "request_amount");
        if (user == null) {
            return Backend.fail("User not found");
        }
        if (amount < r.store.minDeposit) {
            return Backend.fail("Minimum deposit is " + r.store.minDeposit + " points");
        }
        Store.FundRequest request = newRequest(r.store, user, amount, "FR");
        r.store.fundRequests.add(request);
        JsonObject answer = Backend.ok("Fund request submitted");
        answer.addProperty("fund_request_id", request.id);
        answer.addProperty("request_number", request.number);
        return answer;
    }

    static JsonObject slipUpload(Backend.Request r) {
        byte[] image = r.files.values().stream().findFirst().orElse(null);
        for (Store.FundRequest request : r.store.fundRequests) {
            if (request.id.equals(r.str("fund_request_id")) && request.status.equals("0")) {
                if (image == null || image.length == 0) {
                    return Backend.fail("Upload the payment screenshot");
                }
                request.slip = image;
                return Backend.ok("Payment slip uploaded. Points are added after verification.");
            }
        }
        return Backend.fail("Fund request not found");
    }

    private static JsonObject entryJson(Store.Entry entry) {
        JsonObject row = new JsonObject();
        row.addProperty("transaction_id", entry.id);
        row.addProperty("amount", String.valueOf(entry.amount));
        row.addProperty("transaction_type", entry.type);
        row.addProperty("transaction_note", entry.note);
        row.addProperty("transfer_note", entry.transferNote);
        row.addProperty("amount_status", entry.status);
        row.addProperty("insert_date", entry.date);
        row.addProperty("tx_request_number", entry.requestNumber);
        return row;
    }

    static JsonObject walletHistory(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        JsonArray out = new JsonArray();
        for (int i = r.store.ledger.size() - 1; i >= 0; i--) {
            Store.Entry entry = r.store.ledger.get(i);
            if (entry.userId.equals(user.id) && entry.type.equals("2")) {
                out.add(entryJson(entry));
            }
        }
        JsonArray requests = new JsonArray();
        for (int i = r.store.fundRequests.size() - 1; i >= 0; i--) {
            Store.FundRequest request = r.store.fundRequests.get(i);
            if (request.userId.equals(user.id)) {
                JsonObject row = new JsonObject();
                row.addProperty("fund_request_id", request.id);
                row.addProperty("request_amount", String.valueOf(request.amount));
                row.addProperty("request_number", request.number);
                row.addProperty("request_status", request.status);
                row.addProperty("insert_date", request.date);
                requests.add(row);
            }
        }
        JsonObject answer = Backend.ok("Wallet history");
        answer.add("out_history", out);
        answer.add("fund_request_history", requests);
        return answer;
    }

    private static Store.PaymentDetails details(Store store, Store.User user) {
        return store.paymentDetails.computeIfAbsent(user.id, id -> new Store.PaymentDetails());
    }

    /** The saved number or account of a withdraw method (1 bank, 2 PayTM, 3 Google Pay, 4 PhonePe). */
    private static String methodValue(Store.PaymentDetails d, String type) {
        switch (type) {
            case "1": return d.account;
            case "2": return d.paytm;
            case "3": return d.googlePay;
            case "4": return d.phonePe;
            default: return "";
        }
    }

    static JsonObject paymentMethods(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        Store.PaymentDetails d = details(r.store, user);
        String[] names = {"", "Account number", "PayTM", "Google Pay", "PhonePe"};
        JsonArray result = new JsonArray();
        for (int type = 1; type <= 4; type++) {
            String value = methodValue(d, String.valueOf(type));
            if (!value.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("type", String.valueOf(type));
                row.addProperty("name", names[type]);
                row.addProperty("value", value);
                result.add(row);
            }
        }
        JsonObject answer = Backend.ok("Payment methods");
        answer.addProperty("min_amt", String.valueOf(r.store.minWithdraw));
        answer.add("result", result);
        return answer;
    }

    static JsonObject withdrawRequest(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        long amount = points(r, "request_amount");
        String method = r.str("payment_method");
        LocalTime now = r.store.now().toLocalTime();
        if (now.isBefore(r.store.withdrawOpen) || now.isAfter(r.store.withdrawClose)) {
            return Backend.fail("Withdraw is open from " + r.store.withdrawOpen.format(TIME) + " to " + r.store.withdrawClose.format(TIME));
        }
        if (amount < r.store.minWithdraw) {
            return Backend.fail("Minimum withdraw is " + r.store.minWithdraw + " points");
        }
        if (amount > user.wallet) {
            return Backend.fail("Insufficient balance");
        }
        Store.PaymentDetails d = details(r.store, user);
        if (methodValue(d, method).isEmpty()) {
            return Backend.fail("Add this payment method first");
        }
        for (Store.FundRequest request : r.store.withdrawRequests) {
            if (request.userId.equals(user.id) && request.status.equals("0")) {
                return Backend.fail("Your request is already pending");
            }
        }
        Store.FundRequest request = newRequest(r.store, user, amount, "WD");
        request.method = method;
        r.store.withdrawRequests.add(request);
        r.store.debit(user, amount, "Withdraw request " + request.number);
        return Backend.ok("Withdraw request submitted");
    }

    static JsonObject withdrawHistory(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        Store.PaymentDetails d = details(r.store, user);
        JsonArray rows = new JsonArray();
        String last = "";
        for (int i = r.store.withdrawRequests.size() - 1; i >= 0; i--) {
            Store.FundRequest request = r.store.withdrawRequests.get(i);
            if (!request.userId.equals(user.id)) {
                continue;
            }
            boolean bank = request.method.equals("1");
            last = last.isEmpty() ? request.status : last;
            JsonObject row = new JsonObject();
            row.addProperty("request_amount", String.valueOf(request.amount));
            row.addProperty("request_number", request.number);
            row.addProperty("request_status", request.status);
            row.addProperty("payment_method", METHODS[Integer.parseInt(request.method)]);
            row.addProperty("bank_name", bank ? d.bankName : "");
            row.addProperty("branch_address", bank ? d.branch : "");
            row.addProperty("ac_holder_name", bank ? d.holder : "");
            row.addProperty("ac_number", bank ? d.account : "");
            row.addProperty("ifsc_code", bank ? d.ifsc : "");
            row.addProperty("paytm_number", request.method.equals("2") ? d.paytm : "");
            row.addProperty("google_pay_number", request.method.equals("3") ? d.googlePay : "");
            row.addProperty("phone_pay_number", request.method.equals("4") ? d.phonePe : "");
            row.addProperty("remark", "");
            row.addProperty("payment_receipt", "");
            row.addProperty("insert_date", request.date);
            rows.add(row);
        }
        JsonObject answer = Backend.ok("Withdraw history");
        answer.add("withdrawdata", rows);
        answer.addProperty("last_request_status", last);
        answer.addProperty("withdraw_open_time", r.store.withdrawOpen.format(TIME));
        answer.addProperty("withdraw_close_time", r.store.withdrawClose.format(TIME));
        return answer;
    }

    static JsonObject checkUser(Backend.Request r) {
        Store.User user = r.store.byMobile(r.str("mobile_no"));
        if (user == null) {
            return Backend.fail("User not registered");
        }
        JsonObject answer = Backend.ok("User found");
        answer.addProperty("user_name", user.name);
        return answer;
    }

    static JsonObject transfer(Backend.Request r) {
        Store.User from = r.user();
        Store.User to = r.store.byMobile(r.str("mobile_no"));
        long amount = points(r, "amount");
        if (from == null || to == null) {
            return Backend.fail("User not registered");
        }
        if (from == to) {
            return Backend.fail("You can't send points to your own account");
        }
        if (amount < 0) {
            return Backend.fail("Enter valid points");
        }
        if (amount > from.wallet) {
            return Backend.fail("Insufficient balance");
        }
        String note = r.str("transfer_note");
        r.store.debit(from, amount, "Transfer to " + to.name + " (" + to.mobile + ")").transferNote = note;
        r.store.credit(to, amount, "Transfer from " + from.name + " (" + from.mobile + ")").transferNote = note;
        return Backend.ok(amount + " points sent to " + to.name);
    }

    static JsonObject walletBalance(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        JsonObject answer = Backend.ok("Wallet balance");
        answer.addProperty("wallet_amt", String.valueOf(user.wallet));
        return answer;
    }

    static JsonObject paymentDetails(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        JsonArray list = new JsonArray();
        Store.PaymentDetails d = r.store.paymentDetails.get(user.id);
        if (d != null) {
            JsonObject row = new JsonObject();
            row.addProperty("paytm_number", d.paytm);
            row.addProperty("google_pay_number", d.googlePay);
            row.addProperty("phone_pay_number", d.phonePe);
            row.addProperty("bank_name", d.bankName);
            row.addProperty("branch_address", d.branch);
            row.addProperty("ac_holder_name", d.holder);
            row.addProperty("ac_number", d.account);
            row.addProperty("ifsc_code", d.ifsc);
            list.add(row);
        }
        JsonObject answer = Backend.ok("Payment details");
        answer.add("payment_details", list);
        return answer;
    }

    static JsonObject addUpi(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        String type = r.str("upi_type");
        String value = r.str(type.equals("1") ? "paytm_no" : type.equals("2") ? "google_pay_no" : "phon_pay_no");
        if (!value.matches("\\d{10}")) {
            return Backend.fail("Enter a valid 10 digit number");
        }
        Store.PaymentDetails d = details(r.store, user);
        switch (type) {
            case "1": d.paytm = value; return Backend.ok("PayTM number saved");
            case "2": d.googlePay = value; return Backend.ok("Google Pay number saved");
            case "3": d.phonePe = value; return Backend.ok("PhonePe number saved");
            default: return Backend.fail("Unknown UPI type");
        }
    }

    static JsonObject addBank(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        String[] fields = {"bank_name", "branch_address", "ac_holder_name", "ac_number", "ifsc_code"};
        for (String field : fields) {
            if (r.str(field).isEmpty()) {
                return Backend.fail("Fill in all bank details");
            }
        }
        Store.PaymentDetails d = details(r.store, user);
        d.bankName = r.str("bank_name");
        d.branch = r.str("branch_address");
        d.holder = r.str("ac_holder_name");
        d.account = r.str("ac_number");
        d.ifsc = r.str("ifsc_code");
        return Backend.ok("Bank details saved");
    }

    static JsonObject statement(Backend.Request r) {
        Store.User user = r.user();
        if (user == null) {
            return Backend.fail("User not found");
        }
        LocalDate from, to;
        try {
            from = LocalDate.parse(r.str("date_from"));
            to = LocalDate.parse(r.str("date_to"));
        } catch (DateTimeParseException e) {
            return Backend.fail("Invalid date");
        }
        if (from.isAfter(to)) {
            return Backend.fail("From date is after to date");
        }
        JsonArray rows = new JsonArray();
        List<Store.Entry> ledger = r.store.ledger;
        for (int i = ledger.size() - 1; i >= 0; i--) {
            Store.Entry entry = ledger.get(i);
            LocalDate day = LocalDateTime.parse(entry.date, Store.DATE_TIME).toLocalDate();
            if (entry.userId.equals(user.id) && !day.isBefore(from) && !day.isAfter(to)) {
                rows.add(entryJson(entry));
            }
        }
        JsonObject answer = Backend.ok("Statement");
        answer.add("transaction_history", rows);
        return answer;
    }
}
