package com.pririrex.minimed.ui.util;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts work to a screen's handler only while the screen is resumed. What is posted while the
 * screen is paused is held and posted, in order, when it resumes; a delayed runnable's delay then
 * starts at resume. cancel and cancelAll drop held and posted runnables alike. Presenters post
 * from background threads while the screen pauses and resumes on the main thread, so each method
 * holds the lock: nothing posted during a resume is held and forgotten.
 */
public class IconState {

    private static final class Held {
        final Runnable runnable;
        final long delayInMilliseconds;

        Held(Runnable runnable, long delayInMilliseconds) {
            this.runnable = runnable;
            this.delayInMilliseconds = delayInMilliseconds;
        }
    }

    private final Handler handler;
    private final List<Held> held = new ArrayList<>();
    private boolean paused = true;

    public IconState(Handler handler) {
        this.handler = handler;
    }

    public synchronized void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public synchronized void postDelayed(Runnable runnable, long delayInMilliseconds) {
        if (paused) {
            held.add(new Held(runnable, delayInMilliseconds));
        } else {
            handler.postDelayed(runnable, delayInMilliseconds);
        }
    }

    public synchronized void cancel(Runnable runnable) {
        for (int i = held.size() - 1; i >= 0; i--) {
            if (held.get(i).runnable == runnable) {
                held.remove(i);
            }
        }
        handler.removeCallbacks(runnable);
    }

    public synchronized void cancelAll() {
        held.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public synchronized void onPause() {
        paused = true;
    }

    public synchronized void onResume() {
        paused = false;
        List<Held> toPost = new ArrayList<>(held);
        held.clear();
        for (Held h : toPost) {
            handler.postDelayed(h.runnable, h.delayInMilliseconds);
        }
    }
}
