/*
 * Callback that receives the position of a clicked service item.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback;

/**
 * des: 服务项item点击回调
 */
public interface OnServiceItemClickListener {
    void onClick(int position);
}
