package com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity;

import com.evrirex.lib.xesrouter.route.module.entity.Module;

import java.io.Serializable;
import java.util.List;

/**
 * 应用的模块列表
 */
public class AppModuleInfo implements Serializable {
    public List<Module> modules;
}
