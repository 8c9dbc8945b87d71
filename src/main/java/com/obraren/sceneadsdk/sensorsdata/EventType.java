package com.obraren.sceneadsdk.sensorsdata;

/** Kinds of Sensors records: an event, or a user profile set (once). */
public enum EventType {
    TRACK, PROFILE_SET, PROFILE_SET_ONCE;

    public boolean isTrack() {
        return this == TRACK;
    }

    public boolean isProfile() {
        return this != TRACK;
    }
}
