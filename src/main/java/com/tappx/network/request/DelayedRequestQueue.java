package com.tappx.network.request;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * DelayedRequestQueue is a subordinate queue for delaying requests based on a set period of time.
 */
class DelayedRequestQueue {

    /**
     * Listener that is going to handle when a request has been dispatched by the queue.
     */
    RequestDispatcher listener;

    /**
     * All pending requests mapped to their delayed delivery.
     */
    final Map<Request<?>, Runnable> pendingRequests = new HashMap<Request<?>, Runnable>();

    private final Handler handler;

    public DelayedRequestQueue() {
        // Callbacks run on the main looper, so delayed requests are enqueued from the main thread.
        this(new Handler(Looper.getMainLooper()));
    }

    DelayedRequestQueue(Handler handler) {
        this.handler = handler;
    }

    public void setListener(RequestDispatcher listener) {
        this.listener = listener;
    }

    public void postDelayed(Request<?> request, long delayMillis) {
        DelayedDelivery delivery = new DelayedDelivery(this, request);
        // A second post for the same request replaces this entry; whichever runnable fires first
        // enqueues it, and only once.
        pendingRequests.put(request, delivery);
        handler.postDelayed(delivery, delayMillis);
    }

    public boolean cancel(Request<?> request) {
        // False means the request was not waiting here, either because it was never delayed or
        // because it was already delivered.
        Runnable delayedDelivery = pendingRequests.remove(request);
        if(delayedDelivery == null) {
            return false;
        }

        handler.removeCallbacks(delayedDelivery);
        return true;
    }

}
