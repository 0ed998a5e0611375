/*
 * Subclass that adds nothing, so it runs UnityPlayerActivity1 behavior unchanged.
 */
package com.evrirex.unitybridge.activity;

public class UnityPlayerActivity2 extends UnityPlayerActivity1 {

}
