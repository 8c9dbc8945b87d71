/*
 * Plain data for a plugin download: path, type, title and MD5, with type defaulting to
 * download_need.
 */
package ad.internal;

public class PluginDownloadInfo {
    public String path;
    public String type = "download_need"; // 默认 download_need
    public String title;
    public String md5;
}
