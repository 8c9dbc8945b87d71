/*
 * Success or failure report that SuccessRunnable and FailureRunnable deliver.
 */
package app.redpacket;

public interface RequestCallback {
    void onSuccess();

    void onFail(String reason);
}
