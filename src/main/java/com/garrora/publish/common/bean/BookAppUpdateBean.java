/*
 * Serializable app-update record whose fields arrive as strings; two helpers turn the update type
 * and server version into ints and fall back to 0.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

public class BookAppUpdateBean implements Serializable {
    /**
     * Codes compared against getUpdateTypeForInt; 0 is also what a missing or unparsable type
     * yields.
     */
    public static final int update_type_default = 0;
    public static final int update_type_normal = 1;
    public static final int update_type_force = 2;
    public static final int update_type_silence = 3;

    public String services_version;
    public String update_type;
    public String update_title;
    public String update_tip;
    public String app_url;
    public String file_path_url;//安装包地址
    public String file_name;
    public String file_md5;//MD5校验码
    public String remind_rate;//提醒频率


    /**
     * Example: "2" gives 2, matching update_type_force. Null or "abc" throws
     * NumberFormatException, which is caught and printed, and the method returns 0, the default
     * type.
     */
    public int getUpdateTypeForInt() {
        int type = 0;
        try {
            type = Integer.parseInt(update_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * Returns 0 for a null or non-integer version such as "1.2.0", so a server version only parses
     * when sent as a plain integer.
     */
    public int getUpdateVersionForInt() {
        int version = 0;
        try {
            version = Integer.parseInt(services_version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public String toString() {
        return "BookAppUpdateBean{" +
                "services_version='" + services_version + '\'' +
                ", update_type='" + update_type + '\'' +
                ", update_title='" + update_title + '\'' +
                ", update_tip='" + update_tip + '\'' +
                ", app_url='" + app_url + '\'' +
                ", file_path_url='" + file_path_url + '\'' +
                ", remind_rate='" + remind_rate + '\'' +
                '}';
    }
}
