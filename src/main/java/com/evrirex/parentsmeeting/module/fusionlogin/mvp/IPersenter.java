/*
 * Empty marker interface for the MVP presenter role; it declares no methods.
 */
package com.evrirex.parentsmeeting.module.fusionlogin.mvp;

public interface IPersenter {


}
