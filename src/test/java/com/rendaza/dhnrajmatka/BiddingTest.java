package com.rendaza.dhnrajmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Store;
import com.rendaza.dhnrajmatka.Adapter.GameAdapter;
import com.rendaza.dhnrajmatka.Model.BidHistoryModel;
import com.rendaza.dhnrajmatka.Model.WinningHistoryModel;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;

/**
 * Bidding on MILAN MORNING (open 10:00, close 11:00; declared 128 and 459): the game-type gate,
 * each bid screen's place-a-bid job through Dashboard, and the bid and winning histories.
 */
public class BiddingTest extends AppTest {
    Store.User user;

    @Before
    public void userWithPoints() {
        // The clock is set before anything reads it; at 9:00 the gate test expects game_status "1"
        // on every card.
        at(9, 0);
        user = signedIn("Ravi", "9000000001", "secret12", "1234");
        // Every wallet figure below counts down from this 1000, e.g. submit waits for 1000 −
        // points.
        backend.store.adminCredit("9000000001", 1000);
    }

    /**
     * Only the hour and minute vary; the day is fixed, so each test's results depend on the time
     * of day alone. A screen must be opened after this call for the new time to reach it.
     */
    void at(int hour, int minute) {
        backend.store.clock = () -> LocalDateTime.of(2026, 1, 5, hour, minute);
    }

    Dashboard dashboard() {
        // The extras name game "1", which every started bid screen must carry on as gameid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dashboard.class)
                .putExtra("id", "1").putExtra("title", "MILAN MORNING");
        return Robolectric.buildActivity(Dashboard.class, intent).setup().get();
    }

    /** Taps a card; the Intent it started, or null (then the reason is in the snackbar). */
    static Intent tap(Dashboard dashboard, int card) {
        // The card's check finishes when the Dashboard's progress dialog closes, so waiting for
        // that means its answer has been handled.
        dashboard.findViewById(card).performClick();
        waitUntil(() -> !dashboard.pDialog.isShowing());
        // getNextStartedActivity also removes the Intent it returns, so repeated taps on one
        // Dashboard each see only their own start.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /** The bid screen a card of a fresh Dashboard opens, once its date and wallet have come. */
    Activity open(int card) throws Exception {
        // The screen class is read from the Intent, so one helper serves every card and its screen
        // type.
        Intent intent = tap(dashboard(), card);
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // A non-empty date field is the sign that the screen's first load has been applied.
        waitUntil(() -> text(screen, R.id.edtdate).length() > 0);
        return screen;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the newest snackbar on screen, once it has timed out. */
    static String snack(Activity activity) {
        // Idling first lets a pending callback add its snackbar to the view tree before the
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        // The last match in depth-first order is taken as the newest; with none found, null is
        // passed through unchanged.
        return timedOut(found.isEmpty() ? null : found.get(found.size() - 1).getText().toString());
    }

    private static void collect(View view, List<TextView> found) {
        // Material's snackbar_text id marks each snackbar's message view wherever it sits under
        // the decor view.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    long wallet() {
        // The wallet is read under the store's monitor, the same lock the tests take around their
        // own debits.
        synchronized (backend.store) {
            return user.wallet;
        }
    }

    /**
     * Confirms the staged bids in the dialog and checks that the stand-in took their points from
     * the wallet and that the bid history lists exactly those digits.
     */
    void submit(Activity screen, int submit, long points, String... digits) {
        // The submit button opens the confirm dialog; idling shows it, so getLatestDialog returns
        // that dialog.
        screen.findViewById(submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        waitUntil(() -> wallet() == 1000 - points && screen.isFinishing());
        BithistoryStar history = Robolectric.buildActivity(BithistoryStar.class).setup().get();
        waitUntil(() -> history.rvtransaction.getAdapter() != null);
        List<String> listed = new ArrayList<>();
        for (BidHistoryModel bid : history.bidHistoryModel) {
            // Open and close digits are joined, so a bid that carries only one of them shows just
            // that one.
            listed.add(bid.getDigits() + bid.getClosedigits());
        }
        // Both sides are sorted, so the history's order doesn't matter; Arrays.sort reorders the
        // caller's varargs array.
        Collections.sort(listed);
        Arrays.sort(digits);
        assertEquals(List.of(digits), listed);
    }

    @Test
    public void gateOpensWhatTheMarketsStatusAllows() {
        // Each row is: card, expected screen, whether allowed while only the Close session is
        // left, and the refusal message (null means the general closed message).
        Object[][] cards = {
                // card, screen, allowed while only the Close session is left, message when refused
                {R.id.single_digit_card, DashboradForm.class, true, null},
                {R.id.jodi_digit_card, DashboradForm.class, false, "Open session is completed. You can't place bid on Jodi Digit"},
                {R.id.single_pana_card, DashboradForm.class, true, null},
                {R.id.double_pana, DashboradForm.class, true, null},
                {R.id.triple_pana, DashboradForm.class, true, null},
                {R.id.half_sangam_card, DashboradForm.class, false, "Open session is completed. You can't place bid on Half Sangam"},
                {R.id.half_sangam_card_duplicate, DashboradForm.class, false, "Open session is completed. You can't place bid on Half Sangam"},
                {R.id.full_sangam_card, DashboradForm.class, false, "Open session is completed. You can't place bid on Full Sangam"},
                {R.id.redjodi, DashboradForm.class, false, "Market is closed for this game"},
                {R.id.sptptp, SpDpTp.class, true, null},
                {R.id.choisepana, SpDpTp.class, true, null},
                {R.id.spmoter, SpDpTp.class, true, null},
                {R.id.dpmoter, SpDpTp.class, true, null},
                {R.id.single_digit_bulk_card, DashboradFormBulk.class, true, null},
                {R.id.jodi_digit_bulk_card, DashboradFormBulk.class, false, "Open session is completed. You can't place bid on Jodi Digit"},
                {R.id.single_pana_card_bulk, DashboradFormBulk.class, true, null},
                {R.id.double_pana_bulk, DashboradFormBulk.class, true, null},
                {R.id.jodi_digitbase, DashboradFormBulk.class, false, "Market is closed for this game"},
                {R.id.family_pana, DasboardFromPanaFamily.class, true, null},
                {R.id.family_jodi, DasboardFromJodiFamily.class, false, "Market is closed for this game"},
                {R.id.penal_group, DasboardFromPanelGroup.class, true, null},
                {R.id.two_digit_panel, DasboardFromJodiFamily.class, true, null},
                {R.id.all_in_one_card, AllInOneActivity.class, true, null}};
        // Index s pairs a time with the status the started Intent must carry: 9:00 → "1", 10:30 →
        // "2", 11:30 → "0".
        String[] statuses = {"1", "2", "0"};
        int[][] times = {{9, 0}, {10, 30}, {11, 30}};
        for (int s = 0; s < 3; s++) {
            at(times[s][0], times[s][1]);
            Dashboard dashboard = dashboard();
            for (Object[] card : cards) {
                // && binds tighter than ||: status "1" allows every card, "2" only rows marked
                // true, and All In One is allowed even at "0". E.g. Jodi at 10:30 is refused with
                // its own message; Single Digit at 11:30 is refused with the general one.
                boolean allowed = s == 0 || s == 1 && (boolean) card[2] || card[1] == AllInOneActivity.class;
                // One Dashboard serves all cards of a time slot; each tap consumes its Intent, so
                // a refusal yields null.
                Intent started = tap(dashboard, (int) card[0]);
                if (allowed) {
                    assertEquals(((Class<?>) card[1]).getName(), started.getComponent().getClassName());
                    assertEquals(statuses[s], started.getStringExtra("game_status"));
                    assertEquals("1", started.getStringExtra("gameid"));
                } else {
                    assertNull(started);
                    // snack also lets this snackbar time out, so the next card's refusal shows at
                    // once.
                    assertEquals(card[3] == null ? "Market is closed for this game" : card[3], snack(dashboard));
                }
            }
        }
        at(9, 0);
        Dashboard dashboard = dashboard();
        // The "id" extra tells the bulk and panel screens which game type they run: "1" for single
        // digit bulk, "19" for the two digit panel.
        assertEquals("1", tap(dashboard, R.id.single_digit_bulk_card).getStringExtra("id"));
        assertEquals("19", tap(dashboard, R.id.two_digit_panel).getStringExtra("id"));
        dashboard.findViewById(R.id.odd_even).performClick();
        // Odd-even starts no screen; it only shows a toast.
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void singlePanaFormPlacesBids() throws Exception {
        DashboradForm form = (DashboradForm) open(R.id.single_pana_card);
        assertEquals("1000", text(form, R.id.tvwallet));
        // "112" repeats a digit, so it is not in the 120-member single pana list.
        type(form, R.id.auto_complete_text_view, "112");
        type(form, R.id.edtcode, "10");
        form.btnnext.performClick();
        assertEquals("Please enter valid Single Pana", snack(form));
        // With the default radio checked, 128 is staged for the Open session at the 10 points
        // still typed.
        type(form, R.id.auto_complete_text_view, "128");
        form.btnnext.performClick();
        // Checking the second radio stages the next bid for the Close session.
        form.radiofemale.setChecked(true);
        type(form, R.id.auto_complete_text_view, "470");
        type(form, R.id.edtcode, "25");
        form.btnnext.performClick();
        // The shown wallet drops as bids are staged, before any request: 1000 − 10 − 25 = 965.
        assertEquals("965", text(form, R.id.tvwallet));
        assertEquals("Open", form.bitformModel.get(0).getSession());
        assertEquals("Close", form.bitformModel.get(1).getSession());
        submit(form, R.id.text3, 35, "128", "470");
    }

    @Test
    public void formChecksDigitsPointsAndWallet() throws Exception {
        DashboradForm form = (DashboradForm) open(R.id.single_digit_card);
        // Each row is: digits, points, expected message. Points must lie in 10–10000 and within
        // the wallet, so 1001 fails on the 1000 points held.
        String[][] refused = {
                {"", "10", "Enter digits"},
                {"12", "10", "Please enter valid Single Digit"},
                {"5", "", "Enter points"},
                {"5", "5", "Minimum bid points 10 and Maximum bid points 10000"},
                {"5", "10001", "Minimum bid points 10 and Maximum bid points 10000"},
                {"5", "1001", "Insufficient wallet points"}};
        for (String[] entry : refused) {
            type(form, R.id.auto_complete_text_view, entry[0]);
            type(form, R.id.edtcode, entry[1]);
            form.btnnext.performClick();
            assertEquals(entry[2], snack(form));
            // A refused entry stages nothing.
            assertEquals(0, form.bitformModel.size());
        }
        type(form, R.id.auto_complete_text_view, "5");
        type(form, R.id.edtcode, "990");
        // 990 points leave 10 in the shown wallet, so the next 20-point bid is refused.
        form.btnnext.performClick();
        type(form, R.id.auto_complete_text_view, "6");
        type(form, R.id.edtcode, "20");
        form.btnnext.performClick();
        assertEquals("Insufficient wallet points", snack(form));
        // The same digit again replaces its points.
        type(form, R.id.auto_complete_text_view, "5");
        type(form, R.id.edtcode, "10");
        // The shown wallet becomes 1000 − 10, not 1000 − 990 − 10, so the old amount is given back
        // before the new one is taken.
        form.btnnext.performClick();
        assertEquals(1, form.bitformModel.size());
        assertEquals("990", text(form, R.id.tvwallet));
        // Under game_status "2" only the Close session is left.
        at(10, 30);
        // at(10, 30) comes before open, so this Dashboard and form see status "2".
        DashboradForm closing = (DashboradForm) open(R.id.triple_pana);
        assertEquals(false, closing.radiomale.isEnabled());
        assertEquals("Close", closing.session());
        // A sangam takes both parts, each checked against its own list.
        at(9, 0);
        DashboradForm sangam = (DashboradForm) open(R.id.half_sangam_card);
        // The half sangam form hides rl4 and takes its two parts from the two digit fields.
        assertEquals(View.GONE, sangam.rl4.getVisibility());
        type(sangam, R.id.auto_complete_text_view, "1");
        type(sangam, R.id.autocompleteclose, "4");
        type(sangam, R.id.edtcode, "10");
        sangam.btnnext.performClick();
        assertEquals("Please enter valid Close Pana", snack(sangam));
    }

    @Test
    public void jodiFamilyPlacesBids() throws Exception {
        DasboardFromJodiFamily screen = (DasboardFromJodiFamily) open(R.id.family_jodi);
        type(screen, R.id.auto_complete_text_view, "1");
        type(screen, R.id.edtcode, "10");
        // A jodi family needs two digits; one is refused.
        screen.btnnext.performClick();
        assertEquals("Please enter exactly 2 digits", snack(screen));
        type(screen, R.id.auto_complete_text_view, "12");
        screen.btnnext.performClick();
        // "12" stages eight jodis (12, 17, 62, 67 and their reverses) at 10 each: 1000 − 80 = 920.
        assertEquals("920", text(screen, R.id.tvwallet));
        submit(screen, R.id.text3, 80, "12", "21", "17", "71", "62", "26", "67", "76");
    }

    @Test
    public void twoDigitPanelPlacesBids() throws Exception {
        at(10, 30);
        DasboardFromJodiFamily screen = (DasboardFromJodiFamily) open(R.id.two_digit_panel);
        // Open is over: picking it in the spinner leaves Close checked.
        screen.spinnerSession.setSelection(0);
        // Idling delivers the spinner's selection callback before the bid is staged.
        shadowOf(Looper.getMainLooper()).idle();
        type(screen, R.id.auto_complete_text_view, "12");
        type(screen, R.id.edtcode, "5");
        // The 10-point minimum applies per pana, even though the group stages ten panas.
        screen.btnnext.performClick();
        assertEquals("Minimum bid points 10 and Maximum bid points 10000", snack(screen));
        type(screen, R.id.edtcode, "10");
        screen.btnnext.performClick();
        assertEquals("Close", screen.bitformModel.get(0).getSession());
        // "12" stages the ten panas holding both 1 and 2: 112, 122 and 120–129 except 121, at 10
        // each, so 100 points.
        submit(screen, R.id.text3, 100, "112", "122", "123", "124", "125", "126", "127", "128", "129", "120");
    }

    @Test
    public void twoDigitPanelKeepsTheGroupTheServerRefused() throws Exception {
        DasboardFromJodiFamily screen = (DasboardFromJodiFamily) open(R.id.two_digit_panel);
        type(screen, R.id.auto_complete_text_view, "12");
        // Ten panas at 100 each stage 1000 points, the whole wallet.
        type(screen, R.id.edtcode, "100");
        screen.btnnext.performClick();
        synchronized (backend.store) {
            backend.store.debit(user, 500, "Spent elsewhere");
        }
        screen.btnsubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        // The two double panas (200 points) are taken; the eight single panas (800) are not.
        waitUntil(() -> screen.bitformModel.size() != 10 && "Insufficient wallet balance".equals(snack(screen)));
        assertEquals(false, screen.isFinishing());
        // The eight single panas the server refused stay staged, and the screen stays open for
        // another try.
        assertEquals(8, screen.bitformModel.size());
        backend.store.adminCredit("9000000001", 500);
        submit(screen, R.id.text3, 1000, "112", "122", "123", "124", "125", "126", "127", "128", "129", "120");
    }

    @Test
    public void submitAnsweredWith404ClosesTheProgress() throws Exception {
        DasboardFromJodiFamily screen = (DasboardFromJodiFamily) open(R.id.family_jodi);
        type(screen, R.id.auto_complete_text_view, "12");
        type(screen, R.id.edtcode, "10");
        screen.btnnext.performClick();
        // The stand-in answers 404 on a path it doesn't serve.
        AppConstent.baseUrl = backend.url() + "gone/";
        // The screen's client is replaced with one from ApiClient.getClient() made after baseUrl
        // changed, so its submit goes to the unserved path.
        screen.appApi = ApiClient.getClient();
        screen.btnsubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        waitUntil(() -> !screen.pDialog.isShowing());
        // The progress dialog closes on the error reply, and all eight family bids stay staged.
        assertEquals(8, screen.bitformModel.size());
    }

    @Test
    public void bidsDeletedInTheConfirmDialogLeaveTheScreen() throws Exception {
        DasboardFromJodiFamily screen = (DasboardFromJodiFamily) open(R.id.family_jodi);
        type(screen, R.id.auto_complete_text_view, "12");
        type(screen, R.id.edtcode, "10");
        screen.btnnext.performClick();
        screen.btnsubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RecyclerView) dialog.findViewById(R.id.rvlist)).getChildAt(0).findViewById(R.id.img).performClick();
        dialog.findViewById(R.id.btncancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second bid is deleted from the screen's own list.
        screen.rvadd.getChildAt(0).findViewById(R.id.img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two of the eight 10-point bids are gone: 1000 − 60 = 940, and 12 and 21 are left out of
        // the submit.
        assertEquals("940", text(screen, R.id.tvwallet));
        submit(screen, R.id.text3, 60, "17", "71", "62", "26", "67", "76");
    }

    @Test
    public void panaFamilyPlacesBids() throws Exception {
        at(10, 30);
        DasboardFromPanaFamily screen = (DasboardFromPanaFamily) open(R.id.family_pana);
        type(screen, R.id.auto_complete_text_view, "321");
        type(screen, R.id.edtcode, "10");
        screen.btnnext.performClick();
        // "321" is not accepted as a pana, while "123" with the same digits is.
        assertEquals("Please enter valid Pana", snack(screen));
        type(screen, R.id.auto_complete_text_view, "123");
        screen.btnnext.performClick();
        // At 10:30 the Open session is over, so the family is staged for Close.
        assertEquals("Close", screen.bitformModel.get(0).getSession());
        // The family of 123 is eight panas, 80 points in all.
        submit(screen, R.id.text3, 80, "123", "236", "137", "367", "128", "268", "178", "678");
    }

    @Test
    public void panelGroupPlacesBids() throws Exception {
        DasboardFromPanelGroup screen = (DasboardFromPanelGroup) open(R.id.penal_group);
        type(screen, R.id.auto_complete_text_view, "12");
        type(screen, R.id.edtcode, "10");
        screen.btnnext.performClick();
        assertEquals("Please enter valid Pana", snack(screen));
        type(screen, R.id.auto_complete_text_view, "678");
        screen.btnnext.performClick();
        assertEquals("Panel Group", text(screen, R.id.tvtite));
        // The group of 678 is twelve panas: 12 × 10 = 120.
        submit(screen, R.id.text3, 120, "128", "137", "146", "236", "245", "290", "380", "470", "489", "560", "579", "678");
    }

    @Test
    public void panaRulesExpandAsTheChartDoes() {
        // The full list is the single, double and triple lists together: 120 + 90 + 10 = 220.
        assertEquals(220, BidScreen.panas().size());
        assertEquals(120, BidScreen.panas("Single Pana").size());
        assertEquals(90, BidScreen.panas("Double Pana").size());
        assertEquals(List.of("111", "222", "333", "444", "555", "666", "777", "888", "999", "000"), BidScreen.panas("Triple Pana"));
        assertEquals(List.of("123", "236", "137", "367", "128", "268", "178", "678"), DasboardFromPanaFamily.panaFamily("123"));
        // A family whose digits repeat is shorter: 111 has four members, 550 also four.
        assertEquals(List.of("111", "116", "166", "666"), DasboardFromPanaFamily.panaFamily("111"));
        assertEquals(List.of("550", "500", "000", "555"), DasboardFromPanaFamily.panaFamily("550"));
        assertEquals(List.of("123", "150", "169", "178", "240", "259", "268", "349", "358", "367", "457", "790"),
                DasboardFromPanelGroup.panelGroup("367"));
        assertEquals(List.of("112", "220", "266", "338", "446", "455", "400", "699", "770"), DasboardFromPanelGroup.panelGroup("400"));
        // A triple pana forms a panel group of itself alone.
        assertEquals(List.of("777"), DasboardFromPanelGroup.panelGroup("777"));
    }

    @Test
    public void spDpTpPlacesBids() throws Exception {
        SpDpTp screen = (SpDpTp) open(R.id.sptptp);
        type(screen, R.id.edt_digit_pana, "1");
        type(screen, R.id.edt_points, "10");
        screen.btn_add_more.performClick();
        // Without SP, DP or TP checked, nothing is staged.
        assertEquals("Select SP, DP or TP", snack(screen));
        screen.cb_sp.setChecked(true);
        screen.cb_tp.setChecked(true);
        screen.btn_add_more.performClick();
        // Digit 1 with SP and TP stages twelve single panas and 777, the panas whose digit sum
        // ends in 1: 13 × 10 = 130, leaving 870.
        assertEquals("870", text(screen, R.id.tv_wallet));
        submit(screen, R.id.btn_submit, 130, "128", "137", "146", "236", "245", "290", "380", "470", "489", "560", "579", "678", "777");
    }

    @Test
    public void spMotorPlacesBids() throws Exception {
        SpDpTp screen = (SpDpTp) open(R.id.spmoter);
        // The SP motor screen hides the SP checkbox.
        assertEquals(View.GONE, screen.cb_sp.getVisibility());
        type(screen, R.id.edt_digit_pana, "1123");
        type(screen, R.id.edt_points, "10");
        screen.btn_add_more.performClick();
        assertEquals("Enter at least 3 different digits", snack(screen));
        type(screen, R.id.edt_digit_pana, "1234");
        screen.btn_add_more.performClick();
        // The four panas from three of the digits 1–4, at 10 each, make 40.
        submit(screen, R.id.btn_submit, 40, "123", "124", "134", "234");
    }

    @Test
    public void bulkFormPlacesBids() throws Exception {
        DashboradFormBulk screen = (DashboradFormBulk) open(R.id.single_digit_bulk_card);
        // Single digit bulk shows one row per digit 0–9.
        assertEquals(10, screen.rvGame.getAdapter().getItemCount());
        points(screen, 3, "5");
        screen.btnnext.performClick();
        assertEquals("Minimum bid points 10 and Maximum bid points 10000", snack(screen));
        points(screen, 3, "10");
        points(screen, 7, "20");
        screen.btnnext.performClick();
        assertEquals("970", text(screen, R.id.tvwallet));
        // A staged row's amount is reset to "0" in GameAdapter's static selectedGame list.
        assertEquals("0", GameAdapter.selectedGame.get(3).getGameAmount());
        // Rows 3 and 7 stage digits "3" and "7" for 10 + 20 = 30.
        submit(screen, R.id.text3, 30, "3", "7");
    }

    /**
     * The row index is a child index of the laid-out list, so the row must be on screen.
     */
    static void points(DashboradFormBulk screen, int row, String points) {
        ((TextView) screen.rvGame.getChildAt(row).findViewById(R.id.edt_paymentAmount)).setText(points);
    }

    @Test
    public void allInOnePlacesBids() throws Exception {
        AllInOneActivity screen = (AllInOneActivity) open(R.id.all_in_one_card);
        type(screen, R.id.edtdigits, "321");
        type(screen, R.id.edtpoint, "10");
        screen.btnnext.performClick();
        assertEquals("Please enter a valid digit, jodi or pana", snack(screen));
        for (String digits : new String[]{"5", "18", "128"}) {
            type(screen, R.id.edtdigits, digits);
            type(screen, R.id.edtpoint, "10");
            screen.btnnext.performClick();
        }
        // The entry's length picks the bid type: one digit, a two-digit jodi or a three-digit
        // pana.
        assertEquals("Jodi Digit", screen.bitformModel.get(1).getPanaType());
        assertEquals("Single Pana", screen.bitformModel.get(2).getPanaType());
        submit(screen, R.id.text3, 30, "5", "18", "128");
    }

    @Test
    public void serverRefusalKeepsTheBidsStaged() throws Exception {
        DashboradForm form = (DashboradForm) open(R.id.single_digit_card);
        type(form, R.id.auto_complete_text_view, "5");
        type(form, R.id.edtcode, "600");
        form.btnnext.performClick();
        synchronized (backend.store) {
            backend.store.debit(user, 500, "Spent elsewhere");
        }
        form.btnsubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        waitUntil(() -> "Insufficient wallet balance".equals(snack(form)));
        assertEquals(1, form.bitformModel.size());
        assertEquals(500, wallet());
        at(10, 30);
        form.findViewById(R.id.text3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        waitUntil(() -> "Bidding is closed for this session".equals(snack(form)));
        // Neither attempt stored a bid.
        assertEquals(0, backend.store.bids.size());
    }

    @Test
    public void wonBidsShowInTheWinningHistory() throws Exception {
        DashboradForm form = (DashboradForm) open(R.id.single_digit_card);
        for (String digit : new String[]{"1", "2", "8"}) {
            (digit.equals("8") ? form.radiofemale : form.radiomale).setChecked(true);
            type(form, R.id.auto_complete_text_view, digit);
            type(form, R.id.edtcode, "10");
            form.btnnext.performClick();
        }
        submit(form, R.id.text3, 30, "1", "2", "8");
        at(10, 30);
        // After the Open result only digit 1 has won; it matches the last digit of 1 + 2 + 8 = 11.
        assertEquals(List.of("1 95"), wins());
        at(11, 30);
        // After the Close result digit 8 has won too, matching the last digit of 4 + 5 + 9 = 18,
        // and it is listed first, so the newest win comes first.
        assertEquals(List.of("8 95", "1 95"), wins());
    }

    List<String> wins() {
        Winhistorystar history = Robolectric.buildActivity(Winhistorystar.class).setup().get();
        // A fresh history screen loads with its refresh spinner showing; its end means the list
        // has arrived.
        waitUntil(() -> !history.swipeToRefresh.isRefreshing());
        List<String> wins = new ArrayList<>();
        for (WinningHistoryModel win : history.winningHistoryModel) {
            wins.add(win.getDigits() + " " + win.getAmount());
        }
        return wins;
    }

    @Test
    public void motorsChoicesAndBulkRowsExpand() {
        // The motor builds every three-digit combination, each in ascending order, whatever order
        // the digits are typed in.
        assertEquals(List.of("123", "124", "134", "234"), SpDpTp.motor("Single Pana", "4321"));
        assertEquals(List.of("112", "113", "122", "133", "223", "233"), SpDpTp.motor("Double Pana", "123"));
        // Zero sorts after the other digits in a double pana, so 50 gives 550 and 500.
        assertEquals(List.of("550", "500"), SpDpTp.motor("Double Pana", "50"));
        assertEquals(List.of("128", "137", "146", "236", "245", "290", "380", "470", "489", "560", "579", "678", "777"),
                SpDpTp.choice(1, true, false, true));
        assertEquals(List.of("119", "155", "100", "227", "335", "344", "399", "588", "669"), SpDpTp.choice(1, false, true, false));
        // Digit 0 with all three types gives 22 panas.
        assertEquals(22, SpDpTp.choice(0, true, true, true).size());
        assertEquals(List.of("7"), DashboradFormBulk.expand("1", "7"));
        // Bulk ids pick the expansion: "1" keeps the digit, "12" the single panas and "13" the
        // double panas whose digit sum ends in 4, "15" the jodis starting with 3.
        assertEquals(List.of("130", "149", "158", "167", "239", "248", "257", "347", "356", "590", "680", "789"),
                sorted(DashboradFormBulk.expand("12", "4")));
        // Results are sorted before comparing, as only their members are asserted, not their
        // order.
        assertEquals(List.of("112", "220", "266", "338", "400", "446", "455", "699", "770"), sorted(DashboradFormBulk.expand("13", "4")));
        assertEquals(List.of("30", "31", "32", "33", "34", "35", "36", "37", "38", "39"), DashboradFormBulk.expand("15", "3"));
    }

    /**
     * Sorts a copy, leaving the list from the app untouched.
     */
    static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }
}
