// Stand-in for the ShuMeng SDK (cn.shuzilm.core) Listener: receives the device's CDID.
package cn.shuzilm.core;

public interface Listener {
    void handler(String cdid);
}
