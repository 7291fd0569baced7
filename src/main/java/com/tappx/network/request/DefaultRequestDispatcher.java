/*
 * Routes each request either straight to a Volley queue, wrapped in a RequestAdapter, or into a
 * DelayedRequestQueue that later hands it back to this dispatcher's enqueue. Delayed requests
 * therefore pass the same URL check once their time is up. Cancelling first tries the delayed
 * queue and only falls back to the network queue when nothing was pending there.
 */
package com.tappx.network.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * DefaultRequestDispatcher sends requests to the network queue, or delays them through a
 * {@link DelayedRequestQueue}.
 */
public final class DefaultRequestDispatcher implements RequestDispatcher {

    private final RequestQueue networkQueue;
    private final DelayedRequestQueue delayedQueue;

    public DefaultRequestDispatcher(Context context) {
        this(Volley.newRequestQueue(context),
             new DelayedRequestQueue());
    }

    DefaultRequestDispatcher(RequestQueue networkQueue, DelayedRequestQueue delayedQueue) {
        this.delayedQueue = delayedQueue;
        this.networkQueue = networkQueue;

        // Delayed deliveries call listener.enqueue, so without this registration the listener
        // stays null and a due delivery would throw.
        delayedQueue.setListener(this);
    }

    private boolean isHttpUrl(String url) {
        return url != null && url.startsWith("http");
    }

    @Override
    public void enqueue(Request<?> request) {
        // Ensure the url is correct.
        if(!isHttpUrl(request.getUrl())) {
            ErrorListener errorListener = request.getErrorListener();
            if(errorListener != null) {
                // Bad URLs never reach the network: the error is reported at once with
                // PARSE_ERROR, null headers and status -1, or the request is dropped if no error
                // listener is set.
                errorListener.onErrorResponse(new RequestError(ErrorType.PARSE_ERROR));
            }
        } else {
            RequestAdapter<?> rAdapter = new RequestAdapter(request);
            // Tag the adapter with the request so it can be canceled later.
            rAdapter.setTag(request);
            networkQueue.add(rAdapter);
        }
    }

    @Override
    public void enqueueDelayed(Request<?> request, int delayMillis) {
        delayedQueue.postDelayed(request, delayMillis);
    }

    @Override
    public void cancel(Request request) {
        if(!delayedQueue.cancel(request)) {
            // Matches adapters whose tag is this request, set in enqueue.
            networkQueue.cancelAll(request);
        }
    }

}
