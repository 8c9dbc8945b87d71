/*
 * Callback that receives one string result.
 */
package app.config4;

public interface StringResultCallback {
    void onResult(String result);
}
