package com.evrirex.common.base;

/**
 * 旧的 fragment 基类，功能同 {@link XesBaseFragment}，宿主为 {@link XrsBaseFragmentActivity}
 */
@Deprecated
public abstract class XrsBaseFragment extends XesBaseFragment {
}
