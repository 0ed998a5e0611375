// Stand-in for the GodEye monitor's CpuInfo: the app's share of CPU time (0..1) since the last sample.
package cn.hikyson.godeye.core.internal.modules.cpu;

public class CpuInfo {
    public final double appCpuRatio;

    public CpuInfo(double appCpuRatio) {
        this.appCpuRatio = appCpuRatio;
    }
}
