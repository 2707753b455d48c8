/*
 * Parses sample server payloads through GsonUtil into entities, lists and maps, and checks that
 * fields absent from the json keep the values the entity classes start with. One map is also
 * written to json text by GsonUtil and read back by GsonUtils. Each test builds its json inline,
 * so no state links them.
 */
package net.ralrivel.project.corelib.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import net.ralrivel.project.corelib.entity.ProjectListEntity;
import net.ralrivel.project.corelib.entity.UserEntity;

/**
 * The shapes the server puts under "data": an object, a list, a page, and maps sent as json text.
 */
public class GsonUtilTest {

    @Test
    public void dataObjectParsesIntoTheEntityAndDefaultsStay() {
        // The extra "unknown" key has no matching field and is expected to be skipped rather than
        // fail the parse.
        UserEntity user = GsonUtil.fromJson("{\"id\":\"u1\",\"userName\":\"zhangsan\",\"token\":\"tk\",\"isTag\":1,\"unknown\":5}", UserEntity.class);
        assertEquals("u1", user.getId());
        assertEquals("zhangsan", user.getUserName());
        assertEquals("tk", user.getToken());
        assertEquals(1, user.getIsTag());
        // fields the reply leaves out keep their initial values
        assertEquals(1, user.getAutoLogin());
        assertEquals(1, user.getLoginState());
        assertNull(user.getMobile());
    }

    @Test
    public void listsPagesAndMapsParseThroughTypeTokens() {
        List<String> list = GsonUtil.fromJson("[\"a\",\"b\"]", new TypeToken<List<String>>() {
        });
        assertEquals(2, list.size());
        assertEquals("b", list.get(1));

        // Parsed as a plain Map, the nested list comes back as a List of maps, so only its size is
        // checked.
        Map<String, Object> page = GsonUtil.fromJson("{\"totalCount\":2,\"paginateData\":[{\"id\":\"1\"},{\"id\":\"2\"}]}",
                new TypeToken<Map<String, Object>>() {
                }.getType());
        assertEquals(2, ((List<?>) page.get("paginateData")).size());

        // A one-entry map goes out as json text through GsonUtil and comes back through GsonUtils
        // with a TypeToken.
        Map<String, String> params = GsonUtils.fromJson(GsonUtil.toJson(java.util.Collections.singletonMap("userId", "u1")),
                new TypeToken<Map<String, String>>() {
                });
        assertEquals("u1", params.get("userId"));
    }

    @Test
    public void aProjectPageItemWithoutItsLockFlagKeepsTheDefault() {
        ProjectListEntity page = GsonUtil.fromJson("{\"totalCount\":1,\"paginateData\":[{\"projectId\":\"p1\",\"ename\":\"x\"}]}",
                ProjectListEntity.class);
        assertEquals("p1", page.getPaginateData().get(0).getProjectId());
        // The item has no lockFlag, so 2 here is the entity's own initial value.
        assertEquals(2, page.getPaginateData().get(0).getLockFlag());
    }
}
