/*
 * Holds the module's shared constants: a storage cap in megabytes, subject ids and name strings
 * that ItemFragment matches against book names, request URLs that all extend BASE_URL,
 * receive-state codes, argument keys and the log tag.
 */
package com.evrirex.parentsmeeting.modules.diandu.constant;

public interface DdConstants {
    int MAX_STORAGE_SIZE_MB = 500; // 限制的最大存储空间

    interface Subject {
        int CHINESE_ID = 11;
        int ENGLISH_ID = 12;
        String CHINESE = "语文";
        String ENGLISH = "英语";
        String WUSI = "五·四";
        String CHUZHONG = "初中";
    }

    interface Api {
        String BASE_URL = "https://api.app.example/app-operation/api/pointread/";
        String USERINFO = BASE_URL + "v1/info";
        String BOOKBUY = BASE_URL + "v1/purchase/check";
        String PURCHASE_LIST = BASE_URL + "v1/purchase/list";
    }

    interface Params {
        int UN_RECEIVED = 0; // 未领取
        int RECEIVED_FIRST = 1; // 新用户首次领取
        int RECEIVED_NOT_FIRST = 2; // 新用户非首次领取
        int NOT_NEW_USER = 3; // 老用户

        /**
         * ItemFragment reads TAB_DATA as a Parcelable tab, BOOK_LIST as JSON strings and
         * FILTER_BOOKS as book ids to drop.
         */
        String TAB_DATA = "tab_data";// viewpager 的菜单item数据
        String BOOK_LIST = "book_list"; // 对应科目的全部数据
        String FILTER_BOOKS = "filter_book"; // 要过滤的书id
    }

    interface Log {
        String TAG = "diandu";
    }
}
