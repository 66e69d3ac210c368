// Stand-in for the igexin push SDK (not served here): its log, keeping the last line written.
package com.igexin.b.a.c;

import android.util.Log;

public class b {
    public static String lastLine;

    public static void a(String line) {
        lastLine = line;
        Log.i("igexin", line);
    }
}
