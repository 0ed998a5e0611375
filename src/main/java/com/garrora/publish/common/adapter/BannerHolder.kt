/*
 * A banner page is held either as an ImageView or as a PAGView, and because the class is sealed,
 * callers can match holder types exhaustively.
 */
package com.garrora.publish.common.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import org.libpag.PAGView

sealed class BannerHolder : RecyclerView.ViewHolder {

    private constructor(imageView: ImageView) : super(imageView)

    private constructor(pagView: PAGView) : super(pagView)

    data class BannerImageHolder(val imageView: ImageView) :
        BannerHolder(imageView)

    data class BannerPagHolder(val pagView: PAGView) :
        BannerHolder(pagView)

}
