/*
 * Holds one stacked promotion and the groups of courses under it. Setting heapInfo also points the
 * promotion's targetObject back at this entity, so code holding only the promotion can reach its
 * heap. A null heapInfo is stored without that link.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity;

import com.evrirex.common.base.BaseEntity;

import java.util.List;

/**
 * @ClassName: CartHeapEntity
 * @description: 购物车 叠加优惠数据实体
 */
public class CartHeapEntity extends BaseEntity {

    /**
     * heapInfo : {"promotionId":1,"promotionType":21,"courseId":1,"promotionDesc":"详情","actionTip":"提示"}
     */

    private CartPromotionInfoEntity heapInfo;
    private List<CartGroupEntity> list;

    public CartPromotionInfoEntity getHeapInfo() {
        return heapInfo;
    }

    public void setHeapInfo(CartPromotionInfoEntity heapInfo) {
        this.heapInfo = heapInfo;
        if (heapInfo != null) {
            heapInfo.setTargetObject(this);
        }
    }

    public List<CartGroupEntity> getList() {
        return list;
    }

    public void setList(List<CartGroupEntity> list) {
        this.list = list;
    }
}
