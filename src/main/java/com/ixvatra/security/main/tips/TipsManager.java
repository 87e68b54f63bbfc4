package com.ixvatra.security.main.tips;

import android.content.Context;

import com.ixvatra.security.main.tips.problem.base.BaseProblem;

import java.util.LinkedList;

/**
 * The queue of the problems that the home page's tip banner shows, one at a time, and the screen
 * the user last came back from. Nothing adds problems in this build, so the queue stays empty and
 * {@link #nextProblem()} answers null.
 */
public class TipsManager {

    /**
     * One shared instance. After release, the next getInstance builds a new one with an empty
     * queue.
     */
    private static TipsManager sInstance;

    private final LinkedList<BaseProblem> problems = new LinkedList<BaseProblem>();
    private int from;

    /**
     * The context is not used.
     */
    public static synchronized TipsManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TipsManager();
        }
        return sInstance;
    }

    /**
     * Drops the instance with its queue when the home page goes away.
     */
    public static synchronized void release() {
        sInstance = null;
    }

    /**
     * Starts a visit of the home page with an empty queue.
     */
    public synchronized void reset() {
        // Empties the queue and the source but keeps the instance.
        problems.clear();
        from = 0;
    }

    /**
     * Remembers the screen (request code) the user came back from; every source may show tips.
     */
    public synchronized boolean checkFrom(int from) {
        this.from = from;
        // Always true, so no source is filtered out.
        return true;
    }

    /**
     * The next problem to show, or null when the queue is empty.
     */
    public synchronized BaseProblem nextProblem() {
        // poll removes the head, so each problem is shown at most once, and it gives null when the
        // queue is empty.
        return problems.poll();
    }

    /**
     * The banner is on in every build.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Nothing pauses the banner.
     */
    public boolean isPaused() {
        return false;
    }
}
