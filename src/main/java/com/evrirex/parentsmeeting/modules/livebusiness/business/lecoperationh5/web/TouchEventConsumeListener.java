package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web;

import android.view.MotionEvent;

/**
 * 判断一次触摸是否由网页消费。
 */
public interface TouchEventConsumeListener {

    boolean consumeEvent(MotionEvent event);
}
