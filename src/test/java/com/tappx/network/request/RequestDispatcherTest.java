/*
 * Sends TextRequests through a DefaultRequestDispatcher to a JDK HttpServer on a free loopback
 * port, then polls until the listeners have been called. The server logs every request it gets in
 * hits and picks its reply from the path, so each test can compare what went out on the wire with
 * what reached the caller. Volley's network threads do real work, while the test idles the
 * Robolectric main looper by hand in await, settle and idleFor. The /block path and the gate let a
 * test hold the only worker of oneWorker() busy, so that later requests wait in the queue.
 */
package com.tappx.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** The request layer over the network module, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest {

    private HttpServer server;
    private String base;
    /** "METHOD /path X-Test body" per request the server got, in order. */
    private final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * Holds /block replies until counted down. Tests release it once their queue is arranged, and
     * stopServer releases it too, so no handler thread is left waiting out its 10 s.
     */
    private final CountDownLatch gate = new CountDownLatch(1);

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back into base; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Without a pool, handlers would run one at a time, so a request sleeping on /slow or
        // /block would hold up every other reply.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Counted down before the stop, so a /block handler still waiting can finish instead of
        // keeping a thread for 10 s.
        gate.countDown();
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Logged before any reply, so a test waiting on hits.size() knows the request reached the
        // server even while /block holds its answer. A missing X-Test header shows as "null".
        hits.add(exchange.getRequestMethod() + " " + path + " "
                + exchange.getRequestHeaders().getFirst("X-Test") + " " + readBody(exchange.getRequestBody()));
        int status = 200;
        byte[] body = path.getBytes(StandardCharsets.UTF_8);
        try {
            if (path.startsWith("/status/")) {
                // substring(8) drops "/status/", so /status/503 answers 503 with the path as its
                // body.
                status = Integer.parseInt(path.substring(8));
            } else if (path.equals("/slow")) {
                Thread.sleep(1000);
            } else if (path.equals("/block")) {
                gate.await(10, TimeUnit.SECONDS);
            } else if (path.equals("/utf8")) {
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
                // The same word in two encodings: é is two bytes in UTF-8 with the charset
                // declared, and one byte in ISO-8859-1 with none, so only a decoder that honours
                // the header, else Latin-1, reads both right.
                body = "h\u00e9llo".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/latin")) {
                exchange.getResponseHeaders().set("Content-Type", "text/plain");
                body = "h\u00e9llo".getBytes(StandardCharsets.ISO_8859_1);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The length is a byte count, 6 for the UTF-8 "héllo". It is never 0, which would mean a
        // chunked reply, since even a plain body is the path, at least "/".
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // Decoded as UTF-8 only for the log line; the request's own encoding is not checked here.
        return out.toString("UTF-8");
    }

    /** A caller's request: the body text on success; "/nofill" fails its parse with NO_FILL. */
    static class TextRequest extends Request<String> {
        final List<Object> delivered;
        final HttpMethod method;
        final String url;
        byte[] body;

        TextRequest(HttpMethod method, String url, List<Object> delivered) {
            // The success and error listeners add to the same list, so delivered holds a String
            // body or a RequestError, and its size counts deliveries of either kind.
            super(delivered::add, delivered::add);
            this.delivered = delivered;
            this.method = method;
            this.url = url;
        }

        @Override
        protected Result<String> parseNetworkResponse(NetworkResponse response) {
            if (url.endsWith("/nofill")) {
                // The error keeps the real status, so the test expects NO_FILL:200 although the
                // HTTP exchange succeeded.
                return Result.error(new RequestError(ErrorType.NO_FILL, response.headers, response.statusCode));
            }
            return Result.success(response.getBodyAsString());
        }

        @Override public HttpMethod getMethod() { return method; }
        @Override public String getUrl() { return url; }
        @Override public byte[] getBody() { return body; }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = createHeaders();
            // The server logs this header as "yes", which shows that headers set by the request
            // are sent.
            headers.put("X-Test", "yes");
            return headers;
        }
    }

    private TextRequest get(String path) {
        // Each request gets its own fresh list, so deliveries never mix between requests.
        return new TextRequest(HttpMethod.GET, base + path, new ArrayList<>());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s. Each round idles the main looper so work
        // posted there can run; if done is still false, the test fails with "timed out".
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits a little, for what must not happen. */
    private static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(TextRequest request) {
        // Takes the first delivery as a RequestError (a String there would throw
        // ClassCastException) and gives "TYPE:status", for example "SERVER_ERROR:503".
        RequestError error = (RequestError) request.delivered.get(0);
        return error.type + ":" + error.statusCode;
    }

    /** A dispatcher whose queue has one worker thread, so requests can be kept waiting. */
    private static DefaultRequestDispatcher oneWorker() {
        // NoCache means no reply can come from a cache, so every request that is sent shows in
        // hits. The queue sends nothing until start().
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1);
        queue.start();
        return new DefaultRequestDispatcher(queue, new DelayedRequestQueue());
    }

    @Test
    public void sendsMethodHeadersAndBodyAndDeliversTheParsedResult() throws Exception {
        RequestDispatcher dispatcher = new DefaultRequestDispatcher(RuntimeEnvironment.getApplication());
        TextRequest post = new TextRequest(HttpMethod.POST, base + "/post", new ArrayList<>());
        post.body = "data".getBytes(StandardCharsets.UTF_8);
        TextRequest trace = new TextRequest(HttpMethod.TRACE, base + "/trace", new ArrayList<>());
        dispatcher.enqueue(post);
        dispatcher.enqueue(trace);
        await(() -> post.delivered.size() == 1 && trace.delivered.size() == 1);

        // The server echoes the path as the body, so the parsed result is "/post".
        assertEquals(Collections.singletonList("/post"), post.delivered);
        assertTrue(hits.contains("POST /post yes data"));
        // TRACE carries no body, so the logged line ends in a space after "yes".
        assertTrue(hits.contains("TRACE /trace yes "));
    }

    @Test
    public void refusesANonHttpUrlAtOnceWithParseError() {
        TextRequest request = new TextRequest(HttpMethod.GET, "ftp://127.0.0.1/file", new ArrayList<>());
        new DefaultRequestDispatcher(RuntimeEnvironment.getApplication()).enqueue(request);

        // Checked with no await or idling, so the error must be delivered during enqueue itself;
        // -1 means there was no response.
        assertEquals("PARSE_ERROR:-1", error(request));
    }

    @Test
    public void errorsAreTypedByStatus() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port nothing listens on, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        TextRequest server = get("/status/503");
        TextRequest client = get("/status/404");
        TextRequest noAnswer = new TextRequest(HttpMethod.GET, "http://127.0.0.1:" + closedPort + "/", new ArrayList<>());
        TextRequest parse = get("/nofill");
        RequestDispatcher dispatcher = new DefaultRequestDispatcher(RuntimeEnvironment.getApplication());
        for (TextRequest request : new TextRequest[] {server, client, noAnswer, parse}) {
            dispatcher.enqueue(request);
        }
        await(() -> server.delivered.size() + client.delivered.size() + noAnswer.delivered.size()
                + parse.delivered.size() == 4);

        // The mapping expected: 5xx gives SERVER_ERROR, 4xx gives NETWORK_ERROR with its status,
        // no connection gives NETWORK_ERROR with -1, and a failed parse keeps the 200.
        assertEquals("SERVER_ERROR:503", error(server));
        assertEquals("NETWORK_ERROR:404", error(client));
        assertEquals("NETWORK_ERROR:-1", error(noAnswer));
        assertEquals("NO_FILL:200", error(parse));
    }

    @Test
    public void retryPolicySetsRetriesAndTimeout() throws Exception {
        TextRequest retried = get("/status/500");
        // With retries enabled, the count below expects 3 sends of the 500: one try and 2 retries.
        retried.setRetryPolicy(new RetryPolicy(2000, 2, 1f).setRetryEnabled(true));
        TextRequest slow = get("/slow");
        // The 200 passed here is far below the 1000 ms the server sleeps on /slow, so the answer
        // comes too late.
        slow.setRetryPolicy(new RetryPolicy(200, 0, 1f));
        RequestDispatcher dispatcher = new DefaultRequestDispatcher(RuntimeEnvironment.getApplication());
        dispatcher.enqueue(retried);
        dispatcher.enqueue(slow);
        await(() -> retried.delivered.size() == 1 && slow.delivered.size() == 1);

        assertEquals("SERVER_ERROR:500", error(retried));
        // Every hit here starts "GET /status/500 yes ", so the filter counts each send once.
        assertEquals(3, hits.stream().filter(hit -> hit.startsWith("GET /status/500")).count());
        // Timed out after 200 ms, and not tried again: the policy allows no retry.
        assertEquals("NETWORK_ERROR:-1", error(slow));
        assertEquals(1, hits.stream().filter(hit -> hit.startsWith("GET /slow")).count());
    }

    @Test
    public void higherPriorityGoesFirst() throws Exception {
        RequestDispatcher dispatcher = oneWorker();
        TextRequest block = get("/block");
        TextRequest low = get("/low");
        low.setPriority(Priority.LOW);
        TextRequest normal = get("/normal");
        TextRequest high = get("/high");
        high.setPriority(Priority.HIGH);
        dispatcher.enqueue(block);
        // Waits until /block has reached the server, so the one worker is busy before the others
        // join the queue; otherwise low could be taken first.
        await(() -> hits.size() == 1);
        dispatcher.enqueue(low);
        dispatcher.enqueue(normal);
        dispatcher.enqueue(high);
        gate.countDown();
        await(() -> low.delivered.size() == 1);

        // split(" ")[1] takes the path out of "METHOD /path X-Test body". The order expected is
        // high, normal, low, against enqueue order low, normal, high.
        assertEquals("[/block, /high, /normal, /low]",
                hits.stream().map(hit -> hit.split(" ")[1]).collect(Collectors.toList()).toString());
    }

    @Test
    public void delayedRequestIsSentOnceAtTheEarlierTime() throws Exception {
        RequestDispatcher dispatcher = new DefaultRequestDispatcher(RuntimeEnvironment.getApplication());
        TextRequest request = get("/later");
        // The same request is queued twice; the test expects only the earlier time, 1000 ms, to
        // send it, and only once.
        dispatcher.enqueueDelayed(request, 1000);
        dispatcher.enqueueDelayed(request, 3000);
        // One millisecond short of the delay, so hits must still be empty after settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        settle();
        assertTrue(hits.isEmpty());

        // The final millisecond reaches 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        await(() -> request.delivered.size() == 1);
        // Passing the 3000 ms mark shows the second enqueueDelayed left no send of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        settle();
        assertEquals(1, hits.size());
        assertEquals(Collections.singletonList("/later"), request.delivered);
    }

    @Test
    public void canceledRequestsReachNoListener() throws Exception {
        RequestDispatcher dispatcher = oneWorker();
        TextRequest delayed = get("/delayed");
        dispatcher.enqueueDelayed(delayed, 500);
        // Canceled while still waiting for its 500 ms, before it is ever sent.
        dispatcher.cancel(delayed);
        TextRequest block = get("/block");
        TextRequest waiting = get("/waiting");
        dispatcher.enqueue(block);
        await(() -> hits.size() == 1);
        dispatcher.enqueue(waiting);
        // Canceled while it sits queued behind /block on the only worker.
        dispatcher.cancel(waiting);
        gate.countDown();
        // 1000 ms of virtual time runs past the 500 ms delay of the canceled request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        await(() -> block.delivered.size() == 1);
        settle();

        assertTrue(delayed.delivered.isEmpty());
        assertTrue(waiting.delivered.isEmpty());
        // Only /block reached the server; neither canceled request was sent.
        assertEquals(1, hits.size());
    }

    @Test
    public void bodyTextUsesTheContentTypeCharsetElseIsoLatin1() throws Exception {
        TextRequest utf8 = get("/utf8");
        TextRequest latin = get("/latin");
        RequestDispatcher dispatcher = new DefaultRequestDispatcher(RuntimeEnvironment.getApplication());
        dispatcher.enqueue(utf8);
        dispatcher.enqueue(latin);
        await(() -> utf8.delivered.size() == 1 && latin.delivered.size() == 1);

        assertEquals("h\u00e9llo", utf8.delivered.get(0));
        assertEquals("h\u00e9llo", latin.delivered.get(0));
        // With null headers there is no charset to read, and "hi" is plain ASCII, so it reads the
        // same under the ISO-8859-1 default.
        assertEquals("hi", new NetworkResponse(200, null, "hi".getBytes("UTF-8"), 0).getBodyAsString());
    }
}
