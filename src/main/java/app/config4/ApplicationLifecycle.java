package app.config4;

/** Follows the host application's lifecycle for the game center. */
public interface ApplicationLifecycle {
}
