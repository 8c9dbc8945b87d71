// Stand-in for Unity Ads' web-bridge CallbackStatus.
package com.unity3d.splash.services.core.webview.bridge;

public enum CallbackStatus {
    OK, ERROR
}
