package app.report;

/**
 * Failures of the game account calls. type: 1 tourist login, 2 token refresh, 3 game token, 4 auth
 * login; code: 1 failed, 2 empty data, 3 error.
 */
public class ErrorReporter extends EventReporter {
    public ErrorReporter() {
        super("gamemoneysdk_sdk_error");
    }

    public void report(int type, int code, String msg) {
        params.put("type", String.valueOf(type));
        params.put("code", String.valueOf(code));
        put("msg", msg);
        report();
    }
}
