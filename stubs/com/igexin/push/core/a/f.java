// Stand-in for the igexin push SDK (not served here): the core manager that is asked to reconnect the push connection.
package com.igexin.push.core.a;

public class f {
    private static final f INSTANCE = new f();

    /** Reconnects asked for, and whether the last one was to run immediately. */
    public int reconnects;
    public boolean lastImmediate;

    public static f a() {
        return INSTANCE;
    }

    public void e(boolean immediately) {
        reconnects++;
        lastImmediate = immediately;
    }
}
