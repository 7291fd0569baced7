package com.tappx.b;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the tappx SDK's network module (obfuscated, not served; a small replacement on
 * HttpURLConnection): the request queue. Worker threads send the waiting requests, the most
 * important first, and results are delivered through the given handler (the main thread).
 */
public class v {

    private static final String[] METHODS =
            {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    private final PriorityBlockingQueue<r<?>> waiting = new PriorityBlockingQueue<r<?>>(11,
            (first, second) -> first.d() != second.d() ? second.d().compareTo(first.d())
                    : Long.compare(first.sequence, second.sequence));
    /** Requests added and not yet delivered, for cancel by tag. */
    private final Set<r<?>> current = Collections.newSetFromMap(new ConcurrentHashMap<r<?>, Boolean>());
    private final AtomicLong sequence = new AtomicLong();
    private final Handler delivery;

    public v(Handler delivery, int threads) {
        this.delivery = delivery;
        for (int i = 0; i < threads; i++) {
            Thread worker = new Thread(this::work, "network-" + i);
            worker.setDaemon(true);
            worker.start();
        }
    }

    /** Adds a request to the queue. */
    public <T> r<T> a(r<T> request) {
        request.sequence = sequence.incrementAndGet();
        current.add(request);
        waiting.add(request);
        return request;
    }

    /** Cancels every request added with this tag that is not yet delivered. */
    public void a(Object tag) {
        for (r<?> request : current) {
            if (request.tag == tag) {
                request.canceled = true;
            }
        }
    }

    private void work() {
        while (true) {
            try {
                r<?> request = waiting.take();
                if (request.canceled) {
                    current.remove(request);
                } else {
                    process(request);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private <T> void process(final r<T> request) {
        z<T> result;
        try {
            result = execute(request);
        } catch (RuntimeException e) {
            result = z.a(new af());
        }
        final z<T> parsed = result;
        delivery.post(() -> {
            current.remove(request);
            if (request.canceled) {
                return;
            }
            if (parsed.error == null) {
                request.a(parsed.result);
            } else if (request.errorListener != null) {
                request.errorListener.a(parsed.error);
            }
        });
    }

    private <T> z<T> execute(r<T> request) {
        h policy = request.retryPolicy;
        int timeout = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            boolean retry = request.retryEnabled && attempt < policy.maxRetries && !request.canceled;
            try {
                p response = perform(request, timeout);
                if (response.a >= 200 && response.a < 300) {
                    return request.a(response);
                }
                if (response.a < 500 || !retry) {
                    return z.a(new af(response));
                }
            } catch (IOException e) {
                if (!retry) {
                    return z.a(new af());
                }
            }
            timeout += (int) (timeout * policy.backoffMultiplier);
        }
    }

    private static p perform(r<?> request, int timeout) throws IOException {
        long start = System.nanoTime();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : request.c().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            String method = METHODS[request.method];
            if (request.method == 7) {
                // HttpURLConnection refuses PATCH: send a POST that names it.
                connection.setRequestProperty("X-HTTP-Method-Override", method);
                method = "POST";
            }
            connection.setRequestMethod(method);
            byte[] body = request.method == 1 ? request.b()
                    : request.method == 2 || request.method == 7 ? request.a() : null;
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            if (status == -1) {
                throw new IOException("No valid HTTP answer");
            }
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    headers.put(header.getKey(), String.join(", ", header.getValue()));
                }
            }
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? null : readAll(in);
            return new p(status, data, headers, (System.nanoTime() - start) / 1000000);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
