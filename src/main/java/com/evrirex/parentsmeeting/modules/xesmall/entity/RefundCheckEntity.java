package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * 退课前校验的结果：状态、提示、可做的操作（按钮）和涉及的商品
 */
public class RefundCheckEntity {
    /** 校验状态 */
    private int status;
    /** 提示文案 */
    private String msg;
    /** 校验类型 */
    private int type;
    /** 可做的操作 */
    private List<OperateInfo> operateInfo;
    /** 涉及商品名，换行拼接 */
    private String productInfo;
    /** 涉及商品名 */
    private List<String> productInfoList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<OperateInfo> getOperateInfo() {
        return operateInfo;
    }

    public void setOperateInfo(List<OperateInfo> operateInfo) {
        this.operateInfo = operateInfo;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public List<String> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<String> productInfoList) {
        this.productInfoList = productInfoList;
    }

    /**
     * 一个操作：按钮文案与操作类型
     */
    public static class OperateInfo {
        private String opName;
        private int opType;

        public String getOpName() {
            return opName;
        }

        public void setOpName(String opName) {
            this.opName = opName;
        }

        public int getOpType() {
            return opType;
        }

        public void setOpType(int opType) {
            this.opType = opType;
        }
    }
}
