package com.obraren.sceneadsdk.adcore.web.actionbarbutton.data;

/** One action-bar button of a web page: its title, icon and the script it runs, with an optional red point. */
public class ActionBarButtonBean {
    private String title;
    private String icon;
    private String javascript;
    private boolean redpoint;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getJavascript() { return javascript; }
    public void setJavascript(String javascript) { this.javascript = javascript; }
    public boolean isRedpoint() { return redpoint; }
    public void setRedpoint(boolean redpoint) { this.redpoint = redpoint; }
    public boolean hasRedPoint() { return redpoint; }
    public void clearRedPoint() { redpoint = false; }
}
