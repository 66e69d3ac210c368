/*
 * Contract for a view exposing an "other" flag and value and toggling its visibility.
 */
package com.chen.parsecolumnlibrary.interfaces;

public interface CheckUI {
    String getOther();
    void setOther(String flag);
    boolean isOther();
    void showOther(boolean boo);
}
