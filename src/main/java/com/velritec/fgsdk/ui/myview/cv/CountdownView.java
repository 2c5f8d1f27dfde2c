/*
 * A TextView countdown driven by a main-looper Handler. a(long) fixes an end time on the uptime
 * clock and posts tick. Each tick redraws the seconds left, rounded up, and reposts itself until
 * none remain.
 */
package com.velritec.fgsdk.ui.myview.cv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down to zero once a second, showing the time left as HH:mm:ss, and then tells its
 * listener once.
 */
public class CountdownView extends TextView {

    public interface a {
        void a(CountdownView cv);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks can find and cancel the pending tick.
     */
    private final Runnable tick = this::tick;
    private a listener;
    /**
     * Uptime clock, so the end does not move with wall-clock changes, though the clock stops while
     * the device is in deep sleep.
     */
    private long endTime;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from millis. The first tick is posted, so a listener set right after
     * this call still hears the end.
     */
    public void a(long millis) {
        endTime = SystemClock.uptimeMillis() + millis;
        // Removing the pending tick first keeps a restart from running two chains of ticks at
        // once.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void a(a listener) {
        this.listener = listener;
    }

    private void tick() {
        // Clamped at 0, so a late tick never shows a negative time.
        long left = Math.max(0, endTime - SystemClock.uptimeMillis());
        // Rounds up, e.g. 2500 ms left shows 00:00:03 and the next tick comes 500 ms later, at
        // 2000 ms, showing 00:00:02.
        long seconds = (left + 999) / 1000;
        // Hours are not capped at two digits, so 100 hours shows as 100:00:00.
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        // The listener is read only here, so one set any time before the end is the one told.
        if (left == 0) {
            if (listener != null) {
                listener.a(this);
            }
        } else {
            // The next tick falls on the next whole second left.
            handler.postDelayed(tick, left % 1000 == 0 ? 1000 : left % 1000);
        }
    }
}
