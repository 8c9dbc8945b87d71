package live;

/**
 * The state of the live room a slide page plays (LiveSlideStateImpl).
 */
public interface LiveSlideState {
}
