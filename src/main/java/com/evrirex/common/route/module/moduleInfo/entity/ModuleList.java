/*
 * Serializable holder for a public list of Module entries, with a fixed serialization version id.
 */
package com.evrirex.common.route.module.moduleInfo.entity;

import java.io.Serializable;
import java.util.List;

// 模块列表

public class ModuleList implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<com.evrirex.common.route.module.entity.Module> moduleList;

}
