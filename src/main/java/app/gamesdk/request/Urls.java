/*
 * Builds the guest-login, token-refresh and auth-login endpoints by appending fixed paths to
 * AppConfig.host. LoginManager sends a request only when the resulting URL starts with http: or
 * https:.
 */
package app.gamesdk.request;

import app.helper.AppConfig;

import text.TextBuilder;

/**
 * 请求Url
 */
public interface Urls {
    public static final String guestLoginUrl = TextBuilder.join(new StringBuilder(), AppConfig.host, "/xyx_sdk/user/tourist_login");

    public static final String refreshTokenUrl = TextBuilder.join(new StringBuilder(), AppConfig.host, "/xyx_sdk/user/refresh_token");

    public static final String authLoginUrl = TextBuilder.join(new StringBuilder(), AppConfig.host, "/xyx_sdk/user/auth_login");

}
