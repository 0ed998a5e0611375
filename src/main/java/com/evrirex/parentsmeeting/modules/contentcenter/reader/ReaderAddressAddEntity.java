package com.evrirex.parentsmeeting.modules.contentcenter.reader;

import java.util.List;

/**
 * The saved delivery address (logistics/addrs); an empty list means none was filled in yet.
 */
public class ReaderAddressAddEntity {
    private List<AddressInfoBean> list;

    public List<AddressInfoBean> getList() {
        return list;
    }

    public static class AddressInfoBean {
        public String name;
        public String phone;
        public String phone_code;
        public String province_id;
        public String province_name;
        public String city_id;
        public String city_name;
        public String county_id;
        public String county_name;
        public String detail;
        /** 为 "0" 时不允许编辑 */
        public String is_editable;
    }
}
