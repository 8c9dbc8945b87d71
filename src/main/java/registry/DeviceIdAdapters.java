package registry;

import android.content.Context;

import app.scheme.SchemeHandler;

/**
 * The launch router: a chain of SchemeHandlers, one a launch type; the first that knows a launch
 * JSON's type opens its screen. Handlers are found by name, like ServiceRegistry's services, so a
 * handler whose module is not in the build is left out of the chain.
 */
public class DeviceIdAdapters {
    public static final String[] HANDLERS = {"WebViewHandler", "BqGameSchemeHandler", "CsjGameHandler",
            "CommonAdDownloadHandler", "TuiaHandler", "WheelHandler", "SceneSdkSignHandler", "SignInDialogHandler",
            "QzxSignInDialogHandler", "GeneralDialogHandler", "IdiomAnswerHandler", "ExchangeHandler",
            "ZjtxNewUserDialogHandler", "JddFirstDialogHandler", "LaunchMainHandler", "LockerSettingHandler"};

    public static final DeviceIdAdapters instance = new DeviceIdAdapters();

    /** The chain's first handler; a no-op one when none is in the build. */
    public SchemeHandler head = new app.scheme.PlaceholderSchemeHandler();

    public DeviceIdAdapters() {
        SchemeHandler last = head;
        for (String name : HANDLERS) {
            try {
                last.next = (SchemeHandler) Class.forName("app.scheme." + name).getDeclaredConstructor().newInstance();
                last = last.next;
            } catch (ReflectiveOperationException | LinkageError e) {
                // not in the build
            }
        }
    }

    /** False when no handler knows the type. */
    public boolean launch(Context context, String content) {
        return head.dispatch(context, content);
    }
}
