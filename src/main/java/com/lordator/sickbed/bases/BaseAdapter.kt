/*
 * Generic RecyclerView adapter that holds one item list, binds each row through the subclass's
 * onBindHolder and sends row taps to one registered OnClickListener. refresh replaces the list,
 * refreshAdd appends to it and clearList empties it, and each then calls notifyDataSetChanged.
 * getNewList flattens RateBean.DetailsBean rows that are grouped under region header rows.
 */
package com.lordator.sickbed.bases

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.lordator.sickbed.listeners.OnClickListener
import com.lordator.sickbed.ui.home.academic_tasks.RateBean

/**
 * 应用抽象Adapter
 */
abstract class BaseAdapter<T : RecyclerView.ViewHolder, D>(protected var context: Context) : RecyclerView.Adapter<T>() {
    protected var inflater: LayoutInflater
    /**
     * Null until refresh or refreshAdd is called; while null, getItemCount reports 0 but getItem
     * and getNewList throw.
     */
    private var list: MutableList<D>? = null
    private var onClickListener: OnClickListener<D>? = null

    init {
        this.inflater = LayoutInflater.from(context)
    }

    fun refresh(list: MutableList<D>?) {
        this.list = list
        notifyDataSetChanged()
    }

    fun refreshAdd(list: List<D>) {
        if (this.list == null) {
            this.list = ArrayList()
        }
        this.list!!.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        val d = list!![position]
        onBindHolder(holder, d, position)
        // The click handler reads the item back from this tag, so the tag must be set before the
        // row can be tapped.
        holder.itemView.tag = d
        if (needOnClick(d)) {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (onClickListener != null)
                        onClickListener!!.onClick(view.tag as D, position)
                }
            })
        }
    }


    protected abstract fun onBindHolder(holder: T, data: D, position: Int)

    /**
     * Subclasses return false to leave a row without a click handler.
     */
    protected open fun needOnClick(data: D): Boolean {
        return true
    }

    fun clearList() {
        if (list != null) {
            list!!.clear()
        }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): D {
        return list!![position]
    }


    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    fun getList(): List<D>? {
        return this.list
    }

    /**
     * OrgId为99的条目作为区域标题，不加入结果；其后的条目继承该区域的RegionId、RegionName和Pid
     */
    fun getNewList():MutableList<D>?{
        var ls = ArrayList<D>()
        var RegionId = ""
        var RegionName = ""
        var RegionPid = ""
        for (d in list!!) {
            // Every element must be a RateBean.DetailsBean, otherwise this cast throws
            // ClassCastException.
            var bean = (d as RateBean.DetailsBean)
            if(bean.orgId.equals("99")){
                RegionName = bean.regionName.toString()
                RegionId = bean.regionId.toString()
                RegionPid = bean.pid.toString()
                // A null pid becomes the text "null" through toString, so it is replaced with an
                // empty string.
                if (RegionPid.equals("null")){
                    RegionPid = ""
                }
            }else{
                // The beans are changed in place, so the same objects in the adapter's list also
                // get the region. Example: rows 99(A), 1, 2, 99(B), 3 give [1, 2, 3], where 1 and
                // 2 carry region A and 3 carries B; rows before any header get empty strings.
                bean.regionName = RegionName
                bean.regionId = RegionId
                bean.pid = RegionPid
                ls.add(d)
            }

        }
        return ls
    }

    fun setOnClickListener(onClickListener: OnClickListener<D>) {
        this.onClickListener = onClickListener
    }
}
