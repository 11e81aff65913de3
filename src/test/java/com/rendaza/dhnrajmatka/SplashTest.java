/*
 * Checks where SplashActivity leads after its delay: to LoginAppActivity when no user is stored,
 * and to Home once signedIn has stored one.
 */
package com.rendaza.dhnrajmatka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashTest extends AppTest {

    @Test
    public void withoutStoredUserOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor advances the main looper by three seconds and runs the tasks the splash
        // scheduled within that time, so the next started intent can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginAppActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withStoredUserOpensHome() {
        signedIn("Asha", "9000000001", "secret", "1234");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
    }
}
