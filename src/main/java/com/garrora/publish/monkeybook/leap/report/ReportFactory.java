package com.garrora.publish.monkeybook.leap.report;

import com.garrora.publish.monkeybook.leap.pkgfork.PackageFork;

/**
 * 按安装包分支选择学习上报实现：X-Pad 包用 XPadReport，其它包没有上报实现（返回 null）。
 */
public class ReportFactory {

    public static IReport getReportFork() {
        if (PackageFork.INSTANCE.isXPadLeapPackage()) {
            return new XPadReport();
        }
        return null;
    }
}
