// Stand-in for EasyDeviceInfo (github.nisrulz.easydeviceinfo): network facts from the device's interfaces.
package github.nisrulz.easydeviceinfo.base;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class EasyNetworkMod {
    private final Context context;

    public EasyNetworkMod(Context context) {
        this.context = context;
    }

    /** The first non-loopback IPv4 address of the device, or "" when there is none. */
    public String getIPv4Address() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // no interfaces to read
        }
        return "";
    }
}
