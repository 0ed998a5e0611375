/*
 * Empty package-private implementation of FastLoginMode; it adds no behavior.
 */
package com.evrirex.parentsmeeting.module.fusionlogin.model.impl;

import com.evrirex.parentsmeeting.module.fusionlogin.model.FastLoginMode;

class FastLoginModeImpl implements FastLoginMode{

}
