/*
 * Empty marker interface for MVP models; LoginModel extends it.
 */
package com.evrirex.parentsmeeting.module.fusionlogin.mvp;

public interface IModel {


}
