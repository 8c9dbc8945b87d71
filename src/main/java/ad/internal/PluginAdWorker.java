/*
 * Abstract base that keeps a worker's context, plugin list and position id and starts state at 0;
 * the constructor leaves pluginConfig unset.
 */
package ad.internal;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

public abstract class PluginAdWorker {

    public MarkerInterface pluginConfig;
    public String positionId;
    public PluginListBean pluginList;
    public Context context;
    public int state;

    public PluginAdWorker(Context context, PluginListBean pluginListBean, String positionId) {
        this.positionId = positionId;
        this.pluginList = pluginListBean;
        this.context = context;
        this.state = 0;
    }

}
