/*
 * Marker type for views that presenters attach to; declares no methods.
 */
package com.garrora.publish.common.base;

public interface IView {
}
