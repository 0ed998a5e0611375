/*
 * Extension helpers that attach click handlers to views, either to a single view or in batches to
 * views found by id under a View or an Activity, plus a shorthand for inflating a layout. The
 * debounced variants wrap the caller's lambda in an OnUnDoubleClickListener subclass, so the
 * lambda runs only when that class's onUnDoubleClick fires. The plain variants hand one shared
 * listener to every id.
 */
package com.evrirex.lib.frameutils.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener

/**
 *@label:View 常用封装
 */
fun View.setUnDoubleClickListener(listener: (v: View)->Unit){
    this.setOnClickListener(object : OnUnDoubleClickListener(){
        override fun onUnDoubleClick(v: View?) {
            // The `!!` turns a null view into a NullPointerException before the lambda runs.
            listener.invoke(v!!)
        }

    })
}


/**
 * 批量设置view的点击事件（防过度点击）
 */
fun View.setUnDoubleClickListener(ids:Array<Int?>,listener: (v: View)->Unit) {
    ids.forEach {
        // Null entries in the id array are skipped.
        it?.apply {
            // Each id gets its own listener instance, so per-instance state in
            // OnUnDoubleClickListener is not shared between the views.
            findViewById<View>(it).setOnClickListener(object : OnUnDoubleClickListener(){
                override fun onUnDoubleClick(v: View?) {
                    listener.invoke(v!!)
                }

            })
        }
    }
}

/**
 * Same as the View batch version, but the ids are looked up in the activity's content.
 */
fun Activity.setUnDoubleClickListener(ids:Array<Int?>,listener: (v: View)->Unit) {
    ids.forEach {
        it?.apply {
            findViewById<View>(it).setOnClickListener(object : OnUnDoubleClickListener(){
                override fun onUnDoubleClick(v: View?) {
                    listener.invoke(v!!)
                }

            })
        }
    }
}


fun View.setViewsClickListener(ids:Array<Int?>,listener: View.OnClickListener?){
    ids.forEach {
        it?.apply {
            // The same listener object goes to every view, and passing null clears each view's
            // click handler.
            findViewById<View>(it).setOnClickListener(listener)
        }
    }
}

fun Activity.setViewsClickListener(ids:Array<Int?>,listener: View.OnClickListener?){
    ids.forEach {
        it?.apply {
            findViewById<View>(it).setOnClickListener(listener)
        }
    }
}

fun ViewGroup.inflate(layout:Int,parent:ViewGroup,attachToRoot:Boolean = false):View{
    // Inflates with this group's context. With attachToRoot left false, the new view is returned
    // unattached and parent only supplies its layout params.
    return LayoutInflater.from(context).inflate(layout,parent,attachToRoot)
}
