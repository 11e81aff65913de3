/*
 * Exercises Home's dashboard against backend.store. It covers the market rows at a fixed clock
 * time, wallet reloads, the sheet or game a row opens, and the slider and chart screens. It also
 * covers a blocked account, admin switches and server error codes. clock pins the time the store
 * sees, so each market's result and open or closed state is the same on every run. Reloads come
 * from pulling swipeToRefresh or clicking nav_home_center, after which the test waits for the new
 * values.
 */
package com.rendaza.dhnrajmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.Duration;

import backend.Store;

public class HomeDashboardTest extends HomeAppTest {

    /**
     * Scrolls the row into view, then compares its title, result and status texts.
     */
    private void assertRow(Home home, int position, String name, String result, String state) {
        View row = row(home.rvfundhistory, position);
        assertEquals(name, text(row, R.id.txttitle));
        assertEquals(result, text(row, R.id.tvstar));
        assertEquals(state, text(row, R.id.txtmktstts));
    }

    @Test
    public void dashboardShowsMarketsAndWalletAndReloads() throws Exception {
        // At 12:00 MILAN MORNING (close bid 11:00 AM) is already closed while SRIDEVI and MAIN
        // BAZAR are running.
        clock(12, 0);
        signedIn("Ravi", "9000000001", "pass123", "1234");
        backend.store.adminCredit("9000000001", 250);
        Home home = loadedHome();
        assertEquals("250", home.tvwallet.getText().toString());
        assertRow(home, 0, "MILAN MORNING", "128-18-459", "CLOSED FOR TODAY");
        assertRow(home, 1, "SRIDEVI", "236-1*-***", "Market is Running");
        assertRow(home, 3, "MAIN BAZAR", "***-**-***", "Market is Running");

        clock(18, 0);
        backend.store.adminCredit("9000000001", 100);
        // The refresh reloads the wallet as well: 250 + 100 shows as 350.
        pull(home.swipeToRefresh);
        waitUntil(() -> home.tvwallet.getText().toString().equals("350"));
        // By 18:00 KALYAN shows its full result and is closed.
        assertRow(home, 2, "KALYAN", "550-03-148", "CLOSED FOR TODAY");

        // nav_home_center reloads too, so 350 + 50 shows as 400.
        backend.store.adminCredit("9000000001", 50);
        home.findViewById(R.id.nav_home_center).performClick();
        waitUntil(() -> home.tvwallet.getText().toString().equals("400"));
    }

    @Test
    public void closedRowOpensItsTimesAndOpenRowItsGame() {
        clock(12, 0);
        signedIn("Ravi", "9000000001", "pass123", "1234");
        Home home = loadedHome();
        // A closed row opens a bottom sheet with the market's four times and starts no activity.
        row(home.rvfundhistory, 0).findViewById(R.id.linerback).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The sheet's root view is searched so every time field can be read from one parent.
        View details = sheet.findViewById(R.id.tvMarketName).getRootView();
        assertEquals("MILAN MORNING", text(details, R.id.tvMarketName));
        assertEquals("10:00 AM", text(details, R.id.tvOpenBidLastTime));
        assertEquals("10:05 AM", text(details, R.id.tvOpenResultTime));
        assertEquals("11:00 AM", text(details, R.id.tvCloseBidLastTime));
        assertEquals("11:05 AM", text(details, R.id.tvCloseResultTime));
        assertNull(shadowOf(home).getNextStartedActivity());

        // A running row starts Dashboard with the market's id and title as extras.
        row(home.rvfundhistory, 1).findViewById(R.id.linerback).performClick();
        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), game.getComponent().getClassName());
        assertEquals("2", game.getStringExtra("id"));
        assertEquals("SRIDEVI", game.getStringExtra("title"));

        // After the first market is removed and the list reloads, position 0 must open SRIDEVI.
        // This shows the click uses the reloaded list.
        backend.store.markets.remove(0);
        home.findViewById(R.id.nav_home_center).performClick();
        waitUntil(() -> home.homeAdapter.getItemCount() == 3);
        row(home.rvfundhistory, 0).findViewById(R.id.linerback).performClick();
        assertEquals("SRIDEVI", shadowOf(home).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void sliderImageOpensImageDisplay() {
        signedIn("Ravi", "9000000001", "pass123", "1234");
        Home home = loadedHome();
        waitUntil(() -> home.viewPagerSlider.getAdapter() != null);
        assertEquals(3, home.viewPagerSlider.getAdapter().getItemCount());
        // The pager's first child is taken as its RecyclerView, so its first page can be scrolled
        // to and clicked like a list row.
        View page = row((androidx.recyclerview.widget.RecyclerView) home.viewPagerSlider.getChildAt(0), 0);
        ImageDisplay display = follow(home, page.findViewById(R.id.iv_auto_image_slider), ImageDisplay.class);
        assertEquals(backend.url() + "images/slider1.png", display.image);
    }

    @Test
    public void chartIconOpensTheMarketsChart() {
        signedIn("Ravi", "9000000001", "pass123", "1234");
        Home home = loadedHome();
        // Row 2's chart icon opens a WebView on that market's chart image under the backend URL.
        WebViewActivity chart = follow(home, row(home.rvfundhistory, 2).findViewById(R.id.imgchart), WebViewActivity.class);
        assertEquals(backend.url() + "images/chart3.png", shadowOf(chart.webView).getLastLoadedUrl());
    }

    @Test
    public void blockedAccountIsLoggedOut() {
        Store.User user = signedIn("Ravi", "9000000001", "pass123", "1234");
        // Blocked before Home loads, so the first load logs out, clearing "userid" and starting
        // the login screen.
        user.blocked = true;
        Home home = loadedHome();
        assertNull(home.getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE).getString("userid", null));
        assertEquals(LoginAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminSwitchesCloseBettingAndTransfers() {
        clock(12, 0);
        Store.User user = signedIn("Ravi", "9000000001", "pass123", "1234");
        // Betting is switched off for everyone, transfers only for this user.
        backend.store.bettingEnabled = false;
        user.transferEnabled = false;
        Home home = loadedHome();
        home.findViewById(R.id.addwalletlay).performClick();
        waitUntil(() -> "Coming Soon".equals(snackbar(home)));
        View running = row(home.rvfundhistory, 1);
        // With betting off, a running row hides its status and play button.
        assertEquals(View.INVISIBLE, running.findViewById(R.id.txtmktstts).getVisibility());
        assertEquals(View.INVISIBLE, running.findViewById(R.id.btnplimg_container).getVisibility());
        running.findViewById(R.id.linerback).performClick();
        // Lets four seconds of delayed main-looper work run after clicking the hidden row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        home.navHeader1.findViewById(R.id.lvtransferpoints).performClick();
        waitUntil(() -> "Transfer is not enabled in your account".equals(snackbar(home)));
        home.findViewById(R.id.rlwallet).performClick();
        // The wallet tap starts no screen while these switches are off.
        assertNull(shadowOf(home).getNextStartedActivity());

        backend.store.bettingEnabled = true;
        home.findViewById(R.id.nav_home_center).performClick();
        // Home.rvstatus turns "1" once a reload sees betting enabled, and the row's views show
        // again.
        waitUntil(() -> "1".equals(Home.rvstatus));
        running = row(home.rvfundhistory, 1);
        assertEquals(View.VISIBLE, running.findViewById(R.id.txtmktstts).getVisibility());
        assertEquals(View.VISIBLE, running.findViewById(R.id.btnplimg_container).getVisibility());
    }

    @Test
    public void errorCodesShowTheirMessages() throws Exception {
        signedIn("Ravi", "9000000001", "pass123", "1234");
        // Port 0 lets the system pick a free port. The server answers 500 with no body to every
        // path.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            AppConstent.baseUrl = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
            Home home = home();
            waitUntil(() -> home.getString(R.string.internalserver).equals(snackbar(home)));
        } finally {
            failing.stop(0);
        }
        // The "moved/" prefix is expected to make the backend answer 404.
        AppConstent.baseUrl = backend.url() + "moved/";
        // Home's statics as a new app process has them, none loaded yet.
        Home.transfer_point_status = null;
        Home.app_link = "";
        Home home = home();
        waitUntil(() -> home.getString(R.string.error404).equals(snackbar(home)));
        // With this set, Robolectric makes startActivity fail for intents that no declared
        // activity resolves.
        shadowOf(home.getApplication()).checkActivities(true);
        home.lvtransferpoints.performClick();
        home.tvratespp.performClick();
        // With the statics cleared and nothing loaded, neither tap starts a screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
