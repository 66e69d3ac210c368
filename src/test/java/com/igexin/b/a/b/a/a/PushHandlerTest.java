/*
 * Sends messages and errors into a connection object and its listener, running the main looper
 * after each step. It checks the counters and the socket the objects keep. Counters reached
 * through f.a() are compared with their earlier values, because they are not reset between calls.
 */
package com.igexin.b.a.b.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.igexin.push.core.a.f;
import com.igexin.push.util.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class PushHandlerTest {

    @Test
    public void messagesDriveTheConnection() throws IOException {
        d connection = new d();
        g listener = new g(connection);
        listener.a(new k());
        // The two calls bracket pushOff being set, and the assertion below expects only one of
        // them to reach packets.
        m.pushOff = true;
        listener.a(new k());
        m.pushOff = false;
        assertEquals(1, connection.packets);

        // Messages sent to connection.n are handled only when the test runs the main looper, so
        // every send is followed by idle().
        connection.n.sendEmptyMessage(0);
        idle();
        assertEquals(1, connection.connectAttempts);
        // Port 0 lets the system pick a free loopback port, and a backlog of 1 is enough for the
        // single real Socket that message 2 hands over.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
            connection.n.obtainMessage(2, socket).sendToTarget();
            idle();
            assertSame(socket, connection.h);

            // The count is read first, because its starting value is not known to be zero.
            int reconnects = f.a().reconnects;
            // After the error, the same socket must be closed and cleared from h, one reconnect
            // must be added, and the log must keep the error text.
            listener.a(new IOException("reset"));
            idle();
            assertTrue(socket.isClosed());
            assertNull(connection.h);
            assertEquals(reconnects + 1, f.a().reconnects);
            assertEquals("S-SM|w ex = java.io.IOException: reset", com.igexin.b.a.c.b.lastLine);
        }

        connection.n.obtainMessage(5, true).sendToTarget();
        idle();
        assertTrue(f.a().lastImmediate);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
