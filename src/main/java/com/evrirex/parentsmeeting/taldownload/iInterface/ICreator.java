package com.evrirex.parentsmeeting.taldownload.iInterface;

import com.evrirex.parentsmeeting.taldownload.emun.CreatorType;

/**
 * Owner of task callbacks, either an activity or a fragment as reported by isFragment.
 */
public interface ICreator {
    public CreatorType getType();
    public void register();
    public void unRegister();
    public void destroy();
    public String getTargetName();
    public boolean isFragment(); // 是activity（false） 还是fragment（true）
    public String getKey();
}
