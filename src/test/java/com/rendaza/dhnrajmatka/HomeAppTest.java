package com.rendaza.dhnrajmatka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.time.LocalDateTime;

/**
 * Helpers of the Home area's tests: Home opened as the app opens it (splash, then Home for a
 * stored user), list rows, started screens and Snackbar texts.
 */
public abstract class HomeAppTest extends AppTest {

    protected void clock(int hour, int minute) {
        backend.store.clock = () -> LocalDateTime.of(2024, 5, 10, hour, minute);
    }

    /** Launches the splash, lets its 3 s pass and opens the Home it starts. */
    protected Home home() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return Robolectric.buildActivity(Home.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Home with its market list loaded. */
    protected Home loadedHome() {
        Home home = home();
        waitUntil(() -> home.homeAdapter.getItemCount() == 4);
        return home;
    }

    /** The list's row at the position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the class name of the screen the activity starts. */
    protected static String opens(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks the view and opens the screen the activity starts. */
    protected static <T extends Activity> T follow(Activity activity, View view, Class<T> screen) {
        view.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The text of the Snackbar shown last in the activity, or null; read, it times out. */
    protected static String snackbar(Activity activity) {
        return timedOut(snackbarIn(activity.getWindow().getDecorView()));
    }

    private static String snackbarIn(View view) {
        String found = null;
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            found = ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String inner = snackbarIn(((ViewGroup) view).getChildAt(i));
                found = inner != null ? inner : found;
            }
        }
        return found;
    }
}
