package com.garrora.user.fusion.entity;

import java.util.List;

/**
 * Response bodies of the account service, one nested bean a call. Field names follow the
 * service's JSON keys.
 */
public class TalAccResp {

    /** A call that answers with a plain result text. */
    public static class StringResp {
        public String result;
        public long modify_time;
    }

    /** The message shown to the user after a login. */
    public static class Notice {
        public String msg;
    }

    /** Account found on another platform that may be merged into this one. */
    public static class PlatInfo {
        public String phone;
        public String email;
    }

    /** Texts of the merge page: highlighted and fixed lines. */
    public static class MergeTexts {
        public List<String> highlight;
        public List<String> fixed;
    }

    public static class MergeInfo {
        /** 1 when the merge needs a second check with an SMS code. */
        public int manual_type;
        public String manual_code;
        public PlatInfo plat_info;
        public MergeTexts texts;
    }

    /** Answer of a login: the one-time code, the token, the account id and the account's user. */
    public static class TokenResp {
        public String code;
        public String tal_token;
        public String tal_id;
        public Notice notice;
        public MergeInfo merge_info;
        public UserInfo user_info;
    }

    /** The signed-in account's user: the app's user id and the profile fields the app shows. */
    public static class UserInfo {
        public String stu_id;
        public String phone;
        public String nickname;
        public String realname;
        public int sex;
        public String avatar_url;
        public String school_year;
        public String grade_id;
        public String grade_name;
        public String area_code;
        public String area_name;
        public String city_code;
        public String city_name;
    }

    public static class TouristLoginResp {
        public String tal_token;
        public String tal_id;
    }

    public static class ClassInfo {
        public String school;
    }

    public static class SafeInfoResp {
        public String phone;
        public String password;
    }

    public static class UploadAvatarResp {
        public String avatar_url;
        public long modify_time;
    }

    public static class AddAddressResp {
        public String addr_id;
    }

    public static class AddressListResp {
        public List<TalAccAddressEntity> list;
    }

    public static class ChangeIdentityResp {
        private int errCode;
        private String errMsg;
        /** The account's identity after the switch. */
        private int talMode;

        public int getErrCode() {
            return errCode;
        }

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public int getTalMode() {
            return talMode;
        }

        public void setTalMode(int talMode) {
            this.talMode = talMode;
        }
    }

    /** Whether the carrier's one-click login can be used on this device. */
    public static class CheckPhoneNumberLogin {
        public String phoneNumber;
        public String protocolName;
        public String protocolUrl;
    }
}
