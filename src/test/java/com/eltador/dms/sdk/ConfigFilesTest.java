package com.eltador.dms.sdk;

import com.eltador.dms.sdk.config.ConfigConst;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * autoInit copies the config files once and rebuilds them on a new version or on
 * request; initConfig copies another asset folder once per new name.
 */
public class ConfigFilesTest extends SdkTestBase {
    private static final String KEY = "right_ang_thld";

    private String handEdited() {
        return sdk.getConfig(etc("WarnPolicyModule.json"), KEY, "", "DDW", "params");
    }

    @Test
    public void autoInitKeepsTheFilesUntilANewVersionOrACover() {
        autoInit();
        assertTrue(sdk.setConfig(ConfigConst.TYPE_DFW_LOWER_SPEED, "25"));
        assertTrue(sdk.setConfig(etc("WarnPolicyModule.json"), KEY, 10, "DDW", "params"));
        assertEquals(0, sdk.release());

        // same version: the files stay as they are
        autoInit();
        assertEquals("10", handEdited());
        assertEquals(0, sdk.release());

        // a cover rebuilds them from assets and the record; the user's value survives
        assertEquals(0, sdk.autoInit(context, true));
        assertEquals("30", handEdited());
        assertEquals("25", sdk.getConfig(ConfigConst.TYPE_DFW_LOWER_SPEED));
        assertEquals(0, sdk.release());

        assertEquals(0, sdk.autoInit(context, false, null));
        assertEquals("30", handEdited());
    }

    @Test
    public void initConfigCopiesAFolderOncePerNewName() {
        File copied = new File(etc("ota_record.json"));
        sdk.initConfig(context, "etc_common");
        sdk.initConfig(context, null);
        assertFalse(copied.exists());

        sdk.initConfig(context, "ota");
        assertTrue(copied.isFile());
        assertTrue(copied.delete());
        sdk.initConfig(context, "ota");
        assertFalse(copied.exists());

        assertEquals(0, sdk.autoInit(context, "ota"));
        assertFalse(copied.exists());
    }
}
