/*
 * A plain RecyclerView holder that wraps a single ImageView and has no binding logic.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.activity

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

class InitBgViewHolder(view: ImageView): RecyclerView.ViewHolder(view)
