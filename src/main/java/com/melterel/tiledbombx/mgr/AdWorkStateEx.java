/*
 * Pairs a cached AdWorker with the flag that AdManager sets before each load() and that its
 * onAdLoaded callbacks read to decide whether to show right away.
 */
package com.melterel.tiledbombx.mgr;

import com.obraren.sceneadsdk.adcore.core.AdWorker;

public  class AdWorkStateEx
{
    private AdWorker worker = null;

    private boolean showWhenLoaded = false;

    public AdWorkStateEx(AdWorker worker_,boolean showWhenLoaded_)
    {
        worker=worker_;
        showWhenLoaded = showWhenLoaded_;
    }

    public void SetShowWhenLoaded(boolean value)
    { showWhenLoaded = value; }

    public boolean DoShowWhenLoaded()
    {return showWhenLoaded; }

    public AdWorker GetAdWorker()
    { return worker;}
}
