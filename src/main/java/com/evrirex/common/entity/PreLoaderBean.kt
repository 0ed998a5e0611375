/*
 * Data class pairing a plan id, default 0, with optional JSON text.
 */
package com.evrirex.common.entity

data class PreLoaderBean(var planId:Int = 0,var extraJson:String?=null)
