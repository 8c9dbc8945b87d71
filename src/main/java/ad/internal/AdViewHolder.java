package ad.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/**
 * Base for views inflated from layoutId() and filled by bindData.
 */
public abstract class AdViewHolder {

    public final View rootView;

    public PageController callback;

    @LayoutRes
    public abstract int layoutId();

    public abstract void bindData(AdModuleExcitationBean data);

    /**
     * layoutId() is called from this constructor, before subclass fields are set. The view is
     * inflated using parent for its layout params, without attaching to it.
     */
    public AdViewHolder(Context context, ViewGroup parent, PageController callback) {
        this.callback = callback;
        rootView = LayoutInflater.from(context).inflate(layoutId(), parent, false);
    }

    public <T extends View> T findView(@IdRes int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }
}
