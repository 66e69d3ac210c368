// Stand-in for BackgroundLibrary's entry point (library not served here).
package com.noober.background;

import android.content.Context;

public class BackgroundLibrary {

    /**
     * The library's layout factory reads its own "bl_" layout attributes; no layout here declares
     * or uses them (backgrounds are built in code with DrawableCreator), so there is nothing to
     * install and the Activity keeps AppCompat's own view factory.
     */
    public static void inject(Context context) {
    }
}
