/*
 * Empty class with no members, not declared Serializable.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity;

public class SampleParams {
}
