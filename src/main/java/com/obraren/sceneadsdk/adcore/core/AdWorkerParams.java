package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

import lombok.Data;

/**
 * What the caller gives a load besides the position: the container a banner, splash or feed ad
 * goes into, and the looks of video ads.
 */
@Data
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private String videoTips;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
}
