/*
 * Checks that every id pinned in src/main/pinned-r keeps its value in the generated R. A regex
 * pulls each name-and-number entry from the pinned R$id source, and reflection reads the R.id
 * field of that name to compare the two.
 */
package com.belririo.jd_smartbed;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** The ids the first commit was built with (src/main/pinned-r) keep their values in the generated R. */
public class PinnedIdsTest {
    private static final Pattern ENTRY =
            Pattern.compile("public static final int (\\w+) = (\\d+);");

    @Test
    public void everyPinnedIdKeepsItsValue() throws Exception {
        Path file = Paths.get("src/main/pinned-r/R$id.java");
        Matcher m = ENTRY.matcher(new String(Files.readAllBytes(file), "UTF-8"));
        int count = 0;
        while (m.find()) {
            int expected = Integer.parseInt(m.group(2));
            assertEquals(m.group(1), expected, R.id.class.getField(m.group(1)).getInt(null));
            count++;
        }
        // The count also guards the regex: if the file's format changed so that fewer entries
        // matched, the loop alone would still pass on the few it found.
        assertEquals(1015, count);
        assertEquals(0x7f0a003e, R.id.action_bar);
    }
}
