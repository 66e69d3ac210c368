/*
 * Handler that turns integer message codes into calls on the d it wraps; codes other than 0 to 5
 * are ignored.
 */
package com.igexin.b.a.b.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.Socket;

class i extends Handler {

    final d a;

    public i(d tcpConnection) {
        // Bound to the main looper, so every case runs on the main thread whichever thread sends
        // the message.
        super(Looper.getMainLooper());
        a = tcpConnection;

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (!a.j())
                    a.e();
                break;

            case 2:
                // message.obj must be a Socket, or the cast throws.
                d.a(a, (Socket) message.obj);
                break;

            case 4:
                a.k();
                // When j, i and h are all null, e(false) runs directly instead of g() or f().
                if (a.j == null && a.i == null && a.h == null) {
                    com.igexin.push.core.a.f.a().e(false);
                } else if (a.i()) {
                    a.g();
                } else {
                    a.f();
                }
                break;

            case 1:
                a.k = false;
                break;

            case 3:
                if (a.i()) {
                    a.g();
                }
                break;

            case 5:
                if (a.i()) {
                    com.igexin.b.a.c.b.a("S-SM|tcp already close reconnect immediately");
                    // message.obj must be a non-null Boolean; its value is passed on as the
                    // argument to e.
                    com.igexin.push.core.a.f.a().e(((Boolean) message.obj).booleanValue());
                } else {
                    com.igexin.b.a.c.b.a("S-SM|reconnect will run after close");
                    a.f();
                }
                break;

            default:
                break;
        }
    }
}
