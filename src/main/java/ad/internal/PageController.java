/*
 * Actions a hosted page exposes for closing itself and following URLs.
 */
package ad.internal;

public interface PageController {
    void finishPage();

    void requestClose();

    void handleJump(String url);

    boolean isAutoPop();
}
