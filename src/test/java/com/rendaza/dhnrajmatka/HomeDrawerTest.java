/*
 * Checks Home's navigation with a signed-in user. Each drawer entry and bottom-bar item is clicked
 * in turn, and the activity it starts is compared with a fixed table. The share, rate and support
 * actions are checked by the intents they start. A second test logs out through the dialog and
 * checks that the stored user id is gone, login starts and Home finishes.
 */
package com.rendaza.dhnrajmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeDrawerTest extends HomeAppTest {

    @Test
    public void drawerAndBarsOpenTheirScreens() {
        signedIn("Ravi", "9000000001", "pass123", "1234");
        Home home = loadedHome();
        assertEquals("Ravi", home.txt_name.getText().toString());
        // Each pair is a view id and the screen its click must start. The result of opens is
        // compared with the class name, so a mismatch reports both names.
        Object[][] entries = {{R.id.lvprofile, Profile.class}, {R.id.timetable, TimeTableActivity.class},
                {R.id.lvaddmoney, PointAddActivity.class}, {R.id.lvwithdrawfunds, Withdrawpoint.class},
                {R.id.lvwalletsattement, DepositHistory.class}, {R.id.lvtransferpoints, TransferPoints.class},
                {R.id.lvwallet, BithistoryStar.class}, {R.id.lvwinning, Winhistorystar.class},
                {R.id.lvbankdetails, PBankDetail.class}, {R.id.lvupidetails, UpiDetailsActivity.class},
                {R.id.tvrates, Gamerates.class}, {R.id.tvplay, Howtoplay.class}, {R.id.tvnotices, Notice.class},
                {R.id.tvnotification, Notification.class}, {R.id.tvchangepssword, ChangePossword.class},
                {R.id.lvequiery, Enquiry.class}};
        for (Object[] entry : entries) {
            // Drawer entries are looked up inside navHeader1, while the bar items below are looked
            // up in the whole activity.
            assertEquals(((Class<?>) entry[1]).getName(), opens(home, home.navHeader1.findViewById((Integer) entry[0])));
        }
        // The table fixes each target even where an id and its screen differ in name, such as
        // nav_bank leading to Gamerates.
        Object[][] bars = {{R.id.imgnotificat, Notice.class}, {R.id.addwalletlay, PointAddActivity.class},
                {R.id.lvstarline, Withdrawpoint.class}, {R.id.rlwallet, TransferPoints.class},
                {R.id.nav_bids, MyBidsActivity.class}, {R.id.nav_bank, Gamerates.class}, {R.id.nav_funds, FundsActivity.class}};
        for (Object[] bar : bars) {
            assertEquals(((Class<?>) bar[1]).getName(), opens(home, home.findViewById((Integer) bar[0])));
        }

        home.tvshare.performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends in backend.url() plus "app", so the link follows whatever base URL
        // the backend listens on.
        assertEquals("Play today's markets with me on Dhan Raj Matka: " + backend.url() + "app", share.getStringExtra(Intent.EXTRA_TEXT));
        home.tvratespp.performClick();
        assertEquals(backend.url() + "app", shadowOf(home).getNextStartedActivity().getDataString());

        // Installing a package named com.whatsapp in the shadow package manager lets the support
        // click find it as present. The intent it starts must then carry the support number in its
        // data.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(home.getPackageManager()).installPackage(whatsapp);
        home.findViewById(R.id.nav_support).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("phone=9876543211"));
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        signedIn("Ravi", "9000000001", "pass123", "1234");
        Home home = loadedHome();
        home.tvlogout.performClick();
        // The logout click only shows a BottomSheetDialog. The user is cleared only after its
        // btnYes is clicked.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        View yes = sheet.findViewById(R.id.btnYes);
        yes.performClick();
        // This file name must match the one the app writes, or the null read below would prove
        // nothing.
        SharedPreferences prefs = home.getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE);
        assertNull(prefs.getString("userid", null));
        assertEquals(LoginAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
