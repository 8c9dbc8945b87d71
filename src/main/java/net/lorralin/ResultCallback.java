package net.lorralin;

/** The answer of a backend call; SceneAdHelper's post*Callback calls it on the main thread. */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFail(String message);
}
