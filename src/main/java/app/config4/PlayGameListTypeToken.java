/*
 * Gson type token that carries the generic type List<PlayGameBean> for JSON conversion.
 */
package app.config4;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PlayGameListTypeToken extends TypeToken<List<PlayGameBean>> {
}
