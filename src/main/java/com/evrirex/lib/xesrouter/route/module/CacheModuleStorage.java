package com.evrirex.lib.xesrouter.route.module;

import com.evrirex.lib.xesrouter.route.module.entity.Module;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 模块缓存存储类
 */
public class CacheModuleStorage implements Serializable {
    
    /**
     * Pinned so stored copies still deserialize while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    
    public HashMap<String, Module> modules = new HashMap<String, Module>();

}
