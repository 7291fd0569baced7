package com.tappx.network.request;

/**
 * DelayedDelivery is the handling bit used by {@link DelayedRequestQueue}. Once the requested time
 * has passed, the request is delivered to the queue's listener.
 */
class DelayedDelivery implements Runnable {

    final DelayedRequestQueue owner;
    final Request request;

    DelayedDelivery(DelayedRequestQueue delayedQueue, Request request) {
        this.owner = delayedQueue;
        this.request = request;
    }

    @Override
    public void run() {
        // Only deliver the request if we haven't canceled it.
        Runnable delayedRequest = owner.pendingRequests.remove(request);
        // A null result means cancel already removed the entry, or another delivery for the same
        // request ran first, so nothing is enqueued.
        if(delayedRequest != null) {
            owner.listener.enqueue(request);
        }
    }

}
