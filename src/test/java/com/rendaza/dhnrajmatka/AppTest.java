package com.rendaza.dhnrajmatka;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendaza.dhnrajmatka.Utility.AppConstent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

/**
 * Base of the app's tests: a fresh backend stand-in for each test, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    /** Home's wallet is static, and other screens show it: no test starts with another's. */
    @Before
    public void startBackend() {
        Home.wallet_amt = null;
        backend = Backend.start();
        AppConstent.baseUrl = backend.url();
    }

    /**
     * Lets a snackbar still showing time out: Material's SnackbarManager outlives the test and
     * would hold the next test's snackbars back.
     */
    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        backend.stop();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The snackbar text read, returned once that snackbar has timed out, so the test's next
     * snackbar shows at once: one that waits behind another is held only weakly by Material's
     * SnackbarManager, and a garbage collection meanwhile drops it unshown.
     */
    protected static String timedOut(String snackbarText) {
        if (snackbarText != null && !snackbarText.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        return snackbarText;
    }

    /** Pulls the list down: the layout shows its spinner, then tells its listener. */
    protected static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** A user registered in the stand-in and stored in the app as login stores one. */
    protected Store.User signedIn(String name, String mobile, String password, String pin) {
        Store.User user = backend.store.register(name, mobile, password, pin);
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE).edit();
        editor.putString("userid", user.id);
        editor.putString("user_name", user.name);
        editor.putString("mobile", user.mobile);
        editor.putString("email", user.email);
        editor.putString("security_pin", user.securityPin);
        editor.apply();
        return user;
    }
}
