/*
 * Tests reading and writing DMS settings on the files autoInit prepared. A setting is addressed
 * either by numeric type or by a JSON file path plus a key and an object path. Values go in and
 * come out as strings. A set that is refused returns false and leaves the stored value as it was;
 * this happens for a value out of range, a malformed value or an unknown type. A type and a key
 * path can name the same entry, so a write through one is read back through the other.
 */
package com.eltador.dms.sdk;

import com.eltador.dms.sdk.config.ConfigConst;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * DMS settings by type and any key of a JSON config file, on the files that init
 * prepared.
 */
public class ConfigTest extends SdkTestBase {
    /**
     * Each listed type must read back as something other than empty or the text "null"; "null" is
     * what getConfig returns for an unknown type.
     */
    private static final int[] TYPES = {1, 2, 3, 4, 5, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27,
            112, 113, 114, 115, 33, 34, 36, 37, 49, 50, 51, 65, 66, 68, 81, 82, 84, 85, 518, 86, 87,
            88, 89, 96, 97, 98, 99, 100, 256, 257, 258, 259, 260, 261, 513, 514, 519, 529, 521, 528};

    @Test
    public void everyTypeReadsTheShippedValue() {
        autoInit();
        for (int type : TYPES) {
            String value = sdk.getConfig(type);
            assertFalse(type + " = " + value, value.isEmpty() || value.equals("null"));
        }
        // The two input paths ship empty, so they are checked separately from the loop above.
        assertEquals("", sdk.getConfig(ConfigConst.TYPE_PATH_INPUT_VIDEO));
        assertEquals("", sdk.getConfig(ConfigConst.TYPE_PATH_INPUT_META));
        assertEquals("30", sdk.getConfig(ConfigConst.TYPE_DDW_ANGLE_LEFT));
        assertEquals("0", sdk.getConfig(ConfigConst.TYPE_ENABLE_DDRA));
        assertEquals(context.getPackageName(),
                sdk.getConfig(etc("global.json"), "package", "", "EltadorDMSContext"));
    }

    @Test
    public void eachValueKindRoundTrips() {
        autoInit();
        // The cases cover a decimal, integers, zero and the pipe-separated triple of 519. Each
        // must read back as exactly the string written, so "35.5" is not reformatted.
        String[][] cases = {{"1", "35.5"}, {"3", "4000"}, {"5", "0"}, {"112", "45"}, {"256", "2"},
                {"261", "1"}, {"519", "0.1|-0.2|0.97"}, {"529", "0"}, {"521", "3"}, {"528", "0"}};
        for (String[] c : cases) {
            int type = Integer.parseInt(c[0]);
            assertTrue(c[0], sdk.setConfig(type, c[1]));
            assertEquals(c[0], c[1], sdk.getConfig(type));
        }
        // The setDmsConfig and getDMSConfig pair reads and writes the same store by type.
        assertTrue(sdk.setDmsConfig(ConfigConst.TYPE_DSBA_UPPER_SPEED, "150"));
        assertEquals("150", sdk.getDMSConfig(ConfigConst.TYPE_DSBA_UPPER_SPEED));
    }

    @Test
    public void outOfRangeOrMalformedValuesAreRefusedAndLeaveTheFile() {
        autoInit();
        // Type 519 takes exactly three numeric parts, so "1|2" and "1|x|3" are both refused.
        String[][] cases = {{"2", "200.1"}, {"17", "-1"}, {"27", "3"}, {"113", "91"}, {"19", "-1"},
                {"36", "abc"}, {"513", "1.0"}, {"529", "-1"}, {"519", "1|2"}, {"519", "1|x|3"}};
        for (String[] c : cases) {
            int type = Integer.parseInt(c[0]);
            // The value is read first so the assert below can prove that a refused write changed
            // nothing.
            String before = sdk.getConfig(type);
            assertFalse(c[0] + " " + c[1], sdk.setConfig(type, c[1]));
            assertEquals(before, sdk.getConfig(type));
        }
        // The bounds are inclusive: 200 is accepted here while 200.1 was refused above.
        assertTrue(sdk.setConfig(ConfigConst.TYPE_DFW_UPPER_SPEED, "200"));
        assertTrue(sdk.setConfig(ConfigConst.TYPE_DDW_ANGLE_TOP, "90"));
    }

    @Test
    public void unknownTypesAreRefused() {
        autoInit();
        // A type can have a constant and still be refused by setConfig.
        assertFalse(sdk.setConfig(ConfigConst.TYPE_DFW_LEFT_EYE_SCORE, "0.5"));
        // An unknown type reads as the text "null", not as an empty string.
        assertEquals("null", sdk.getConfig(0x999));
        assertFalse(sdk.setConfig(0x999, "1"));
    }

    @Test
    public void speedLimitTypeSetsEveryDetectorsEnable() {
        autoInit();
        // A single write of "2" sets each of the nine enable types below to "2".
        assertTrue(sdk.setConfig(ConfigConst.TYPE_SPEED_LIMIT, "2"));
        int[] enables = {5, 27, 68, 37, 85, 51, 86, 89, 100};
        for (int type : enables) {
            assertEquals(String.valueOf(type), "2", sdk.getConfig(type));
        }
    }

    @Test
    public void inputPathsMustNameAFile() throws Exception {
        autoInit();
        File video = new File(context.getFilesDir(), "drive.h264");
        assertTrue(video.createNewFile());
        // A directory is refused; only a path to an existing file is accepted.
        assertFalse(sdk.setConfig(ConfigConst.TYPE_PATH_INPUT_VIDEO, context.getFilesDir().getPath()));
        assertTrue(sdk.setConfig(ConfigConst.TYPE_PATH_INPUT_VIDEO, video.getPath()));
        // The accepted path is stored and read back unchanged.
        assertEquals(video.getPath(), sdk.getConfig(ConfigConst.TYPE_PATH_INPUT_VIDEO));
    }

    @Test
    public void anyKeyOfAJsonFileByPath() {
        // Before autoInit the file does not exist yet, so the write fails.
        assertFalse(sdk.setConfig(etc("EventModule.json"), "warn_time_thld", 10, "DEBA"));
        autoInit();
        String file = etc("EventModule.json");
        // "DDW" then "UP" is the object path to the key. The same entry is read through its type
        // two lines below.
        assertTrue(sdk.setConfig(file, "warn_speed_border_ms_thld1", 1234, "DDW", "UP"));
        assertEquals("1234", sdk.getConfig(file, "warn_speed_border_ms_thld1", "", "DDW", "UP"));
        assertEquals("1234", sdk.getConfig(ConfigConst.TYPE_DDW_UP_SPEED_BORDER_1_MS_THLD));
        // objects missing on the way are created
        assertTrue(sdk.setConfig(file, "level", "high", "NEW", "INNER"));
        assertEquals("high", sdk.getConfig(file, "level", "", "NEW", "INNER"));
        // A missing branch yields the given default "".
        assertEquals("", sdk.getConfig(file, "level", "", "NEW", "OTHER"));

        String missing = etc("missing.json");
        assertFalse(sdk.setConfig(missing, "key", 1));
        // For a missing file the result is "", not the given default "none".
        assertEquals("", sdk.getConfig(missing, "key", "none"));
        assertNotEquals("", sdk.getConfig(file, "warn_time_thld", "", "DEBA"));
    }
}
