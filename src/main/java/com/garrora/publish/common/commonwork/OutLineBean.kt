/*
 * Declares OutLineBean, an empty class with no members or behaviour.
 */
package com.garrora.publish.common.commonwork

class OutLineBean
