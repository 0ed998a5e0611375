package com.evrirex.lib.xesrouter.route.module.startParam;

/**
 * subName and code both stay null when the no-arg constructor is used.
 */
public class SubModuleStartParam extends ModuleStartParam {

    private static final long serialVersionUID = 1L;

    public String subName;

    public String code;

    public SubModuleStartParam() {
    }

    public SubModuleStartParam(String subName) {
        this.subName = subName;
    }

    public SubModuleStartParam(String subName, String code) {
        this.subName = subName;
        this.code = code;
    }
}
