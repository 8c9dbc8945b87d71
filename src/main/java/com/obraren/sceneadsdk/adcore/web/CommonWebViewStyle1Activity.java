package com.obraren.sceneadsdk.adcore.web;

/** The common web screen in style 1: the launch turns off its title and toolbar. */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
