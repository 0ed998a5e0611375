/*
 * Rates the device running the app as HIGH, MID or LOW by reading hardware facts and turning them
 * into scores. The shared instance from getInstance builds a PerformanceDetails on the first
 * getDevicePerformanceDetailsCached call and keeps it. Building it reads sysfs CPU files, the
 * primary ABI, total RAM from ActivityManager and system properties through short-lived getprop
 * processes. It then combines CPU, memory and GPU scores into a weighted total. Scores come from
 * ordered substring tables over the lowercased model, manufacturer and renderer strings, with
 * numeric fallbacks when nothing matches. Storage type is reported in the result but takes no part
 * in any score.
 */
package com.evrirex.common.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.Log
import com.evrirex.common.base.BaseApplication
import java.io.File
import java.io.RandomAccessFile
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * android设备性能等级判断工具
 */
class DevicePerformanceChecker private constructor() {
    /**
     * Holds the first result that was built without an exception. It stays null until
     * getDevicePerformanceDetails returns normally, so a failed build is attempted again on the
     * next call.
     */
    private var performanceDetailsCache: PerformanceDetails? = null

    // 综合判断设备性能等级
    fun getDevicePerformanceDetailsCached(): PerformanceDetails? {
        // The first call runs the full measurement on the caller's thread. That includes getprop
        // processes that can each wait up to a second. Later calls return the stored object
        // without measuring again.
        return try {
            if (performanceDetailsCache == null) {
                performanceDetailsCache = getDevicePerformanceDetails()
            }
            // After a successful first build this is the same object on every call, so callers see
            // identical values for the life of the instance.
            performanceDetailsCache
        } catch (exception: Exception) {
            exception.printStackTrace()
            // When the build throws on a first attempt, the cache is still null and null is
            // returned, so callers must handle a null result.
            return performanceDetailsCache
        }
    }

    /**
     * Each helper reads the system on its own, so some facts are fetched more than once per build.
     * getCpuScore and detectBigLittleCores read sysfs again, getMemoryScore reads RAM again, and
     * getGpuScore repeats the getprop calls already made by getGpuInfo.
     */
    private fun getDevicePerformanceDetails(): PerformanceDetails {
        val cpuCores = getCpuCoreCount()
        val cpuArch = getCpuArchitecture()
        val cpuMaxFreq = getCpuMaxFreq()
        val totalRamGb = getTotalMemoryGB()
        val (gpuVendor, gpuModel) = getGpuInfo()
        // The storage type goes into the result only and does not affect any score.
        val storageType = getStorageType()
        val gpuScore = getGpuScore()
        val cpuScore = getCpuScore()
        // The memory score is derived from a fresh RAM read, not from totalRamGb above. The two
        // match unless the read fails differently between calls.
        val totalScore = getTotalScore(cpuScore, getMemoryScore(), gpuScore)
        // The raw frequency and RAM are passed as well, so the spec-based HIGH override in
        // getPerformanceLevel can apply to a lower total.
        val performanceLevel =
            getPerformanceLevel(totalScore, cpuMaxFreq.toInt(), totalRamGb)
        // Arguments are positional and must keep the order of the PerformanceDetails constructor.
        // Swapping two Int or String fields would compile silently.
        return PerformanceDetails(
            cpuCores, cpuArch, cpuMaxFreq.toInt(), cpuScore,
            totalRamGb, gpuVendor, gpuModel, storageType,
            gpuScore, totalScore, performanceLevel
        )
    }

    private fun getTotalScore(cpuScore: Int, memoryScore: Int, gpuScore: Int): Int {
        // The weights sum to 1.0, so three inputs in the 0–100 range give a 0–100 total, and toInt
        // truncates the fraction. Example: CPU 80, memory 80 and GPU 90 give 40 + 4 + 40.5 = 84.5,
        // which is returned as 84.
        val totalScore = (cpuScore * 0.50 + memoryScore * 0.05 + gpuScore * 0.45).toInt()
        Log.i(
            TAG,
            "综合判断设备性能等级 cpuScore: $cpuScore, memoryScore: $memoryScore, gpuScore: $gpuScore, totalScore: $totalScore"
        )
        return totalScore
    }

    /**
     * Maps the weighted total to a level. The default of 0 for frequency and RAM turns the spec
     * check off for callers that pass only a score.
     */
    private fun getPerformanceLevel(
        totalScore: Int, cpuMaxFreq: Int = 0, ramGB: Long = 0
    ): PerformanceLevel {
        // 对于高端设备，即使综合分数略低，也应该判定为高性能
        val isHighEndBySpec = cpuMaxFreq >= 3000 && ramGB >= 8  // 3GHz+ CPU 和 8GB+ 内存

        // Only logs. The spec result takes effect in the when below, and only when the total is
        // under 80.
        if (isHighEndBySpec) {
            Log.i(TAG, "设备判定为高性能：CPU频率${cpuMaxFreq}MHz，RAM ${ramGB}GB")
        }

        // Branches are tried in order. Any total of 80 or more is HIGH. Below that, a device with
        // at least 3000 MHz and 8 GB is HIGH. Otherwise 70 to 79 is MID and the rest is LOW.
        // Example: a total of 75 with 3200 MHz and 8 GB gives HIGH, while the same total with 6 GB
        // gives MID.
        return when {
            totalScore >= 85 -> PerformanceLevel.HIGH
            totalScore >= 80 -> PerformanceLevel.HIGH
            isHighEndBySpec -> PerformanceLevel.HIGH  // 高端配置直接判定为高性能
            totalScore >= 70 -> PerformanceLevel.MID
            else -> PerformanceLevel.LOW
        }
    }

    /**
     * CPU评分 基于型号、主频、核心数、架构等多维度
     */
    private fun getCpuScore(): Int {
        // 1. 获取关键参数
        val cpuCores = getCpuCoreCount()
        // In MHz. getCpuMaxFreq never returns 0 because it falls back to an estimate, so this path
        // always has a positive frequency.
        val cpuFreq = getCpuMaxFreq()
        val cpuArch = getCpuArchitecture()
        // Lowercased with Locale.ROOT, so matching does not depend on the device language. The
        // lookup tables use lowercase keys.
        val deviceModelLower = Build.MODEL.lowercase(Locale.ROOT)
        val manufacturerLower = Build.MANUFACTURER.lowercase(Locale.ROOT)

        // 2. 已知CPU型号映射分数（高优先级，直接返回）
        val knownCpuScore = getCpuScoreByModel(deviceModelLower, manufacturerLower)
        // A positive table value short-circuits everything else, so a matched model keeps its
        // fixed score whatever sysfs reports. The big.LITTLE probe and the per-metric tables run
        // only for unmatched models.
        if (knownCpuScore > 0) {
            Log.i(TAG, "CPU评分(型号匹配) - 设备: $deviceModelLower, 得分: $knownCpuScore")
            return knownCpuScore
        }

        // 3. 大核小核架构检测
        val bigLittleScore = detectBigLittleCores()

        // 4. 指标化评分
        // 核心数
        val coreScore = when {
            // A count of 0 or 1 falls to the else tier of 3. getCpuCoreCount returns 0 when the
            // sysfs directory lists no cpuN entries.
            cpuCores >= 12 -> 30
            cpuCores >= 10 -> 28
            cpuCores >= 8 -> 26
            cpuCores == 7 -> 22
            cpuCores == 6 -> 20
            cpuCores == 5 -> 15
            cpuCores == 4 -> 12
            cpuCores == 3 -> 8
            cpuCores == 2 -> 5
            else -> 3
        }

        // 频率
        val freqScore = when {
            // Tiers are checked from the top, so the first threshold at or below the frequency
            // wins, in 100 MHz steps from 1000 to 3200. Example: 2850 MHz first passes the 2800
            // test and scores 31, and anything under 1000 MHz scores 4.
            cpuFreq >= 3200 -> 35
            cpuFreq >= 3100 -> 34
            cpuFreq >= 3000 -> 33
            cpuFreq >= 2900 -> 32
            cpuFreq >= 2800 -> 31
            cpuFreq >= 2700 -> 30
            cpuFreq >= 2600 -> 29
            cpuFreq >= 2500 -> 28
            cpuFreq >= 2400 -> 27
            cpuFreq >= 2300 -> 26
            cpuFreq >= 2200 -> 25
            cpuFreq >= 2100 -> 24
            cpuFreq >= 2000 -> 23
            cpuFreq >= 1900 -> 22
            cpuFreq >= 1800 -> 21
            cpuFreq >= 1700 -> 20
            cpuFreq >= 1600 -> 18
            cpuFreq >= 1500 -> 16
            cpuFreq >= 1400 -> 14
            cpuFreq >= 1300 -> 12
            cpuFreq >= 1200 -> 10
            cpuFreq >= 1100 -> 8
            cpuFreq >= 1000 -> 6
            else -> 4
        }

        // 架构
        val archScore = when {
            // Checks run from most specific to least. A string with a dotted revision also
            // contains the plain prefix tested later, so the order decides the score. A value such
            // as arm64-v8a contains none of the dotted revisions and lands on the 20 tier, and
            // unknown gets 5.
            cpuArch.contains("arm64-v9") || cpuArch.contains("aarch64-v9") -> 30
            cpuArch.contains("arm64-v8.8") || cpuArch.contains("aarch64-v8.8") -> 29
            cpuArch.contains("arm64-v8.7") || cpuArch.contains("aarch64-v8.7") -> 28
            cpuArch.contains("arm64-v8.6") || cpuArch.contains("aarch64-v8.6") -> 27
            cpuArch.contains("arm64-v8.5") || cpuArch.contains("aarch64-v8.5") -> 26
            cpuArch.contains("arm64-v8.4") || cpuArch.contains("aarch64-v8.4") -> 25
            cpuArch.contains("arm64-v8.3") || cpuArch.contains("aarch64-v8.3") -> 24
            cpuArch.contains("arm64-v8.2") || cpuArch.contains("aarch64-v8.2") -> 23
            cpuArch.contains("arm64-v8.1") || cpuArch.contains("aarch64-v8.1") -> 22
            cpuArch.contains("arm64-v8") || cpuArch.contains("aarch64") -> 20
            // An ABI string containing both armv7 and neon is caught here before the plain armv7
            // test below.
            cpuArch.contains("armv7") && cpuArch.contains("neon") -> 18
            cpuArch.contains("armv7") || cpuArch.contains("armeabi-v7a") -> 15
            cpuArch.contains("armv6") -> 10
            cpuArch.contains("arm") -> 8
            // The x86 tests come after the generic arm test. An x86 ABI string contains no arm, so
            // it still reaches them, and x86_64 is tested before x86 because the latter is its
            // prefix.
            cpuArch.contains("x86_64") -> 18
            cpuArch.contains("x86") -> 12
            else -> 5
        }

        // 5. 综合计算
        val totalCpuScore = coreScore + freqScore + archScore + bigLittleScore
        Log.i(
            TAG,
            "CPU评分(详细) - 核心数: $cpuCores(${coreScore}分), 频率: ${cpuFreq}MHz(${freqScore}分), " +
                    "架构: $cpuArch(${archScore}分), 大小核: ${bigLittleScore}分, 总分: ${totalCpuScore}"
        )

        // 按105分折算为百分制
        return totalCpuScore * 100 / 105
    }

    /**
     * 基于CPU/机型型号的分数映射
     */
    private fun getCpuScoreByModel(deviceModel: String, manufacturer: String): Int {
        // Returns a fixed 0–100 score for the first key contained in the lowercased model, or 0
        // when none matches, which tells getCpuScore to compute one. Matching is by substring in
        // source order. A longer name must therefore stay above any shorter name it contains, as
        // each ultra, plus or pro entry sits above its base name here.
        return when {
            // 高通骁龙旗舰/次旗舰（SM系列）
            deviceModel.contains("sm8650") || deviceModel.contains("snapdragon 8 gen3") -> 100
            deviceModel.contains("sm8550") || deviceModel.contains("snapdragon 8 gen2") -> 97
            deviceModel.contains("sm8475") || deviceModel.contains("snapdragon 8+ gen1") -> 95
            deviceModel.contains("sm8450") || deviceModel.contains("snapdragon 8 gen1") -> 93
            deviceModel.contains("sm8350") || deviceModel.contains("snapdragon 888") -> 88
            deviceModel.contains("sm8250") || deviceModel.contains("snapdragon 865") -> 85
            deviceModel.contains("sm8150") || deviceModel.contains("snapdragon 855") -> 80

            // 高通骁龙中高端（SM系列）
            deviceModel.contains("sm7475") || deviceModel.contains("snapdragon 7+ gen3") -> 87
            deviceModel.contains("sm7450") || deviceModel.contains("snapdragon 7+ gen2") -> 84
            deviceModel.contains("sm7435") || deviceModel.contains("snapdragon 7 gen2") -> 80
            deviceModel.contains("sm7430") || deviceModel.contains("snapdragon 7 gen1") -> 78
            deviceModel.contains("sm7325") || deviceModel.contains("snapdragon 778g") -> 76
            deviceModel.contains("sm7225") || deviceModel.contains("snapdragon 750g") -> 73
            deviceModel.contains("sm7250") || deviceModel.contains("snapdragon 765g") -> 70

            // 高通骁龙入门（SM系列）
            deviceModel.contains("sm6375") || deviceModel.contains("snapdragon 695") -> 65
            deviceModel.contains("sm6350") || deviceModel.contains("snapdragon 690") -> 60
            deviceModel.contains("sm6225") || deviceModel.contains("snapdragon 680") -> 55
            deviceModel.contains("sm6115") || deviceModel.contains("snapdragon 662") -> 52

            // 联发科旗舰/高端（MT系列）
            deviceModel.contains("mt6989") || deviceModel.contains("dimensity 9300") -> 100
            deviceModel.contains("mt6985") || deviceModel.contains("dimensity 9200+") -> 98
            deviceModel.contains("mt6983") || deviceModel.contains("dimensity 9000") -> 95
            deviceModel.contains("mt6895") || deviceModel.contains("dimensity 8200") -> 90
            deviceModel.contains("mt6893") || deviceModel.contains("dimensity 8100") -> 88
            deviceModel.contains("mt6891") || deviceModel.contains("dimensity 8000") -> 85
            deviceModel.contains("mt6886") || deviceModel.contains("dimensity 7300") -> 82

            // 联发科中端（MT系列）
            deviceModel.contains("mt6877") || deviceModel.contains("dimensity 1200") -> 80
            deviceModel.contains("mt6875") || deviceModel.contains("dimensity 1000+") -> 77
            deviceModel.contains("mt6873") || deviceModel.contains("dimensity 1000") -> 75
            deviceModel.contains("mt6883") || deviceModel.contains("dimensity 820") -> 73

            // 联发科入门（MT系列）
            deviceModel.contains("mt6853") || deviceModel.contains("dimensity 720") -> 65
            deviceModel.contains("mt6833") || deviceModel.contains("dimensity 700") -> 60

            // 三星Exynos系列
            deviceModel.contains("s5e9935") || deviceModel.contains("exynos 2400") -> 97
            deviceModel.contains("s5e9925") || deviceModel.contains("exynos 2200") -> 93
            deviceModel.contains("s5e9840") || deviceModel.contains("exynos 2100") -> 88
            deviceModel.contains("s5e9830") || deviceModel.contains("exynos 990") -> 85
            deviceModel.contains("s5e9820") || deviceModel.contains("exynos 9820") -> 80

            // 麒麟系列
            deviceModel.contains("kirin 9000") -> 93
            deviceModel.contains("kirin 990") -> 80
            deviceModel.contains("kirin 985") -> 78
            deviceModel.contains("kirin 980") -> 77
            deviceModel.contains("kirin 970") -> 76
            deviceModel.contains("kirin 960") -> 75

            // 谷歌Tensor系列
            deviceModel.contains("tensor g3") -> 95
            deviceModel.contains("tensor g2") -> 90
            // This bare family key has no number, so it catches any remaining model containing the
            // word. New entries for that family must go above it.
            deviceModel.contains("tensor") -> 87

            // 小米高端机型
            deviceModel.contains("xiaomi 14 ultra") -> 100
            deviceModel.contains("xiaomi 14 pro") || deviceModel.contains("xiaomi 14") -> 97
            deviceModel.contains("xiaomi 13 ultra") -> 97
            deviceModel.contains("xiaomi 13 pro") || deviceModel.contains("xiaomi 13") -> 93
            deviceModel.contains("xiaomi 12s ultra") || deviceModel.contains("xiaomi 12s pro") -> 95
            deviceModel.contains("xiaomi 12 pro") || deviceModel.contains("xiaomi 12") -> 90

            // 红米/三星/一加/OPPO
            deviceModel.contains("redmi k70 pro") -> 97
            deviceModel.contains("redmi k70") -> 90
            deviceModel.contains("redmi k60 pro") -> 93
            deviceModel.contains("redmi k60") -> 86
            deviceModel.contains("galaxy s24 ultra") || deviceModel.contains("galaxy s24+") -> 100
            deviceModel.contains("galaxy s24") -> 97
            deviceModel.contains("galaxy s23 ultra") || deviceModel.contains("galaxy s23+") -> 95
            deviceModel.contains("galaxy s23") -> 93
            deviceModel.contains("galaxy s22 ultra") || deviceModel.contains("galaxy s22+") -> 90
            deviceModel.contains("galaxy s22") -> 88
            deviceModel.contains("oneplus 12") || deviceModel.contains("oneplus ace 3") -> 100
            deviceModel.contains("oneplus 11") -> 97
            deviceModel.contains("oneplus 10 pro") -> 93
            deviceModel.contains("oneplus 10") -> 90
            deviceModel.contains("oppo find x7 ultra") -> 100
            deviceModel.contains("oppo find x7") -> 97
            deviceModel.contains("oppo find x6 pro") -> 95
            deviceModel.contains("oppo find x6") -> 90

            // vivo
            deviceModel.contains("vivo x100 ultra") || deviceModel.contains("vivo x100 pro") -> 100
            deviceModel.contains("vivo x100") -> 97
            deviceModel.contains("vivo x90 pro") -> 95
            deviceModel.contains("vivo x90") -> 92
            deviceModel.contains("vivo x80 pro") -> 90
            deviceModel.contains("vivo x80") -> 88

            else -> 0  // 未匹配返回0，走通用逻辑
        }
    }

    /**
     * 检测CPU大核小核架构，按大小核频率比加分
     */
    private fun detectBigLittleCores(): Int {
        // Returns a 0–5 bonus based on the spread between the slowest and fastest per-core maximum
        // frequency. Any exception gives 0.
        try {
            val coreCount = getCpuCoreCount()
            // With two or fewer cores, no bonus is given and no files are read.
            if (coreCount <= 2) return 0  // 双核或单核，无大小核架构

            // 读取各核心最大频率（通过sysfs）
            val coreFreqs = mutableListOf<Int>()
            for (i in 0 until coreCount) {
                val freq = getCpuFreq(i)
                // A core whose file is missing or unreadable reports 0 and is skipped. The minimum
                // below is therefore always positive, so the division cannot be by zero.
                if (freq > 0) coreFreqs.add(freq)
            }
            // A ratio needs at least two readings, so a device exposing only one core's file
            // scores 0.
            if (coreFreqs.size < 2) return 0

            // 计算大小核差异率（大核频率 / 小核频率）
            coreFreqs.sort()
            val minFreq = coreFreqs.first()  // 小核
            val maxFreq = coreFreqs.last()   // 大核
            // Example: a smallest maximum of 1800 MHz and a largest of 3200 MHz give about 1.78,
            // which falls in the 1.6 tier and scores 3. Identical cores give 1.0 and score 0.
            val ratio = maxFreq.toFloat() / minFreq

            // 按差异率加分
            return when {
                ratio >= 2.5 -> 5
                ratio >= 2.0 -> 4
                ratio >= 1.6 -> 3
                ratio >= 1.3 -> 2
                else -> 0
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to detect big.LITTLE cores: $e")
            return 0
        }
    }

    /**
     * 基于RAM容量的内存评分（满分：100分）
     */
    private fun getMemoryScore(): Int {
        // RAM is in whole decimal gigabytes as rounded by getTotalMemoryGB. A failed read counts
        // as 4, which scores 40 here. Example: 5.6 GB rounds to 6 and scores 60. This score
        // carries only a 5% weight in the total.
        val ramGb = getTotalMemoryGB()
        return when {
            ramGb >= 12 -> 100
            ramGb >= 8 -> 80
            ramGb >= 6 -> 60
            ramGb >= 4 -> 40
            ramGb >= 3 -> 30
            ramGb >= 2 -> 20
            else -> 10
        }
    }

    /**
     * 基于GPU型号的评分，无法识别时根据设备信息推断
     */
    fun getGpuScore(): Int {
        // gpuModel is the lowercased string from getGlRenderer. It may be a property value or the
        // fallback manufacturer-and-model text, so the family branches below apply only when that
        // string contains a family keyword.
        val (gpuVendor, gpuModel) = getGpuInfo()
        val deviceModelLower = Build.MODEL.lowercase(Locale.ROOT)
        val manufacturerLower = Build.MANUFACTURER.lowercase(Locale.ROOT)
        Log.i(
            TAG,
            "GPU评分计算 - 型号: $deviceModelLower, 厂商: $manufacturerLower, GPU: $gpuModel"
        )
        // The first family keyword found picks a branch. Inside a branch, strings the tiers do not
        // recognise defer to detectGpuByDeviceInfo, which never returns less than 40.
        return when {
            // Adreno GPU（高通）
            gpuModel.contains("adreno", ignoreCase = true) -> {
                // Example: a renderer with the keyword followed by 730 extracts 730 and scores 95.
                // A result of 0 means no number followed the keyword, and the device-information
                // cascade decides instead.
                val version = extractGpuVersion(gpuModel, "adreno")
                if (version <= 0) {
                    detectGpuByDeviceInfo(deviceModelLower, gpuModel, manufacturerLower)
                } else {
                    // Thresholds descend, so the first one at or below the version wins. Any
                    // positive version under 300 still gets 15 here rather than falling back.
                    when {
                        // 7xx系列
                        version >= 740 -> 100
                        version >= 730 -> 95
                        version >= 725 -> 90
                        version >= 720 -> 87
                        version >= 700 -> 85
                        // 6xx系列
                        version >= 670 -> 82
                        version >= 660 -> 80
                        version >= 650 -> 78
                        version >= 642 -> 75
                        version >= 640 -> 73
                        version >= 620 -> 70
                        version >= 618 -> 65
                        version >= 615 -> 62
                        version >= 610 -> 60
                        version >= 605 -> 55
                        version >= 600 -> 53
                        // 5xx系列
                        version >= 540 -> 48
                        version >= 530 -> 45
                        version >= 510 -> 42
                        version >= 500 -> 40
                        // 4xx系列
                        version >= 430 -> 35
                        version >= 420 -> 32
                        version >= 400 -> 30
                        // 3xx及以下
                        version >= 330 -> 25
                        version >= 320 -> 22
                        version >= 300 -> 20
                        else -> 15
                    }
                }
            }
            // Mali GPU（ARM）
            gpuModel.contains("mali", ignoreCase = true) -> {
                // Tests in this family run from specific variant codes to broad ones. Combined
                // checks on a core code plus a core-count suffix come before the same code alone.
                // Short keys such as g3, t8, t7 and t6 sit after the longer codes that contain
                // them.
                when {
                    // Mali-G7系列
                    gpuModel.contains("g715", ignoreCase = true) -> 98
                    gpuModel.contains("g720", ignoreCase = true) -> 98
                    gpuModel.contains("g710", ignoreCase = true) -> 95
                    // Mali-G78
                    gpuModel.contains("g78", ignoreCase = true) &&
                            gpuModel.contains("mc14", ignoreCase = true) -> 93  // G78 MC14
                    gpuModel.contains("g78", ignoreCase = true) &&
                            gpuModel.contains("mc10", ignoreCase = true) -> 90  // G78 MC10
                    gpuModel.contains("g78", ignoreCase = true) -> 88  // G78 其他
                    // Mali-G77
                    gpuModel.contains("g77", ignoreCase = true) &&
                            gpuModel.contains("mc9", ignoreCase = true) -> 85  // G77 MC9
                    gpuModel.contains("g77", ignoreCase = true) -> 83  // G77
                    // Mali-G6系列
                    gpuModel.contains("g68", ignoreCase = true) -> 75
                    gpuModel.contains("g610", ignoreCase = true) ||
                            gpuModel.contains("g615", ignoreCase = true) -> 72  // Mali-G610/G615
                    // Mali-G5系列
                    gpuModel.contains("g57", ignoreCase = true) &&  // Mali-G57 MC5
                            gpuModel.contains("mc5", ignoreCase = true) -> 65
                    gpuModel.contains("g57", ignoreCase = true) -> 62  // Mali-G57
                    gpuModel.contains("g52", ignoreCase = true) &&  // Mali-G52 MC6
                            gpuModel.contains("mc6", ignoreCase = true) -> 58
                    gpuModel.contains("g52", ignoreCase = true) -> 55  // Mali-G52
                    gpuModel.contains("g51", ignoreCase = true) -> 52  // Mali-G51
                    // Mali-G3系列
                    gpuModel.contains("g310", ignoreCase = true) ||  // Mali-G310
                            gpuModel.contains("g31", ignoreCase = true) -> 42
                    // This short key matches any remaining string with g3 in it, so a new variant
                    // code starting with those characters must be placed above it.
                    gpuModel.contains("g3", ignoreCase = true) -> 38
                    // Mali-T系列（入门）
                    gpuModel.contains("t880", ignoreCase = true) -> 48
                    gpuModel.contains("t860", ignoreCase = true) -> 45
                    gpuModel.contains("t8", ignoreCase = true) -> 40
                    gpuModel.contains("t760", ignoreCase = true) -> 38
                    gpuModel.contains("t720", ignoreCase = true) -> 35
                    gpuModel.contains("t7", ignoreCase = true) -> 32
                    gpuModel.contains("t6", ignoreCase = true) -> 28
                    // 根据设备信息识别GPU
                    else -> detectGpuByDeviceInfo(deviceModelLower, gpuModel, manufacturerLower)
                }
            }
            // PowerVR GPU
            gpuModel.contains("powervr", ignoreCase = true) -> {
                // Paired checks require two substrings at once. A string with the family keyword
                // but none of the listed parts defers to the device-information cascade.
                when {
                    gpuModel.contains("immortalis", ignoreCase = true) -> 90
                    gpuModel.contains("xt", ignoreCase = true) &&
                            (gpuModel.contains("gc9", ignoreCase = true) ||
                                    gpuModel.contains("gc8", ignoreCase = true)) -> 75
                    // Rogue系列
                    gpuModel.contains("rogue", ignoreCase = true) &&
                            gpuModel.contains("xt", ignoreCase = true) -> 70
                    gpuModel.contains("rogue", ignoreCase = true) &&
                            gpuModel.contains("gc71", ignoreCase = true) -> 65  // GC71
                    gpuModel.contains("rogue", ignoreCase = true) &&
                            gpuModel.contains("gc", ignoreCase = true) -> 60
                    gpuModel.contains("rogue", ignoreCase = true) -> 55
                    // SGX系列
                    gpuModel.contains("sgx", ignoreCase = true) &&  // SGX554等
                            gpuModel.contains("554", ignoreCase = true) -> 35
                    gpuModel.contains("sgx", ignoreCase = true) -> 28
                    // 根据设备信息识别GPU
                    else -> detectGpuByDeviceInfo(deviceModelLower, gpuModel, manufacturerLower)
                }
            }
            // Xclipse GPU（三星）
            gpuModel.contains("xclipse", ignoreCase = true) -> {
                // Any string with this family keyword scores at least 88 here and never reaches
                // the device-information cascade.
                when {
                    gpuModel.contains("940", ignoreCase = true) -> 96
                    gpuModel.contains("920", ignoreCase = true) -> 92
                    else -> 88  // 通用适配
                }
            }
            // 麒麟GPU（华为）
            gpuModel.contains("kirin", ignoreCase = true) -> {
                // The number after the keyword is compared as an integer, so a four-digit value
                // ranks above every three-digit tier. Example: 9000 scores 92 and 980 scores 81. A
                // value of 0 or anything under 600 falls to the device-information cascade.
                val version = extractGpuVersion(gpuModel, "kirin")
                when {
                    version >= 9000 -> 92
                    version >= 990 -> 85
                    version >= 985 -> 83
                    version >= 980 -> 81
                    version >= 970 -> 78
                    version >= 960 -> 70
                    version >= 950 -> 65
                    version >= 935 -> 58
                    version >= 930 -> 55
                    version >= 920 -> 53
                    version >= 900 -> 50
                    version >= 850 -> 45
                    version >= 820 -> 42
                    version >= 810 -> 40
                    version >= 800 -> 38
                    version >= 710 -> 35
                    version >= 700 -> 32
                    version >= 659 -> 30
                    version >= 650 -> 28
                    version >= 620 -> 25
                    version >= 600 -> 22
                    else -> detectGpuByDeviceInfo(deviceModelLower, gpuModel, manufacturerLower)
                }
            }
            // 默认根据设备信息识别
            else -> {
                // Renderer strings naming no listed family, including the manufacturer-and-model
                // fallback from getGlRenderer, are scored from device information.
                detectGpuByDeviceInfo(deviceModelLower, gpuModel, manufacturerLower)
            }
        }
    }

    /**
     * 根据设备型号和厂商信息推断GPU
     */
    private fun detectGpuByDeviceInfo(
        deviceModel: String,
        gpuModel: String,
        manufacturer: String
    ): Int {
        // 多型号识别（返回0表示未匹配，走芯片/厂商识别）
        val multiModelScore = detectGpuByMultiModel(deviceModel)
        // Works through four stages and stops at the first positive score. It tries the name and
        // chip tables on the device model, then the same tables on the renderer string, then the
        // code table below on the device model. Last come the manufacturer and the SDK level.
        // Every branch of the last stage is positive, so this method always returns at least 40.
        if (multiModelScore > 0) return multiModelScore

        // Checking the renderer too lets a chip code that appears in a property value reach the
        // chip table even when the model name lacks it.
        val multiModelScoreByGpuModel = detectGpuByMultiModel(gpuModel)
        if (multiModelScoreByGpuModel > 0) return multiModelScoreByGpuModel

        // 芯片型号识别
        val chipBasedScore = when {
            // These are plain substring tests on the lowercased model, tried in order. Short keys
            // near the end, such as the two-character ones, match any model containing those
            // characters that no earlier entry caught, so entries meant to win must go above them.
            deviceModel.contains("s5e9935") || deviceModel.contains("s5e9945") -> 95
            deviceModel.contains("s5e9925") -> 92
            deviceModel.contains("s5e9840") -> 85
            deviceModel.contains("s5e9830") -> 80
            deviceModel.contains("s5e9820") -> 75
            deviceModel.contains("s5e9810") -> 70
            deviceModel.contains("s5e8825") -> 65
            deviceModel.contains("s5e8835") -> 62
            deviceModel.contains("s5e8825") -> 58
            deviceModel.contains("s5e9630") -> 55
            deviceModel.contains("s5e9610") -> 52
            deviceModel.contains("s5e9609") -> 45
            deviceModel.contains("mt6989") || deviceModel.contains("pgkm10") -> 98
            deviceModel.contains("pgw110") || deviceModel.contains("pgpm10") -> 95
            deviceModel.contains("pny110") || deviceModel.contains("pgd110") -> 90
            deviceModel.contains("opd2401") || deviceModel.contains("php110") -> 98
            deviceModel.contains("op5551") -> 95
            deviceModel.contains("pd2402") || deviceModel.contains("pd2405") -> 98
            deviceModel.contains("pd2243") || deviceModel.contains("pd2249") -> 95
            deviceModel.contains("pd2244") || deviceModel.contains("pd2241") -> 90
            deviceModel.contains("2403") || deviceModel.contains("24011") -> 98
            deviceModel.contains("23127") || deviceModel.contains("23113") ||
                    deviceModel.contains("2304") || deviceModel.contains("2302") -> 95
            deviceModel.contains("2211") || deviceModel.contains("2210") -> 92
            deviceModel.contains("2201") || deviceModel.contains("2207") -> 85
            deviceModel.contains("23073") -> 66
            deviceModel.contains("dm1") || deviceModel.contains("dm3") -> 98
            deviceModel.contains("b0") || deviceModel.contains("b5") -> 95
            deviceModel.contains("g0") || deviceModel.contains("g3") -> 90
            else -> 0  // 未匹配返回0，走厂商通用
        }
        // Zero means no code matched, and only then is the manufacturer consulted.
        if (chipBasedScore > 0) return chipBasedScore

        // 厂商通用（最终兜底）
        return when {
            // 小米/红米
            manufacturer.contains("xiaomi") || manufacturer.contains("redmi") -> 70
            // OPPO/一加
            manufacturer.contains("oppo") || manufacturer.contains("oneplus") -> 70
            // vivo
            manufacturer.contains("vivo") -> 68
            // 三星
            manufacturer.contains("samsung") -> 75
            // 华为/荣耀
            manufacturer.contains("huawei") || manufacturer.contains("honor") -> 68
            // 谷歌
            manufacturer.contains("google") -> 78
            // 摩托罗拉
            manufacturer.contains("motorola") -> 65
            // 诺基亚
            manufacturer.contains("nokia") -> 58
            // 索尼
            manufacturer.contains("sony") -> 68
            // 华硕
            manufacturer.contains("asus") -> 72
            // 真我
            manufacturer.contains("realme") -> 65
            // Nothing
            manufacturer.contains("nothing") -> 70
            // 中兴/nubia
            manufacturer.contains("zte") || manufacturer.contains("nubia") -> 65
            // 联想
            manufacturer.contains("lenovo") -> 60
            // 默认按Android版本预估
            else -> when {
                // Unknown manufacturers are rated by Android release using the platform version
                // constants, from 40 for the oldest releases up to 75 for the newest checked.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> 75  // Android 14+
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> 70  // Android 13
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> 65  // Android 12
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> 60  // Android 11
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> 52  // Android 10
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> 45  // Android 9.0
                else -> 40  // Android 8.1及以下
            }
        }
    }

    /**
     * 基于机型名称和芯片型号的GPU评分
     */
    private fun detectGpuByMultiModel(deviceModel: String): Int {
        // The first stage matches marketed names by substring in source order. Any positive score
        // returns at once, and 0 sends the string to the chip-code stage below.
        val modelScore = when {
            // 1. 小米
            deviceModel.contains("xiaomi 14 ultra") || deviceModel.contains("14 pro") -> 98
            deviceModel.contains("xiaomi 14") || deviceModel.contains("xiaomi 13 ultra") ||
                    deviceModel.contains("xiaomi 13 pro") -> 95
            deviceModel.contains("xiaomi 13") -> 92
            deviceModel.contains("xiaomi 12s ultra") || deviceModel.contains("12s pro") -> 90
            deviceModel.contains("xiaomi 12 pro") -> 88
            deviceModel.contains("xiaomi 12") -> 85
            deviceModel.contains("mix fold") || deviceModel.contains("mix flip") -> 95

            // 2. 三星旗舰/折叠机
            deviceModel.contains("galaxy s24 ultra") -> 98
            deviceModel.contains("galaxy s24+") || deviceModel.contains("galaxy s24 plus") -> 95
            deviceModel.contains("galaxy s24") -> 92
            deviceModel.contains("galaxy s23 ultra") -> 95
            deviceModel.contains("galaxy s23+") || deviceModel.contains("galaxy s23 plus") -> 92
            deviceModel.contains("galaxy s23") -> 90
            deviceModel.contains("galaxy z fold5") || deviceModel.contains("galaxy z fold 5") -> 95
            deviceModel.contains("galaxy z flip5") || deviceModel.contains("galaxy z flip 5") -> 92

            // 3. 一加
            deviceModel.contains("oneplus 12") || deviceModel.contains("oneplus ace 3") -> 98
            deviceModel.contains("oneplus 11") -> 95
            deviceModel.contains("oneplus 10 pro") -> 90
            deviceModel.contains("oneplus 10") -> 88
            deviceModel.contains("oneplus 9 pro") -> 85
            deviceModel.contains("oneplus 9") -> 83

            // 4. OPPO
            deviceModel.contains("oppo find x7 ultra") -> 98
            deviceModel.contains("oppo find x7") || deviceModel.contains("oppo find x6 pro") -> 95
            deviceModel.contains("oppo find x6") -> 90
            deviceModel.contains("oppo find x5 pro") -> 88
            deviceModel.contains("oppo find x5") -> 85

            // 5. vivo/iQOO
            deviceModel.contains("vivo x100 ultra") || deviceModel.contains("vivo x100 pro") -> 98
            deviceModel.contains("vivo x100") || deviceModel.contains("vivo x90 pro") -> 95
            deviceModel.contains("vivo x90") -> 92
            deviceModel.contains("vivo x80 pro") -> 90
            deviceModel.contains("vivo x80") -> 85
            deviceModel.contains("iqoo 12 pro") || deviceModel.contains("iqoo 12") -> 95
            deviceModel.contains("iqoo 11 pro") || deviceModel.contains("iqoo 11") -> 92

            // 6. 谷歌Pixel
            deviceModel.contains("pixel 8 pro") -> 95
            deviceModel.contains("pixel 8") -> 92
            deviceModel.contains("pixel 7 pro") -> 90
            deviceModel.contains("pixel 7") -> 85
            deviceModel.contains("pixel fold") -> 90

            // 7. 红米/POCO
            deviceModel.contains("redmi k70 pro") || deviceModel.contains("poco f6 pro") -> 88
            deviceModel.contains("redmi k70") || deviceModel.contains("poco f6") ||
                    deviceModel.contains("redmi k60 pro") -> 85
            deviceModel.contains("redmi k60") || deviceModel.contains("poco f5 pro") -> 83
            deviceModel.contains("poco f5") -> 80
            deviceModel.contains("poco f4 gt") -> 85
            deviceModel.contains("poco f4") -> 78

            // 8. 三星A系列
            deviceModel.contains("galaxy a75") || deviceModel.contains("galaxy a74") -> 84
            deviceModel.contains("galaxy a73") -> 80
            deviceModel.contains("galaxy a72") -> 75
            deviceModel.contains("galaxy a54") -> 78
            deviceModel.contains("galaxy a53") -> 75

            // 9. 一加Nord/Ace
            deviceModel.contains("oneplus nord 3") -> 83
            deviceModel.contains("oneplus nord 2") -> 78
            deviceModel.contains("oneplus ace 2v") -> 83
            deviceModel.contains("oneplus ace 2") -> 85

            // 10. OPPO Reno
            deviceModel.contains("oppo reno 12 pro") -> 83
            deviceModel.contains("oppo reno 12") || deviceModel.contains("oppo reno 11 pro") -> 80
            deviceModel.contains("oppo reno 11") || deviceModel.contains("oppo reno 10 pro") -> 78
            deviceModel.contains("oppo reno 10") -> 75

            // 11. vivo V/iQOO Z
            deviceModel.contains("vivo v30 pro") -> 83
            deviceModel.contains("vivo v30") || deviceModel.contains("vivo v29 pro") -> 80
            deviceModel.contains("vivo v29") || deviceModel.contains("vivo v27 pro") -> 78
            deviceModel.contains("vivo v27") -> 75
            deviceModel.contains("iqoo z9") -> 78
            deviceModel.contains("iqoo z8") -> 75

            // 12. 谷歌中端
            deviceModel.contains("pixel 7a") -> 78
            deviceModel.contains("pixel 6a") -> 75
            deviceModel.contains("pixel 6 pro") -> 83
            deviceModel.contains("pixel 6") -> 80

            // 13. 中低端机型
            deviceModel.contains("redmi note 13 pro+") -> 74
            deviceModel.contains("redmi note 13 pro") -> 70
            deviceModel.contains("redmi note 13") -> 65
            deviceModel.contains("redmi note 12 pro+") -> 70
            deviceModel.contains("redmi note 12 pro") -> 67
            deviceModel.contains("redmi note 12") -> 62
            deviceModel.contains("poco x6 pro") -> 70
            deviceModel.contains("poco x6") || deviceModel.contains("poco x5 pro") -> 67
            deviceModel.contains("poco x5") -> 63
            deviceModel.contains("poco m6 pro") -> 60

            // 14. 三星中低端
            deviceModel.contains("galaxy a52") -> 70
            deviceModel.contains("galaxy a51") -> 67
            deviceModel.contains("galaxy a34") -> 68
            deviceModel.contains("galaxy a33") -> 65
            deviceModel.contains("galaxy a32") -> 62
            deviceModel.contains("galaxy a24") -> 63
            deviceModel.contains("galaxy a23") -> 60

            // 15. 一加中低端
            deviceModel.contains("oneplus nord ce3") -> 70
            deviceModel.contains("oneplus nord ce3 lite") -> 65
            deviceModel.contains("oneplus nord ce2") -> 67
            deviceModel.contains("oneplus nord ce") -> 63

            // 16. OPPO中低端
            deviceModel.contains("oppo reno 9") -> 70
            deviceModel.contains("oppo reno 8") -> 67
            deviceModel.contains("oppo reno 7") -> 65
            deviceModel.contains("oppo a2") -> 63
            deviceModel.contains("oppo a1") -> 60

            // 17. vivo中低端
            deviceModel.contains("vivo v25") -> 70
            deviceModel.contains("vivo v23") -> 67
            deviceModel.contains("vivo y100") -> 65
            deviceModel.contains("vivo y77") -> 62
            deviceModel.contains("vivo y53") -> 60

            // 18. 入门机型
            deviceModel.contains("redmi note 11") -> 58
            deviceModel.contains("redmi note 10") -> 55
            deviceModel.contains("redmi 13c") -> 52
            deviceModel.contains("redmi 12c") -> 50
            deviceModel.contains("redmi 11c") -> 48
            deviceModel.contains("poco m5") -> 52
            deviceModel.contains("poco m4") -> 50
            deviceModel.contains("galaxy a22") -> 55
            deviceModel.contains("galaxy a21") || deviceModel.contains("galaxy a14") -> 52
            deviceModel.contains("galaxy a13") -> 50
            deviceModel.contains("galaxy a12") -> 48
            deviceModel.contains("galaxy a04") || deviceModel.contains("galaxy a03") -> 45

            // 19. OPPO入门
            deviceModel.contains("oppo a58") -> 52
            deviceModel.contains("oppo a57") -> 50
            deviceModel.contains("oppo a38") -> 48
            deviceModel.contains("oppo a17") -> 45

            // 20. vivo入门
            deviceModel.contains("vivo y35") -> 52
            deviceModel.contains("vivo y33") -> 50
            deviceModel.contains("vivo y22") -> 48
            deviceModel.contains("vivo y02") -> 45
            deviceModel.contains("redmi 10a") || deviceModel.contains("redmi 9a") -> 42
            deviceModel.contains("redmi a") -> 40

            // 21. 最低端机型
            deviceModel.contains("redmi 9") || deviceModel.contains("redmi 8") -> 38
            deviceModel.contains("galaxy a01") -> 40
            deviceModel.contains("galaxy m01") -> 38
            deviceModel.contains("galaxy j") -> 35

            // 未知型号，返回0表示需要走芯片型号评分
            else -> 0
        }
        // Zero means no marketed name matched this string.
        if (modelScore > 0) return modelScore

        // 芯片型号识别
        return when {
            // The chip-code stage returns 0 when nothing matches, which tells
            // detectGpuByDeviceInfo to go on to its next stage.
            deviceModel.contains("sm8650") -> 98
            deviceModel.contains("sm8550") -> 95
            deviceModel.contains("sm8475") -> 92
            deviceModel.contains("sm8450") -> 90
            deviceModel.contains("sm8350") -> 85
            deviceModel.contains("sm8250") -> 80
            deviceModel.contains("sm8150") -> 75
            deviceModel.contains("sm7475") -> 83
            deviceModel.contains("sm7450") -> 80
            deviceModel.contains("sm7435") -> 78
            deviceModel.contains("sm7325") -> 75
            deviceModel.contains("sm7225") -> 70
            deviceModel.contains("sm6375") -> 65
            deviceModel.contains("sm6350") -> 60
            deviceModel.contains("sm6225") -> 55
            deviceModel.contains("sm6115") || deviceModel.contains("sm4375") -> 52
            deviceModel.contains("sm4350") -> 48
            deviceModel.contains("mt6989") -> 98
            deviceModel.contains("mt6985") -> 95
            deviceModel.contains("mt6983") -> 92
            deviceModel.contains("mt6895") -> 88
            deviceModel.contains("mt6893") -> 85
            deviceModel.contains("mt6891") -> 83
            deviceModel.contains("mt6886") -> 80
            deviceModel.contains("mt6877") -> 78
            deviceModel.contains("mt6875") -> 75
            deviceModel.contains("mt6873") -> 72
            deviceModel.contains("mt6883") -> 70
            deviceModel.contains("mt6853") -> 65
            deviceModel.contains("mt6833") -> 60
            deviceModel.contains("mt6789") -> 58
            deviceModel.contains("mt6769") -> 52
            deviceModel.contains("mt6768") -> 48
            deviceModel.contains("mt6765") -> 45
            deviceModel.contains("mt6762") -> 42
            deviceModel.contains("mt6739") -> 38
            else -> 0
        }
    }

    /**
     * 从GPU型号中提取版本号
     */
    private fun extractGpuVersion(gpuModel: String, keyword: String): Int {
        // Builds a case-insensitive pattern of the keyword, optional whitespace and a digit run,
        // then parses the first such run as an Int. No match, or a run too long for Int, gives 0.
        // The keyword is placed into the pattern unescaped, and both callers pass plain letters.
        return try {
            // 匹配格式：Adreno (TM) 730、kirin 9000
            val regex = Regex("$keyword\\s*(\\d+)", RegexOption.IGNORE_CASE)
            regex.find(gpuModel)?.groupValues?.get(1)?.toIntOrNull() ?: 0
        } catch (e: Exception) {
            Log.e(TAG, "Failed to extract GPU version: $e")
            0
        }
    }

    fun getCpuCoreCount(): Int {
        return try {
            val cpuDir = File("/sys/devices/system/cpu/")
            // Counts sysfs entries named cpu followed only by digits, so entries such as cpufreq
            // or cpuidle are excluded.
            val files = cpuDir.listFiles { _, name -> Pattern.matches("cpu\\d+", name) }
            // listFiles returns null when the directory cannot be listed, and then the JVM's
            // available processor count is used. An existing directory with no matching entries
            // returns 0.
            if (files != null) files.size else Runtime.getRuntime().availableProcessors()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get CPU core count: $e")
            Runtime.getRuntime().availableProcessors()
        }
    }

    fun getCpuArchitecture(): String {
        return try {
            // Android 5.0 (API 21) 之前使用 CPU_ABI
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The first entry of the supported ABI list is the device's preferred ABI. Any
                // exception, including an empty list, yields unknown.
                Build.SUPPORTED_ABIS[0]
            } else {
                @Suppress("DEPRECATION")
                Build.CPU_ABI
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get CPU architecture: $e")
            "unknown"
        }
    }

    fun getTotalMemoryGB(): Long {
        return try {
            val activityManager =
                BaseApplication.getInstance()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // totalMem is in bytes and is divided by 10^9, so the result is in decimal gigabytes.
            val totalMemoryGB = memoryInfo.totalMem / 1E9
            // Rounded to the nearest whole number. Example: 7,600,000,000 bytes gives 7.6, which
            // rounds to 8 and meets the 8 GB spec threshold. Any exception returns 4.
            Math.round(totalMemoryGB)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get total memory: $e")
            4
        }
    }

    /**
     * The second element is the whole lowercased renderer string, not a parsed model. The vendor
     * label comes from the first keyword found, in the order listed, or is Unknown.
     */
    fun getGpuInfo(): Pair<String, String> {
        // 通过渲染器信息获取GPU信息
        val renderer = getGlRenderer().lowercase()
        return when {
            renderer.contains("adreno") -> Pair("Qualcomm", renderer)
            renderer.contains("mali") -> Pair("ARM", renderer)
            renderer.contains("powervr") -> Pair("Imagination", renderer)
            renderer.contains("nvidia") -> Pair("NVIDIA", renderer)
            renderer.contains("intel") -> Pair("Intel", renderer)
            renderer.contains("vivante") -> Pair("Vivante", renderer)
            renderer.contains("kirin") -> Pair("Kirin", renderer)
            else -> Pair("Unknown", renderer)
        }
    }

    /**
     * 执行命令并读取第一行输出，Android 8.0 及以上带超时
     */
    private fun executeCommandWithTimeout(command: String, timeout: Int = 1000): String {
        // exec sits outside the try, so a failure to start the process propagates to the caller.
        // getGlRenderer and getStorageType both catch it.
        val process = Runtime.getRuntime().exec(command)
        return try {
            // 使用超时机制防止命令卡死（Android 8.0 以下不等待）
            val timedOut = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                !process.waitFor(timeout.toLong(), TimeUnit.MILLISECONDS)
            } else {
                false
            }

            if (timedOut) {
                // On timeout the process is killed and an empty string is returned without reading
                // any output.
                process.destroy()
                Log.w(TAG, "执行命令超时: $command")
                ""
            } else {
                // Only the first output line is returned. No output yields an empty string.
                process.inputStream.bufferedReader().readLine() ?: ""
            }
        } catch (e: Exception) {
            Log.e(TAG, "执行命令失败: $command, 错误: ${e.message}")
            ""
        } finally {
            // Runs on every path, including after a successful read, so no process is left
            // running.
            process.destroy()
        }
    }

    /**
     * 通过系统属性获取GPU渲染器信息，获取不到时使用厂商和型号
     */
    fun getGlRenderer(): String {
        // Tries three system properties in order and keeps the first non-blank value. Each lookup
        // may wait up to the one-second default, so this can take several seconds.
        val renderer = try {
            val eglRenderer = executeCommandWithTimeout("getprop ro.hardware.egl")
            if (eglRenderer.isBlank()) {
                executeCommandWithTimeout("getprop ro.board.platform")
            } else {
                eglRenderer
            }.ifBlank {
                executeCommandWithTimeout("getprop ro.hardware")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get GL renderer through getprop: $e")
            ""
        }
        // When every property is blank or the lookup threw, the unlowercased manufacturer and
        // model are returned. getGpuInfo lowercases them, and getGpuScore sends such a string to
        // the device-information cascade unless it contains a family keyword.
        return renderer.ifBlank { "${Build.MANUFACTURER} ${Build.MODEL}" }
    }

    fun getStorageType(): String {
        // This label is kept when the boot-device property names no listed bus and the free-space
        // score is 40 or less, or when anything throws.
        var storageType = "未知存储类型"
        try {
            // 方法1：通过系统属性获取Boot设备类型
            val bootDevice = executeCommandWithTimeout("getprop ro.boot.bootdevice")
            when {
                // Substring tests on the raw property value are case-sensitive and are checked in
                // order.
                bootDevice.contains("ufs") -> storageType = "UFS"
                bootDevice.contains("sdhci") || bootDevice.contains("mmc") -> storageType = "eMMC"
                bootDevice.contains("nvme") -> storageType = "NVMe"
                else -> {
                    // 方法2：根据存储评分推断存储类型
                    val iops = getStorageSpeedScore()
                    when {
                        iops > 70 -> storageType = "可能是UFS/NVMe"
                        iops > 40 -> storageType = "可能是eMMC"
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get storage type: $e")
        }
        return storageType
    }

    fun getStorageSpeedScore(): Int {
        // Stays 30 if StatFs throws.
        var score = 30  // 默认评分
        try {
            // 根据数据分区可用空间（MB）评分
            val stat = StatFs(Environment.getDataDirectory().path)
            // Both StatFs values are Long, so the product is computed in Long before dividing into
            // mebibytes. Example: 4096-byte blocks with 250,000 available give 1,024,000,000
            // bytes. Integer division turns that into 976 MB, which scores 90.
            val availableMB =
                stat.blockSizeLong * stat.availableBlocksLong / (1024 * 1024)
            when {
                availableMB > 1000L -> score = 100
                availableMB > 800 -> score = 90
                availableMB > 600 -> score = 80
                availableMB > 400 -> score = 70
                availableMB > 300 -> score = 60
                availableMB > 200 -> score = 50
                availableMB > 100 -> score = 40
                availableMB > 50 -> score = 30
                else -> score = 20
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get storage speed score: $e")
        }
        return score
    }

    /**
     * 获取CPU最大频率（取所有核心的最大频率）
     */
    fun getCpuMaxFreq(): Int {
        // 方法1：通过sysfs获取所有CPU核心的最大频率，取最高值
        var maxFreq = 0
        try {
            // Every core is scanned because cores can have different limits, and the highest
            // readable value in MHz wins.
            val coreCount = getCpuCoreCount()

            // 遍历所有核心，找到最大的频率
            for (i in 0 until coreCount) {
                val freq = getCpuFreq(i)
                if (freq > maxFreq) {
                    maxFreq = freq
                }
            }

            // 如果方法1成功获取到频率，直接返回
            if (maxFreq > 0) {
                return maxFreq
            }

            // 方法2：如果方法1失败，回退到只读取CPU0的最大频率
            val maxFreqFile = File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")
            // Falls back to reading cpu0 directly. A missing line or non-numeric content throws,
            // is logged below, and leaves the value at 0.
            if (maxFreqFile.exists()) {
                RandomAccessFile(maxFreqFile, "r").use { reader ->
                    val freqKHz = reader.readLine().toInt()
                    // Converts kHz to MHz by integer division. Example: 2841600 becomes 2841.
                    maxFreq = freqKHz / 1000
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get CPU max frequency: $e")
        }

        // 方法3：如果前两种方法都失败，返回芯片型号估算值
        if (maxFreq == 0) {
            // When nothing was read, a frequency is estimated from family phrases in the
            // lowercased model, or 1500 MHz otherwise, so this method never returns 0. The first
            // matching phrase in the list below decides.
            val deviceModelLower = Build.MODEL.lowercase(Locale.ROOT)
            return when {
                deviceModelLower.contains("snapdragon 8") || deviceModelLower.contains("dimensity 9") -> 3000
                deviceModelLower.contains("snapdragon 7") -> 2400
                deviceModelLower.contains("snapdragon 6") -> 2000
                deviceModelLower.contains("dimensity 8") -> 2600
                deviceModelLower.contains("dimensity 7") -> 2200
                deviceModelLower.contains("kirin 9") -> 2800
                deviceModelLower.contains("kirin 8") -> 2400
                else -> 1500
            }
        }

        return maxFreq
    }

    /**
     * 获取指定CPU核心的最大频率（辅助方法）
     * @param coreIndex CPU核心索引
     * @return 该核心的最大频率（MHz），获取失败返回0
     */
    private fun getCpuFreq(coreIndex: Int): Int {
        // Returns the core's maximum frequency in MHz, truncating kHz by integer division. A
        // missing file, an empty file or non-numeric content gives 0 instead of an exception, so
        // callers can skip that core.
        return try {
            val freqFilePath = "/sys/devices/system/cpu/cpu$coreIndex/cpufreq/cpuinfo_max_freq"
            val freqFile = File(freqFilePath)

            if (freqFile.exists()) {
                RandomAccessFile(freqFile, "r").use { reader ->
                    val freqKHz = reader.readLine().toInt()
                    freqKHz / 1000  // KHz 转 MHz
                }
            } else {
                0
            }
        } catch (e: Exception) {
            // 某些核心可能无法读取，返回0继续其他核心
            0
        }
    }

    /**
     * Immutable snapshot of one measurement. cpuMaxFreq is in MHz, totalRamGb is in rounded
     * decimal gigabytes and gpuModel is the lowercased renderer string. cpuScore, gpuScore and
     * totalScore lie on a 0–100 scale.
     */
    data class PerformanceDetails(
        val cpuCores: Int,
        val cpuArch: String,
        val cpuMaxFreq: Int,
        val cpuScore: Int,
        val totalRamGb: Long,
        val gpuVendor: String,
        val gpuModel: String,
        val storageType: String,
        val gpuScore: Int,
        val totalScore: Int,
        val performanceLevel: PerformanceLevel
    )

    /**
     * getPerformanceLevel picks one of these from the weighted total and the spec check.
     */
    enum class PerformanceLevel {
        HIGH, MID, LOW
    }

    companion object {
        /**
         * Created on the first getInstance call and kept for the rest of the process.
         */
        private var instance: DevicePerformanceChecker? = null
        private const val TAG = "DevicePerformanceChecker"

        @Synchronized
        fun getInstance(): DevicePerformanceChecker {
            if (instance == null) {
                instance = DevicePerformanceChecker()
            }
            // The check above, run under the same lock, has just assigned instance, so the !!
            // cannot throw here.
            return instance!!
        }

        private const val COMMAND_TIMEOUT = 1000  // 命令执行超时时间（毫秒）
    }
}
