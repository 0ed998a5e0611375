package com.garrora.publish.business.main.bean

import java.util.ArrayList

/**
 * @Description: 待使用优惠券列表
 */
class MainCouponUnusedListBean:ArrayList<MainCouponUnusedBean>()
