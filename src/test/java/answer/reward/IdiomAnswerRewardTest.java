package answer.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.support.functions.idiom_answer.IdiomAnswerFragment;
import com.obraren.sceneadsdk.support.functions.idiom_answer.view.IResultDialog;
import com.obraren.sceneadsdk.support.functions.idiom_answer.view.continue_btn_state.AnswerRightMoreState2;
import com.obraren.sceneadsdk.support.views.CommonRewardGiftView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.gamesdk.GameServer;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class IdiomAnswerRewardTest {
    @Test
    public void continueAfterARightAnswerPlaysTheGiftThenShowsTheInteractionAndCloses() {
        List<String> calls = new ArrayList<>();
        IResultDialog result = new IResultDialog() {
            public void showErrInteraction() { calls.add("interaction"); }
            public void close() { calls.add("close"); }
        };
        new AnswerRightMoreState2(result, new CommonRewardGiftView(RuntimeEnvironment.getApplication())).onContinueClick();
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(List.of("interaction", "close"), calls);
    }

    @Test
    public void theAnswerPageLoadsItsRewardAdAhead() throws Exception {
        StandInServer server = StandInServer.start();
        SceneAdSdk.init(RuntimeEnvironment.getApplication(), null);
        server.received.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(new IdiomAnswerFragment(), "idiom").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GameServer.await(() -> server.received.stream().anyMatch(r ->
                r.path.endsWith("/api/ad/config/ruleList") && "89".equals(r.json().optString("position")))));
    }
}
