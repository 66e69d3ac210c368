/*
 * Single no-argument callback used to signal that an update should happen.
 */
package com.chen.parsecolumnlibrary.interfaces;

public interface UpdateLinsenter {
    void update();
}
