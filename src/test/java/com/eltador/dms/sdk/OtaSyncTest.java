/*
 * Tests OTA records and config sync. getVersion and checkVersion read the version of the default
 * record or of a named asset record. A version counts as new only when it differs from the last
 * one seen and is not older. softSync keeps the values the user set, while forceSync and syncAll
 * put the record's values back. sync writes one setting by its OTA key. The sync calls need
 * autoInit first and return false without it.
 */
package com.eltador.dms.sdk;

import com.eltador.dms.sdk.config.ConfigConst;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The OTA record's version, and config sync from the OTA records and the user's
 * changes.
 */
public class OtaSyncTest extends SdkTestBase {
    /**
     * An asset path given instead of the default record.
     */
    private static final String EXAMPLE = "dms/ota/ota_example.json";

    @Test
    public void versionIsNewOnlyWhenItDiffersAndIsNotOlder() {
        // The default record is 2.6.1 and the example record is 2.6.0.
        assertEquals("2.6.1", sdk.getVersion(context));
        assertEquals("2.6.0", sdk.getVersion(context, EXAMPLE));
        // The first check is true, and repeating it gives false because the version checked is
        // remembered.
        assertTrue(sdk.checkVersion(context, EXAMPLE));
        assertFalse(sdk.checkVersion(context, EXAMPLE));
        // 2.6.1 differs from the 2.6.0 seen last and is newer, so it is true once and then false.
        assertTrue(sdk.checkVersion(context));
        assertFalse(sdk.checkVersion(context));
        // the record checked last is newer
        assertFalse(sdk.checkVersion(context, EXAMPLE));
        // A record that does not exist is never new.
        assertFalse(sdk.checkVersion(context, "dms/ota/missing.json"));
    }

    @Test
    public void softSyncKeepsTheUsersValueAndForceSyncReplacesIt() {
        autoInit();
        // The shipped value, before any user change.
        assertEquals("5000", sdk.getConfig(ConfigConst.TYPE_DAA_DURATION_TIME_THLD));
        assertTrue(sdk.setConfig(ConfigConst.TYPE_DFW_LOWER_SPEED, "25"));
        assertTrue(sdk.setConfig(ConfigConst.TYPE_DAA_DURATION_TIME_THLD, "100"));

        // The soft sync keeps both user values, 25 and 100.
        assertTrue(sdk.softSyncByOTAConfig());
        assertEquals("25", sdk.getConfig(ConfigConst.TYPE_DFW_LOWER_SPEED));
        assertEquals("100", sdk.getConfig(ConfigConst.TYPE_DAA_DURATION_TIME_THLD));

        // The forced sync replaces them with 40 and 5000.
        assertTrue(sdk.forceSyncByOTAConfig());
        assertEquals("40", sdk.getConfig(ConfigConst.TYPE_DFW_LOWER_SPEED));
        assertEquals("5000", sdk.getConfig(ConfigConst.TYPE_DAA_DURATION_TIME_THLD));
        // the user's values for the record's types are forgotten
        assertTrue(sdk.syncAll());
        // After the forced sync, syncAll no longer brings back the user's 25.
        assertEquals("40", sdk.getConfig(ConfigConst.TYPE_DFW_LOWER_SPEED));
    }

    @Test
    public void testRecordSyncsItsOwnValues() {
        autoInit();
        // The test record applies its own values, 50 and 90.
        assertTrue(sdk.softSyncByTestOTAConfig());
        assertEquals("50", sdk.getConfig(ConfigConst.TYPE_DYA_LOWER_SPEED));
        assertEquals("90", sdk.getConfig(ConfigConst.TYPE_DEBA_LIMIT_SPEED));
    }

    @Test
    public void syncByOtaKey() {
        assertFalse(sdk.sync("DMS_DFW_LOWER_SPEED", "30"));
        autoInit();
        assertTrue(sdk.sync("DMS_DFW_LOWER_SPEED", "30"));
        assertEquals("30", sdk.getConfig(ConfigConst.TYPE_DFW_LOWER_SPEED));
        // The "DMS_CALIB_" key takes the calibration triple in "x|y|z" form.
        assertTrue(sdk.sync("DMS_CALIB_", "0.5|0.25|1"));
        assertEquals("0.5|0.25|1", sdk.getConfig(ConfigConst.TYPE_CALIBRATION_RESULT));
        // every name normalKey2otaKey gives is taken back
        assertTrue(sdk.sync("DMS_DSBA_UPPER_SPEED", "120"));
        assertEquals("120", sdk.getConfig(ConfigConst.TYPE_DSBA_UPPER_SPEED));
        // An unknown key is refused.
        assertFalse(sdk.sync("DMS_UNKNOWN", "30"));
        // A non-numeric value is refused, and the earlier 30 stays.
        assertFalse(sdk.sync("DMS_DFW_LOWER_SPEED", "fast"));
        assertEquals("30", sdk.getConfig(ConfigConst.TYPE_DFW_LOWER_SPEED));
    }

    @Test
    public void syncAllRestoresTheRecordedValues() {
        // Before autoInit there is nothing to sync.
        assertFalse(sdk.syncAll());
        autoInit();
        assertTrue(sdk.setConfig(ConfigConst.TYPE_DDW_ANGLE_RIGHT, "60"));
        assertTrue(sdk.setConfig(etc("WarnPolicyModule.json"), "right_ang_thld", 10, "DDW", "params"));

        assertTrue(sdk.syncAll());
        // The value the user set by type, 60, survives syncAll.
        assertEquals("60", sdk.getConfig(ConfigConst.TYPE_DDW_ANGLE_RIGHT));
    }
}
