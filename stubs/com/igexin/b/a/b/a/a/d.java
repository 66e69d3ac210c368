// Stand-in for the igexin push SDK (not served here): the TCP push connection's state (connecting, socket and streams, packets received) as its handler i and listener g drive it.
package com.igexin.b.a.b.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class d {
    /** Runs the connection's messages on the main thread. */
    final i n = new i(this);
    /** true while a connect attempt is under way. */
    boolean k;
    Socket h;
    InputStream i;
    OutputStream j;
    /** Connect attempts started, packets received and the last one. */
    int connectAttempts;
    int packets;
    k lastPacket;

    public d() {
    }

    /** Connected or connecting. */
    boolean j() {
        return k || !i();
    }

    /** Starts a connect attempt; the socket, once open, arrives as message 2. */
    void e() {
        k = true;
        connectAttempts++;
    }

    /** The connect attempt gave a socket: the connection takes it and its streams. */
    static void a(d connection, Socket socket) {
        connection.k = false;
        connection.h = socket;
        try {
            connection.i = socket.getInputStream();
            connection.j = socket.getOutputStream();
        } catch (IOException e) {
            com.igexin.b.a.c.b.a("S-SM|streams ex = " + e);
            connection.f();
        }
    }

    /** Stops a pending connect attempt. */
    void k() {
        k = false;
    }

    /** The TCP socket is closed (or was never open). */
    boolean i() {
        return h == null || h.isClosed();
    }

    /** Lets go of the closed socket and its streams and asks the core to reconnect. */
    void g() {
        h = null;
        i = null;
        j = null;
        com.igexin.push.core.a.f.a().e(false);
    }

    /** Closes the socket; the reconnect follows the close (g). */
    void f() {
        if (h != null) {
            try {
                h.close();
            } catch (IOException e) {
                com.igexin.b.a.c.b.a("S-SM|close ex = " + e);
            }
        }
        g();
    }

    /** A packet came in. */
    void b(k packet) {
        lastPacket = packet;
        packets++;
    }

    /** The connection failed: it is reset on the main thread (message 4). */
    void b() {
        n.sendEmptyMessage(4);
    }
}
