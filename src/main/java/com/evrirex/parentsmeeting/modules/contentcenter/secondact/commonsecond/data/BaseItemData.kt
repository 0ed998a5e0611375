/*
 * Empty open base that gives the item payload classes one shared supertype.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean

open class BaseItemData:BuryParameterBean(){

}
