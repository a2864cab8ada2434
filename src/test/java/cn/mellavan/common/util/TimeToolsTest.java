/*
 * Checks the TimeTools helpers on fixed dates: cutting the time from a timestamp, signed day
 * differences, Monday-to-Sunday weeks, whole calendar months, and the month and week-of-month
 * numbers of a day.
 */
package cn.mellavan.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeToolsTest {

    @Test
    public void cutTimeKeepsTheDate() {
        assertEquals("2024-03-05", TimeTools.cutTime("2024-03-05 14:20:00"));
        assertEquals("2024-03-05", TimeTools.cutTime("2024-03-05"));
        // Null gives an empty string, and text without a date, such as "--", comes back unchanged.
        assertEquals("", TimeTools.cutTime(null));
        assertEquals("--", TimeTools.cutTime("--"));
    }

    @Test
    public void dateDiffCountsDaysFromStartToEnd() {
        assertEquals(Long.valueOf(1), TimeTools.dateDiff("2024-02-28", "2024-02-29", "yyyy-MM-dd", "day"));
        // The result is end minus start, so an end two days before the start gives -2.
        assertEquals(Long.valueOf(-2), TimeTools.dateDiff("2024-03-05", "2024-03-03", "yyyy-MM-dd", "day"));
        assertEquals(Long.valueOf(0), TimeTools.dateDiff("2024-03-05", "2024-03-05", "yyyy-MM-dd", "day"));
    }

    @Test
    public void weeksRunMondayToSundayAndMonthsWhole() {
        // 2024-03-06 is a Wednesday.
        assertEquals("2024-03-04", TimeTools.getWeekFirstDay("2024-03-06"));
        // A time part after the date is ignored when finding the week's Sunday.
        assertEquals("2024-03-10", TimeTools.getWeekEndDay("2024-03-06 09:00:00"));
        // A Sunday is its own week end, which fixes weeks as Monday to Sunday.
        assertEquals("2024-03-10", TimeTools.getWeekEndDay("2024-03-10"));
        // An offset of -1 from Wednesday 6 March gives the whole previous Monday-to-Sunday week.
        assertArrayEquals(new String[]{"2024-02-26", "2024-03-03"}, TimeTools.getNextWeek("2024-03-06", -1));
        assertArrayEquals(new String[]{"2024-03-11", "2024-03-17"}, TimeTools.getNextWeek("2024-03-04", 1));
        assertEquals("2024-02-29", TimeTools.getMonthEndDay("2024-02-10"));
        // One month after 31 January gives the whole of February, with 29 days in 2024, rather
        // than running into March.
        assertArrayEquals(new String[]{"2024-02-01", "2024-02-29"}, TimeTools.getNextMonth("2024-01-31", 1));
        assertArrayEquals(new String[]{"2023-12-01", "2023-12-31"}, TimeTools.getNextMonth("2024-01-15", -1));
        assertEquals(3, TimeTools.getMonthOfTime("2024-03-06"));
        // Wednesday 6 March falls in the second week of the month.
        assertEquals(2, TimeTools.getWeekOfMonth("2024-03-06"));
    }
}
