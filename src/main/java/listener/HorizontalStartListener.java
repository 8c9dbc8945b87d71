package listener;

import com.cmcm.cmgame.quit.QuitDialog;

/** A game picked in the quit dialog's horizontal panel: as in the list. */
public class HorizontalStartListener extends ListStartListener {
    public HorizontalStartListener(QuitDialog dialog) {
        super(dialog);
    }
}
