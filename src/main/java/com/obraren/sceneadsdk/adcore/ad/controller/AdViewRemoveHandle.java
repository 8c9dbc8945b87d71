/*
 * Adds a zero-by-zero ObservableRemoveView as a child of the given parent and gives it the
 * listener wrapped in a SafeRemoveListener. A null parent is ignored.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.view.ObservableRemoveView;

import app.pelnedex.support.SafeRemoveListener;

public class AdViewRemoveHandle {

    public static void regAdView(ViewGroup parent, ObservableRemoveView.OnRemoveListener listener) {
        if (parent != null) {
            ObservableRemoveView observableRemoveView = new ObservableRemoveView(parent.getContext());
            parent.addView(observableRemoveView, 0, 0);
            observableRemoveView.setRemoveListener(new SafeRemoveListener(listener));
        }
    }
}
