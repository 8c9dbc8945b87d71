// Stand-in for Unity Ads' StorageManager: only its storage types are named here.
package com.unity3d.splash.services.core.device;

public class StorageManager {
    public enum StorageType {
        PRIVATE, PUBLIC
    }
}
