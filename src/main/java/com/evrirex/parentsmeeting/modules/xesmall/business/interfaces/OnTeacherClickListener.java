package com.evrirex.parentsmeeting.modules.xesmall.business.interfaces;

/**
 * The teacher tap callback under the name some screens import; its method is that of
 * {@link com.evrirex.parentsmeeting.modules.xesmall.business.OnTeacherClickListener}.
 */
public interface OnTeacherClickListener extends com.evrirex.parentsmeeting.modules.xesmall.business.OnTeacherClickListener {
}
