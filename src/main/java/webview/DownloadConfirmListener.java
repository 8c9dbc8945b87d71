/*
 * Intercepts WebView downloads and asks the user before passing them to the web interface. It
 * first takes the file name from the first URL path segment containing ".apk". Failing that, it
 * takes the filename= part of Content-Disposition. It URL-decodes the name and shows a confirm
 * dialog with the host and file. Only a confirm press calls downloadFile with that name and the
 * original URL; cancel just dismisses.
 */
package webview;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.obraren.sceneadsdk.adcore.ad.view.CommonConfirmDialog;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

import java.net.URLDecoder;

/**
 * 下载文件，询问用户
 */
public class DownloadConfirmListener implements DownloadListener {

    public final CommonWebViewActivity activity;

    public DownloadConfirmListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {


        CommonConfirmDialog dialog = new CommonConfirmDialog(activity);

        String fileName = "";
        //从url中解析文件名
        if (url != null) {
            String[] results = url.split("/");
            for (String result : results) {
                if (!TextUtils.isEmpty(result) && result.contains(".apk")) {
                    // Cuts right after the extension: the segment "app.apk?x=1" gives "app.apk".
                    fileName = result.substring(0, result.indexOf(".apk") + 4);
                    break;
                }
            }
        }
        //从ContentDisposition中解析文件名称
        if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(contentDisposition)) {
            int index = contentDisposition.indexOf("filename=");
            if (index >= 0) {
                // Takes everything after the 9 characters of filename=, so for 'attachment;
                // filename="a.apk"' the quotes stay in the name.
                fileName = contentDisposition.substring(index + 9);
            }
        }
        //对文件名进行URL解码
        try {
            // Percent-escapes are decoded; if decoding throws, the undecoded name is kept.
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (Exception e) {
        }


        String domain = "";
        if (url != null) {
            Uri uri = Uri.parse(url);
            // getHost can return null, and String.format then prints it as the text null.
            domain = uri.getHost();
        }

        dialog.setTitleText("提示");
        dialog.setSubTitle(String.format("该网页(%1$s)请求下载%2$sApk安装包，点击确认继续", domain, TextUtils.isEmpty(fileName) ? "" : "(" + fileName + ")"));
        dialog.setBtnAText("取消");
        dialog.setBtnBText("确认");
        // Copied into a final local so the anonymous dialog listener can capture it.
        final String downloadFileName = fileName;
        dialog.setBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                try {
                    activity.webInterface.downloadFile(downloadFileName, url);
                } catch (Exception e) {
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

}
