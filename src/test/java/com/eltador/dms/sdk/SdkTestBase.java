package com.eltador.dms.sdk;

import android.app.Application;

import com.eltador.dms.sdk.manager.DmsManager;
import com.eltador.dms.sdk.manager.DmsOutputManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;

/**
 * The SDK as a host app joins it: the process singleton, the application context, the shipped
 * assets and the native stand-in. Each test leaves the SDK released.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected Application context;
    protected EltadorDmsSdk sdk;

    @Before
    public void setUpSdk() {
        context = RuntimeEnvironment.getApplication();
        sdk = EltadorDmsSdk.getInstance();
    }

    @After
    public void releaseSdk() throws Exception {
        flag("mAtomicIsStart").set(false);
        if (sdk.isInit()) {
            assertEquals(0, sdk.release());
        }
    }

    protected void autoInit() {
        assertEquals(0, sdk.autoInit(context));
    }

    protected String etc(String name) {
        return context.getFilesDir() + "/dms/etc/" + name;
    }

    protected DmsManager manager() throws Exception {
        return (DmsManager) field(sdk, "mDMS");
    }

    protected DmsOutputManager outputManager() throws Exception {
        return (DmsOutputManager) field(manager(), "mOutputManager");
    }

    /**
     * Begins behind the licence check: what start() does once the engine has started.
     */
    protected void startedBehindLicence() throws Exception {
        flag("mAtomicIsStart").set(true);
        outputManager().registerCalibrateListener(manager());
    }

    private AtomicBoolean flag(String name) throws Exception {
        return (AtomicBoolean) field(manager(), name);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
