package webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A page's chrome client whose host may pick files for the page's file inputs. */
public class BaseWebChromeClient extends WebChromeClient {
    public final WebClientCallback callback;

    public BaseWebChromeClient(WebClientCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        return callback != null && callback.onShowFileChooser(filePathCallback, params);
    }

    /** The host's file picker; true when it took the request. */
    public interface WebClientCallback {
        boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, FileChooserParams params);
    }
}
