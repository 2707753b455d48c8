package net.ralrivel.project.corelib.tenantmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.tenanturl.VolcanoUrl;

/**
 * The app's tenant (application id ...yuanda) and its roots for the manifest's environment code
 * "local": every root is the loopback server on volcano.server.port (default 18080).
 */
@RunWith(RobolectricTestRunner.class)
public class TenantRootsTest {
    private static final String LOCAL_ROOT = "http://127.0.0.1:" + System.getProperty("volcano.server.port", "18080") + "/";

    /**
     * The roots as a fresh start of the app has them: a login in an earlier test of this JVM sets
     * the tenant's hosts on the singletons, so they are made anew, as a new process makes them.
     */
    @Before
    public void freshRoots() throws Exception {
        clearSingleton(VolcanoUrl.class, "sInstance");
        clearSingleton(HttpRootUrlManager.class, "instance");
    }

    private static void clearSingleton(Class<?> type, String field) throws Exception {
        Field instance = type.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void rootsFollowTheEnvironmentCode() {
        assertEquals("local", TenantConfigManager.getInstance().getCurrentEnvironmentCode());
        assertEquals(LOCAL_ROOT, TenantConfigManager.getInstance().getRootHttpUrl("local"));
        assertNull(TenantConfigManager.getInstance().getRootHttpUrl("zs"));

        HttpRootUrlManager roots = HttpRootUrlManager.getInstance();
        assertEquals(LOCAL_ROOT, roots.getCurrentAppRootHttpUrl());
        assertEquals(LOCAL_ROOT, roots.getCurrentUploadHttpUrl());
        assertEquals(LOCAL_ROOT, roots.getInterfaceAddressAppRootHttp());
        assertEquals(LOCAL_ROOT, roots.getCurrentQuestionnaireHttp());
    }

    @Test
    public void clearedHostsFallBackToTheEnvironmentRoot() {
        VolcanoUrl url = VolcanoUrl.getInstance();
        url.setAppRootHttpUrl("http://127.0.0.1:1/tenant/");
        assertEquals("http://127.0.0.1:1/tenant/", HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl());

        // LoginNewActivity clears the saved hosts before a login
        url.setAppRootHttpUrl(null);
        url.setUploadHttpUrl(null);
        assertEquals(LOCAL_ROOT, url.getAppRootHttpUrl());
        assertEquals(LOCAL_ROOT, url.getUploadHttpUrl());
    }

    @Test
    public void yuandaPackageIsTheYuandaTenantWithAFixedEnterpriseId() {
        TenantManager manager = TenantManager.getInstance();
        assertTrue(manager.isYuanDaEnvironment());
        assertFalse(manager.isJinShanEnvironment());
        assertFalse(manager.isH3cEnvironment());
        assertEquals("net.ralrivel.project.volcano.yuanda", manager.getCurrentTenant().getApplicationId());
        assertFalse(manager.getCurrentTenant().showEnterpriseId());
        assertEquals("yuanda", manager.getCurrentTenant().getEnterpriseId());
    }
}
