// Stand-in for the X5 web engine (Tencent TBS): TbsCoreSettings, the keys of QbSdk.initTbsSettings.
package com.tencent.smtt.export.external;

public class TbsCoreSettings {
    public static final String TBS_SETTINGS_USE_SPEEDY_CLASSLOADER = "use_speedy_classloader";
    public static final String TBS_SETTINGS_USE_DEXLOADER_SERVICE = "use_dexloader_service";
}
