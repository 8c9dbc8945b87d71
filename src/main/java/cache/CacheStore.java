package cache;

import android.content.Context;

import com.obraren.debugtools.DebugToolSecondPageActivity;
import com.obraren.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/** The debug tool's page store: the models added since the last reset, shown on one page. */
public class CacheStore {
    public final Context context;
    public final List<DebugModel> models = new ArrayList<>();

    public CacheStore(Context context) {
        this.context = context;
    }

    /** One model opens its own items; several open a list of entries. */
    public void show() {
        DebugToolSecondPageActivity.mainModels = models;
        DebugToolSecondPageActivity.start(context, models.size() == 1 ? models.get(0) : null);
    }
}
