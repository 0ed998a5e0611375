/*
 * Empty marker interface for a live message model; it declares no methods.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp;

public interface ILiveMsgModel {

}
