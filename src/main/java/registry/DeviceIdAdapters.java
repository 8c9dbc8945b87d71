package registry;

import android.content.Context;

import app.scheme.BqGameSchemeHandler;
import app.scheme.CommonAdDownloadHandler;
import app.scheme.CsjGameHandler;
import app.scheme.ExchangeHandler;
import app.scheme.GeneralDialogHandler;
import app.scheme.IdiomAnswerHandler;
import app.scheme.JddFirstDialogHandler;
import app.scheme.LaunchMainHandler;
import app.scheme.LockerSettingHandler;
import app.scheme.QzxSignInDialogHandler;
import app.scheme.SceneSdkSignHandler;
import app.scheme.SchemeHandler;
import app.scheme.SignInDialogHandler;
import app.scheme.TuiaHandler;
import app.scheme.WebViewHandler;
import app.scheme.WheelHandler;
import app.scheme.ZjtxNewUserDialogHandler;

/** The launch router: a chain of SchemeHandlers, one a launch type; the first that knows a launch JSON's type opens its screen. */
public class DeviceIdAdapters {
    public static final DeviceIdAdapters instance = new DeviceIdAdapters();

    public final SchemeHandler head;

    public DeviceIdAdapters() {
        SchemeHandler[] chain = {new WebViewHandler(), new BqGameSchemeHandler(), new CsjGameHandler(),
                new CommonAdDownloadHandler(), new TuiaHandler(), new WheelHandler(), new SceneSdkSignHandler(),
                new SignInDialogHandler(), new QzxSignInDialogHandler(), new GeneralDialogHandler(),
                new IdiomAnswerHandler(), new ExchangeHandler(), new ZjtxNewUserDialogHandler(),
                new JddFirstDialogHandler(), new LaunchMainHandler(), new LockerSettingHandler()};
        for (int i = 1; i < chain.length; i++) chain[i - 1].next = chain[i];
        head = chain[0];
    }

    /** False when no handler knows the type. */
    public boolean launch(Context context, String content) {
        return head.dispatch(context, content);
    }
}
