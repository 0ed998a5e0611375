/*
 * Base for new-user advert rows. Subclasses bind an AdvertEntity in setData and call onClickButton
 * from their button listener. onClickButton wraps http links in an app deep-link template, reports
 * tracking, opens the link and then asks the study center to refresh everything.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewholder

import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.common.business.JumpBll
import com.evrirex.common.business.UserBll
import com.evrirex.common.util.BuryUtil
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.AdvertEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.event.StudyCenterV3EventHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.getStudyCenterV3BuryHelper

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

abstract class BaseNewUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun setData(data: AdvertEntity?)

    fun onClickButton(data: AdvertEntity?) {
        data?.run {
            var jumpUrl = data.jumpUrl
            // Only non-empty links that start with "http" are wrapped. Any other value goes to
            // Uri.parse unchanged.
            if (!TextUtils.isEmpty(jumpUrl) && jumpUrl != null && jumpUrl.startsWith("http")) {
                try {
                    jumpUrl = URLEncoder.encode(jumpUrl, "UTF-8");
                } catch (e: UnsupportedEncodingException) {
                    // If UTF-8 is rejected, the raw link is still put into the template.
                    e.printStackTrace();
                }
                val url = "xeswangxiao://xrsApp?m=browser&d={\"p\":{\"url\":\"adJumpPath\"}}"
                jumpUrl = url.replace("adJumpPath", jumpUrl!!)
            }
            itemView.context.getStudyCenterV3BuryHelper()?.showAdvert(data.logMsg)
            // When logMsg, its map or the "addid" key is missing, addid is null and toString sends
            // the text "null" to the click event.
            val addid = (data.logMsg?.clickBusinessInfo as? Map<*, *>)?.get("addid")
            BuryUtil.click(
                R.string.click_HG1g7cMI,
                UserBll.getInstance().myUserInfoEntity.stuId,
                addid.toString()
            )
            val uri: Uri? = jumpUrl?.let { Uri.parse(it) }
            JumpBll.getInstance(itemView.context).startMoudle(uri)
            // The refresh request is posted only after the jump has been started.
            StudyCenterV3EventHelper.postPrepareAllRefresh()
        }
    }
}
