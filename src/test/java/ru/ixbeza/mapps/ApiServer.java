/*
 * Runs a JDK HttpServer on a free loopback port that answers every path with one fixed status and
 * body, and points the mapps.server property at it. Each request records its URI in lastRequest
 * and waits on hold before replying.
 */
package ru.ixbeza.mapps;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import static org.robolectric.Shadows.shadowOf;

/** A test's own API server on 127.0.0.1, with mapps.server pointing at it. */
public class ApiServer
{
    public static String lastRequest;
    /** The server holds its answer until this is counted down. */
    public static CountDownLatch hold = new CountDownLatch(0);

    public static HttpServer start(int _Status, String _Body) throws Exception
    {
        // Port 0 lets the system pick a free port, which is read back below to build the property.
        HttpServer Server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Server.createContext("/", Exchange ->
        {
            lastRequest = Exchange.getRequestURI().toString();
            try
            {
                hold.await();
            }
            catch (InterruptedException e)
            {
                throw new IOException(e);
            }
            byte[] Body = _Body.getBytes(StandardCharsets.UTF_8);
            Exchange.sendResponseHeaders(_Status, Body.length);
            try (OutputStream Output = Exchange.getResponseBody())
            {
                Output.write(Body);
            }
        });
        Server.start();
        System.setProperty("mapps.server", "http://127.0.0.1:" + Server.getAddress().getPort() + "/");
        return Server;
    }

    /** Runs the main looper once the server's answer has been posted to it. */
    public static void awaitAnswer() throws InterruptedException
    {
        shadowOf(Looper.getMainLooper()).idle();
        // Polls every 20 ms, at most 500 times (about 10 s), while nothing is queued. The last
        // idle then runs the posted callback; on timeout the method just returns without failing.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
        {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
