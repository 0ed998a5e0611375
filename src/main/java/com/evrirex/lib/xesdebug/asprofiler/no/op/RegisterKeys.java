/*
 * String names for registers; AsProfilerManager looks up EnvDev and both study-center entries by
 * these keys.
 */
package com.evrirex.lib.xesdebug.asprofiler.no.op;

public interface RegisterKeys {
    String KEY_ENV_DEV = "EnvDev";
    String KEY_TEST_ENV = "TEST ENV";
    String KEY_ENV_PRO = "EnvPro";
    String KEY_TX = "TX";
    String KEY_H5 = "H5";
    //伴学升级配置是否开启
    String KEY_STUDY_CENTER_ENABLE = "STUDY_CENTER_ENABLE";

    //伴学升级配置新旧版本
    String KEY_STUDY_CENTER_CONFIG = "STUDY_CENTER_CONFIG";

}
