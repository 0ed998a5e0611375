/*
 * Pending download request: task id plus module names or single-file parameters.
 */
package com.evrirex.common.download;

public class ClientModules {

    String clientId = null;
    String[] modules = null;
    String[] params = null;
}
