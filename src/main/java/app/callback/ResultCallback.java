/*
 * Callback that receives a success flag and a background flag for one result.
 */
package app.callback;

public interface ResultCallback{
    void onResult(Boolean isSuc, Boolean isBackground);
}
