/*
 * Privacy agreement links plus a string version that getVersionForInt parses.
 */
package com.garrora.publish.common.bean;

public class BookComConfigPrivacyBean {
    public String agreement_link;
    public String user_agreement_link;
    public String child_agreement_link;
    public String version;

    /**
     * Not final, so reassigning it changes the fallback for every instance.
     */
    public static int VERSION_DEFAULT = 0;


    /**
     * Example: "3" returns 3; null or "v3" throws, the error is printed, and the method returns
     * VERSION_DEFAULT.
     */
    public int getVersionForInt() {
        int results = VERSION_DEFAULT;
        try {
            results = Integer.parseInt(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }


}
