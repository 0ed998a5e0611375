package com.evrirex.parentsmeeting.modules.xesmall.mvp;

/**
 * description：MVP中的IModel层
 */
public interface IModel {
}
