// Stand-in for NetStateDetector's NetStateChangeObserver.
package com.tianma.netdetector.lib;

public interface NetStateChangeObserver {
    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
