package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.schedulecourse;

import java.util.List;

/**
 * The lessons of one day of the cart's class calendar (Gson).
 */
public class CartScheduleParserResult {

    public List<CartScheduleCourserEntity> calendarDayList;
}
