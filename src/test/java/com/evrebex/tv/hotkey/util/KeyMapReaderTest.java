/*
 * Tests that KeyMapReader loads a whitespace-separated key map file and converts a device,
 * package, mode and key code lookup into the key name of the first matching row, with "all"
 * matching any value. Each test clears the cached static instance first, writes its map into a
 * temporary folder and queries through getConvertKeyCodeName.
 */
package com.evrebex.tv.hotkey.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

public class KeyMapReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // getInstance keeps the first loaded reader in this static field, so without clearing it a
        // reader from an earlier test would answer the lookups here.
        ReflectionHelpers.setStaticField(KeyMapReader.class, "instance", null);
    }

    private String write(String name, String text) throws Exception {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file.getPath();
    }

    private static String convert(KeyMapReader map, String... key) {
        return map.getConvertKeyCodeName(key);
    }

    @Test
    public void firstMatchingRowWinsAndAllMatchesAnything() throws Exception {
        // The line starting with spaces and "#" and the blank line are skipped, so KEYCODE_X never
        // wins even though its row would match first.
        KeyMapReader map = KeyMapReader.getInstance(write("map.ini", "  # keypad all all 19 KEYCODE_X\n\n"
                + "keypad all all 19 KEYCODE_A\n"
                + "ir   com.x.Player\tROOT 19 KEYCODE_B extra\n"
                + "ir all all\n"
                + "all all all 19 KEYCODE_C\n"
                + "ir all short_cut all KEYCODE_D\n"));
        assertEquals("KEYCODE_A", convert(map, "keypad", "com.x.Player", "root", "19"));
        // Columns match regardless of case ("IR", "com.x.player", "ROOT"), a tab separates columns
        // like spaces, and a trailing extra column doesn't stop the row from matching.
        assertEquals("KEYCODE_B", convert(map, "IR", "com.x.player", "root", "19"));
        // The short "ir all all" row has no key or code and never matches; the "all all all 19"
        // row matches before the KEYCODE_D row is reached.
        assertEquals("KEYCODE_C", convert(map, "ir", "com.x.Player", "short_cut", "19"));
        assertEquals("KEYCODE_D", convert(map, "ir", "com.x.Player", "short_cut", "20"));
        // When no row matches, the answer is the string "none" rather than null, and a null mode
        // gives the same result without failing.
        assertEquals("none", convert(map, "keypad", "com.x.Player", "short_cut", "20"));
        assertEquals("none", convert(map, "ir", "com.x.Player", null, "20"));
    }

    @Test
    public void missingFileGivesNullAndTheFirstLoadedFileStays() throws Exception {
        // A path that doesn't exist gives null and leaves the instance unset, so the next call
        // still loads a.ini, while b.ini is ignored because a reader is already cached.
        assertNull(KeyMapReader.getInstance(new File(folder.getRoot(), "none.ini").getPath()));
        KeyMapReader first = KeyMapReader.getInstance(write("a.ini", "all all all 19 KEYCODE_A\n"));
        KeyMapReader second = KeyMapReader.getInstance(write("b.ini", "all all all 19 KEYCODE_B\n"));
        assertSame(first, second);
        assertEquals("KEYCODE_A", convert(second, "ir", "x", "root", "19"));
    }
}
