package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 静音课（录播）退款页的商品信息
 */
public class RefundProductMuteEntity implements Serializable {

    public static class Productinfo implements Serializable {
        private List<OrderKindsEntity> entityList;
        private String productImg;
        private String productName;

        public List<OrderKindsEntity> getEntityList() {
            return entityList;
        }

        public void setEntityList(List<OrderKindsEntity> entityList) {
            this.entityList = entityList;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

    }
}
