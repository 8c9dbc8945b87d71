package listener;

import com.cmcm.cmgame.home.holder.GameRecommendAdapter;
import com.cmcm.cmgame.quit.QuitDialog;

import app.config4.GameDataManager;

/** A game picked in the quit dialog's list: closes the dialog and starts that game. */
public class ListStartListener implements GameRecommendAdapter.OnGameClickListener {
    public final QuitDialog dialog;

    public ListStartListener(QuitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGameClick(String gameId) {
        dialog.dismiss();
        GameDataManager.startGame(gameId);
    }
}
