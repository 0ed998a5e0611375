/*
 * Marker interface with no members, implemented by FastLoginModeImpl.
 */
package com.evrirex.parentsmeeting.module.fusionlogin.model;

public interface FastLoginMode{

}
