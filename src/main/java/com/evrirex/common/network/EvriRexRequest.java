/*
 * Empty abstract base for request objects that baseSendPostJson serializes to JSON.
 */
package com.evrirex.common.network;

public abstract class EvriRexRequest {

}
