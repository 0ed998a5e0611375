/*
 * Groups the string keys under which interaction, group honour, class info, group drive and
 * main-class tips-count data are stored and read. Sharing one key keeps each writer and reader on
 * the same entry.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.config;

public class ShareDataConfig {

    public static String GROUP3V3_INTERACTION_CACHE = "group3v3_interaction_cache";
    public static String GROUP3V3_GROUP_HONOUR_CACHE = "group3v3_group_honour_cache";

    public static String GROUP3V3_CLASS_INFO_CACHE = "group3v3_class_info_cache";
    public static String GROUP3V3_GROUP_DRIVE_CACHE = "group3v3_group_drive_cache";
    public static String GROUP3V3_MAINCLASS_TIPS_COUNT = "group3v3_mainclass_tips_count";



}
