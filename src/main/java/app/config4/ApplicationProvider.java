package app.config4;

/** Gives the game center the host application. */
public interface ApplicationProvider {
}
