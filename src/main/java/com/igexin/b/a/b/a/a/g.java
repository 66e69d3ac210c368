/*
 * Callback that hands each received k to the wrapped d unless com.igexin.push.util.m.d() is true,
 * sends message 3 to its n on an event, and logs exceptions before calling b().
 */
package com.igexin.b.a.b.a.a;

import com.igexin.b.a.b.a.a.a.c;

class g implements c {

    final d a;

    g(d tcpConnection) {
        a = tcpConnection;
    }

    @Override
    public void a(k packet) {
        if (!com.igexin.push.util.m.d()) {
            a.b(packet);
        }

    }

    @Override
    public void a(com.igexin.b.a.b.e connectionEvent) {
        a.n.sendEmptyMessage(3);

    }

    @Override
    public void a(Exception e) {
        com.igexin.b.a.c.b.a("S-SM|w ex = " + e.toString());
        a.b();

    }
}
