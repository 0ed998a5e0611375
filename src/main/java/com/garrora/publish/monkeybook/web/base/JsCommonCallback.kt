/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.garrora.publish.monkeybook.web.base

class JsCommonCallback {

}
