package com.obraren.sceneadsdk.adcore.plugin.data;

/** One plugin file of the server's plugin list: where to fetch it, its MD5 and its version. */
public class PluginListBean {
    private String url;
    private String md5;
    private int plugin;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public int getPlugin() { return plugin; }
    public void setPlugin(int plugin) { this.plugin = plugin; }
}
