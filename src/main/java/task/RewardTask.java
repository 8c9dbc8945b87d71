package task;

/**
 * A reward download task: an app to download, install and open for a reward (also named
 * AppDownloadTask, AppEvent, AdEvent). State: 0 to download, -2 downloaded, 1 installed, 2 opened.
 */
public class RewardTask {
    private String key;
    private String name;
    private String source;
    private String url;
    private int state;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
