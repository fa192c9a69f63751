package app.util.network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's own address, used when no public-IP service answers.
 */
public final class NetworkUtils {
    /**
     * The first non-loopback address of the device's interfaces, IPv4 or IPv6 as asked, or "" when
     * there is none.
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        String text = address.getHostAddress();
                        int zone = text.indexOf('%');
                        return zone < 0 ? text : text.substring(0, zone);
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // No interfaces to read.
        }
        return "";
    }
}
