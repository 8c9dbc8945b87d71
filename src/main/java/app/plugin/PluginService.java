/*
 * ApiClient subclass that supplies scenead_core_service from getFunName and keeps its simple class
 * name as tag.
 */
package app.plugin;

import android.content.Context;

import net.lorralin.ApiClient;

public class PluginService extends ApiClient {
    public final String tag = PluginService.class.getSimpleName();

    public PluginService(Context context) {
        super(context);
    }

    public String getFunName() {
        return "scenead_core_service";
    }
}
