/*
 * Contract for a view that accepts string content and reports its map name.
 */
package com.chen.parsecolumnlibrary.interfaces;

public interface IntentValue {

    void setContent(String contnet);

    //get mapname
    String getMapName();
}
