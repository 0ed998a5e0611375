/*
 * An empty class with no fields or methods; it holds no data.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.base;

public class MixtureCouponListEntity {
}
