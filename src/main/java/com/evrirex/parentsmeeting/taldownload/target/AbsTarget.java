package com.evrirex.parentsmeeting.taldownload.target;

import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;

/**
 * TAG is set in the constructor from this object, so each subclass instance gets its own tag.
 */
public abstract class AbsTarget<Entity extends AbsEntity> {
    protected Entity mEntity;

    protected String TAG;

    protected AbsTarget() {

        TAG = CommonUtil.getClassName(this);
    }

    /**
     * get entity
     *
     * @return
     */
    public Entity getEntity() {
        return mEntity;
    }

}
