package com.evrirex.base.live.framework.live.entity;

/**
 * Package config (pkgConf) of a cocos section resource; ccConfig is the game info json.
 */
public class PkgConfEntity {

    private String ccConfig;

    public String getCcConfig() {
        return ccConfig;
    }
}
