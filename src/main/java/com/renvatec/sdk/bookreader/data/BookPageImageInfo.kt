/*
 * Pairs a page image's displayed size with its original source size.
 */
package com.renvatec.sdk.bookreader.data

data class BookPageImageInfo(
    var imageShowWidth: Float,  //显示图片页面的宽度
    var imageShowHeight: Float,  //显示图片页面的高度
    var imageSrcWidth: Float,  //图片的原始宽度
    var imageSrcHeight: Float //图片的原始高度
)
