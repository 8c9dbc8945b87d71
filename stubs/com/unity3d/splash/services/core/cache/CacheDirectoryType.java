// Stand-in for Unity Ads' CacheDirectoryType.
package com.unity3d.splash.services.core.cache;

public enum CacheDirectoryType {
    EXTERNAL, INTERNAL
}
