// Stand-in for the igexin push SDK (not served here): push switch; while the push service is off, received packets are dropped.
package com.igexin.push.util;

public class m {
    public static boolean pushOff;

    public static boolean d() {
        return pushOff;
    }
}
