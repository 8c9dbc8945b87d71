package app.longconnection;

/**
 * A live room's long connection as its users hold it (LongConnectionClient is the one kind).
 */
public interface LongConnection {
}
