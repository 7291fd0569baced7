package com.tappx.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tappx.b.v;

/**
 * Stand-in for the tappx SDK's network module (obfuscated, not served; a small replacement on
 * HttpURLConnection): gives the process-wide request queue.
 */
public final class q {

    private static final int THREADS = 4;
    private static v queue;

    private q() {
    }

    /** The one queue of the process: {@value #THREADS} worker threads, delivery on the main thread. */
    public static synchronized v a(Context context) {
        if (queue == null) {
            queue = new v(new Handler(Looper.getMainLooper()), THREADS);
        }
        return queue;
    }
}
