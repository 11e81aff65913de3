/*
 * Exercises the account screens reached from a loaded Home: profile, password change and enquiry.
 * Each test signs a user in, loads Home, clicks the Home view that leads to the screen, and builds
 * the started activity with follow. It then fills the screen's fields, clicks submit and waits for
 * the Snackbar text. Results are checked on the signed-in Store.User, whose fields change in
 * place, or on backend.store.
 */
package com.rendaza.dhnrajmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import backend.Store;

public class HomeAccountTest extends HomeAppTest {

    @Test
    public void profileShowsAndSavesTheUsersDetails() {
        Store.User user = signedIn("Ravi", "9000000001", "pass123", "1234");
        Home home = loadedHome();
        Profile profile = follow(home, home.lvprofile, Profile.class);
        // The name field fills only once the profile has loaded, so wait for it before reading the
        // other fields.
        waitUntil(() -> profile.edtname.getText().length() > 0);
        assertEquals("9000000001", profile.edtmobile.getText().toString());
        // The shown email is expected to be the mobile number plus "@gmail.com" before any edit.
        assertEquals("9000000001@gmail.com", profile.edtemail.getText().toString());
        profile.edtname.setText("Ravi Kumar");
        profile.edtemail.setText("ravi@example.com");
        profile.btn_submit.performClick();
        waitUntil(() -> "Profile updated successfully".equals(snackbar(profile)));
        assertEquals("Ravi Kumar", user.name);
        assertEquals("ravi@example.com", user.email);
    }

    @Test
    public void changePasswordChecksAndReplacesThePassword() {
        Store.User user = signedIn("Ravi", "9000000001", "pass123", "1234");
        Home home = loadedHome();
        ChangePossword change = follow(home, home.tvchangepssword, ChangePossword.class);
        change.password_old.setText("pass123");
        change.password_new.setText("secret9");
        // A mismatched confirmation is tried first and must be refused before the matching one
        // succeeds.
        change.con_password_new.setText("secret8");
        change.change_password.performClick();
        waitUntil(() -> "New password and confirm password do not match".equals(snackbar(change)));
        change.con_password_new.setText("secret9");
        change.change_password.performClick();
        waitUntil(() -> "Password changed successfully".equals(snackbar(change)));
        assertEquals("secret9", user.password);

        // "pass123" is now stale, so the change is refused and the password stays "secret9".
        change.password_old.setText("pass123");
        change.password_new.setText("other77");
        change.con_password_new.setText("other77");
        change.change_password.performClick();
        waitUntil(() -> "Old password is incorrect".equals(snackbar(change)));
        assertEquals("secret9", user.password);
    }

    @Test
    public void enquiryIsSentAndRefusedWhenEmpty() {
        Store.User user = signedIn("Ravi", "9000000001", "pass123", "1234");
        Home home = loadedHome();
        Enquiry enquiry = follow(home, home.lvequiery, Enquiry.class);
        // Submitting with an empty message must show the enquiry prompt string instead of sending.
        enquiry.btn_submit.performClick();
        waitUntil(() -> enquiry.getString(R.string.Enteryourenquirymessage).equals(snackbar(enquiry)));
        enquiry.edtenquiry.setText("My deposit has not arrived");
        enquiry.btn_submit.performClick();
        waitUntil(() -> "Your enquiry has been sent".equals(snackbar(enquiry)));
        assertEquals(1, backend.store.enquiries.size());
        // Each enquiry entry is an array holding the user id at [0] and the message at [1].
        assertEquals(user.id, backend.store.enquiries.get(0)[0]);
        assertTrue(enquiry.edtenquiry.getText().toString().isEmpty());
        assertEquals("My deposit has not arrived", backend.store.enquiries.get(0)[1]);
    }
}
