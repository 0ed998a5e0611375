/*
 * Builds a list of cart line items to add in one request. AddCartEntity creates its list on the
 * first addCart call, and clear empties it without dropping it. AddCartBodyEntity holds one
 * product with its parent product and promotion fields, and most of its setters return the item so
 * they can be chained.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.ArrayList;
import java.util.List;

public class AddCartEntity {

    /**
     * Stays null until the first addCart call or setter call, so the getter may return null.
     */
    private List<AddCartBodyEntity> addCartEntityList;

    public static AddCartEntity newInstance() {
        return new AddCartEntity();
    }

    public void addCart(AddCartBodyEntity addCartEntity) {
        if (addCartEntityList == null) {
            addCartEntityList = new ArrayList<>();
        }
        addCartEntityList.add(addCartEntity);
    }

    public void clear() {
        if (addCartEntityList != null) {
            addCartEntityList.clear();
        }
    }

    public List<AddCartBodyEntity> getAddCartEntityList() {
        return addCartEntityList;
    }

    public void setAddCartEntityList(List<AddCartBodyEntity> addCartEntityList) {
        this.addCartEntityList = addCartEntityList;
    }

    public static AddCartBodyEntity newCartBody() {
        return new AddCartBodyEntity();
    }

    public static class AddCartBodyEntity {

        public String productId;
        /**
         * parentProductId and promotionId start as "0" unless set. promotionType starts at the int
         * default, 0.
         */
        public String parentProductId = "0";
        public int promotionType;
        public String promotionId = "0";

        public String getProductId() {
            return productId;
        }

        public AddCartBodyEntity setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public String getParentProductId() {
            return parentProductId;
        }

        public AddCartBodyEntity setParentProductId(String parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public AddCartBodyEntity setPromotionType(int promotionType) {
            this.promotionType = promotionType;
            return this;
        }

        public String getPromotionId() {
            return promotionId;
        }

        /**
         * Unlike the other setters it returns void, so it cannot end a chain of setter calls.
         */
        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }
    }
}
