package com.evrirex.parentsmeeting.modules.xesmall.business.interfaces;

/**
 * The course filter pick callback under the name some screens import; its methods are those of
 * {@link com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect}.
 */
public interface OnFilterSelect extends com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect {
}
