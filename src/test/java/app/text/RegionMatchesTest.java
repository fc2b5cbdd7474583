/*
 * Checks that regionMatches compares "Hello" at index 1 of "xHello" with "hello" over five
 * characters, matching only when case is ignored, while an all-lowercase source matches either
 * way.
 */
package app.text;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** String.regionMatches of app/text (plain JUnit). */
public class RegionMatchesTest {

    @Test
    public void regionMatchesHonoursIgnoreCase() {
        assertTrue(StringRegionMatchesKt.regionMatches("xHello", 1, "hello", 0, 5, true));
        assertFalse(StringRegionMatchesKt.regionMatches("xHello", 1, "hello", 0, 5, false));
        assertTrue(StringRegionMatchesKt.regionMatches("xhello", 1, "hello", 0, 5, false));
    }
}
