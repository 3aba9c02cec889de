/*
 * Gives Robolectric tests three helpers for working with views. The first polls a condition while
 * advancing the main looper and real time. The second replays a straight downward drag on a view.
 * The third renders a view into a PNG file. The boolean form of until reports a timeout, and the
 * void form turns a timeout into a failure.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

// What tests and launchers do on a screen: wait while background work goes on, pull, screenshot.
public class Screen {

    /**
     * Each round runs main-looper tasks due within 20 ms of looper time, checks done, then sleeps
     * 10 ms of real time so background threads can progress. The deadline is wall-clock.
     */
    public static boolean until(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /**
     * Waits 10000 ms and turns a timeout into a failed assertion.
     */
    public static void until(BooleanSupplier done) {
        if (!until(done, 10000)) {
            throw new AssertionError("timed out");
        }
    }

    // A finger pulling the view down from its top and letting go.
    public static void pullDown(View view) {
        // Every event has down and event time 0 and x = 50, and only y changes.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // The moves are at y = 60, 110, …, 760, which is 15 events, because 810 passes 800.
        for (int y = 60; y <= 800; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 800, 0));
    }

    public static void screenshot(View view, String file) throws IOException {
        // The view needs a size from layout, and the bitmap matches it pixel for pixel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value. The try block closes the file
            // even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
