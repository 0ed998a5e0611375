package com.evrirex.parentsmeeting.taldownload.creator;

import com.evrirex.parentsmeeting.taldownload.emun.CreatorType;
import com.evrirex.parentsmeeting.taldownload.iInterface.ICreator;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;

/**
 * 创建器基类
 */
public abstract class  AbsCreator  implements ICreator{

    private String targetName;
    public Object obj;

    public AbsCreator(Object object) {
        obj = object;
        initParams();
    }

    private void initParams() {
        // A failure here is only printed; targetName then stays null, and getKey formats it as
        // "null".
        try {
            targetName = CommonUtil.getTargetName(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void register() {

    }

    @Override
    public void unRegister() {

    }

    @Override
    public void destroy() {
        // Only the object reference is dropped; targetName keeps its value.
        this.obj=null;
    }

    @Override
    public String getKey() {
        return getKey(this);
    }

    @Override
    public String getTargetName() {
        return targetName;
    }

    public CreatorType getType() {
        return CreatorType.DOWNLOAD;
    }

    public static String getKey(ICreator creator) {
        // The key includes hashCode, so two creators for the same target and type can still get
        // different keys.
        return String.format("%s_%s_%s", creator.getTargetName(), creator.getType(), creator.hashCode());
    }

    public boolean isFragment() {
        return false;
    }

}
