/*
 * Writes ints, booleans, strings and string lists through one PreferenceUtils and reads them
 * through a second, so values must survive across instances. Keys never written must return the
 * caller's default. The second test sets and then clears the current user on UserManager, checking
 * what it keeps as the last logged user.
 */
package net.ralrivel.project.corelib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    @Test
    public void valuesAndListsAreReadBackAndMissingKeysGiveTheDefault() {
        PreferenceUtils preference = new PreferenceUtils(RuntimeEnvironment.getApplication());
        preference.save("currentLogInStyle", 3);
        preference.save("isClicked", true);
        preference.save("receiverName", "张三");
        // The list is expected back in the order saved, b, a, c, not sorted.
        preference.save("history", Arrays.asList("b", "a", "c"));

        // a second instance reads the same store
        PreferenceUtils other = new PreferenceUtils(RuntimeEnvironment.getApplication());
        assertEquals(3, other.getInt("currentLogInStyle", 1));
        assertTrue(other.getBoolean("isClicked", false));
        assertEquals("张三", other.getString("receiverName", null));
        assertEquals(Arrays.asList("b", "a", "c"), other.getStringList("history", null));

        List<String> fallback = new ArrayList<>();
        // assertSame: for a missing key the very default list object comes back.
        assertSame(fallback, other.getStringList("never_saved", fallback));
        assertEquals(1, other.getInt("never_saved", 1));
        assertFalse(other.getBoolean("never_saved", false));
        // getObject takes no default and gives null for a missing key.
        assertNull(other.getObject("never_saved", UserEntity.class));
    }

    @Test
    public void lastLoggedUserIsKeptUntilLogout() {
        UserEntity user = new UserEntity();
        user.setId("u1");
        user.setUserName("zhangsan");
        user.setTenantCode("yuanda");
        // Setting the current user also stores it as the last logged user, read back below by id,
        // name and tenant code.
        UserManager.getInstance().setCurrentUser(user);

        UserEntity last = UserManager.getInstance().getLastLoggedUser();
        assertEquals("u1", last.getId());
        assertEquals("zhangsan", last.getUserName());
        assertEquals("yuanda", last.getTenantCode());

        // logout stores "" under the key, which reads back as no user
        UserManager.getInstance().setCurrentUser(null);
        assertNull(UserManager.getInstance().getLastLoggedUser());
    }
}
