/*
 * Tests how codes and types become names. parseCode puts a code's message and its hex form into
 * one fixed template, and an unknown code such as 7 still gets a generic text. transferErrorCode
 * either passes a code through or maps it to an SDK code. parseType returns a name only for types
 * it knows.
 */
package com.eltador.dms.sdk;

import com.eltador.dms.sdk.config.ConfigConst;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Error texts and codes, config names.
 */
public class ErrorCodeTest {

    @Test
    public void parseCodeNamesKnownAndUnknownCodes() {
        // Negative codes are printed as unsigned 32-bit hex, so 0xfffffefd is -259.
        assertEquals("错误信息：配置文件无效。（错误码： 0xfffffefd）",
                ErrorCode.parseCode(ErrorCode.ERROR_CONFIG_FILE_INVALID));
        // 1000001 prints as 0xf4241.
        assertEquals("错误信息：License 异常。（错误码： 0xf4241）", ErrorCode.parseCode(1000001));
        assertEquals("错误信息：启动失败。（错误码： 0x7）", ErrorCode.parseCode(7));
    }

    @Test
    public void transferErrorCodeMapsEachGroup() {
        // Each pair is an input and its expected result: -1284, -1000, -517, -9, 0, 2 and
        // LICENSE_EXPIRED pass through unchanged, while -100, -200, -8, -5, -3, -1 and 1 map to
        // named codes.
        int[][] cases = {{-1284, -1284}, {-1000, -1000}, {-100, ErrorCode.ERROR_PLAYBACK_META},
                {-200, ErrorCode.ERROR_PLAYBACK_VIDEO}, {-517, -517}, {-8, ErrorCode.ERROR_MMC_ID},
                {-5, ErrorCode.ERROR_TRANSFER_DATA_FULL}, {-3, ErrorCode.ERROR_LIFECYCLE_NOT_INIT},
                {-1, ErrorCode.FAIL}, {-9, -9}, {0, 0}, {1, ErrorCode.ERROR_LIFECYCLE_REINIT}, {2, 2},
                {ErrorCode.LICENSE_EXPIRED, ErrorCode.LICENSE_EXPIRED}};
        for (int[] c : cases) {
            assertEquals(String.valueOf(c[0]), c[1], ErrorCode.transferErrorCode(c[0]));
        }
    }

    @Test
    public void parseTypeNamesKnownTypesOnly() {
        // 0x206 is 518 and 0x60 is 96.
        assertEquals("TYPE_SPEED_LIMIT", ConfigConst.parseType(0x206));
        assertEquals("TYPE_DSBA_LOWER_SPEED", ConfigConst.parseType(0x60));
        // TYPE_DDW_ANGLE_LEFT is a declared constant yet has no name for parseType, so it gives
        // null.
        assertNull(ConfigConst.parseType(ConfigConst.TYPE_DDW_ANGLE_LEFT));
        assertNull(ConfigConst.parseType(0x205));
    }
}
