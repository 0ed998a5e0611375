package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * One product of an add-to-cart request, sent as JSON: the course (productId) and class, the
 * parent product of a union course, the promotion it is bought under and the app's source code.
 * The setters return the entity so a product is built in one chain.
 */
public class ShoppingCartParamEntity {

    private String productId;
    private String classId;
    private String parentProductId;
    private String promotionId;
    private String promotionType;
    private String sourceCode;

    public String getProductId() {
        return productId;
    }

    public ShoppingCartParamEntity setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getClassId() {
        return classId;
    }

    public ShoppingCartParamEntity setClassId(String classId) {
        this.classId = classId;
        return this;
    }

    public String getParentProductId() {
        return parentProductId;
    }

    public ShoppingCartParamEntity setParentProductId(String parentProductId) {
        this.parentProductId = parentProductId;
        return this;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public ShoppingCartParamEntity setPromotionId(String promotionId) {
        this.promotionId = promotionId;
        return this;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public ShoppingCartParamEntity setPromotionType(String promotionType) {
        this.promotionType = promotionType;
        return this;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public ShoppingCartParamEntity setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
        return this;
    }
}
