package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.bll;

/**
 * Sends one claim for the red packet named by operateId and reports the outcome through
 * onRedPackageSend.
 */
public interface ReceiveGold {

    /**
     * 点击领取金币
     *
     * @param operateId
     * @param onRedPackageSend
     */
    void sendReceiveGold(String operateId, OnRedPackageSend onRedPackageSend);


    /**
     * Outcomes of one claim request. onReceiveError passes on the status, server message and
     * business code unchanged.
     */
    interface OnRedPackageSend {

        /**
         * 已经领取金币
         */
        void onHaveReceiveGold();

        /**
         * 领取金币
         *
         * @param gold
         */
        void onReceiveGold(int gold);

        /**
         * 领取失败
         */
        void onReceiveFail();

        /**
         * 领取错误
         *
         * @param code
         * @param msg
         * @param businessCode
         */
        void onReceiveError(int code, String msg, int businessCode);
    }
}
