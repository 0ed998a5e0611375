package com.evrirex.lib.xesrouter.route.module.entity;

import java.io.Serializable;

/**
 * 模块间分享的参数，由 BizFunctionProvider.share 传递
 */
public class ShareParam implements Serializable {
    private static final long serialVersionUID = 1L;
}
