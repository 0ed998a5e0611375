/*
 * Defines one route path string constant for a network provider.
 */
package com.garrora.publish.framework.provider

const val COMMON_NETWORK_PROVIDER = "/bookcommon/NetWorkProviderImpl"
