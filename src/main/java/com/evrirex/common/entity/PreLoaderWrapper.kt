/*
 * Data class wrapping an optional list of preload entries.
 */
package com.evrirex.common.entity

data class PreLoaderWrapper(var preLoadList:List<PreLoaderBean>?=null)
