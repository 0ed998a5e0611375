/*
 * Reports whether a template entity's custom bean is marked as in a group, returning that flag as
 * is.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.bean.utils;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

public class NormalItemListUtils {
    /**
     * 是否是并列
     */
    public static boolean isInColumns(TemplateEntity templateEntity){
        if(templateEntity.getCustomBean().isInGroup()){
            return true;
        }else {
            return false;
        }
    }
}
