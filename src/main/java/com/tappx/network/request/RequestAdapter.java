package com.tappx.network.request;

import com.tappx.b.af;
import com.tappx.b.h;
import com.tappx.b.p;
import com.tappx.b.r;
import com.tappx.b.u;
import com.tappx.b.z;

import java.util.Map;

/**
 * RequestAdapter to set up a request into the proper operation from the network module.
 */
final class RequestAdapter<T> extends r<T> {

    private final Request<T> request;

    public RequestAdapter(Request<T> request) {
        // ErrorTranslator receives every failure for this request, including parse failures
        // returned from a(p).
        super(toNetworkMethod(request.getMethod()), request.getUrl(), new ErrorTranslator(request));
        this.request = request;

        // Retry settings and the cancel flag are copied here once, not reread later.
        applyRetryPolicy(request);
        a(request.isCanceled());
    }

    private static int toNetworkMethod(HttpMethod method) {
        int networkMethod;

        // Set right request method code of the network module.
        switch (method) {
            case POST:
                networkMethod = 1;
                break;
            case PUT:
                networkMethod = 2;
                break;
            case DELETE:
                networkMethod = 3;
                break;
            case HEAD:
                networkMethod = 4;
                break;
            case OPTIONS:
                networkMethod = 5;
                break;
            case TRACE:
                networkMethod = 6;
                break;
            case PATCH:
                networkMethod = 7;
                break;
            case GET:
            default:
                networkMethod = 0;
        }

        return networkMethod;
    }

    private u toNetworkPriority(Priority priority) {
        u networkPriority;

        switch (priority) {
            case LOW:
                networkPriority = u.LOW;
                break;
            case NORMAL:
                networkPriority = u.NORMAL;
                break;
            case HIGH:
                networkPriority = u.HIGH;
                break;
            case IMMEDIATE:
                networkPriority = u.IMMEDIATE;
                break;
            default:
                networkPriority = u.NORMAL;
        }

        return networkPriority;
    }

    static boolean isServerError(af error) {
        p response = error.a;
        // A failure that carries no response is never a server error.
        if (response == null) {
            return false;
        }

        // Inclusive range, so 500 and 599 both count and 4xx does not.
        return response.a >= 500 && response.a <= 599;
    }

    @Override
    protected z<T> a(p networkResponse) {
        Result<T> result = request.parseNetworkResponse(
                new NetworkResponse(networkResponse.a, networkResponse.c, networkResponse.b, networkResponse.f));
        if(!result.isSuccess()) {
            // Wrapped so ErrorTranslator can recover the original RequestError with its type,
            // headers and status intact.
            return z.a(new RequestErrorWrapper(result.error));
        }
        return z.a(result.result, com.tappx.b.a.k.a(networkResponse));
    }

    void applyRetryPolicy(Request<T> request) {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        // Without a policy, the network module's own defaults stay in place.
        if (retryPolicy != null) {
            b(retryPolicy.isRetryEnabled());
            a(new h(retryPolicy.getTimeoutMs(), retryPolicy.getMaxRetries(),
                    retryPolicy.getBackoffMultiplier()));
        }
    }

    @Override
    protected void a(T response) {
        // Successful parses reach the listener through deliverResponse, which ignores a null
        // listener.
        request.deliverResponse(response);
    }

    @Override
    public byte[] a() {
        return request.getBody();
    }

    @Override
    public byte[] b() {
        return a();
    }

    @Override
    public Map<String, String> c() {
        // Headers pass through exactly as the request builds them; no defaults are added here.
        return request.getHeaders();
    }

    @Override
    public u d() {
        // Read on each call rather than copied at construction.
        return toNetworkPriority(request.getPriority());
    }

}
