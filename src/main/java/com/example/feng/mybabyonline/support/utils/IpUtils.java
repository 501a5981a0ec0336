/*
 * Finds a local IPv4 address by scanning the device's network interfaces.
 */
package com.example.feng.mybabyonline.support.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 获取本机IP
 */
public class IpUtils {

    /**
     * 本机第一个非回环的IPv4地址，没有时返回null
     */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and addresses are visited in the order the system lists them, and the
            // first non-loopback IPv4 address is returned. With several networks up, that order
            // decides the result. IPv6 addresses are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A lookup failure is printed and then returns null, the same as finding no match.
            e.printStackTrace();
        }
        return null;
    }
}
