/*
 * Tracks which configured brand apps are installed, and uses that to style a card's brand button
 * and to decide whether brand course cards are reported. checkAndUpdateAppStatus builds a
 * brand-to-status map from the configured package list but does not store it. The caller must pass
 * that map to updateBrandAppStatusMap. configureBrandButton, isBrandExist and executeBrandBury
 * read only the stored map. Until the first update, every brand reads as not installed and none
 * exists.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evrirex.common.business.studycenter.StudyConfigBll
import com.evrirex.common.util.AppDownUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.BaseCardEntity

/**
 * 品牌信息 品牌状态 品牌上报等相关逻辑
 */
object BrandHelper {


    /**
     * 品牌app安装状态
     */
    object InstallStatus {
        /**
         * 未安装
         */
        const val NOT_INSTALLED = "0"

        /**
         * 已安装
         */
        const val INSTALLED = "1"
    }

    /**
     * Brand id mapped to an InstallStatus value; each update replaces the whole map.
     */
    private var brandAppStatusMap: Map<String, String> = emptyMap()

    fun updateBrandAppStatusMap(statusMap: Map<String, String>?) {
        // A null map clears the state, so every brand then reads as not installed.
        brandAppStatusMap = statusMap ?: emptyMap()
    }

    private fun getBrandInstallStatusFromMap(brandId: String): String {
        // Ids missing from the map fall back to NOT_INSTALLED; with {"a":"1"}, "a" gives "1" and
        // "b" gives "0".
        return brandAppStatusMap[brandId] ?: InstallStatus.NOT_INSTALLED
    }

    /**
     * 配置品牌按钮
     */
    fun configureBrandButton(
        action: Action?,
        statusArrow: ImageView?,
        statusNext: TextView?,
        brandId: String
    ) {
        // This return comes before the backup URL is set, so the action is left unchanged too.
        if (statusNext == null) return
        // Unconfigured brands get an empty string here.
        action?.backupsUrl = getOfficialWebSiteByBrandId(brandId)

        // Only the exact value "1" selects the installed style; any other value gets the
        // uninstalled one.
        when (getBrandInstallStatusFromMap(brandId)) {
            InstallStatus.INSTALLED -> applyInstalledStyle(statusArrow, statusNext)
            else -> applyUninstalledStyle(statusArrow, statusNext)
        }
    }

    private fun applyInstalledStyle(statusArrow: ImageView?, statusNext: TextView) {
        statusArrow?.visibility = View.GONE
        statusNext.setBackgroundResource(R.drawable.shape_corners_14dp_solid_ff8e00)
        statusNext.setTextColor(statusNext.context.resources.getColor(R.color.COLOR_FFFFFF))
        // Converts 3dp vertical and 11dp horizontal padding to pixels.
        val top = XesDensityUtils.dp2px(3f)
        val hor = XesDensityUtils.dp2px(11f)
        statusNext.setPadding(hor, top, hor, top)
    }

    private fun applyUninstalledStyle(statusArrow: ImageView?, statusNext: TextView) {
        statusArrow?.visibility = View.VISIBLE
        // Removes the background and padding the installed style sets, so a view switching from
        // installed goes back to plain text.
        statusNext.background = null
        statusNext.setPadding(0, 0, 0, 0)
    }

    /**
     * 检查所有品牌应用的安装状态
     */
    fun checkAndUpdateAppStatus(context: Context?): Map<String, String> {
        if (context == null) return emptyMap()
        // A null configured list yields an empty map.
        val brandPackageList = StudyConfigBll.getInstance().brandPackageList ?: return emptyMap()
        // If two entries share a brand, associate keeps the later one.
        return brandPackageList.associate { brandAppInfo ->
            val isInstalled = try {
                AppDownUtils.isAppInstalled(context, brandAppInfo.packageName)
            } catch (e: Exception) {
                // A failed install check counts as not installed.
                false
            }
            brandAppInfo.brand to if (isInstalled) InstallStatus.INSTALLED else InstallStatus.NOT_INSTALLED
        }
    }


    /**
     * 判断品牌是否存在于列表中
     *
     * @param brandId 品牌ID
     * @return 是否存在
     */
    fun isBrandExist(brandId: String?): Boolean {
        // Existence means presence in the stored map, whatever the value, so a brand that is not
        // installed still exists.
        return brandId != null && !TextUtils.isEmpty(brandId) && brandAppStatusMap.containsKey(
            brandId
        )
    }

    /**
     * 根据 brandId 获取 officialWebSite
     *
     * @param brandId 品牌ID
     * @return officialWebSite 官方网站地址，不存在时返回空字符串
     */
    @Synchronized
    fun getOfficialWebSiteByBrandId(brandId: String?): String {
        val brandPackageList = StudyConfigBll.getInstance().brandPackageList ?: return ""
        // The first matching entry wins; a null brandId never matches and yields "".
        return brandPackageList.firstOrNull { it ->
            brandId != null && brandId == it.brand
        }?.officialWebsite ?: ""
    }

    /**
     * 执行品牌课程卡片埋点
     *
     * @param context       上下文
     * @param entity        课程数据模型
     * @param clickPosition 点击位置
     * @param isClick       是否点击事件
     */
    fun executeBrandBury(
        context: Context?,
        entity: BaseCardEntity?,
        clickPosition: String?,
        isClick: Boolean
    ) {
        if (context == null) return
        if (entity == null) return
        // Only brands in the stored status map are reported.
        if (!isBrandExist(entity.brand)) return
        // Nothing is reported if the context supplies no bury helper.
        context?.getStudyCenterV3BuryHelper()?.let {
            it.brandCourseCard(
                clickPosition,
                entity.cStatus,
                entity.courseStructId,
                entity.promptTip?.logType,
                entity.subjectId,
                entity.stuCouId,
                entity.courseId,
                entity.brand,
                isClick
            )
        }
    }
}
