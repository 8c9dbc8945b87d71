package app.report;

import java.util.List;

/** Clicks and exposures of the game center's cards and tabs. */
public class ClickEventReporter extends EventReporter {
    public ClickEventReporter() {
        super("gamemoneysdk_game_click");
    }

    public void setAction(int action) {
        params.put("action", String.valueOf(action));
    }

    public void setCardStyle(short style) {
        params.put("card_style", String.valueOf(style));
    }

    public void setCardIndex(short index) {
        params.put("card_index", String.valueOf(index));
    }

    /** A game card click at (row, column) of the list. */
    public void report(String gameName, String gameType, int action, short row, short column, int page) {
        put("gamename", gameName);
        put("game_type", gameType);
        setAction(action);
        params.put("row", String.valueOf(row));
        params.put("column", String.valueOf(column));
        params.put("page", String.valueOf(page));
        report();
    }

    /** The game's type tags joined by "_"; "" for none. */
    public static String formatTags(List<String> tags) {
        return tags == null ? "" : String.join("_", tags);
    }

    public static String joinTags(List<String> tags) {
        return formatTags(tags);
    }
}
