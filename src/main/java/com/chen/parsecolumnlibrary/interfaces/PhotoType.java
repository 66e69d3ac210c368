/*
 * Setter-only contract for a photo view: two visibility flags, hint text, an IScfl callback, a
 * mould name, and a RecyclerView adapter with a status code.
 */
package com.chen.parsecolumnlibrary.interfaces;

import android.support.v7.widget.RecyclerView;

import com.chen.parsecolumnlibrary.widget.ChPhotoView;

public interface PhotoType {
    void setScflShow(boolean showScfl);
    void setTiShi(String tishi);
    void setiScfl(ChPhotoView.IScfl callBack);
    void setMouldName(String mouldname);
    void setShowTiShi3(boolean showTiShi3);
    void setAdapter(RecyclerView.Adapter adapter, int status);
}
