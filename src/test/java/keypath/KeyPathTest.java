package keypath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.airbnb.lottie.LottieComposition;

import org.junit.Test;

public class KeyPathTest {
    @Test
    public void singleWildcardMatchesAnyKeyAtItsDepthOnly() {
        KeyPath path = new KeyPath("Layer", "*", "Fill");
        assertTrue(path.partiallyMatches("Layer", 0));
        assertTrue(path.partiallyMatches("Group 7", 1));
        assertFalse(path.matches("Layer", 0));
        assertTrue(path.matches("Fill", 2));
        assertFalse(path.matches("Stroke", 2));
        assertFalse(path.matches("Fill", 3));
        // true: the search goes on into the children
        assertTrue(path.isTerminalAt("Group 7", 1));
        assertFalse(path.isTerminalAt("Fill", 2));
    }

    @Test
    public void globstarSkipsToTheNextKey() {
        KeyPath path = new KeyPath("**", "Fill");
        assertTrue(path.matches("Fill", 0));
        assertFalse(path.matches("Stroke", 0));
        assertEquals(2, path.getMatchDepth("Fill", 0));
        assertEquals(0, path.getMatchDepth("Stroke", 0));
        assertTrue(new KeyPath("Layer", "**").endsWithGlobstar());
        assertTrue(new KeyPath("Layer", "**").matches("Layer", 0));
    }

    @Test
    public void addKeyAndResolveCopy() {
        KeyPath path = new KeyPath("Layer");
        KeyPath longer = path.addKey("Fill");
        assertEquals(1, path.keys.size());
        assertEquals(2, longer.keys.size());
        assertNull(path.resolve(null).resolvedElement);
        assertEquals("KeyPath{keys=[Layer, Fill],resolved=false}", longer.toString());
    }

    @Test
    public void compositionCacheEvictsTheEldestPastTwenty() {
        CompositionCache cache = new CompositionCache();
        for (int i = 0; i <= 20; i++) {
            cache.cache.put("k" + i, new LottieComposition());
        }
        assertNull(cache.cache.get("k0"));
        assertEquals(20, cache.cache.size());
    }
}
