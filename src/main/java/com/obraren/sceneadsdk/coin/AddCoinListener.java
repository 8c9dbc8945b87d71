package com.obraren.sceneadsdk.coin;

import com.obraren.sceneadsdk.base.services.IUserService;

import ad.internal.ListenerMarker;

/** Carries an add-coin callback through the request listeners (also called UserService$a). */
public class AddCoinListener implements ListenerMarker {
    public final IUserService.IAddCoinCallback callback;

    public AddCoinListener(IUserService.IAddCoinCallback callback) {
        this.callback = callback;
    }
}
