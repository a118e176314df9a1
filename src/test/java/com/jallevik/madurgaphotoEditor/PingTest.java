/*
 * Starts a loopback HTTP server before each test that records each request's User-Agent header and
 * answers 204 with no body. The tests then drive OdaUrlPinger against that server and read the
 * recorded headers and the Robolectric log to see whether a request was made. They also check that
 * ValueSupplier reads through to its ValueHolder. stopServer runs after each test, so the next
 * test gets a new server on a fresh port.
 */
package com.jallevik.madurgaphotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ping.OdaUrlPinger;
import ping.ValueHolder;
import ping.ValueSupplier;

@RunWith(RobolectricTestRunner.class)
public class PingTest {
    private HttpServer server;
    /**
     * The handler runs on the server's own thread while the assertions read on the test thread, so
     * a copy-on-write list lets both sides touch it without extra locking.
     */
    private final List<String> userAgents = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which the tests read back through
        // getAddress().getPort() to build their URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            userAgents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            // A length of -1 means no response body, so closing the exchange right away completes
            // the reply.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void httpUrlIsRequestedWithTheUserAgent() {
        // The assertion follows the call directly, so the request is expected to have reached the
        // handler before ping returns.
        new OdaUrlPinger(null, "PingTest/1").ping("http://127.0.0.1:" + server.getAddress().getPort() + "/p");
        assertEquals(List.of("PingTest/1"), userAgents);
    }

    @Test
    public void odaUrlMakesNoRequestAndUrlWithoutSchemeFailsQuietly() {
        OdaUrlPinger pinger = new OdaUrlPinger(null, "PingTest/1");
        pinger.ping("oda://127.0.0.1:" + server.getAddress().getPort() + "/p");
        // The oda scheme must produce no "Error while pinging URL" log, while the schemeless URL
        // below must log one that starts with that URL.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.startsWith("Error while pinging URL")));
        pinger.ping("127.0.0.1/p");
        // An empty list proves that neither of the two calls reached the server.
        assertTrue(userAgents.isEmpty());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("Error while pinging URL: 127.0.0.1/p")));
    }

    @Test
    public void valueSupplierShowsTheHoldersCurrentValue() {
        ValueHolder holder = new ValueHolder();
        holder.value = "first";
        ValueSupplier supplier = new ValueSupplier(holder);
        assertEquals("first", supplier.get());
        // The value is changed after the supplier is built, so the second get proves it reads the
        // holder on every call rather than keeping the first value.
        holder.value = "second";
        assertEquals("second", supplier.get());
    }
}
