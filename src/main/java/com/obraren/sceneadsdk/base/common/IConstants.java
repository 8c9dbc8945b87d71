package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

import java.io.File;

/** The SDK's constants. */
public interface IConstants {
    /** Its folders on external storage. */
    interface Path {
        String APP_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "xmscenesdk";
        String DOWNLOAD_APP_PATH = APP_PATH + File.separator + "download";
    }
}
