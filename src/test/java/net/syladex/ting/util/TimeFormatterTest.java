/*
 * Checks formatDuration on seconds: a minute or more gives minutes, an apostrophe and two-digit
 * seconds (125 gives 2'05), and less gives the bare seconds.
 */
package net.syladex.ting.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void minutesPadTheSecondsAndLessThanAMinuteShowsSecondsOnly() {
        assertEquals("2'05", TimeFormatter.formatDuration(125));
        assertEquals("25'00", TimeFormatter.formatDuration(1500));
        assertEquals("1'30", TimeFormatter.formatDuration(90));
        assertEquals("59", TimeFormatter.formatDuration(59));
        assertEquals("0", TimeFormatter.formatDuration(0));
    }
}
