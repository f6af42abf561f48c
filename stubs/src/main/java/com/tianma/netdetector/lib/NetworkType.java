// Stand-in for NetStateDetector's NetworkType: kind of the active connection.
package com.tianma.netdetector.lib;

public enum NetworkType {
    NETWORK_WIFI, NETWORK_UNKNOWN, NETWORK_NO
}
