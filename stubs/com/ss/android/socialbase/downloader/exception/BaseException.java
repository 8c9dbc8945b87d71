// Stand-in for ByteDance's socialbase downloader BaseException (not served by any registry).
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
}
