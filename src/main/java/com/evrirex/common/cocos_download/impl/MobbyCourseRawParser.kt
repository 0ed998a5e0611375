/*
 * Turns a drama's cocos configs into a flat list of download jobs. Each job holds a remote URL,
 * md5, local zip path and name. Each config contributes its entrance zip first, then its res zips,
 * then its module zips. Entries are de-duplicated by remote URL, so the first occurrence wins. A
 * separate pass removes jobs whose files are already on disk, and it mutates and returns the same
 * list.
 */
package com.evrirex.common.cocos_download.impl

import com.evrirex.common.cocos_download.callback.MobbyCourseDownloadListener
import com.evrirex.common.entity.CocosCourseEntity
import com.evrirex.common.entity.CocosDramaEntity
import java.io.File
import kotlin.jvm.JvmStatic

object MobbyCourseRawParser {

    /**
     * Used only for local paths; remote URLs append the literal ".zip" themselves.
     */
    private const val ZIP_SUFFIX = ".zip"

    @JvmStatic
    fun parseMobbyCourseEntityPath(
        dramaEntity: CocosDramaEntity?,
        rootPath: String, listener: MobbyCourseDownloadListener?
    ): List<MobbyDownloadRawWrapper> {
        val result = ArrayList<MobbyDownloadRawWrapper>()
        // Remote URLs already queued, shared across every config, so a zip referenced by two
        // configs is downloaded once, to the first config's local path.
        val exitSets = HashSet<String>()
        // Any missing field hits a !! and throws; the catch below then reports failure but still
        // returns whatever entries were added before the throw.
        try {
            // A null drama or null ccConfigs returns an empty list without calling downloadFail.
            dramaEntity?.ccConfigs?.apply {
                forEach { ccConfigEntity ->
                    val localConfig = ccConfigEntity.localConfig!!
                    val remoteConfig = ccConfigEntity.remoteConfig!!
                    val gameEntranceList = ccConfigEntity.gameEntranceList!!
                    // 添加进来
                    var targetFilePath = mergeTargetFilePath(
                        rootPath,
                        localConfig.entranceRouter!!,
                        gameEntranceList.name!!
                    )
                    var netPath = getEntrancePath(gameEntranceList, remoteConfig)
                    // Duplicate URLs are skipped silently, even if their md5 or target path
                    // differs.
                    if (!exitSets.contains(netPath)) {
                        result.add(
                            MobbyDownloadRawWrapper(
                                netPath,
                                gameEntranceList.md5!!,
                                targetFilePath,
                                gameEntranceList.name!!
                            )
                        )
                        exitSets.add(netPath)
                    }
                    val gameResList = ccConfigEntity.gameResList!!
                    // The targetFilePath and netPath vars are reused for each res and module entry
                    // after the entrance entry.
                    for (gameRes in gameResList) {
                        targetFilePath = mergeTargetFilePath(
                            rootPath,
                            localConfig.resRouter!!,
                            gameRes.name!!
                        )
                        netPath = getResPath(
                            gameRes,
                            remoteConfig
                        )
                        if (!exitSets.contains(netPath)) {
                            result.add(
                                MobbyDownloadRawWrapper(
                                    netPath, gameRes.md5!!, targetFilePath, gameRes.name!!
                                )
                            )
                            exitSets.add(netPath)
                        }
                    }
                    val gameModuleList = ccConfigEntity.gameModuleList!!
                    for (gameModule in gameModuleList) {
                        targetFilePath = mergeTargetFilePath(
                            rootPath,
                            localConfig.moduleRouter!!,
                            gameModule.name!!
                        )
                        netPath = getModulePath(
                            gameModule,
                            remoteConfig
                        )
                        if (!exitSets.contains(netPath)) {
                            result.add(
                                MobbyDownloadRawWrapper(
                                    netPath, gameModule.md5!!, targetFilePath, gameModule.name!!
                                )
                            )
                            exitSets.add(netPath)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Called once for the whole parse; the caller receives both this callback and the
            // partial result list.
            listener?.downloadFail()
        }

        return result
    }

    // Drops routers whose md5 is empty or already seen in either list
    private fun removeDump(mobbyCourse: CocosCourseEntity) {
        val gameModuleList: MutableList<CocosCourseEntity.MobbyCourseRouter>? =
            mobbyCourse.gameModuleList
        val gameResList: MutableList<CocosCourseEntity.MobbyCourseRouter>? =
            mobbyCourse.gameResList

        val md5Sets = HashSet<String>()
        if (gameModuleList != null) {
            val gameModuleIterator: MutableIterator<CocosCourseEntity.MobbyCourseRouter> =
                gameModuleList.iterator()
            while (gameModuleIterator.hasNext()) {
                val mobbyCourseResRouter = gameModuleIterator.next()
                val md5 = mobbyCourseResRouter.md5
                // A null or empty md5 cannot be matched, so the router is dropped instead of kept.
                if (md5 == null || md5.isEmpty()) {
                    gameModuleIterator.remove()
                    continue
                }
                if (md5Sets.contains(md5)) {
                    gameModuleIterator.remove()
                } else {
                    md5Sets.add(md5)
                }
            }
        }
        if (gameResList != null) {
            val gameResIterator: MutableIterator<CocosCourseEntity.MobbyCourseRouter> =
                gameResList.iterator()
            while (gameResIterator.hasNext()) {
                val mobbyCourseResRouter = gameResIterator.next()
                val md5 = mobbyCourseResRouter.md5
                if (md5 == null || md5.isEmpty()) {
                    gameResIterator.remove()
                    continue
                }
                if (md5Sets.contains(md5)) {
                    gameResIterator.remove()
                } else {
                    md5Sets.add(md5)
                }
            }
        }
    }

    @JvmStatic
    fun fitterDownloadedCourseRawWrapper(courseRawWrappers: MutableList<MobbyDownloadRawWrapper>?): List<MobbyDownloadRawWrapper> {
        // Null or empty input gets a fresh empty list rather than the argument itself.
        if (courseRawWrappers.isNullOrEmpty()) {
            return ArrayList();
        }
        val iterator = courseRawWrappers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            // Removal happens in place, so the caller's list loses downloaded entries, and the
            // returned list is that same instance.
            if (DownloadUtils.checkFileDownloaded(wrapper)) {
                iterator.remove();
            }
        }
        return courseRawWrappers;
    }

    private fun mergeTargetFilePath(
        rootPath: String, firstParentDir: String, fileName: String
    ): String {
        var localConfig = firstParentDir
        // Appends a separator only to a non-empty directory, so an empty router puts the zip
        // directly under rootPath. For example, with rootPath "/data", dir "res" and name "a", the
        // result is "/data/res/a.zip". With dir "" it is "/data/a.zip".
        if (localConfig.length > 0 && !localConfig.endsWith(File.separator)) {
            localConfig += File.separator
        }
        // No check is made on rootPath, so a rootPath ending in a separator yields a doubled
        // separator.
        return rootPath + File.separator + localConfig + fileName + ZIP_SUFFIX
    }

    private fun getEntrancePath(
        gameEntranceList: CocosCourseEntity.MobbyCourseRouter, remoteConfig: CocosCourseEntity.RemoteConfigDTO
    ): String {
        // Plain concatenation with no separators added, so resHost and each router must already
        // end with whatever separator the URL needs.
        return remoteConfig.resHost + remoteConfig.entranceRouter + gameEntranceList.name + ".zip"
    }

    private fun getResPath(
        gameEntranceList: CocosCourseEntity.MobbyCourseRouter, remoteConfig: CocosCourseEntity.RemoteConfigDTO
    ): String {
        return remoteConfig.resHost + remoteConfig.resRouter + gameEntranceList.name + ".zip"
    }

    private fun getModulePath(
        gameEntranceList: CocosCourseEntity.MobbyCourseRouter, remoteConfig: CocosCourseEntity.RemoteConfigDTO
    ): String {
        return remoteConfig.resHost + remoteConfig.moduleRouter + gameEntranceList.name + ".zip"
    }

}
