package ad.stats;

/** The reward a module's winning dialog can still double (the red packet just opened), kept in SceneAdHelper.moduleState. */
public interface ModuleState {
    void requestDouble(ModuleResultCallback callback);
}
