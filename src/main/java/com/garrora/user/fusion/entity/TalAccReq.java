package com.garrora.user.fusion.entity;

/**
 * Request bodies of the account service, one nested bean a call.
 */
public class TalAccReq {

    public static class EditUserInfoReq {
        public int version;
        public String nickname;
        public String sex;
        public String province;
        public String city;
        public String county;
        public String school_year;
        public String en_name;
        public String realname;
        public String talName;
    }

    public static class UploadAvatar {
        public String filePath;
        public int version;
    }

    public static class EditAddressReq {
        public String addressId;
        public String name;
        public String phone;
        public String province;
        public String city;
        public String county;
        public String detail;
        public int is_default;
    }

    public static class AddressDetailReq {
        public String addressId;

        public AddressDetailReq(String addressId) {
            this.addressId = addressId;
        }
    }

    public static class ChangeIdentityReq {
        public int identity;
        public String tal_token;

        public ChangeIdentityReq(int identity, String tal_token) {
            this.identity = identity;
            this.tal_token = tal_token;
        }
    }

    public static class SendSmsCodeReq {
        public String symbol;
        public String phone;
        public String type;

        public SendSmsCodeReq(String symbol, String phone, String type) {
            this.symbol = symbol;
            this.phone = phone;
            this.type = type;
        }
    }

    public static class LoginByCodeReq {
        public String symbol;
        public String phone;
        public String code;

        public LoginByCodeReq(String symbol, String phone, String code) {
            this.symbol = symbol;
            this.phone = phone;
            this.code = code;
        }
    }
}
