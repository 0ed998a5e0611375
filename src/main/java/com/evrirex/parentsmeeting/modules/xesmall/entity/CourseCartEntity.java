package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * The cart data carried by CourseDetailEvent.OnGetCourseCartData. No code in the app posts or
 * reads that event, so no field of it is known.
 */
public class CourseCartEntity {
}
