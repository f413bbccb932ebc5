/*
 * Runs a host app's call sequence through the process-wide SDK singleton under Robolectric and
 * prints each call with its result. The sequence is: support check, autoInit, version, config
 * reads and writes by type and by key path in a JSON file, then proto listener registration,
 * start, one image feed, unregistration and release. The config calls come after autoInit because
 * the type settings and the JSON files they touch are the ones autoInit prepares. The listener is
 * registered before start and removed before release.
 */
package com.eltador.dms.sdk.example;

import android.content.Context;

import com.eltador.dms.sdk.EltadorDmsSdk;
import com.eltador.dms.sdk.ErrorCode;
import com.eltador.dms.sdk.config.ConfigConst;
import com.eltador.dms.sdk.listener.IDmsProtoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A host app's use of the SDK, run under Robolectric: mvn -B test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        EltadorDmsSdk sdk = EltadorDmsSdk.getInstance();
        print("isSupportFunc()", sdk.isSupportFunc());
        print("autoInit(context)", sdk.autoInit(context));
        print("getVersion(context)", sdk.getVersion(context));

        print("getConfig(TYPE_DFW_LOWER_SPEED)", sdk.getConfig(ConfigConst.TYPE_DFW_LOWER_SPEED));
        print("setConfig(TYPE_DFW_LOWER_SPEED, \"30\")", sdk.setConfig(ConfigConst.TYPE_DFW_LOWER_SPEED, "30"));
        print("getConfig(TYPE_DFW_LOWER_SPEED)", sdk.getConfig(ConfigConst.TYPE_DFW_LOWER_SPEED));
        print("setConfig(TYPE_DDW_ANGLE_LEFT, \"120\")", sdk.setConfig(ConfigConst.TYPE_DDW_ANGLE_LEFT, "120"));
        print("getConfig(TYPE_DDW_ANGLE_LEFT)", sdk.getConfig(ConfigConst.TYPE_DDW_ANGLE_LEFT));
        // The file sits under the app's files directory in dms/etc, where autoInit puts the config
        // files; "DEBA" is the object path that leads to the key, and "" is the default returned
        // when nothing is found.
        String eventModule = context.getFilesDir() + "/dms/etc/EventModule.json";
        print("getConfig(EventModule.json, \"warn_time_thld\", \"\", \"DEBA\")",
                sdk.getConfig(eventModule, "warn_time_thld", "", "DEBA"));

        IDmsProtoListener listener = out -> System.out.println("onProtoOut: " + out);
        sdk.registerProtoListener(listener);
        // The raw code is kept so it can be printed both as a number and as the text parseCode
        // builds for it.
        int started = sdk.start();
        print("start()", started);
        print("ErrorCode.parseCode(start())", ErrorCode.parseCode(started));
        // An NV21 frame needs a full-size luma plane plus half as much interleaved chroma: 4*4 =
        // 16 bytes plus 8 bytes, so 24 bytes in all.
        byte[] nv21 = new byte[4 * 4 * 3 / 2];
        // 17 is the value of android.graphics.ImageFormat.NV21, which matches the layout of the
        // buffer above.
        print("feedImage(nv21, 4, 4, NV21, now)", sdk.feedImage(nv21, 4, 4, 17, System.currentTimeMillis()));
        sdk.unregisterProtoListener(listener);
        print("release()", sdk.release());
    }

    /**
     * String concatenation prints a null result as "null" instead of throwing.
     */
    private static void print(String call, Object result) {
        System.out.println(call + " -> " + result);
    }
}
