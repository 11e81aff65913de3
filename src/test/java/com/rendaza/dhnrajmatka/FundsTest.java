package com.rendaza.dhnrajmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;

import backend.Store;

/** The funds screens against the stand-in, each started from the funds hub (or, for transfers, as Home starts it). */
public class FundsTest extends AppTest {

    /** Clicks the control on the screen and opens the screen it started, which must be the one expected. */
    static <T extends Activity> T open(Activity from, int control, Class<T> expected) {
        // Click and follow run in that order, so the screen checked is the one this click started.
        from.findViewById(control).performClick();
        return follow(from, expected);
    }

    /** Opens the screen that the activity started last, which must be the one expected. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the Intent it returns; with none started, next is null
        // and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from the started Intent hands the new screen the extras its caller put in.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static FundsActivity hub() {
        return Robolectric.buildActivity(FundsActivity.class).setup().get();
    }

    /** The text of the snackbar showing once it has had time to appear, and then to time out. */
    static String snack(Activity activity) {
        // A second of looper time lets a snackbar posted by a callback be shown before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Without a snackbar the lookup gives null, which timedOut passes through.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return timedOut(text == null ? null : text.getText().toString());
    }

    /** All texts of the list's rows, laid out. */
    static String rows(RecyclerView list) {
        // Measuring and laying out at 1080×4000 makes the list bind enough rows to have children
        // to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }

    /**
     * Depth-first, each TextView (and so each Button or EditText) adds its text and "|"; an empty
     * text adds only "|"; other leaf views add nothing.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    static void type(EditText field, String text) {
        field.setText(text);
    }

    @Test
    public void hubCardsOpenTheFundsScreens() {
        // Cards and screens are parallel arrays; each click is checked only for the screen it
        // starts.
        signedIn("Asha", "9000000001", "secret", "1234");
        FundsActivity funds = hub();
        int[] cards = {R.id.cardAddFund, R.id.cardAddFundHistory, R.id.cardAddUpi, R.id.cardBankDetails,
                R.id.cardDepositHistory, R.id.cardWithdrawFund, R.id.cardWithdrawHistory};
        Class<?>[] screens = {PointAddActivity.class, Statement.class, UpiDetailsActivity.class, PBankDetail.class,
                DepositHistory.class, Withdrawpoint.class, WithdrawHistoryActivity.class};
        for (int i = 0; i < cards.length; i++) {
            funds.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(funds).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private void pickSlip(PointAddActivity add, byte[] image) throws Exception {
        // Upload starts a GET_CONTENT pick for a result; the test answers it with a temporary file
        // holding the given bytes.
        add.btnupload.performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = File.createTempFile("slip", ".jpg");
        Files.write(file.toPath(), image);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void addedPointsWaitInDepositHistoryUntilTheAdminApproves() throws Exception {
        Store.User user = signedIn("Asha", "9000000001", "secret", "1234");
        FundsActivity funds = hub();
        PointAddActivity add = open(funds, R.id.cardAddFund, PointAddActivity.class);
        waitUntil(() -> add.min_amt == 300);
        assertEquals("dhanraj.admin@upi", add.tvManualUpiId.getText().toString());

        // The checks run in order: empty points, points below 300, then no slip picked.
        add.btn_submit.performClick();
        assertEquals("Enter points", snack(add));
        type(add.edtpoint, "200");
        add.btn_submit.performClick();
        assertEquals("Minimum points must be 300", snack(add));
        type(add.edtpoint, "500");
        add.btn_submit.performClick();
        assertEquals("Upload the payment screenshot", snack(add));

        pickSlip(add, new byte[]{1, 2, 3});
        add.btn_submit.performClick();
        // A successful upload clears the points field.
        waitUntil(() -> add.edtpoint.getText().length() == 0);
        assertTrue(snack(add).startsWith("Payment slip uploaded"));
        add.btn1000.performClick();
        assertEquals("1000", add.edtpoint.getText().toString());
        pickSlip(add, new byte[]{4, 5});
        add.btn_submit.performClick();
        // The second slip is awaited too, as the request can be listed before its slip is stored.
        waitUntil(() -> backend.store.fundRequests.size() == 2 && backend.store.fundRequests.get(1).slip != null);
        Store.FundRequest first = backend.store.fundRequests.get(0);
        assertEquals(500, first.amount);
        assertEquals(3, first.slip.length);
        assertEquals(1000, backend.store.fundRequests.get(1).amount);
        // A fund request credits nothing until approved.
        assertEquals(0, user.wallet);

        backend.store.approveFundRequest(first.id);
        // Approving credits 500; the debit then leaves 380.
        backend.store.debit(user, 120, "Bid on KALYAN");
        DepositHistory history = open(funds, R.id.cardDepositHistory, DepositHistory.class);
        // The transactions list is looked up by id on each poll, as it can appear in the screen
        // only after the deposit list.
        waitUntil(() -> history.rvfundhistory.getAdapter() != null && history.findViewById(R.id.rvtransaction) != null
                && ((RecyclerView) history.findViewById(R.id.rvtransaction)).getAdapter() != null);
        // Requests are listed newest first: the pending 1000, then the approved 500.
        assertEquals("Request No: " + backend.store.fundRequests.get(1).number + "|Pending|" + backend.store.fundRequests.get(1).date + "|+ 1000|"
                + "Request No: " + first.number + "|Approved|" + first.date + "|+ 500|", rows(history.rvfundhistory));
        assertEquals(380, user.wallet);
        String out = rows(history.findViewById(R.id.rvtransaction));
        // The transactions list shows the debit with its note and "- 120".
        assertTrue(out, out.startsWith("Bid on KALYAN|") && out.endsWith("|- 120|"));
    }

    private void enterPin(SecurityPin pin, String code) {
        for (char digit : code.toCharArray()) {
            // The keypad's buttons are found by their resource names, button_0 to button_9.
            pin.findViewById(pin.getResources().getIdentifier("button_" + digit, "id", pin.getPackageName())).performClick();
        }
    }

    /** Opens the withdraw screen from the hub, once its methods and last request have loaded. */
    private Withdrawpoint withdrawScreen(FundsActivity funds) {
        Withdrawpoint withdraw = open(funds, R.id.cardWithdrawFund, Withdrawpoint.class);
        // The minimum of 500 and the time text together show the screen has loaded.
        waitUntil(() -> withdraw.min_amt == 500 && withdraw.tv_time_info.getText().length() > 0);
        return withdraw;
    }

    @Test
    public void withdrawNeedsTheRightPinAndNoPendingRequest() {
        Store.User user = signedIn("Asha", "9000000001", "secret", "1234");
        // A fixed clock gives the request the date the history row is checked against.
        backend.store.clock = () -> LocalDateTime.of(2026, 3, 2, 12, 0);
        backend.store.adminCredit("9000000001", 2000);
        Store.PaymentDetails details = new Store.PaymentDetails();
        details.paytm = "9811111111";
        // Only PayTM and a bank account are saved, so the PhonePe row is hidden and the bank row
        // shown.
        details.account = "123456789";
        backend.store.paymentDetails.put(user.id, details);
        FundsActivity funds = hub();
        Withdrawpoint withdraw = withdrawScreen(funds);
        assertEquals("9811111111", withdraw.tvpaytmnumber.getText().toString());
        assertEquals(View.VISIBLE, withdraw.lvbank.getVisibility());
        assertEquals(View.GONE, withdraw.lvphonepe.getVisibility());

        withdraw.btnnext.performClick();
        assertEquals("Enter points", snack(withdraw));
        type(withdraw.edtpoints, "400");
        withdraw.btnnext.performClick();
        // The minimum of 500 is checked before any method or PIN.
        assertEquals("Minimum Points must be greater then 500", snack(withdraw));
        type(withdraw.edtpoints, "600");
        withdraw.lvpaytm.performClick();
        SecurityPin pin = open(withdraw, R.id.btnnext, SecurityPin.class);
        enterPin(pin, "4321");
        // A wrong PIN sends no request.
        assertEquals("Wrong M-Pin", snack(pin));
        assertTrue(backend.store.withdrawRequests.isEmpty());
        enterPin(pin, "1234");
        waitUntil(pin::isFinishing);
        // Points leave the wallet when the request is made, not when it is approved: 2000 − 600 =
        // 1400.
        assertEquals(1400, user.wallet);
        // After a right PIN the PIN screen starts the withdraw history.
        WithdrawHistoryActivity history = follow(pin, WithdrawHistoryActivity.class);
        waitUntil(() -> history.rvtransaction.getAdapter() != null);
        Store.FundRequest paytm = backend.store.withdrawRequests.get(0);
        assertEquals("Request No: " + paytm.number + "|- 600|PayTM|9811111111|Pending|02/03/2026 12:00 PM|", rows(history.rvtransaction));

        Withdrawpoint again = withdrawScreen(funds);
        type(again.edtpoints, "700");
        again.lvbank.performClick();
        again.btnnext.performClick();
        // While a request is pending a new one is refused at once, before any PIN screen opens.
        assertEquals("your request is already pending.", snack(again));

        backend.store.approveWithdrawRequest(paytm.id);
        Withdrawpoint third = withdrawScreen(funds);
        type(third.edtpoints, "700");
        third.lvbank.performClick();
        enterPin(open(third, R.id.btnnext, SecurityPin.class), "1234");
        // Once the first request is approved, a new 700-point request goes through the bank
        // account.
        waitUntil(() -> backend.store.withdrawRequests.size() == 2);
        WithdrawHistoryActivity both = open(funds, R.id.cardWithdrawHistory, WithdrawHistoryActivity.class);
        waitUntil(() -> both.rvtransaction.getAdapter() != null);
        String list = rows(both.rvtransaction);
        // The newest request comes first, and the older one now shows as Approved.
        assertTrue(list, list.startsWith("Request No: " + backend.store.withdrawRequests.get(1).number + "|- 700|Bank Account|123456789|Pending|") && list.contains("|PayTM|9811111111|Approved|"));
        // 1400 − 700 = 700.
        assertEquals(700, user.wallet);
    }

    @Test
    public void transferMovesPointsToAnotherRegisteredUser() {
        Store.User asha = signedIn("Asha", "9000000001", "secret", "1234");
        Store.User ravi = backend.store.register("Ravi", "9000000002", "pw", "5555");
        backend.store.adminCredit("9000000001", 1000);
        TransferPoints transfer = Robolectric.buildActivity(TransferPoints.class).setup().get();
        shadowOf(transfer).setCurrentFocus(transfer.edtphone1); // Robolectric's Activity.getCurrentFocus() ignores the window's focus

        type(transfer.edtphone1, "9000000009");
        // Typing the number runs a lookup; checkuser 2 marks a number not found.
        waitUntil(() -> transfer.checkuser == 2);
        assertEquals("User not registered", transfer.tvname.getText().toString());
        type(transfer.edtpoints, "200");
        transfer.btnnext.performClick();
        // Next is refused while the number typed is not a registered user.
        assertEquals("User Not Register", snack(transfer));
        type(transfer.edtphone1, "9000000001");
        transfer.btnnext.performClick();
        // Sending to one's own number is refused.
        assertEquals("You can't send point to your own account", snack(transfer));

        type(transfer.edtphone1, "9000000002");
        waitUntil(() -> "Ravi".equals(transfer.tvname.getText().toString()));
        type(transfer.edtpoints, "50");
        transfer.btnnext.performClick();
        // Transfers below 100 points are refused.
        assertEquals("Minimum Points must be greater then 100", snack(transfer));
        type(transfer.edtpoints, "5000");
        transfer.btnnext.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        waitUntil(() -> "Insufficient balance".equals(snack(transfer)));

        for (String points : new String[]{"300", "200"}) {
            // Each round types the number again and waits for checkuser 1 before entering the
            // points.
            type(transfer.edtphone1, "9000000002");
            waitUntil(() -> transfer.checkuser == 1);
            type(transfer.edtpoints, points);
            transfer.btnnext.performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("You are sending to Ravi", ((TextView) confirm.findViewById(R.id.tvname)).getText().toString());
            ((EditText) confirm.findViewById(R.id.edtnote)).setText("rent");
            // The expected wallet is taken before the click: 1000 − 300 = 700, then 700 − 200 =
            // 500.
            String left = String.valueOf(asha.wallet - Long.parseLong(points));
            confirm.findViewById(R.id.btnconfirm).performClick();
            waitUntil(() -> left.equals(transfer.tvwallet.getText().toString()));
        }
        assertEquals(500, asha.wallet);
        assertEquals(500, ravi.wallet);
        // The newest ledger entry is the receiving side, with the sender's name and number and the
        // typed note.
        Store.Entry last = backend.store.ledger.get(backend.store.ledger.size() - 1);
        assertEquals("Transfer from Asha (9000000001)", last.note);
        assertEquals("rent", last.transferNote);
    }

    @Test
    public void transferConfirmsLongPointsOnlyToTheNumberLookedUp() {
        signedIn("Asha", "9000000001", "secret", "1234");
        backend.store.register("Ravi", "9000000002", "pw", "5555");
        TransferPoints transfer = Robolectric.buildActivity(TransferPoints.class).setup().get();
        shadowOf(transfer).setCurrentFocus(transfer.edtphone1);
        type(transfer.edtphone1, "9000000002");
        waitUntil(() -> transfer.checkuser == 1);
        // 12345678901 is beyond an int's range.
        type(transfer.edtpoints, "12345678901");
        transfer.btnnext.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog shows the amount exactly as typed.
        assertEquals("12345678901 Points", ((TextView) confirm.findViewById(R.id.tvamount)).getText().toString());
        confirm.findViewById(R.id.btncancel).performClick();

        backend.stop();
        type(transfer.edtphone1, "9000000003");
        waitUntil(() -> !transfer.pDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the failed lookup's snackbar times out
        transfer.btnnext.performClick();
        // The failed lookup of a new number means Next is refused, even though Ravi was found
        // before.
        assertEquals("User Not Register", snack(transfer));
    }

    @Test
    public void withdrawTakesPointsTooLongForAnInt() {
        Store.User user = signedIn("Asha", "9000000001", "secret", "1234");
        Store.PaymentDetails details = new Store.PaymentDetails();
        details.paytm = "9811111111";
        backend.store.paymentDetails.put(user.id, details);
        Withdrawpoint withdraw = withdrawScreen(hub());
        type(withdraw.edtpoints, "12345678901");
        withdraw.lvpaytm.performClick();
        // The PIN screen receives the points unchanged as text.
        assertEquals("12345678901", open(withdraw, R.id.btnnext, SecurityPin.class).point);
    }

    @Test
    public void savedUpiNumbersAndBankAccountBecomeWithdrawMethods() {
        Store.User user = signedIn("Asha", "9000000001", "secret", "1234");
        FundsActivity funds = hub();
        UpiDetailsActivity upi = open(funds, R.id.cardAddUpi, UpiDetailsActivity.class);
        // The screen has finished loading any saved details once its progress dialog closes.
        waitUntil(() -> !upi.pDialog.isShowing());
        upi.btn_save_upi.performClick();
        // Saving with every UPI field empty is refused.
        assertEquals("Please enter at least one UPI detail", snack(upi));
        type(upi.edt_paytm, "9811111111");
        type(upi.edt_googlepay, "9822222222");
        upi.btn_save_upi.performClick();
        waitUntil(() -> backend.store.paymentDetails.containsKey(user.id) && !backend.store.paymentDetails.get(user.id).googlePay.isEmpty()
                && !backend.store.paymentDetails.get(user.id).paytm.isEmpty());
        UpiDetailsActivity shown = open(funds, R.id.cardAddUpi, UpiDetailsActivity.class);
        waitUntil(() -> shown.edt_googlepay.getText().length() > 0);
        assertEquals("9811111111", shown.edt_paytm.getText().toString());
        // PhonePe was left empty, and it stays empty.
        assertEquals("", shown.edt_phonepe.getText().toString());

        PBankDetail bank = open(funds, R.id.cardBankDetails, PBankDetail.class);
        waitUntil(() -> !bank.pDialog.isShowing());
        bank.btn_submit.performClick();
        // Every bank field is required.
        assertEquals("Please fill in all bank details", snack(bank));
        type(bank.edtacholdername, "Asha Rao");
        type(bank.edtbankname, "State Bank");
        type(bank.edtaddress1, "MG Road");
        type(bank.edtnumber, "123456789");
        type(bank.edtnumberconfirm, "123456780");
        type(bank.edtcode1, "SBIN0000123");
        bank.btn_submit.performClick();
        // The account number and its confirmation must match.
        assertEquals("Account numbers do not match", snack(bank));
        type(bank.edtnumberconfirm, "123456789");
        bank.btn_submit.performClick();
        waitUntil(() -> "Bank details saved".equals(snack(bank)));
        PBankDetail again = open(funds, R.id.cardBankDetails, PBankDetail.class);
        waitUntil(() -> again.edtcode1.getText().length() > 0);
        // The saved account number is shown in both account fields.
        assertEquals("Asha Rao|State Bank|MG Road|123456789", again.edtacholdername.getText() + "|" + again.edtbankname.getText()
                + "|" + again.edtaddress1.getText() + "|" + again.edtnumberconfirm.getText());

        Withdrawpoint withdraw = withdrawScreen(funds);
        assertEquals("123456789|9811111111|9822222222", withdraw.tvbanknumber.getText() + "|" + withdraw.tvpaytmnumber.getText()
                + "|" + withdraw.tvgooglepaynumber.getText());
        // PhonePe was never saved, so its row stays hidden.
        assertEquals(View.GONE, withdraw.lvphonepe.getVisibility());
        assertEquals(4, withdraw.paymentspin.getAdapter().getCount());
    }

    private void pickDate(Statement statement, TextView field, LocalDate day) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker1)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.findViewById(R.id.btndatepicker).performClick();
        // The field shows the picked day as year-month-day, as LocalDate.toString writes it.
        assertEquals(day.toString(), field.getText().toString());
    }

    @Test
    public void statementListsTheWalletEntriesBetweenTwoDates() {
        Store.User user = signedIn("Asha", "9000000001", "secret", "1234");
        LocalDateTime now = LocalDateTime.now();
        for (int daysAgo : new int[]{40, 10, 2}) {
            // Each entry is dated by the clock set just before it; the lambda captures now and
            // that round's daysAgo.
            backend.store.clock = () -> now.minusDays(daysAgo);
            // The credits are 400, 100 and 20 points.
            backend.store.credit(user, daysAgo * 10, "Entry " + daysAgo);
        }
        // The clock still reads two days ago, so the debit carries that date.
        backend.store.debit(user, 50, "Bid on SRIDEVI");
        Statement statement = open(hub(), R.id.cardAddFundHistory, Statement.class);
        waitUntil(() -> statement.rvfundhistory.getAdapter() != null);
        String last30 = rows(statement.rvfundhistory);
        assertTrue(last30, last30.startsWith("Bid on SRIDEVI|") && last30.contains("|- 50|Entry 2|") && last30.contains("|+ 100|"));
        // The first load covers the last 30 days: the debit, Entry 2 and Entry 10; Entry 40 is
        // left out.
        assertEquals(3, statement.rvfundhistory.getAdapter().getItemCount());

        pickDate(statement, statement.edtdob, now.toLocalDate().minusDays(60));
        pickDate(statement, statement.edtdob1, now.toLocalDate().minusDays(5));
        statement.btnnext.performClick();
        // Sixty to five days ago holds Entry 40 and Entry 10, listed newest first.
        waitUntil(() -> statement.rvfundhistory.getAdapter().getItemCount() == 2 && !statement.pDialog.isShowing());
        assertTrue(rows(statement.rvfundhistory).startsWith("Entry 10|"));

        pickDate(statement, statement.edtdob, now.toLocalDate().minusDays(3));
        statement.btnnext.performClick();
        waitUntil(() -> !statement.pDialog.isShowing());
        // A from date later than the to date is refused, and the no-data view is shown.
        assertEquals("From date is after to date", snack(statement));
        assertEquals(View.VISIBLE, statement.mlnistremtkatvdata.getVisibility());
    }

    @Test
    public void statementReloadedForDaysWithoutEntriesShowsNoOldRows() {
        Store.User user = signedIn("Asha", "9000000001", "secret", "1234");
        for (int i = 1; i <= 5; i++) {
            // All five entries are dated now, outside the range picked below.
            backend.store.credit(user, 100, "Entry " + i);
        }
        Statement statement = open(hub(), R.id.cardAddFundHistory, Statement.class);
        waitUntil(() -> statement.rvfundhistory.getChildCount() > 0);
        pickDate(statement, statement.edtdob, LocalDate.now().minusDays(60));
        pickDate(statement, statement.edtdob1, LocalDate.now().minusDays(50));
        statement.btnnext.performClick();
        waitUntil(() -> !statement.pDialog.isShowing());
        // Scrolling would bring any stale row from the first load back into view.
        statement.rvfundhistory.scrollBy(0, 1000);
        // The reloaded list shows no rows at all.
        assertEquals("", texts(statement.rvfundhistory));
        assertEquals(View.VISIBLE, statement.mlnistremtkatvdata.getVisibility());
    }

    @Test
    public void pulledListsScrollWhileReloadingAndMayBeLeft() throws Exception {
        Store.User user = signedIn("Asha", "9000000001", "secret", "1234");
        for (int i = 1; i <= 3; i++) {
            backend.store.debit(user, 100, "Bid " + i);
            Store.FundRequest paid = new Store.FundRequest();
            paid.userId = user.id;
            paid.number = "WD" + i;
            // Status "2" and method "2" are given to each request as they stand.
            paid.status = "2";
            paid.method = "2";
            paid.date = "02/03/2026 12:00 PM";
            backend.store.withdrawRequests.add(paid);
        }
        WithdrawHistoryActivity history = open(hub(), R.id.cardWithdrawHistory, WithdrawHistoryActivity.class);
        waitUntil(() -> history.rvtransaction.getChildCount() > 0);
        // pull shows the spinner and starts the reload; the list is scrolled while it runs.
        pull(history.swipeToRefresh);
        history.rvtransaction.scrollBy(0, 1000);
        waitUntil(() -> !history.swipeToRefresh.isRefreshing());
        // After the reload the list again holds 3 rows.
        assertEquals(3, history.rvtransaction.getAdapter().getItemCount());

        ActivityController<DepositHistory> deposit = Robolectric.buildActivity(DepositHistory.class).setup();
        // DepositHistory keeps its transactions list in the fragment inside mainlay, so the views
        // are found through that fragment.
        View out = deposit.get().getSupportFragmentManager().findFragmentById(R.id.mainlay).getView();
        RecyclerView outList = out.findViewById(R.id.rvtransaction);
        SwipeRefreshLayout outSwipe = out.findViewById(R.id.swipeToRefresh);
        waitUntil(() -> outList.getChildCount() > 0);
        pull(outSwipe);
        outList.scrollBy(0, 1000);
        waitUntil(() -> !outSwipe.isRefreshing());
        assertEquals(3, outList.getAdapter().getItemCount());

        backend.stop();
        pull(outSwipe);
        deposit.pause().stop().destroy();
        // The spinner still stops, so the failing reply is handled after the screen is gone.
        waitUntil(() -> !outSwipe.isRefreshing());
    }
}
