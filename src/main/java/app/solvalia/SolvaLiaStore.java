package app.solvalia;

import com.tencent.mmkv.MMKV;

import lockscreen.SceneAdHelper;

public class SolvaLiaStore {
    public final MMKV store;

    public SolvaLiaStore() {
        // All stat package keys are kept in the shared "scenesdkother" MMKV store.
        store = SceneAdHelper.getMmkv("scenesdkother");
    }

}
