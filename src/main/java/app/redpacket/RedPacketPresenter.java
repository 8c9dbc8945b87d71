package app.redpacket;

/** Drives a red-packet view from the hub's red-packet state. */
public interface RedPacketPresenter {
}
