/*
 * Robolectric tests that drive the account screens by setting fields and clicking buttons. They
 * then check snackbars, started Intents, the backend store and the "MilnGMMEsNSharePrfs"
 * preferences. Helpers work on the main looper: snackText idles it and reads the snackbar text
 * view, assertSnack retries until the text matches, and follow and assertOpened wait for the next
 * started Intent. follow also builds the target activity from that Intent, so a flow can continue
 * across screens, as the forgot-password test does from login to OTP to password change and back.
 */
package com.rendaza.dhnrajmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Store;

/** Register, log in and forgot password, from their screens against the stand-in. */
public class AccountTest extends AppTest {

    private static String snackText(Activity a) {
        // Runs 300 ms of main-looper time so posted callbacks and the snackbar's appearance finish
        // before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextView t = a.findViewById(com.google.android.material.R.id.snackbar_text);
        // With no snackbar on screen the text is "", which matches no expected message.
        return timedOut(t == null ? "" : t.getText().toString());
    }

    /**
     * If waiting times out, assertEquals reports the expected and actual snackbar text instead of
     * a bare timeout.
     */
    private static void assertSnack(Activity a, String text) {
        try {
            waitUntil(() -> text.equals(snackText(a)));
        } catch (AssertionError e) {
            assertEquals(text, snackText(a));
        }
    }

    /** Follows the activity's next started Intent, once the app has started one. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Callbacks arrive asynchronously, so the Intent may not exist right after the click.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup drives the new activity to resumed with the captured Intent, so its extras reach
        // onCreate.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void assertOpened(Activity from, Class<?> expected) {
        // Like follow, but without building the target; used for Home, whose screen these tests do
        // not exercise.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE);
    }

    private LoginAppActivity loginScreen() {
        return Robolectric.buildActivity(LoginAppActivity.class, new Intent().putExtra("val", "spalsh")).setup().get();
    }

    @Test
    public void registerFromLoginScreen() {
        LoginAppActivity login = loginScreen();
        login.textView_reg.performClick();
        SignInActivity reg = follow(login, SignInActivity.class);
        reg.etName.setText("Ravi Kumar");
        reg.etMobile.setText("9812345670");
        reg.etPassword.setText("ravi@123");
        reg.etConfirmPassword.setText("ravi@123");
        reg.etPin.setText("4321");
        // Registration must create the user, store the pin, and save the id and pin to
        // preferences. referralCode is "" because no referral field is set.
        reg.btnRegister.performClick();
        assertOpened(reg, Home.class);
        Store.User user = backend.store.byMobile("9812345670");
        assertEquals("Ravi Kumar", user.name);
        assertEquals("ravi@123", user.password);
        assertEquals("", user.referralCode);
        assertEquals("4321", user.securityPin);
        assertEquals(user.id, prefs().getString("userid", null));
        assertEquals("4321", prefs().getString("security_pin", null));
    }

    @Test
    public void registrationChecksAndDuplicateMobile() {
        // The mobile is pre-registered so the last click reaches the duplicate check. Each earlier
        // click adds one field and shows the next message in order: name, mobile, mobile length,
        // password, match, pin, pin length.
        backend.store.register("Old", "9812345670", "x", "1111");
        SignInActivity reg = Robolectric.buildActivity(SignInActivity.class).setup().get();
        reg.btnRegister.performClick();
        assertSnack(reg, "Enter Name");
        reg.etName.setText("Ravi");
        reg.btnRegister.performClick();
        assertSnack(reg, "Enter Mobile no");
        reg.etMobile.setText("98123");
        reg.btnRegister.performClick();
        assertSnack(reg, "Enter valid Mobile no");
        reg.etMobile.setText("9812345670");
        reg.btnRegister.performClick();
        assertSnack(reg, "Enter Password");
        reg.etPassword.setText("pw");
        reg.etConfirmPassword.setText("pq");
        reg.btnRegister.performClick();
        assertSnack(reg, "Passwords do not match");
        reg.etConfirmPassword.setText("pw");
        reg.btnRegister.performClick();
        assertSnack(reg, "Enter M-Pin");
        reg.etPin.setText("123");
        reg.btnRegister.performClick();
        assertSnack(reg, "M-Pin must be 4 digits long");
        reg.etPin.setText("1234");
        reg.btnRegister.performClick();
        assertSnack(reg, "Mobile number already registered");
        assertNull(shadowOf(reg).getNextStartedActivity());
        // A count of one shows the duplicate mobile was not stored.
        assertEquals(1, backend.store.users.size());
    }

    @Test
    public void loginShowsWhatsAppAndOpensHome() {
        Store.User user = backend.store.register("Asha", "9000000001", "secret", "2468");
        LoginAppActivity login = loginScreen();
        // Login loads the WhatsApp number from the backend; the test waits for it before typing.
        waitUntil(() -> backend.store.whatsappNumber.equals(login.textwhatsnbr.getText().toString()));
        login.mobile_no.setText("9000000001");
        login.userpassword.setText("secret");
        login.login.performClick();
        assertOpened(login, Home.class);
        assertEquals(user.id, prefs().getString("userid", null));
        assertEquals("2468", prefs().getString("security_pin", null));
        assertEquals(backend.store.whatsappNumber, prefs().getString("whatappnumber", null));
    }

    @Test
    public void loginChecksAndWrongPassword() {
        backend.store.register("Asha", "9000000001", "secret", "2468");
        LoginAppActivity login = loginScreen();
        login.login.performClick();
        assertSnack(login, "Enter your mobile numbe");
        login.mobile_no.setText("900000");
        login.login.performClick();
        assertSnack(login, "Enter your vaild Mobile Number");
        login.mobile_no.setText("9000000001");
        login.login.performClick();
        assertSnack(login, "Enter your password");
        login.userpassword.setText("guess");
        login.login.performClick();
        assertSnack(login, "Invalid mobile number or password");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves no user id in preferences.
        assertNull(prefs().getString("userid", null));
    }

    @Test
    public void forgotPasswordWithOtpThenOnlyNewPasswordLogsIn() {
        Store.User user = backend.store.register("Asha", "9000000001", "oldpass", "2468");
        LoginAppActivity login = loginScreen();
        login.forgot_mlnistremtka_password.performClick();
        GetOtpActivity getOtp = follow(login, GetOtpActivity.class);
        getOtp.usermobile.setText("9000000001");
        getOtp.get_otp.performClick();
        EnterOtp enter = follow(getOtp, EnterOtp.class);
        // The OTP is not passed in the Intent; the screen shows the mobile masked as
        // "90-XXX-XXX-01", with only the first two and last two digits visible.
        assertNull(enter.getIntent().getStringExtra("otp"));
        assertEquals("90-XXX-XXX-01", enter.mob_no.getText().toString());
        // The first OTP is kept to show that resending makes it unusable.
        String first = backend.store.otps.get("9000000001");

        enter.otp_pin.setText("0000");
        enter.otpsubmit.performClick();
        assertSnack(enter, "OTP Not Matched");
        assertEquals(View.VISIBLE, enter.resent_otp.getVisibility());
        enter.resent_otp.performClick();
        // The resend button is disabled after the click; waiting for that ensures the new OTP is
        // in the store before it is read.
        waitUntil(() -> !enter.resent_otp.isEnabled());
        String second = backend.store.otps.get("9000000001");
        assertNotEquals(first, second);
        // The first OTP is rejected once a second has been issued.
        enter.otp_pin.setText(first);
        enter.otpsubmit.performClick();
        assertSnack(enter, "OTP Not Matched");
        enter.otp_pin.setText(second);
        enter.otpsubmit.performClick();

        ChangePasswordActivity change = follow(enter, ChangePasswordActivity.class);
        change.password_new.setText("newpass");
        change.con_password_new.setText("newpas");
        change.btn_submit.performClick();
        assertSnack(change, "Passwords do not match");
        change.con_password_new.setText("newpass");
        change.btn_submit.performClick();
        // A successful change shows a Toast and returns to login, and the store's user object now
        // holds the new password.
        LoginAppActivity back = follow(change, LoginAppActivity.class);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass", user.password);

        // The old password is rejected and only the new one opens Home.
        back.mobile_no.setText("9000000001");
        back.userpassword.setText("oldpass");
        back.login.performClick();
        assertSnack(back, "Invalid mobile number or password");
        back.userpassword.setText("newpass");
        back.login.performClick();
        assertOpened(back, Home.class);
    }

    @Test
    public void forgotPasswordChecksTheMobile() {
        GetOtpActivity getOtp = Robolectric.buildActivity(GetOtpActivity.class).setup().get();
        // The mobile is checked for emptiness, then length ("90000" fails), then registration, and
        // no screen opens on any of these errors.
        getOtp.get_otp.performClick();
        assertSnack(getOtp, "Enter Mobile no");
        getOtp.usermobile.setText("90000");
        getOtp.get_otp.performClick();
        assertSnack(getOtp, "Not Valid");
        getOtp.usermobile.setText("9000000009");
        getOtp.get_otp.performClick();
        assertSnack(getOtp, "Mobile number not registered");
        assertNull(shadowOf(getOtp).getNextStartedActivity());
    }
}
