/*
 * Drives the journey step by step. Home's first market row opens Dashboard, the single-digit card
 * opens DashboradForm, two bids are entered and confirmed, and a newly loaded Home must show the
 * lowered wallet.
 */
package com.rendaza.dhnrajmatka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's main journey across its areas: bids placed from a running market on Home lower the
 * wallet that Home shows.
 */
public class JourneyTest extends HomeAppTest {

    @Test
    public void bidsFromHomesMarketLowerHomesWallet() {
        // Fixing the clock at 09:00 keeps the market's status, which BidRoutes.status derives from
        // the time of day, the same on every run.
        clock(9, 0);
        signedIn("Ravi", "9000000001", "pass123", "1234");
        backend.store.adminCredit("9000000001", 500);
        Home home = loadedHome();
        assertEquals("500", home.tvwallet.getText().toString());

        Dashboard dashboard = follow(home, row(home.rvfundhistory, 0).findViewById(R.id.linerback), Dashboard.class);
        dashboard.findViewById(R.id.single_digit_card).performClick();
        waitUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        // The form is built from the intent Dashboard started, because Robolectric records started
        // activities rather than launching them.
        DashboradForm form = Robolectric.buildActivity(DashboradForm.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(form.getWindow().getDecorView(), R.id.edtdate).length() > 0);
        // Each pair is a digit and its points. The 10 equals BidRoutes.MIN_BID, and the 30-point
        // total takes 500 down to 470.
        for (String[] bid : new String[][]{{"3", "20"}, {"7", "10"}}) {
            ((TextView) form.findViewById(R.id.auto_complete_text_view)).setText(bid[0]);
            ((TextView) form.findViewById(R.id.edtcode)).setText(bid[1]);
            form.btnnext.performClick();
        }
        form.findViewById(R.id.text3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        waitUntil(form::isFinishing);

        Home after = loadedHome();
        waitUntil(() -> after.tvwallet.getText().toString().equals("470"));
    }
}
