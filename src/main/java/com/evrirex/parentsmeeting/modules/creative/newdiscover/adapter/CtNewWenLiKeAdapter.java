package com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter;

/**
 * 描述：文理科适配器
 */
public class CtNewWenLiKeAdapter {
}
