/*
 * Contract for a view that exposes a match identifier string.
 */
package com.chen.parsecolumnlibrary.interfaces;

public interface IShowUI {
    String getMatchId();
}
