package com.tappx.network.request;

/**
 * The interface that dictates how requests are going to be executed by the internal network client.
 */
public interface RequestDispatcher {
    void enqueue(Request<?> request);
    void enqueueDelayed(Request<?> request, int delayMillis);
    /**
     * Cancel also covers requests still waiting out an enqueueDelayed delay.
     */
    void cancel(Request<?> request);
}
