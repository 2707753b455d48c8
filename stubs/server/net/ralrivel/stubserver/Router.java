package net.ralrivel.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server's router: {@code router?service=<method>&...} as corelib/http/VolcanoHttpUtil
 * sends it (appKey, service, format, v, timestamp, tenantCode, deviceId, anonymousId, the caller's
 * parameters, the token {@code t = <userId>_<token>} and sign). Replies are
 * {@code {code, msg, detailCode, data}} with code 0 for success, as BaseHttpCallback reads them.
 * A method is answered by a handler below when it needs checks, else by the {@code writes} table
 * (changes to the data), else by the {@code reads} table of the data file; any other method gets
 * an error. The signature is accepted as sent.
 */
final class Router {

    /** The text-message code that the stand-in "sends" to any known mobile. */
    static final String SMS_CODE = "666666";

    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();

    Router(Store store) {
        this.store = store;
        handlers.put("volcano.volbeacon.login", this::login);
        handlers.put("volcano.volbeacon.autologin", this::autoLogin);
        handlers.put("volcano.volbeacon.user.info.getValidCode", this::sendCode);
        handlers.put("volcano.volbeacon.getValidateCode", this::sendCode);
        handlers.put("volcano.volbeacon.checkValidateCode", c -> checkCode(c, "validateCode"));
        handlers.put("volcano.volbeacon.register.checkValidCode", c -> checkCode(c, "validCode"));
        handlers.put("volcano.volbeacon.forgetPassword.next", c -> checkCode(c, "validCode"));
        handlers.put("volcano.volbeacon.base.getTenantConfig", c -> tenant(c.params.get("tenantCode")));
    }

    JsonObject call(Map<String, String> params) {
        String method = params.containsKey("service") ? params.get("service") : params.get("method");
        try {
            Call c = new Call(params, caller(params));
            Handler h = handlers.get(method);
            if (h != null) {
                return envelope(0, 0, "success", h.handle(c));
            }
            synchronized (store) {
                JsonObject write = store.table("writes").getAsJsonObject(method);
                if (write != null) {
                    if (write.has("refuse")) {
                        // {"refuse": {"if": template, "msg": text}}: refuses when the template is
                        // not empty, e.g. a name already taken.
                        JsonElement test = store.expand(write.getAsJsonObject("refuse").get("if"), params, c.user);
                        if (!test.isJsonNull() && !(test.isJsonPrimitive() && test.getAsString().matches("|0|false"))) {
                            throw new Refusal(1, 0, write.getAsJsonObject("refuse").get("msg").getAsString());
                        }
                    }
                    JsonElement result = JsonNull.INSTANCE;
                    if (write.has("ops")) {
                        for (JsonElement op : write.getAsJsonArray("ops")) {
                            result = store.expand(op, params, c.user);
                        }
                    }
                    return envelope(0, 0, "success", write.has("reply") ? store.expand(write.get("reply"), params, c.user) : result);
                }
                JsonElement read = store.table("reads").get(method);
                if (read != null) {
                    return envelope(0, 0, "success", store.expand(read, params, c.user));
                }
            }
            return envelope(1, 0, "服务器不认识的方法: " + method, null);
        } catch (Refusal r) {
            return envelope(r.code, r.detailCode, r.getMessage(), null);
        }
    }

    /** The live room API: {@code {code, msg, data}} with code 200, data from the {@code vss} table. */
    JsonObject vss(String path, Map<String, String> params) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonElement tpl = store.table("vss").get(path);
            reply.addProperty("code", tpl == null ? 404 : 200);
            reply.addProperty("msg", tpl == null ? "no such live API: " + path : "success");
            reply.add("data", tpl == null ? JsonNull.INSTANCE : store.expand(tpl, params, null));
        }
        return reply;
    }

    static JsonObject envelope(int code, int detailCode, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("detailCode", detailCode);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** The caller, from the token t = "<userId>_<token>"; without a token, the first user. */
    private JsonObject caller(Map<String, String> params) throws Refusal {
        String t = params.get("t");
        synchronized (store) {
            if (t == null || t.isEmpty()) {
                return store.list("users").get(0).getAsJsonObject();
            }
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (t.equals(u.get("id").getAsString() + "_" + u.get("token").getAsString())) {
                    return u;
                }
            }
        }
        throw new Refusal(1, 6, "登录已失效，请重新登录");
    }

    private JsonElement tenant(String code) throws Refusal {
        synchronized (store) {
            for (JsonElement e : store.list("tenants")) {
                if (e.getAsJsonObject().get("tenantCode").getAsString().equalsIgnoreCase(String.valueOf(code))) {
                    return e.deepCopy();
                }
            }
        }
        throw new Refusal(1, 0, "企业编号不存在");
    }

    /** Account + password, or mobile + text code, or mobile + password. */
    private JsonElement login(Call c) throws Refusal {
        tenant(c.params.get("tenantCode"));
        String name = c.params.get("userName");
        String mobile = c.params.get("mobile");
        String password = c.params.get("password");
        String code = first(c.params, "validCode", "validateCode", "vaildCode", "code");
        synchronized (store) {
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                boolean byName = name != null && !name.isEmpty()
                        && (name.equals(u.get("userName").getAsString()) || name.equals(u.get("mobile").getAsString()));
                boolean byMobile = mobile != null && !mobile.isEmpty() && mobile.equals(u.get("mobile").getAsString());
                if (byName || byMobile) {
                    boolean ok = (password != null && !password.isEmpty()) ? password.equals(u.get("password").getAsString())
                            : byMobile && SMS_CODE.equals(code);
                    if (!ok) {
                        throw (password != null && !password.isEmpty()) ? new Refusal(1, 42, "用户名或密码错误")
                                : new Refusal(1, 0, "验证码错误");
                    }
                    return view(u);
                }
            }
        }
        throw new Refusal(1, 42, "用户名或密码错误");
    }

    private JsonElement autoLogin(Call c) throws Refusal {
        String id = c.params.get("userId");
        String token = c.params.get("token");
        synchronized (store) {
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("id").getAsString().equals(id) && u.get("token").getAsString().equals(token)) {
                    return view(u);
                }
            }
        }
        throw new Refusal(1, 0, "自动登录失败，请重新登录");
    }

    private JsonElement sendCode(Call c) {
        JsonObject reply = new JsonObject();
        reply.addProperty("isExistMobile", userByMobile(c.params.get("mobile")) != null ? "1" : "0");
        reply.addProperty("firstCompleteUserInfo", 0);
        return reply;
    }

    private JsonElement checkCode(Call c, String key) throws Refusal {
        if (!SMS_CODE.equals(c.params.get(key))) {
            throw new Refusal(1, 0, "验证码错误");
        }
        JsonObject u = userByMobile(c.params.get("mobile"));
        JsonObject reply = u != null ? view(u) : new JsonObject();
        reply.addProperty("needAudit", "0");
        return reply;
    }

    private JsonObject userByMobile(String mobile) {
        synchronized (store) {
            for (JsonElement e : store.list("users")) {
                if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The user as login replies show it: without the password. */
    private static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }

    private static String first(Map<String, String> params, String... keys) {
        for (String k : keys) {
            if (params.get(k) != null && !params.get(k).isEmpty()) {
                return params.get(k);
            }
        }
        return null;
    }

    /** One router request: its parameters and its caller. */
    static final class Call {
        final Map<String, String> params;
        final JsonObject user;

        Call(Map<String, String> params, JsonObject user) {
            this.params = params;
            this.user = user;
        }
    }

    interface Handler {
        JsonElement handle(Call c) throws Refusal;
    }

    /** A refusal: the reply carries this code, detailCode and message. */
    static final class Refusal extends Exception {
        final int code;
        final int detailCode;

        Refusal(int code, int detailCode, String msg) {
            super(msg);
            this.code = code;
            this.detailCode = detailCode;
        }
    }
}
