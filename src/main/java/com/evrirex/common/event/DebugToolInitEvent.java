/*
 * An empty class whose instances carry no data beyond their type.
 */
package com.evrirex.common.event;

public class DebugToolInitEvent {
}
