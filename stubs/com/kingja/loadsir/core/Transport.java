// Stand-in for LoadSir's Transport (library not served here).
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/**
 * Receives a callback's view to change it, e.g. to set its text.
 */
public interface Transport {
    void order(Context context, View view);
}
