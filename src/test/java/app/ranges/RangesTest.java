/*
 * Checks from Java the range helpers in app.ranges: how IntRange iterates, compares, hashes and
 * prints, where an IntProgression with a step ends, and downTo, maxOf and minOf. Each check copies
 * a progression into a list through the list helper and compares it with an expected list, so both
 * the order of the values and the point where iteration stops are tested.
 */
package app.ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

/** The helpers in app/ranges (plain JUnit). */
public class RangesTest {

    /**
     * Boxes each value the iterator yields, in order, so an empty progression gives an empty list.
     */
    private static List<Integer> list(Iterable<Integer> progression) {
        List<Integer> values = new ArrayList<>();
        for (int value : progression) values.add(value);
        return values;
    }

    @Test
    public void rangesIterateCompareAndPrint() {
        assertEquals(Arrays.asList(2, 3, 4), list(new IntRange(2, 4)));
        assertEquals("2..4", new IntRange(2, 4).toString());
        // A start above the end makes an empty range, so iteration yields nothing rather than
        // counting down.
        assertTrue(list(new IntRange(3, 2)).isEmpty());
        // All empty ranges compare equal and share one hash.
        assertEquals(new IntRange(1, 0), new IntRange(5, 2));
        assertEquals(new IntRange(5, 2).hashCode(), IntRange.Companion.getEMPTY().hashCode());
        assertNotEquals(new IntRange(1, 3), new IntRange(1, 4));
        assertEquals(new IntRange(1, 3), new IntRange(1, 3));
        // last is the last value reached: 1..10 by 4 ends on 9.
        IntProgression byFour = IntProgression.Companion.fromClosedRange(1, 10, 4);
        assertEquals(9, byFour.getLast());
        assertEquals(Arrays.asList(1, 5, 9), list(byFour));
        // Iteration stops at the end without overflowing past Int.MAX_VALUE.
        assertEquals(Arrays.asList(Integer.MAX_VALUE - 1, Integer.MAX_VALUE),
            list(new IntRange(Integer.MAX_VALUE - 1, Integer.MAX_VALUE)));
        // For the one-value range 7..7, the iterator must report its end after one next and throw
        // NoSuchElementException on a further call.
        Iterator<Integer> iterator = new IntRange(7, 7).iterator();
        assertEquals(7, (int) iterator.next());
        assertFalse(iterator.hasNext());
        try {
            iterator.next();
            // Reached only if the extra next returned a value instead of throwing.
            throw new AssertionError("iterator went past its end");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void downToCountsDown() {
        // downTo steps by -1 from the first argument to the second, inclusive, so 5 down to 3
        // gives 5, 4, 3.
        assertEquals(Arrays.asList(5, 4, 3), list(RangesKt.downTo(5, 3)));
        // With the first argument below the second the progression is empty, both by isEmpty and
        // by iteration.
        assertTrue(RangesKt.downTo(3, 5).isEmpty());
        assertTrue(list(RangesKt.downTo(3, 5)).isEmpty());
        assertEquals(7, RangesKt.maxOf(7, -2));
        assertEquals(-2, RangesKt.minOf(7, -2));
    }
}
