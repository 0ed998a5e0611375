/*
 * Layer codes passed to onDraw: 1 for the live stroke view, 2 for the cached bitmap.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 描述:用于标注图层类型
 */
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface Layer {
    int RealTimeLayer = 1;
    int CacheLayer = 2;
}
