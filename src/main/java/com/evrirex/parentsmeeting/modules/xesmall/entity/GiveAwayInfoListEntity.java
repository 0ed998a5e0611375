/*
 * Holds a Gson-read list of gift entries, each with product ids, product types, a count, a price
 * and a name. There are no setters, so the fields are filled by Gson reading JSON.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description : 赠送课程的列表信息
 */
public class GiveAwayInfoListEntity {
    private List<GiveAwayInfoEntity> list;


    public List<GiveAwayInfoEntity> getGiveAwayInfoList() {
        return list;
    }


    public static class GiveAwayInfoEntity {
        /**
         * 赠送的产品id列表，多个逗号分隔
         */
        @SerializedName("gift_product_ids")
        private String giftProductIds;
        /**
         * 赠送的产品类型列表，和gift_product_ids一一对应
         */
        @SerializedName("gift_product_type")
        private String giftProductType;
        /**
         * 赠送的系统数量
         */
        @SerializedName("gift_num")
        private int giftNum;
        /**
         * 产品价格（元）
         */
        private int price;
        /**
         * 赠送的产品名字（复数）
         */
        @SerializedName("gift_name")
        private String giftName;


        public String getGiftProductIds() {
            return giftProductIds;
        }

        public String getGiftProductType() {
            return giftProductType;
        }



        public int getGiftNum() {
            return giftNum;
        }

        /**
         * The price field has no annotation, so Gson reads it from the key "price"; an absent key
         * leaves 0.
         */
        public int getPrice() {
            return price;
        }

        public String getGiftName() {
            return giftName;
        }
    }
}
