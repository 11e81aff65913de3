/*
 * Opens Home's secondary screens against the backend and checks what each shows: the time table
 * and its chart, game rates with the wallet, how-to-play content and link, notices, notifications,
 * and the my-bids shortcuts. Screens fill in after their answers arrive, so the tests poll with
 * waitUntil for an adapter or text before asserting. The how-to-play and notification tests also
 * cover a failed load and a list that depends on the time, by changing the base URL and the clock.
 */
package com.rendaza.dhnrajmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.rendaza.dhnrajmatka.Utility.AppConstent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeScreensTest extends HomeAppTest {

    @Test
    public void timeTableListsMarketsAndOpensTheirCharts() {
        signedIn("Ravi", "9000000001", "pass123", "1234");
        Home home = loadedHome();
        TimeTableActivity table = follow(home, home.timetable, TimeTableActivity.class);
        // waitUntil polls because the adapter stays null until the list has loaded.
        waitUntil(() -> table.rvfundhistory.getAdapter() != null);
        View kalyan = row(table.rvfundhistory, 2);
        assertEquals("KALYAN", text(kalyan, R.id.txttitle));
        assertEquals("03:45 PM", text(kalyan, R.id.opentime));
        assertEquals("05:45 PM", text(kalyan, R.id.closetime));
        // Clicking the row opens a WebViewActivity whose WebView must load this market's chart
        // image from the backend.
        WebViewActivity chart = follow(table, kalyan, WebViewActivity.class);
        assertEquals(backend.url() + "images/chart3.png", shadowOf(chart.webView).getLastLoadedUrl());
    }

    @Test
    public void gameRatesShowTheRates() {
        signedIn("Ravi", "9000000001", "pass123", "1234");
        backend.store.adminCredit("9000000001", 250);
        Home home = loadedHome();
        Gamerates rates = follow(home, home.findViewById(R.id.nav_bank), Gamerates.class);
        waitUntil(() -> rates.tvsinglevalue.getText().length() > 0);
        // These figures match BidRoutes.RATES, which pays 95, 7000 and 100000 per 10 points for
        // Single Digit, Triple Pana and Full Sangam.
        assertEquals("10 - 95", rates.tvsinglevalue.getText().toString());
        assertEquals("10 - 7000", rates.tvtriplepana.getText().toString());
        assertEquals("10 - 100000", rates.tvfullsangam.getText().toString());
        assertEquals("₹ 250", rates.tv_wallet_balance.getText().toString());

        // Built directly with the "screen" extra set to "2", Gamerates fills its tvstardig fields
        // and shows rl3.
        Intent starlineView = new Intent(home, Gamerates.class).putExtra("screen", "2");
        Gamerates starline = Robolectric.buildActivity(Gamerates.class, starlineView).setup().get();
        waitUntil(() -> starline.tvstardig1.getText().length() > 0);
        assertEquals("10 - 95", starline.tvstardig1.getText().toString());
        assertEquals("10 - 7000", starline.tvstardig4.getText().toString());
        assertEquals(View.VISIBLE, starline.findViewById(R.id.rl3).getVisibility());
    }

    @Test
    public void howToPlayShowsItsContentAndLink() {
        signedIn("Ravi", "9000000001", "pass123", "1234");
        Home home = loadedHome();
        Howtoplay play = follow(home, home.tvplay, Howtoplay.class);
        waitUntil(() -> play.tvlink.getText().length() > 0);
        assertEquals(backend.url() + "images/howtoplay.png", play.tvlink.getText().toString());
        // The content reaches the WebView through loadDataWithBaseURL and must include KALYAN's
        // times as the time table lists them.
        assertTrue(shadowOf(play.tvjobcontent1).getLastLoadDataWithBaseURL().data.contains("KALYAN: 03:45 PM - 05:45 PM"));
        play.tvlink.performClick();
        assertEquals(backend.url() + "images/howtoplay.png", shadowOf(play).getNextStartedActivity().getDataString());

        // With the moved/ prefix, no path is in Backend's routes map, so Backend.serve answers 404
        // with "Not found" and the screen shows error404. baseUrl is static, so the next screen in
        // this test uses it too.
        AppConstent.baseUrl = backend.url() + "moved/";
        Howtoplay failed = follow(home, home.tvplay, Howtoplay.class);
        waitUntil(() -> failed.getString(R.string.error404).equals(snackbar(failed)));
        // With checkActivities on, Robolectric checks started intents against the activities it
        // can resolve. The null check after the click then shows that the link starts nothing once
        // loading has failed.
        shadowOf(failed.getApplication()).checkActivities(true);
        failed.tvlink.performClick();
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void noticesListTheAdminsNotices() {
        signedIn("Ravi", "9000000001", "pass123", "1234");
        Home home = loadedHome();
        Notice notice = follow(home, home.imgnotificat, Notice.class);
        waitUntil(() -> notice.rvfundhistory.getAdapter() != null);
        assertEquals(2, notice.rvfundhistory.getAdapter().getItemCount());
        View first = row(notice.rvfundhistory, 0);
        assertEquals("Withdrawals", text(first, R.id.tvtitle));
        assertEquals("01/01/2024", text(first, R.id.tvdate));
    }

    @Test
    public void notificationsListDeclaredResultsOrSayThereAreNone() throws Exception {
        // The clock is set before signing in so every load reads the fixed time. At 09:00 the
        // screen must show its empty view and a snackbar.
        clock(9, 0);
        signedIn("Ravi", "9000000001", "pass123", "1234");
        Home home = loadedHome();
        Notification none = follow(home, home.tvnotification, Notification.class);
        waitUntil(() -> "No notifications yet".equals(snackbar(none)));
        assertEquals(View.VISIBLE, none.mlnistremtkatvdata.getVisibility());

        // At 12:00 three results are listed. In 236-1 the last digit equals BidRoutes.ank of the
        // pana: 2 + 3 + 6 = 11, and 11 % 10 = 1.
        clock(12, 0);
        Notification some = follow(home, home.tvnotification, Notification.class);
        waitUntil(() -> some.rvfundhistory.getAdapter() != null);
        assertEquals(3, some.rvfundhistory.getAdapter().getItemCount());
        View latest = row(some.rvfundhistory, 0);
        assertEquals("SRIDEVI open result: 236-1", text(latest, R.id.tvnumber));
        assertEquals("10/05/2024 11:35 AM", text(latest, R.id.tvdate));

        clock(16, 0);
        // Pulling the refresh layout reloads the list at 16:00, when five entries are expected,
        // and the spinner must stop once the reload ends.
        pull(some.mSwipeRefreshLayout);
        waitUntil(() -> some.rvfundhistory.getAdapter().getItemCount() == 5);
        assertFalse(some.mSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void myBidsShowsTheWalletAndOpensHistories() {
        signedIn("Ravi", "9000000001", "pass123", "1234");
        backend.store.adminCredit("9000000001", 250);
        Home home = loadedHome();
        MyBidsActivity bids = follow(home, home.findViewById(R.id.nav_bids), MyBidsActivity.class);
        // The balance is asserted without waiting, so MyBidsActivity must already show it when
        // setup returns.
        assertEquals("₹ 250", ((android.widget.TextView) bids.findViewById(R.id.tvwallet)).getText().toString());
        assertEquals(BithistoryStar.class.getName(), opens(bids, bids.findViewById(R.id.cardBidHistory)));
        assertEquals(TimeTableActivity.class.getName(), opens(bids, bids.findViewById(R.id.cardResult)));
        assertEquals(Winhistorystar.class.getName(), opens(bids, bids.findViewById(R.id.cardWinningHistory)));
    }
}
