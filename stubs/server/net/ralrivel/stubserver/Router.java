package net.ralrivel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * The stand-in server's router: {@code router?service=<method>&...} as corelib/http/VolcanoHttpUtil
 * sends it (appKey, service, format, v, timestamp, tenantCode, deviceId, anonymousId, the caller's
 * parameters, the token {@code t = <userId>_<token>} and sign). Replies are
 * {@code {code, msg, detailCode, data}} with code 0 for success, as BaseHttpCallback reads them.
 * A method is answered by a handler below when it needs checks, else by the {@code writes} table
 * (changes to the data), else by the {@code reads} table of the data file (an entry named
 * "method@v" answers that version only); any other method gets an error. The signature is accepted
 * as sent.
 */
final class Router {

    /** The figures that users are ranked on. */
    private static final String[] FIGURES = {"credit", "score", "loginLength"};

    /** The pairs of a study goal's targets and the caller's figures that its progress is taken from. */
    private static final String[][] GOAL_FIGURES = {{"credit", "userCredit"}, {"score", "userScore"}, {"classHour", "userClassHour"},
            {"courseSpeakerCount", "userCourseSpeakerCount"}, {"answerCount", "userAnswerCount"}, {"liveSpeakerCount", "liveSpeaker"},
            {"knowledgeUploadCount", "userKnowledgeUploadCount"}};

    /** The methods that need no login: their token, if any, is not checked. */
    private static final Pattern OPEN = Pattern.compile(
            "volcano\\.volbeacon\\.(login|autologin|logout|base\\..*|appversion\\..*|register\\..*|forgetPassword\\..*|getValidateCode|checkValidateCode|user\\.info\\.getValidCode)");

    /** The text-message code that the stand-in "sends" to any known mobile. */
    static final String SMS_CODE = "6666";

    private final Store store;
    /** The folder of the files that the file server serves under /files/. */
    private final Path files;
    private final Map<String, Handler> handlers = new HashMap<>();

    Router(Store store, Path files) {
        this.store = store;
        this.files = files;
        handlers.put("volcano.volbeacon.login", this::login);
        handlers.put("volcano.volbeacon.autologin", this::autoLogin);
        handlers.put("volcano.volbeacon.user.info.getValidCode", this::sendCode);
        handlers.put("volcano.volbeacon.getValidateCode", this::sendCode);
        handlers.put("volcano.volbeacon.checkValidateCode", c -> checkCode(c, "validateCode", null));
        handlers.put("volcano.volbeacon.register.checkValidCode", c -> checkCode(c, "validCode", false));
        handlers.put("volcano.volbeacon.forgetPassword.next", c -> checkCode(c, "validCode", true));
        handlers.put("volcano.volbeacon.base.getTenantConfig", c -> tenant(c.params.get("tenantCode")));
        // a known tenant's registration is open: no data (the app takes data as the reason it is closed)
        handlers.put("volcano.volbeacon.register.isOpen", c -> {
            tenant(c.params.get("tenantCode"));
            return JsonNull.INSTANCE;
        });
        handlers.put("volcano.volbeacon.user.base.passwordEdit", this::changePassword);
        handlers.put("volcano.volbeacon.study.activity.exam.studySubmit", this::submitExam);
        handlers.put("volcano.volbeacon.study.activity.exam.studyOtherResolve", this::resolveExam);
        handlers.put("volcano.volbeacon.study.activity.exam.studyCourseResolve", this::resolveExam);
        for (String method : new String[] {"study.activity.exam.studyCourseEntrance", "study.activity.exam.studyOtherEntrance", "user.examCenter.entrance"}) {
            handlers.put("volcano.volbeacon." + method, c -> examEntrance(c, "volcano.volbeacon." + method));
        }
        handlers.put("volcano.volbeacon.user.examCenter.rankingList", c -> ranking(c, false));
        handlers.put("volcano.volbeacon.user.examCenter.userRanking", c -> ranking(c, true));
        handlers.put("volcano.volbeacon.project.ranking.list", this::projectRanking);
        handlers.put("volcano.volbeacon.project.student.get", this::projectTrainees);
        handlers.put("volcano.volbeacon.project.student.list", this::projectStudents);
        handlers.put("volcano.volbeacon.project.listRollInfo", this::projectRoll);
        handlers.put("volcano.volbeacon.shop.productDoExchange", this::exchange);
        handlers.put("volcano.volbeacon.study.activity.vote.studySubmit", this::vote);
        handlers.put("volcano.volbeacon.vote.submit", this::vote);
        handlers.put("volcano.volbeacon.study.activity.homework.studySave", c -> homework(c, false));
        handlers.put("volcano.volbeacon.study.activity.homework.studySubmit", c -> homework(c, true));
        handlers.put("volcano.volbeacon.personalchallenge.save", this::challenge);
        handlers.put("volcano.volbeacon.personalchallenge.listMyWager", this::myWagers);
        handlers.put("volcano.volbeacon.home.askList", this::homeAskList);
        handlers.put("volcano.volbeacon.study.activity.course.studyTree", this::studyTree);
        for (String method : new String[] {"study.activity.course.studyCourse", "study.activity.course.studyProject", "study.activity.course.studyMap", "course.typeGet"}) {
            handlers.put("volcano.volbeacon." + method, c -> enterCourse(c, "volcano.volbeacon." + method));
        }
        handlers.put("volcano.volbeacon.user.course.exist", this::courseSignUp);
        handlers.put("volcano.volbeacon.project.memory.create", this::memory);
        handlers.put("volcano.volbeacon.project.memory.list", this::memories);
        for (String read : new String[] {"project.homework.list", "project.homework.userHomeworkList", "project.homework.userHomeworkGet", "study.activity.homework.studyProject"}) {
            handlers.put("volcano.volbeacon." + read, c -> traineesWorks(c, "volcano.volbeacon." + read));
        }
        handlers.put("volcano.volbeacon.study.activity.extra.studyProjectPictureCreate", c -> show(c, "shows", "extraActivityId"));
        handlers.put("volcano.volbeacon.offlinecourse.pictureCreate", c -> show(inClass(c), "coursePictures", "courseId", "batchId"));
        handlers.put("volcano.volbeacon.project.memory.removeDetail", c -> removePicture(c, "memories", "memoryDetailList", "coverUrl", "coverUrl"));
        handlers.put("volcano.volbeacon.study.activity.extra.studyProjectPictureDetailRemove", c -> removePicture(c, "shows", "pictureList", "firstPictureUrl", "imageUrl"));
        handlers.put("volcano.volbeacon.offlinecourse.pictureDetailRemove", c -> removePicture(c, "coursePictures", "pictureList", "firstPictureUrl", "imageUrl"));
        handlers.put("volcano.volbeacon.user.project.exist", this::projectEnter);
        handlers.put("volcano.volbeacon.project.notice.list", this::projectNotices);
        handlers.put("volcano.volbeacon.notice.updateAllRead", this::readAllNotices);
        handlers.put("volcano.volbeacon.user.resource.category.usedList", c -> resourceCategories(c, true));
        handlers.put("volcano.volbeacon.user.resource.category.unusedList", c -> resourceCategories(c, false));
        handlers.put("volcano.volbeacon.user.resource.category.save", c -> chooseResourceCategories(c, c.params.get("resourceCategotyCodes")));
        handlers.put("volcano.volbeacon.user.resource.category.remove", c -> chooseResourceCategories(c, null));
        handlers.put("volcano.volbeacon.market.course.take", this::takeCourse);
        handlers.put("volcano.volbeacon.rank.list", c -> levels(c, "scoreLevels", "score", "rankList"));
        handlers.put("volcano.volbeacon.creditrank.list", c -> levels(c, "creditLevels", "credit", "creditRankList"));
        handlers.put("volcano.volbeacon.user.base.scoreDetail", this::scoreDetail);
        handlers.put("volcano.volbeacon.user.base.scoreGet", c -> standing(c, "volcano.volbeacon.user.base.scoreGet", ""));
        handlers.put("volcano.volbeacon.homepop.getInfo", c -> standing(c, "volcano.volbeacon.homepop.getInfo", "my"));
        handlers.put("volcano.volbeacon.home.listRollInfo", this::rollInfo);
        handlers.put("volcano.volbeacon.course.getPassed", this::coursePassed);
        handlers.put("volcano.volbeacon.user.task.list", this::myCourses);
        handlers.put("volcano.volbeacon.course.list", this::courseList);
        for (String read : new String[] {"teacher.listCourse", "home.courseList", "courseRecommend", "course.get", "user.collection.listCourse", "home.listHomeModuleContent"}) {
            handlers.put("volcano.volbeacon." + read, c -> courseRows(c, "volcano.volbeacon." + read));
        }
        for (String read : new String[] {"home.course.rankingList", "home.hottestCourseList"}) {
            handlers.put("volcano.volbeacon." + read, this::courseRanking);
        }
        for (String kind : new String[] {"video", "compound", "etext", "url"}) {
            handlers.put("volcano.volbeacon.study.activity." + kind + ".studyRecord", c -> studyRecord(c, kind));
        }
        handlers.put("volcano.volbeacon.appversion.getCurrentVersion", this::currentVersion);
        handlers.put("volcano.volbeacon.user.sign.dayList", this::signDays);
        for (String method : new String[] {"studyData", "studyReport", "studyDataDetail"}) {
            handlers.put("volcano.volbeacon.user." + method, c -> studyMonth(c, "volcano.volbeacon.user." + method));
        }
        for (String period : new String[] {"week", "month", "count"}) {
            for (String kind : new String[] {"credit", "score", "loginLength"}) {
                String method = "volcano.volbeacon.rank." + period + "." + kind + "List";
                handlers.put(method, c -> userRanking(c, method));
            }
        }
        handlers.put("volcano.volbeacon.teamranking.list", this::teamRanking);
        handlers.put("volcano.volbeacon.h3c.saveUserElite", c -> saveWithLists(c, "volcano.volbeacon.h3c.saveUserElite"));
        handlers.put("volcano.volbeacon.h3c.user.info.update", c -> saveWithLists(c, "volcano.volbeacon.h3c.user.info.update"));
        handlers.put("volcano.volbeacon.study.activity.extra.studyProjectSign", this::projectSign);
        handlers.put("volcano.volbeacon.study.activity.extra.studyProjectSatisfyCreate", this::satisfy);
        for (String way : new String[] {"signOn", "signOff"}) {
            String method = "volcano.volbeacon.offlinecourse." + way;
            handlers.put(method, c -> timedSign(c, method));
        }
        for (String read : new String[] {"video.studyCourse", "compound.studyCourse", "etext.studyCourse", "url.studyCourse", "video.studyProject", "etext.studyProject", "video.studyMap", "etext.studyMap"}) {
            handlers.put("volcano.volbeacon.study.activity." + read, c -> lessonStudy(c, "volcano.volbeacon.study.activity." + read));
        }
        for (String method : new String[] {"get", "list"}) {
            handlers.put("volcano.volbeacon.user.studygoal." + method, c -> studyGoals(c, "volcano.volbeacon.user.studygoal." + method));
        }
        handlers.put("volcano.volbeacon.blog.save", this::saveBlog);
        for (String read : new String[] {"blog.list", "topic.blogList", "user.blog.list", "student.listBlog", "teacher.listBlog", "blog.get"}) {
            handlers.put("volcano.volbeacon." + read, c -> pkDays(c, "volcano.volbeacon." + read));
        }
        handlers.put("volcano.volbeacon.viewpoint.save", this::pkVote);
        for (String read : new String[] {"user.project.studyListNode", "user.project.studyTrainListNode", "map.get", "map.trainTaskNodeList"}) {
            handlers.put("volcano.volbeacon." + read, c -> ownStates(c, "volcano.volbeacon." + read));
        }
    }

    JsonObject call(Map<String, String> params) {
        String method = params.containsKey("service") ? params.get("service") : params.get("method");
        try {
            if (String.valueOf(method).startsWith("volcano.volbeacon.study.activity.exam.")) {
                params.computeIfPresent("taskId", (k, id) -> examTask(id));
            }
            Call c = new Call(params, caller(params, OPEN.matcher(String.valueOf(method)).matches()));
            Handler h = handlers.get(method);
            if (h != null) {
                JsonElement data = h.handle(c);
                return envelope(0, c.detailCode, "success", data);
            }
            synchronized (store) {
                JsonObject write = (JsonObject) versioned(store.table("writes"), method, params.get("v"));
                if (write != null) {
                    return envelope(0, 0, "success", write(write, params, c.user));
                }
                JsonElement read = versioned(store.table("reads"), method, params.get("v"));
                if (read != null) {
                    return envelope(0, 0, "success", store.expand(read, params, c.user));
                }
            }
            return envelope(1, 0, "服务器不认识的方法: " + method, null);
        } catch (Refusal r) {
            return envelope(r.code, r.detailCode, r.getMessage(), null);
        } catch (Store.NotFound n) {
            return envelope(1, 0, n.getMessage(), null);
        }
    }

    /** A table's entry for "method@version" (where a version answers in its own shape), else for the method. */
    private static JsonElement versioned(JsonObject table, String method, String version) {
        JsonElement entry = table.get(method + "@" + version);
        return entry != null ? entry : table.get(method);
    }

    /**
     * An entry of the writes table: {@code ops} run in order, then {@code reply} (else the last
     * op's result) is answered. {@code {"refuse": {"if": template, "msg": text}}} refuses when the
     * template is not empty, e.g. a name already taken (a {@code detailCode} there is answered with
     * it); {@code {"each": "ids"}} runs the ops once for each comma-separated value of that
     * parameter, seen as "#id".
     */
    private JsonElement write(JsonObject write, Map<String, String> params, JsonObject user) throws Refusal {
        if (write.has("refuse")) {
            JsonElement test = store.expand(write.getAsJsonObject("refuse").get("if"), params, user);
            if (!test.isJsonNull() && !(test.isJsonPrimitive() && test.getAsString().matches("|0|false"))) {
                JsonObject refuse = write.getAsJsonObject("refuse");
                throw new Refusal(1, refuse.has("detailCode") ? refuse.get("detailCode").getAsInt() : 0, refuse.get("msg").getAsString());
            }
        }
        JsonElement result = JsonNull.INSTANCE;
        String[] each = write.has("each") ? String.valueOf(params.get(write.get("each").getAsString())).split(",") : new String[] {null};
        for (String one : each) {
            Map<String, String> p = new HashMap<>(params);
            if (one != null) {
                p.put("id", one.trim());
            }
            if (write.has("ops")) {
                for (JsonElement op : write.getAsJsonArray("ops")) {
                    result = store.expand(op, p, user);
                }
            }
        }
        return write.has("reply") ? store.expand(write.get("reply"), params, user) : result;
    }

    /**
     * The live room API that pelvador.com.vss.api.VssApiRx calls: {@code {code, msg, data}} with
     * code 200, data from the {@code vss} table (a template, or an entry like those of writes).
     */
    JsonObject vss(String path, Map<String, String> params) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonElement tpl = store.table("vss").get(path);
            reply.addProperty("code", tpl == null ? 404 : 200);
            reply.addProperty("msg", tpl == null ? "no such live API: " + path : "success");
            try {
                reply.add("data", tpl == null ? JsonNull.INSTANCE
                        : tpl.isJsonObject() && tpl.getAsJsonObject().has("ops") ? write(tpl.getAsJsonObject(), params, null) : store.expand(tpl, params, null));
            } catch (Refusal r) {
                reply.addProperty("code", 400);
                reply.addProperty("msg", r.getMessage());
                reply.add("data", JsonNull.INSTANCE);
            }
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

    /**
     * The caller, from the token t = "<userId>_<token>"; without a token, the first user. An
     * unknown token is refused as an ended session (detailCode 6), except for the methods used
     * before logging in.
     */
    private JsonObject caller(Map<String, String> params, boolean open) throws Refusal {
        String t = params.get("t");
        synchronized (store) {
            if (t == null || t.isEmpty() || open) {
                return store.list("users").get(0).getAsJsonObject();
            }
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (t.equals(text(u, "id") + "_" + text(u, "token"))) {
                    return u;
                }
            }
        }
        throw new Refusal(1, 6, "登录已失效，请重新登录");
    }

    private JsonElement tenant(String code) throws Refusal {
        synchronized (store) {
            for (JsonElement e : store.list("tenants")) {
                if (text(e.getAsJsonObject(), "tenantCode").equalsIgnoreCase(String.valueOf(code))) {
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
                        && (name.equals(text(u, "userName")) || name.equals(text(u, "mobile")));
                boolean byMobile = mobile != null && !mobile.isEmpty() && mobile.equals(text(u, "mobile"));
                if (byName || byMobile) {
                    boolean ok = (password != null && !password.isEmpty()) ? password.equals(text(u, "password"))
                            : byMobile && SMS_CODE.equals(code);
                    if (!ok) {
                        throw (password != null && !password.isEmpty()) ? new Refusal(1, 42, "用户名或密码错误")
                                : new Refusal(1, 0, "验证码错误");
                    }
                    return loggedIn(u);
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
                if (text(u, "id").equals(id) && text(u, "token").equals(token)) {
                    return loggedIn(u);
                }
            }
        }
        throw new Refusal(1, 0, "自动登录失败，请重新登录");
    }

    /**
     * Counts the user's login (a footprint of type 1, one a day): the first of a day earns that
     * day's points of the store's login-reward rule (loginReward: day1Score on the first day in a
     * row, ... day7Score, then day1Score again), kept with his score records (ruleType 2, 每日登录)
     * and his totals; a later login that day earns none. Answers him as login replies show him,
     * with the rule, his logins and what this login earned (score; see rewarded).
     */
    private JsonObject loggedIn(JsonObject u) {
        boolean first = !logins(u).contains(day(LocalDate.now()));
        track(u, 1, null);
        int earned = first ? (int) Store.number(reward().get("day" + ((inRow(logins(u)) - 1) % 7 + 1) + "Score")) : 0;
        if (earned > 0) {
            for (String total : new String[] {"score", "usableScore"}) {
                u.addProperty(total, whole(Store.number(u.get(total)) + earned));
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", "sr" + System.nanoTime());
            record.add("userId", u.get("id"));
            record.addProperty("ruleType", 2);
            record.addProperty("directType", 1);
            record.addProperty("usableScoreChange", earned);
            record.add("creatTime", store.expand(new JsonPrimitive("$now"), new HashMap<>(), u));
            store.prepend("scoreRecords", record);
        }
        u.addProperty("loginScore", earned);
        return rewarded(view(u), u);
    }

    /**
     * The reply with the login-reward rule and, as its score, what the user's last login earned; and
     * his logins (footprints of type 1): the days of this week (dayLogins, Monday first) and the days
     * in a row up to today (loginDays, continuousDays).
     */
    private JsonObject rewarded(JsonObject reply, JsonObject u) {
        Set<Integer> logins = logins(u);
        JsonArray week = new JsonArray();
        for (LocalDate d = LocalDate.now().with(DayOfWeek.MONDAY); week.size() < 7; d = d.plusDays(1)) {
            week.add(logins.contains(day(d)) ? 1 : 0);
        }
        reply.add("dayLogins", week);
        reply.addProperty("loginDays", inRow(logins));
        reply.addProperty("continuousDays", inRow(logins));
        for (Map.Entry<String, JsonElement> f : reward().entrySet()) {
            reply.add(f.getKey(), f.getValue());
        }
        reply.addProperty("score", (int) Store.number(u.get("loginScore")));
        return reply;
    }

    private JsonObject reward() {
        return store.expand(new JsonPrimitive("@loginReward"), new HashMap<>(), null).getAsJsonObject();
    }

    private JsonElement changePassword(Call c) throws Refusal {
        synchronized (store) {
            if (!text(c.user, "password").equals(c.params.get("oldPassword"))) {
                throw new Refusal(1, 0, "原密码错误");
            }
            c.user.addProperty("password", c.params.get("newPassword"));
        }
        return new JsonObject();
    }

    /**
     * Grades the answers of paperAnswerResultJson against the paper of exam taskId (content is
     * {"id"} for single choice and judgement, {"idList"} for multiple choice, {"pairList"} for
     * blanks) and keeps the result with the answers, which the rankings, the exam entrance and the
     * analysis then show. A temporary save (temp 1) is not kept. When it finishes a course, the
     * reply tells of the credit that this earned (see creditEarned), and so does the first read of
     * the exam's entrance after it (see examEntrance), which the app shows.
     */
    private JsonElement submitExam(Call c) {
        synchronized (store) {
            JsonObject exam = byField("exams", "taskId", c.params.get("taskId"));
            Map<String, JsonObject> questions = new HashMap<>();
            for (JsonElement part : exam.getAsJsonObject("paper").getAsJsonArray("psOutputDto")) {
                for (JsonElement q : part.getAsJsonObject().getAsJsonArray("paperQuestionList")) {
                    questions.put(q.getAsJsonObject().get("questionId").getAsString(), q.getAsJsonObject());
                }
            }
            double score = 0;
            JsonObject result = StubServer.GSON.fromJson(c.params.getOrDefault("paperAnswerResultJson", "{}"), JsonObject.class);
            if (result != null && result.has("questionAnswerList")) {
                for (JsonElement a : result.getAsJsonArray("questionAnswerList")) {
                    JsonObject answer = a.getAsJsonObject();
                    JsonObject q = questions.get(answer.has("questionId") ? answer.get("questionId").getAsString() : "");
                    if (q != null && answer.has("content") && !answer.get("content").isJsonNull()
                            && correct(q.getAsJsonObject("answer"), StubServer.GSON.fromJson(answer.get("content").getAsString(), JsonObject.class))) {
                        score += q.get("score").getAsDouble();
                    }
                }
            }
            boolean passed = score >= exam.get("passedScore").getAsDouble();
            JsonObject record = new JsonObject();
            record.addProperty("id", "er" + System.nanoTime());
            record.addProperty("taskId", exam.get("taskId").getAsString());
            for (String field : new String[] {"realName", "orgName", "imageUrl"}) {
                record.add(field, c.user.get(field));
            }
            record.add("userId", c.user.get("id"));
            record.addProperty("score", score == Math.rint(score) ? (Number) (long) score : (Number) score);
            record.addProperty("passed", passed ? 1 : 2);
            record.add("submitTime", store.expand(new JsonPrimitive("$now"), c.params, c.user));
            record.addProperty("answerTime", Store.parseInt(c.params.get("length"), 0));
            record.add("answers", result != null && result.has("questionAnswerList") ? result.get("questionAnswerList") : new JsonArray());
            JsonObject reply = new JsonObject();
            if (!"1".equals(c.params.get("temp"))) {
                store.list("examRecords").add(record);
                creditEarned(c.user, reply);
                // kept on the record until the exam's entrance tells of it
                reply.entrySet().forEach(f -> record.add(f.getKey(), f.getValue()));
            }
            reply.add("resourcePackageId", exam.get("resourcePackageId"));
            reply.add("answerPaperRecordId", exam.get("answerPaperRecordId"));
            reply.addProperty("currentScore", score == Math.rint(score) ? String.valueOf((long) score) : String.valueOf(score));
            reply.addProperty("returnAchievement", true);
            reply.addProperty("passed", passed ? 1 : 2);
            return reply;
        }
    }

    /**
     * The analysis of exam taskId: its own paper, each question with the answer that the caller's
     * latest record gives it (answerContent, as submitted), and that record's score and result;
     * again as examResolveDto, which the app shows.
     */
    private JsonElement resolveExam(Call c) {
        synchronized (store) {
            JsonObject exam = byField("exams", "taskId", c.params.get("taskId"));
            JsonObject latest = null;
            for (JsonElement e : store.list("examRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (text(r, "taskId").equals(text(exam, "taskId")) && text(r, "userId").equals(text(c.user, "id"))) {
                    latest = r;
                }
            }
            Map<String, JsonElement> answers = new HashMap<>();
            if (latest != null && latest.has("answers")) {
                for (JsonElement a : latest.getAsJsonArray("answers")) {
                    answers.put(text(a.getAsJsonObject(), "questionId"), StubServer.GSON.fromJson(text(a.getAsJsonObject(), "content"), JsonObject.class));
                }
            }
            JsonArray structures = new JsonArray();
            for (JsonElement part : exam.getAsJsonObject("paper").getAsJsonArray("psOutputDto")) {
                JsonArray questions = new JsonArray();
                for (JsonElement e : part.getAsJsonObject().getAsJsonArray("paperQuestionList")) {
                    JsonObject q = e.getAsJsonObject().deepCopy();
                    q.add("id", q.get("questionId"));
                    q.add("answerContent", answers.get(text(q, "questionId")));
                    questions.add(q);
                }
                JsonObject structure = new JsonObject();
                structure.add("questions", questions);
                structures.add(structure);
            }
            JsonObject dto = new JsonObject();
            dto.add("arrangementid", exam.get("arrangementId"));
            dto.add("answerPaperRecordId", exam.get("answerPaperRecordId"));
            dto.add("title", exam.get("title"));
            dto.add("realname", c.user.get("realName"));
            dto.addProperty("useTime", latest == null ? 0 : latest.get("answerTime").getAsInt());
            dto.addProperty("status", "1");
            dto.addProperty("answerPagerFlag", "1");
            dto.addProperty("passed", latest == null ? 2 : latest.get("passed").getAsInt());
            dto.add("achievement", latest == null ? new JsonPrimitive(0) : latest.get("score"));
            dto.add("paperStructures", structures);
            JsonObject reply = dto.deepCopy();
            reply.add("examResolveDto", dto);
            return reply;
        }
    }

    private static boolean correct(JsonObject right, JsonObject given) {
        if (right == null || given == null) {
            return false;
        }
        if (given.has("idList") && right.has("idList")) {
            Set<String> a = new HashSet<>();
            Set<String> b = new HashSet<>();
            right.getAsJsonArray("idList").forEach(e -> a.add(e.getAsString()));
            given.getAsJsonArray("idList").forEach(e -> b.add(e.getAsString()));
            return a.equals(b);
        }
        if (given.has("pairList") && right.has("pairList")) {
            Map<String, String> want = new HashMap<>();
            right.getAsJsonArray("pairList").forEach(e -> want.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("content").getAsString().trim()));
            Map<String, String> got = new HashMap<>();
            given.getAsJsonArray("pairList").forEach(e -> got.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("content").getAsString().trim()));
            return want.equals(got);
        }
        return given.has("id") && right.has("id") && right.get("id").getAsString().equals(given.get("id").getAsString());
    }

    /**
     * The ranking of exam taskId: each user's best result, highest first, numbered in sequence;
     * mine = the caller's own row (sequence 0 when the caller has no result yet).
     */
    private JsonElement ranking(Call c, boolean mine) {
        synchronized (store) {
            String task = byField("exams", "taskId", c.params.get("taskId")).get("taskId").getAsString();
            Map<String, JsonObject> best = new LinkedHashMap<>();
            for (JsonElement e : store.list("examRecords")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject old = best.get(r.get("userId").getAsString());
                if (task.equals(r.get("taskId").getAsString()) && (old == null || old.get("score").getAsDouble() < r.get("score").getAsDouble())) {
                    best.put(r.get("userId").getAsString(), r);
                }
            }
            List<JsonObject> rows = new ArrayList<>(best.values());
            rows.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
            JsonArray all = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i).deepCopy();
                row.addProperty("sequence", i + 1);
                row.addProperty("remedialNum", 0);
                row.addProperty("me", false);
                if (mine && row.get("userId").getAsString().equals(c.user.get("id").getAsString())) {
                    return row;
                }
                all.add(row);
            }
            if (mine) {
                JsonObject none = new JsonObject();
                none.add("userId", c.user.get("id"));
                none.add("realName", c.user.get("realName"));
                none.add("orgName", c.user.get("orgName"));
                none.add("imageUrl", c.user.get("imageUrl"));
                none.addProperty("score", 0);
                none.addProperty("sequence", 0);
                return none;
            }
            return Store.page(all, c.params, new JsonObject(), "paginateData");
        }
    }

    /**
     * A page of project projectId's ranking rankType (see projectRanks), with the caller's own row
     * (myRank 0 when he is not ranked; one who is no trainee of the project is there unranked, his work not counted).
     */
    private JsonElement projectRanking(Call c) {
        synchronized (store) {
            JsonArray ranked = new JsonArray();
            JsonObject mine = new JsonObject();
            String projectId = c.params.get("projectId");
            int rankType = Store.parseInt(c.params.get("rankType"), 1);
            List<JsonObject> rows = projectRanks(projectId, rankType);
            if (!trainees(projectId).contains(c.user)) {
                JsonObject own = projectRanks(projectId, rankType, List.of(c.user)).get(0);
                own.addProperty("value", 0);
                own.addProperty("rankReason", rankType == 1 ? "0/" + projectTasks(projectId).size() : "0");
                rows.add(own);
            }
            for (JsonObject row : rows) {
                if (row.get("value").getAsDouble() > 0) {
                    ranked.add(row);
                }
                if (text(row, "userId").equals(text(c.user, "id"))) {
                    mine.add("rankReason", row.get("rankReason"));
                    mine.addProperty("myRank", row.get("value").getAsDouble() > 0 ? ranked.size() : 0);
                    mine.add("realName", row.get("realName"));
                    mine.add("orgName", row.get("orgName"));
                    mine.add("avatar", row.get("imageUrl"));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("paginateResult", Store.page(ranked, c.params, new JsonObject(), "paginateData"));
            reply.add("projectCurrentUserRank", mine);
            return reply;
        }
    }

    /**
     * The trainees tab of project projectId (its reads entry) with what the store gives: on each
     * ranking the top three, the caller's place and how far he is behind the one before him; the
     * trainees with their finished tasks; the project's memories and its homeworks' submitted works,
     * the trainees' only; those works beyond the four that each homework shows (homeworkLeftNum).
     */
    private JsonElement projectTrainees(Call c) {
        synchronized (store) {
            String projectId = c.params.get("projectId");
            JsonObject reply = store.expand(store.table("reads").get("volcano.volbeacon.project.student.get"), c.params, c.user).getAsJsonObject();
            String[][] fields = {{"myHardworkingRanking", "taskNumDiff", "hardworkRankingList"},
                    {"myContributionRanking", "contributionDiff", "contributionRankingList"}, {"mySuperRanking", "scoreDiff", "superRankingList"}};
            for (int type = 1; type <= 3; type++) {
                List<JsonObject> rows = projectRanks(projectId, type);
                JsonArray top = new JsonArray();
                int place = 0;
                int diff = 0;
                for (int i = 0; i < rows.size() && rows.get(i).get("value").getAsDouble() > 0; i++) {
                    if (i < 3) {
                        top.add(rows.get(i));
                    }
                    if (text(rows.get(i), "userId").equals(text(c.user, "id"))) {
                        place = i + 1;
                        diff = i == 0 ? 0 : (int) (rows.get(i - 1).get("value").getAsDouble() - rows.get(i).get("value").getAsDouble());
                    }
                }
                reply.addProperty(fields[type - 1][0], place);
                reply.addProperty(fields[type - 1][1], diff);
                reply.add(fields[type - 1][2], top);
            }
            reply.addProperty("projectId", projectId);
            reply.add("studentList", students(projectId));
            reply.addProperty("studentNum", reply.getAsJsonArray("studentList").size());
            reply.addProperty("projectTaskNum", projectTasks(projectId).size());
            Set<String> trainees = traineeIds(projectId);
            JsonArray memories = new JsonArray();
            for (JsonElement e : store.list("memories")) {
                if (text(e.getAsJsonObject(), "projectId").equals(projectId) && trainees.contains(text(e.getAsJsonObject(), "createUser"))) {
                    memories.add(e.deepCopy());
                }
            }
            reply.add("memoryList", memories);
            int left = 0;
            for (JsonElement homework : reply.getAsJsonArray("homeworkList")) {
                JsonArray works = homework.getAsJsonObject().getAsJsonArray("userHomeworkList");
                works.asList().removeIf(w -> !trainees.contains(text(w.getAsJsonObject(), "userId")));
                left += Math.max(0, works.size() - 4);
            }
            reply.addProperty("homeworkLeftNum", left);
            return reply;
        }
    }

    /** A page of project projectId's memories (its reads entry: of userId, when sent), its trainees' only. */
    private JsonElement memories(Call c) {
        synchronized (store) {
            Set<String> trainees = traineeIds(c.params.get("projectId"));
            JsonArray memories = store.expand(store.table("reads").get("volcano.volbeacon.project.memory.list"), c.params, c.user).getAsJsonArray();
            memories.asList().removeIf(m -> !trainees.contains(text(m.getAsJsonObject(), "createUser")));
            return Store.page(memories, c.params, new JsonObject(), "paginateData");
        }
    }

    /**
     * The homework works of project projectId (when sent) as the method's reads entry gives them,
     * its trainees' only, as on its trainees tab: those of the reply's paginateData (one
     * homework's, counted in totalCount), of each homework of homeworkList and paginateData, and
     * one homework's others' works (otherUserHomeworkList).
     */
    private JsonElement traineesWorks(Call c, String method) {
        synchronized (store) {
            JsonObject reply = store.expand(store.table("reads").get(method), c.params, c.user).getAsJsonObject();
            if (c.params.getOrDefault("projectId", "").isEmpty()) {
                return reply;
            }
            Set<String> trainees = traineeIds(c.params.get("projectId"));
            JsonElement one = reply.has("paginateData") ? reply.get("paginateData") : new JsonArray();
            List<JsonElement> homeworks = new ArrayList<>(one.isJsonObject() ? List.of(one) : one.getAsJsonArray().asList());
            homeworks.addAll(reply.has("homeworkList") ? reply.getAsJsonArray("homeworkList").asList() : List.of());
            List<JsonArray> works = new ArrayList<>();
            homeworks.forEach(homework -> works.add(homework.getAsJsonObject().getAsJsonArray("userHomeworkList")));
            if (reply.has("otherUserHomeworkList")) {
                works.add(reply.getAsJsonArray("otherUserHomeworkList"));
            }
            works.forEach(list -> list.asList().removeIf(w -> !trainees.contains(text(w.getAsJsonObject(), "userId"))));
            if (one.isJsonObject()) {
                reply.addProperty("totalCount", one.getAsJsonObject().getAsJsonArray("userHomeworkList").size());
            }
            return reply;
        }
    }

    /** All the trainees of project projectId, each with the project's tasks he finished (completeTaskNum). */
    private JsonElement projectStudents(Call c) {
        synchronized (store) {
            JsonObject students = new JsonObject();
            students.addProperty("projectId", c.params.get("projectId"));
            students.add("studentList", students(c.params.get("projectId")));
            students.addProperty("projectTaskNum", projectTasks(c.params.get("projectId")).size());
            JsonObject reply = new JsonObject();
            reply.addProperty("pageNo", 1);
            reply.addProperty("pageSize", students.getAsJsonArray("studentList").size());
            reply.addProperty("totalCount", students.getAsJsonArray("studentList").size());
            reply.addProperty("totalPages", 1);
            reply.add("paginateData", students);
            return reply;
        }
    }

    /** The trainees of project projectId, with the project's tasks he finished. */
    private JsonArray students(String projectId) {
        JsonArray students = new JsonArray();
        for (JsonObject row : projectRanks(projectId, 1)) {
            row.addProperty("completeTaskNum", row.get("value").getAsInt());
            row.addProperty("prized", 2);
            students.add(row);
        }
        return students;
    }

    /**
     * The project screen's roll (type 1: 某某第N个完成<stage>): for each stage of project projectId,
     * in order, its trainees who finished every task of it (see finished), numbered in the order
     * they finished it (see lastWorked); none, empty. An unknown project is refused.
     */
    private JsonElement projectRoll(Call c) {
        synchronized (store) {
            String projectId = c.params.get("projectId");
            projectTasks(projectId);
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("projectStages")) {
                if (!text(e.getAsJsonObject(), "projectId").equals(projectId)) {
                    continue;
                }
                List<JsonObject> tasks = new ArrayList<>();
                e.getAsJsonObject().getAsJsonArray("taskNodeList").forEach(t -> tasks.add(t.getAsJsonObject()));
                List<JsonObject> finishers = new ArrayList<>();
                for (JsonObject user : trainees(projectId)) {
                    if (finished(tasks, text(user, "id")).size() == tasks.size()) {
                        finishers.add(user);
                    }
                }
                finishers.sort(Comparator.comparing(user -> lastWorked(tasks, text(user, "id"))));
                for (int i = 0; i < finishers.size(); i++) {
                    JsonObject row = new JsonObject();
                    row.add("realName", finishers.get(i).get("realName"));
                    row.add("imageUrl", finishers.get(i).get("imageUrl"));
                    row.addProperty("type", 1);
                    row.add("trainName", e.getAsJsonObject().get("ename"));
                    row.addProperty("ranking", i + 1);
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    /**
     * When the user last worked on the tasks: the latest time of his exam records, homework, lesson
     * progress (on a course task, on its lessons) and offline activity sign-ins on them.
     */
    private String lastWorked(List<JsonObject> tasks, String user) {
        Set<String> ids = new HashSet<>();
        for (JsonObject task : tasks) {
            ids.add(text(task, "taskId"));
            for (JsonElement course : store.list("catalogues")) {
                if (text(course.getAsJsonObject(), "courseId").equals(text(task, "taskId"))) {
                    course.getAsJsonObject().getAsJsonObject("courseStructure").getAsJsonArray("orderedActivitys").forEach(l -> ids.add(text(l.getAsJsonObject(), "targetId")));
                }
            }
        }
        String last = "";
        for (String[] records : new String[][] {{"examRecords", "taskId", "submitTime"}, {"otherHomeworks", "homeworkId", "submitTimeLabel"}, {"progress", "actionId", "createTime"},
                {"extraSigns", "extraActivityId", "createTime"}}) {
            for (JsonElement e : store.list(records[0])) {
                JsonObject record = e.getAsJsonObject();
                if (text(record, "userId").equals(user) && ids.contains(text(record, records[1])) && text(record, records[2]).compareTo(last) > 0) {
                    last = text(record, records[2]);
                }
            }
        }
        return last;
    }

    /** The tasks of project projectId's stages; an unknown project is refused. */
    private List<JsonObject> projectTasks(String projectId) {
        byField("projects", "id", projectId);
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement stage : store.list("projectStages")) {
            if (text(stage.getAsJsonObject(), "projectId").equals(projectId)) {
                stage.getAsJsonObject().getAsJsonArray("taskNodeList").forEach(t -> tasks.add(t.getAsJsonObject()));
            }
        }
        return tasks;
    }

    /** The users signed up to project projectId (enrolments), in the store's order. */
    private List<JsonObject> trainees(String projectId) {
        Set<String> enrolled = new HashSet<>();
        for (JsonElement e : store.list("enrolments")) {
            if (text(e.getAsJsonObject(), "projectId").equals(projectId)) {
                enrolled.add(text(e.getAsJsonObject(), "userId"));
            }
        }
        List<JsonObject> trainees = new ArrayList<>();
        for (JsonElement e : store.list("users")) {
            if (enrolled.contains(text(e.getAsJsonObject(), "id"))) {
                trainees.add(e.getAsJsonObject());
            }
        }
        return trainees;
    }

    /** The ids of the trainees of project projectId (see trainees). */
    private Set<String> traineeIds(String projectId) {
        Set<String> ids = new HashSet<>();
        trainees(projectId).forEach(u -> ids.add(text(u, "id")));
        return ids;
    }

    /** The trainees of project projectId (see trainees) with their counts on its ranking rankType. */
    private List<JsonObject> projectRanks(String projectId, int rankType) {
        return projectRanks(projectId, rankType, trainees(projectId));
    }

    /**
     * Each of the users with his count on project projectId's ranking rankType (value, and rankReason as
     * the app shows it), highest first: 1, the project's tasks he finished ("done/total"); 2, the
     * knowledge he uploaded to the project; 3, his best score on each of the project's exams,
     * summed. Those with a count above 0 are ranked, in this order.
     */
    private List<JsonObject> projectRanks(String projectId, int rankType, List<JsonObject> users) {
        List<JsonObject> tasks = projectTasks(projectId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : users) {
            String user = text(e, "id");
            double value = 0;
            if (rankType == 1) {
                value = finished(tasks, user).size();
            } else if (rankType == 2) {
                for (JsonElement r : store.list("resources")) {
                    JsonObject resource = r.getAsJsonObject();
                    value += text(resource, "projectId").equals(projectId) && text(resource, "createUser").equals(user) ? 1 : 0;
                }
            } else if (rankType == 3) {
                for (JsonElement x : store.list("exams")) {
                    double best = 0;
                    for (JsonElement r : store.list("examRecords")) {
                        JsonObject record = r.getAsJsonObject();
                        if (text(x.getAsJsonObject(), "projectId").equals(projectId)
                                && text(record, "taskId").equals(text(x.getAsJsonObject(), "taskId")) && text(record, "userId").equals(user)) {
                            best = Math.max(best, record.get("score").getAsDouble());
                        }
                    }
                    value += best;
                }
            }
            JsonObject row = new JsonObject();
            for (String field : new String[] {"realName", "orgName", "imageUrl"}) {
                row.add(field, e.get(field));
            }
            row.addProperty("userId", user);
            row.addProperty("value", value);
            row.addProperty("rankReason", rankType == 1 ? (long) value + "/" + tasks.size() : value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value));
            rows.add(row);
        }
        rows.sort((a, b) -> Double.compare(b.get("value").getAsDouble(), a.get("value").getAsDouble()));
        return rows;
    }

    /**
     * The tasks that the user finished, as the store holds his study: an exam passed, a homework
     * submitted, a course whose every lesson he finished (its exams passed).
     */
    private List<JsonObject> finished(List<JsonObject> tasks, String user) {
        Set<String> done = done(user);
        List<JsonObject> finished = new ArrayList<>();
        for (JsonObject task : tasks) {
            if (done.contains(text(task, "taskId")) || courseDone(text(task, "taskId"), done)) {
                finished.add(task);
            }
        }
        return finished;
    }

    /**
     * What the user did, as the store holds his study: the lessons finished (a study record passed),
     * the exams passed, the homework submitted, the offline activities signed in to.
     */
    private Set<String> done(String user) {
        Set<String> done = new HashSet<>();
        for (JsonElement e : store.list("extraSigns")) {
            if (text(e.getAsJsonObject(), "userId").equals(user)) {
                done.add(text(e.getAsJsonObject(), "extraActivityId"));
            }
        }
        for (JsonElement e : store.list("progress")) {
            if (text(e.getAsJsonObject(), "userId").equals(user) && "1".equals(text(e.getAsJsonObject(), "passed"))) {
                done.add(text(e.getAsJsonObject(), "actionId"));
            }
        }
        for (JsonElement e : store.list("examRecords")) {
            if (text(e.getAsJsonObject(), "userId").equals(user) && "1".equals(text(e.getAsJsonObject(), "passed"))) {
                done.add(text(e.getAsJsonObject(), "taskId"));
            }
        }
        for (JsonElement e : store.list("otherHomeworks")) {
            if (text(e.getAsJsonObject(), "userId").equals(user) && "1".equals(text(e.getAsJsonObject(), "submitted"))) {
                done.add(text(e.getAsJsonObject(), "homeworkId"));
            }
        }
        return done;
    }

    /**
     * The method's reads entry with the caller's own states in place of the stored ones on each
     * project or map stage and task node that it answers (the studyState, passed and
     * taskFinishedCount that it has, see mark); on a map, the first stage not finished is open (2)
     * and those after it locked (1), and so are the nodes of its stages (see lock).
     */
    private JsonElement ownStates(Call c, String method) {
        synchronized (store) {
            String user = text(c.user, "id");
            Map<String, JsonObject> states = new HashMap<>();
            Set<String> open = new HashSet<>();
            for (String[] stages : new String[][] {{"projectStages", "taskNodeList"}, {"mapStages", "tasks"}}) {
                for (JsonElement e : store.list(stages[0])) {
                    JsonObject stage = e.getAsJsonObject().deepCopy();
                    mark(stage, stage.getAsJsonArray(stages[1]), user);
                    if (stage.has("mapId") && !"1".equals(text(stage, "passed"))) {
                        boolean on = open.add(text(stage, "mapId"));
                        stage.addProperty("studyState", on ? 2 : 1);
                        lock(stage.getAsJsonArray("tasks"), new boolean[] {on});
                    }
                    collect(stage, states);
                }
            }
            JsonElement reply = store.expand(versioned(store.table("reads"), method, c.params.get("v")), c.params, c.user);
            collect(reply, null).forEach((id, node) -> {
                for (String field : new String[] {"studyState", "passed", "taskFinishedCount"}) {
                    if (node.has(field) && states.containsKey(id)) {
                        node.add(field, states.get(id).get(field));
                    }
                }
            });
            return reply;
        }
    }

    /**
     * Marks a stage or task node with the user's own state: a node without subs is finished (see
     * finished) or worked on (see lastWorked), one with subs finished once each of them is, worked
     * on once one is; passed 1 when finished, else 2; studyState 3 when finished, 2 when worked on,
     * else 1; taskFinishedCount, the finished tasks under it. Answers that count.
     */
    private int mark(JsonObject node, JsonArray subs, String user) {
        boolean leaf = subs == null || subs.size() == 0;
        boolean all = !leaf || node.has("taskId") && !finished(List.of(node), user).isEmpty();
        boolean worked = leaf && node.has("taskId") && !lastWorked(List.of(node), user).isEmpty();
        int count = leaf && all ? 1 : 0;
        for (JsonElement e : leaf ? new JsonArray() : subs) {
            JsonObject sub = e.getAsJsonObject();
            count += mark(sub, sub.getAsJsonArray("subNodeList"), user);
            all &= "1".equals(text(sub, "passed"));
            worked |= !"1".equals(text(sub, "studyState"));
        }
        node.addProperty("passed", all ? 1 : 2);
        node.addProperty("studyState", all ? 3 : worked ? 2 : 1);
        node.addProperty("taskFinishedCount", count);
        return count;
    }

    /**
     * Of a map's nodes (marked, see mark) in order, the first not finished is open (studyState 2)
     * while open[0] holds, which it then clears, and the others not finished locked (1); a node with
     * subs is open when one of them is. Answers whether one of the nodes is open.
     */
    private static boolean lock(JsonArray nodes, boolean[] open) {
        boolean any = false;
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            JsonArray subs = node.getAsJsonArray("subNodeList");
            boolean leaf = subs == null || subs.size() == 0;
            if (!"1".equals(text(node, "passed"))) {
                boolean now = leaf ? open[0] : lock(subs, open);
                open[0] &= !leaf;
                node.addProperty("studyState", now ? 2 : 1);
                any |= now;
            }
        }
        return any;
    }

    /** The objects with an id in the JSON (each object's, and in its fields), by id; put in the given map if any. */
    private static Map<String, JsonObject> collect(JsonElement json, Map<String, JsonObject> into) {
        Map<String, JsonObject> found = into == null ? new HashMap<>() : into;
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(e -> collect(e, found));
        } else if (json.isJsonObject()) {
            if (json.getAsJsonObject().has("id")) {
                found.put(text(json.getAsJsonObject(), "id"), json.getAsJsonObject());
            }
            json.getAsJsonObject().entrySet().forEach(e -> collect(e.getValue(), found));
        }
        return found;
    }

    /**
     * Whether course courseId has a catalogue whose every lesson is among those done (see done), or,
     * having none, a single lesson (its entryTaskId, see lesson) that is.
     */
    private boolean courseDone(String courseId, Set<String> done) {
        for (JsonElement course : store.list("catalogues")) {
            JsonArray lessons = course.getAsJsonObject().getAsJsonObject("courseStructure").getAsJsonArray("orderedActivitys");
            if (text(course.getAsJsonObject(), "courseId").equals(courseId) && lessons != null) {
                return lessons.asList().stream().allMatch(l -> done.contains(text(l.getAsJsonObject(), "targetId")));
            }
        }
        return store.list("courses").asList().stream().anyMatch(c -> text(c.getAsJsonObject(), "id").equals(courseId)
                && !text(c.getAsJsonObject(), "entryTaskId").isEmpty() && done.contains(text(c.getAsJsonObject(), "entryTaskId")));
    }

    /** Whether the caller finished course courseId (passed 1, else 2): every lesson of it finished; an unknown course is refused. */
    private JsonElement coursePassed(Call c) {
        synchronized (store) {
            String course = text(byField("courses", "id", c.params.get("courseId")), "id");
            JsonObject reply = new JsonObject();
            reply.addProperty("passed", courseDone(course, done(text(c.user, "id"))) ? 1 : 2);
            return reply;
        }
    }

    /**
     * The caller's courses (the reads entry), each row with his own study of it (see ownCourse):
     * passed (studyState 3, finished 1) once he finished it (see courseDone), else finished 2 and
     * studied (studyState 2) once he has a study record of it, else not begun (1).
     */
    private JsonElement myCourses(Call c) {
        synchronized (store) {
            JsonObject page = store.expand(store.table("reads").get("volcano.volbeacon.user.task.list"), c.params, c.user).getAsJsonObject();
            Set<String> done = done(text(c.user, "id"));
            for (JsonElement e : page.getAsJsonArray("paginateData")) {
                JsonObject row = e.getAsJsonObject();
                boolean passed = courseDone(text(row, "id"), done);
                boolean studied = store.list("progress").asList().stream().anyMatch(p -> text(p.getAsJsonObject(), "userId").equals(text(c.user, "id"))
                        && text(p.getAsJsonObject(), "trainTaskId").equals(text(row, "trainTaskId")));
                ownCourse(row, c.user);
                row.addProperty("studyState", passed ? 3 : studied ? 2 : 1);
                row.addProperty("finished", passed ? 1 : 2);
            }
            return page;
        }
    }

    /**
     * The method's reads entry with each course row in it (an object whose courseId names a course
     * of the store; of a home module's rows, those of category 1) showing the caller's own state of
     * the course and its counts (see ownCourse).
     */
    private JsonElement courseRows(Call c, String method) {
        synchronized (store) {
            JsonElement reply = store.expand(versioned(store.table("reads"), method, c.params.get("v")), c.params, c.user);
            markCourses(reply, c.user);
            return reply;
        }
    }

    /**
     * The course centre's courses (the reads entry lists them), each with the caller's own state of
     * it (see ownCourse); of them those whose markType is the one asked for (0 or none: all) and
     * whose tagNames hold each tag asked for (tag, comma-separated); the hottest first (sort 4: most
     * learners) or the best rated (6: decimalStar) where asked, else in the store's order (2, the
     * newest: the courses carry no time); the page that pageNo and pageSize ask for.
     */
    private JsonElement courseList(Call c) {
        synchronized (store) {
            String mark = c.params.getOrDefault("markType", "");
            List<String> tags = new ArrayList<>(Arrays.asList(c.params.getOrDefault("tag", "").split(",")));
            tags.removeIf(String::isEmpty);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.expand(store.table("reads").get("volcano.volbeacon.course.list"), c.params, c.user).getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                ownCourse(row, c.user);
                JsonArray held = row.has("tagNames") ? row.getAsJsonArray("tagNames") : new JsonArray();
                if ((mark.isEmpty() || "0".equals(mark) || mark.equals(text(row, "markType"))) && tags.stream().allMatch(t -> held.contains(new JsonPrimitive(t)))) {
                    rows.add(row);
                }
            }
            String by = "4".equals(c.params.get("sort")) ? "userNum" : "6".equals(c.params.get("sort")) ? "decimalStar" : "";
            if (!by.isEmpty()) {
                rows.sort(Comparator.comparingDouble((JsonObject r) -> Store.number(r.get(by))).reversed());
            }
            JsonArray found = new JsonArray();
            rows.forEach(found::add);
            return Store.page(found, c.params, new JsonObject(), "paginateData");
        }
    }

    /** Marks the course rows in the JSON (see courseRows) with the user's own state (see ownCourse). */
    private void markCourses(JsonElement json, JsonObject user) {
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(e -> markCourses(e, user));
        } else if (json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            boolean course = store.list("courses").asList().stream().anyMatch(e -> text(e.getAsJsonObject(), "id").equals(text(o, "courseId")));
            if (course && (!o.has("category") || "1".equals(text(o, "category")))) {
                ownCourse(o, user);
            }
            o.entrySet().forEach(e -> markCourses(e.getValue(), user));
        }
    }

    /**
     * The courses ranked by their learners (userNum, see ownCourse), most first, numbered (rank) in
     * that order, each with the caller's own state of it; the page that pageNo and pageSize ask for.
     */
    private JsonElement courseRanking(Call c) {
        synchronized (store) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.list("courses")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                ownCourse(row, c.user);
                rows.add(row);
            }
            rows.sort(Comparator.comparingDouble((JsonObject r) -> Store.number(r.get("userNum"))).reversed());
            JsonArray ranked = new JsonArray();
            for (JsonObject row : rows) {
                row.addProperty("rank", ranked.size() + 1);
                ranked.add(row);
            }
            return Store.page(ranked, c.params, new JsonObject(), "paginateData");
        }
    }

    /**
     * Puts on a course row (its courseId) the user's own state of the course, as the store holds
     * his enrolments (market.course.take, or the course's own project, see signUpProject, as
     * user.course.exist counts it for the course opened from the row) and study: isSignUp 1 once he
     * took it, else 2; markType 3 (passed) once he finished it (see courseDone), else 1 (chosen)
     * once he took it, else 2 (not chosen); and its counts: finishedCount (courseFinishedCount,
     * where the row has it) the users who finished it, userNum, userCount and studyNum the users
     * who took it.
     */
    private void ownCourse(JsonObject row, JsonObject user) {
        String course = text(row, "courseId");
        String task = text(byField("courses", "id", course), "trainTaskId");
        Set<String> takers = new HashSet<>();
        for (JsonElement e : store.list("enrolments")) {
            if ("course".equals(text(e.getAsJsonObject(), "module")) && task.equals(text(e.getAsJsonObject(), "trainTaskId"))) {
                takers.add(text(e.getAsJsonObject(), "userId"));
            }
        }
        String project = signUpProject("", course, task);
        if (!project.isEmpty()) {
            takers.addAll(traineeIds(project));
        }
        long finishers = store.list("users").asList().stream().filter(u -> courseDone(course, done(text(u.getAsJsonObject(), "id")))).count();
        boolean took = takers.contains(text(user, "id"));
        row.addProperty("isSignUp", took ? 1 : 2);
        row.addProperty("markType", courseDone(course, done(text(user, "id"))) ? 3 : took ? 1 : 2);
        row.addProperty("finishedCount", finishers);
        if (row.has("courseFinishedCount")) {
            row.addProperty("courseFinishedCount", finishers);
        }
        for (String field : new String[] {"userNum", "userCount", "studyNum"}) {
            row.addProperty(field, takers.size());
        }
    }

    /**
     * Keeps a study record of a lesson (actionId, see lesson: an unknown one is refused) as the
     * kind's writes entry says, passed 1 (else 2, in the record and the reply) once the caller's
     * recorded time on the lesson (see studiedTime) reaches its assessmentLength; the reply's
     * leftLength is what remains of that. A course that it finishes goes on the caller's footprints,
     * and the reply then carries the credit that this earned and the places that it moved the caller
     * up the credit ranking (credit, diffCreditRanking).
     */
    private JsonElement studyRecord(Call c, String kind) throws Refusal {
        synchronized (store) {
            JsonObject lesson = lesson(c.params.get("actionId"));
            JsonObject reply = write(store.table("writes").getAsJsonObject("volcano.volbeacon.study.activity." + kind + ".studyRecord"), c.params, c.user).getAsJsonObject();
            double left = Store.number(lesson.get("assessmentLength")) - studiedTime(records(text(c.user, "id"), text(lesson, "id")));
            int passed = left <= 0 ? 1 : 2;
            // the record just kept, which the writes entry puts first
            store.list("progress").get(0).getAsJsonObject().addProperty("passed", passed);
            reply.addProperty("passed", passed);
            reply.addProperty("leftLength", whole(Math.max(0, left)));
            creditEarned(c.user, reply);
            return reply;
        }
    }

    /**
     * Puts the courses that the user finished on his footprints (see finishedCourses); when that
     * earned credit, the reply carries it and the places that it moved him up the credit ranking
     * (credit, diffCreditRanking).
     */
    private void creditEarned(JsonObject user, JsonObject reply) {
        int place = creditPlace(user);
        double credit = finishedCourses(user);
        if (credit > 0) {
            reply.addProperty("credit", whole(credit));
            reply.addProperty("diffCreditRanking", place - creditPlace(user));
        }
    }

    /**
     * An exam's entrance (the method's reads entry); the credit that the caller's submit of it
     * earned by finishing a course (kept on his record, see submitExam) is told by the first read
     * after it alone.
     */
    private JsonElement examEntrance(Call c, String method) {
        synchronized (store) {
            JsonObject reply = store.expand(store.table("reads").get(method), c.params, c.user).getAsJsonObject();
            for (JsonElement e : store.list("examRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("credit") && text(r, "taskId").equals(text(reply, "taskId")) && text(r, "userId").equals(text(c.user, "id"))) {
                    reply.add("credit", r.remove("credit"));
                    reply.add("diffCreditRanking", r.remove("diffCreditRanking"));
                }
            }
            return reply;
        }
    }

    /**
     * A lesson's study data: the method's reads entry, given lesson taskId (see lesson) as the JSON
     * array "lesson", the lesson with the caller's recorded time on it (time, see studiedTime), what
     * remains of its assessmentLength (leftLength) and passed 1 once his time reaches it, else 2.
     */
    private JsonElement lessonStudy(Call c, String method) {
        synchronized (store) {
            JsonObject lesson = lesson(c.params.get("taskId")).deepCopy();
            double time = studiedTime(records(text(c.user, "id"), text(lesson, "id")));
            double left = Store.number(lesson.get("assessmentLength")) - time;
            lesson.addProperty("time", whole(time));
            lesson.addProperty("leftLength", whole(Math.max(0, left)));
            lesson.addProperty("passed", left <= 0 ? 1 : 2);
            Map<String, String> p = new HashMap<>(c.params);
            p.put("lesson", "[" + lesson + "]");
            return store.expand(store.table("reads").get(method), p, c.user);
        }
    }

    /**
     * Lesson id of the store, as a course's catalogue holds its lessons (ename, resourceDownloadUrl,
     * resourceTransformedUrl, assessmentLength, duration): a lesson of a catalogue or of a study map
     * (mapVideos), or the resource of a single-file course (courseResources), which is the course's
     * entry task; an unknown or empty id is refused.
     */
    private JsonObject lesson(String id) {
        for (JsonElement course : store.list("catalogues")) {
            for (JsonElement e : course.getAsJsonObject().getAsJsonObject("courseStructure").getAsJsonArray("orderedActivitys")) {
                if (text(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        for (JsonElement e : store.list("mapVideos")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        for (JsonElement e : store.list("courses")) {
            if (id != null && !id.isEmpty() && text(e.getAsJsonObject(), "entryTaskId").equals(id)) {
                JsonObject single = byField("courseResources", "courseId", text(e.getAsJsonObject(), "id"));
                JsonObject lesson = new JsonObject();
                lesson.addProperty("id", id);
                lesson.add("ename", single.get("singleResourceName"));
                lesson.add("resourceDownloadUrl", single.get("singleResourceDownloadUrl"));
                lesson.add("resourceTransformedUrl", single.get("singleResourceTransformedUrl"));
                lesson.add("assessmentLength", single.get("singleAssessmentLength"));
                return lesson;
            }
        }
        throw new Store.NotFound();
    }

    /** The exam that a course's lesson taskId (see lesson) names by its targetId, else taskId itself. */
    private String examTask(String taskId) {
        synchronized (store) {
            try {
                String target = text(lesson(taskId), "targetId");
                return store.list("exams").asList().stream().anyMatch(e -> text(e.getAsJsonObject(), "taskId").equals(target)) ? target : taskId;
            } catch (Store.NotFound n) {
                return taskId;
            }
        }
    }

    /** The user's study records of lesson actionId. */
    private List<JsonObject> records(String user, String actionId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("progress")) {
            if (text(e.getAsJsonObject(), "userId").equals(user) && text(e.getAsJsonObject(), "actionId").equals(actionId)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /**
     * The time that study records of one lesson give: a player's (kind video, compound) each hold
     * the seconds since its last one, so they add up; a document's (etext, url) the whole time so
     * far, so its largest counts.
     */
    private static double studiedTime(List<JsonObject> records) {
        double sum = 0;
        double most = 0;
        boolean document = false;
        for (JsonObject record : records) {
            sum += Store.number(record.get("length"));
            most = Math.max(most, Store.number(record.get("length")));
            document |= text(record, "kind").matches("etext|url");
        }
        return document ? most : sum;
    }

    /** The current release (its reads entry), its size the bytes of the served file that its packageUrl names. */
    private JsonElement currentVersion(Call c) {
        synchronized (store) {
            JsonObject reply = store.expand(store.table("reads").get("volcano.volbeacon.appversion.getCurrentVersion"), c.params, c.user).getAsJsonObject();
            String url = text(reply, "packageUrl");
            reply.addProperty("size", files.resolve(url.substring(url.indexOf("/files/") + "/files/".length())).toFile().length());
            return reply;
        }
    }

    /**
     * Puts the finish of each course that the user finished (see courseDone) on his footprints, once a
     * course; answers the credits of those put there now.
     */
    private double finishedCourses(JsonObject user) {
        Set<String> done = done(text(user, "id"));
        double credit = 0;
        for (JsonElement e : store.list("courses")) {
            if (courseDone(text(e.getAsJsonObject(), "id"), done) && track(user, 3, e.getAsJsonObject())) {
                credit += Store.number(e.getAsJsonObject().get("credit"));
            }
        }
        return credit;
    }

    /** The user's place on the all-time credit ranking. */
    private int creditPlace(JsonObject user) {
        return new ArrayList<>(standings("credit", "count").keySet()).indexOf(text(user, "id")) + 1;
    }

    /** Exchanges targetNum of product targetId for points: refused when points or stock fall short. */
    private JsonElement exchange(Call c) throws Refusal {
        synchronized (store) {
            JsonObject product = byField("products", "id", c.params.get("targetId"));
            int num = Math.max(1, Store.parseInt(c.params.get("targetNum"), 1));
            int cost = product.get("score").getAsInt() * num;
            int points = c.user.get("usableScore").getAsInt();
            if (product.get("stock").getAsInt() < num) {
                throw new Refusal(1, 0, "库存不足");
            }
            if (points < cost) {
                throw new Refusal(1, 0, "可用积分不足，还差 " + (cost - points) + " 积分");
            }
            c.user.addProperty("usableScore", points - cost);
            product.addProperty("stock", product.get("stock").getAsInt() - num);
            product.addProperty("selfExchangeNum", product.get("selfExchangeNum").getAsInt() + num);
            JsonObject order = new JsonObject();
            order.addProperty("id", "o" + System.nanoTime());
            order.add("userId", c.user.get("id"));
            order.add("productId", product.get("id"));
            order.add("ename", product.get("ename"));
            order.add("imageUrl", product.get("imageUrl"));
            order.addProperty("num", num);
            order.addProperty("score", cost);
            order.addProperty("receiveType", Store.parseInt(c.params.get("receiveType"), 1));
            order.addProperty("receiver", c.params.get("receiver"));
            order.addProperty("receiverTelephone", c.params.get("receiverTelephone"));
            order.addProperty("receiverAddress", c.params.get("receiverAddress"));
            order.add("createTime", store.expand(new JsonPrimitive("$now"), c.params, c.user));
            order.addProperty("state", 1);
            store.prepend("exchanges", order);
            JsonObject reply = order.deepCopy();
            reply.add("usableScore", c.user.get("usableScore"));
            return reply;
        }
    }

    /** Saves a post as its writes entry says; a PK (prosTitle) gets its viewpointId, kept on the post too. */
    private JsonElement saveBlog(Call c) throws Refusal {
        synchronized (store) {
            Map<String, String> p = new HashMap<>(c.params);
            if (!c.params.getOrDefault("prosTitle", "").isEmpty()) {
                p.put("viewpointId", "vp" + System.nanoTime());
            }
            return write(store.table("writes").getAsJsonObject("volcano.volbeacon.blog.save"), p, c.user);
        }
    }

    /** A read of posts whose PKs (viewpointDto) get the days left to their endTime (remainDay) and isFinish (1 once ended, else 2). */
    private JsonElement pkDays(Call c, String method) {
        synchronized (store) {
            JsonElement reply = store.expand(store.table("reads").get(method), c.params, c.user);
            for (JsonElement post : reply.isJsonObject() && reply.getAsJsonObject().has("paginateData")
                    ? reply.getAsJsonObject().getAsJsonArray("paginateData") : List.of(reply)) {
                JsonElement pk = post.getAsJsonObject().get("viewpointDto");
                if (pk != null && pk.isJsonObject() && !text(pk.getAsJsonObject(), "endTime").isEmpty()) {
                    LocalDateTime end = pkEnd(pk.getAsJsonObject());
                    pk.getAsJsonObject().addProperty("remainDay", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), end.toLocalDate())));
                    pk.getAsJsonObject().addProperty("isFinish", end.isBefore(LocalDateTime.now()) ? 1 : 2);
                }
            }
            return reply;
        }
    }

    /** A PK's end: its endTime, a bare day ending at 23:59:59. */
    private static LocalDateTime pkEnd(JsonObject pk) {
        String end = text(pk, "endTime");
        return LocalDateTime.parse(end.length() == 10 ? end + " 23:59:59" : end, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A vote on the PK viewpointId as its writes entry says; one on an unknown PK or on one that has ended is refused. */
    private JsonElement pkVote(Call c) throws Refusal {
        synchronized (store) {
            JsonObject pk = byField("blogs", "viewpointId", c.params.get("viewpointId")).getAsJsonObject("viewpointDto");
            if (pkEnd(pk).isBefore(LocalDateTime.now())) {
                throw new Refusal(1, 0, "投票已结束");
            }
            return write(store.table("writes").getAsJsonObject("volcano.volbeacon.viewpoint.save"), c.params, c.user);
        }
    }

    /**
     * Saves a personal challenge as its writes entry says. One against a user ranked lower (by
     * points for etype 1, by credits for etype 2) waits for that user's consent (state 1, detailCode
     * 138); one against a user ranked higher starts at once (state 2, detailCode 137).
     */
    private JsonElement challenge(Call c) throws Refusal {
        synchronized (store) {
            String field = "2".equals(c.params.get("etype")) ? "credit" : "score";
            JsonObject rival = byField("users", "id", c.params.get("acceptChallengerUserId"));
            boolean lower = Store.number(rival.get(field)) < Store.number(c.user.get(field));
            Map<String, String> p = new HashMap<>(c.params);
            p.put("state", lower ? "1" : "2");
            c.detailCode = lower ? 138 : 137;
            JsonElement reply = write(store.table("writes").getAsJsonObject("volcano.volbeacon.personalchallenge.save"), p, c.user);
            JsonObject added = store.list("challenges").get(0).getAsJsonObject();
            for (JsonElement side : added.getAsJsonArray("challengerUserList")) {
                side.getAsJsonObject().add("personalChallengeId", added.get("id"));
            }
            return reply;
        }
    }

    /**
     * The caller's bets: the lists of the reads entry (challenges by state, each side with the
     * caller's isWager) keep only the challenges on which the caller bet; a list left with none is
     * answered as null, as the app takes an absent list (an empty one shows its section, empty).
     */
    private JsonElement myWagers(Call c) {
        synchronized (store) {
            JsonObject lists = store.expand(store.table("reads").get("volcano.volbeacon.personalchallenge.listMyWager"), c.params, c.user).getAsJsonObject();
            for (Map.Entry<String, JsonElement> list : lists.entrySet()) {
                list.getValue().getAsJsonArray().asList().removeIf(challenge -> {
                    for (JsonElement side : challenge.getAsJsonObject().getAsJsonArray("challengerUserList")) {
                        if (Store.number(side.getAsJsonObject().get("isWager")) > 0) {
                            return false;
                        }
                    }
                    return true;
                });
                if (list.getValue().getAsJsonArray().isEmpty()) {
                    list.setValue(JsonNull.INSTANCE);
                }
            }
            return lists;
        }
    }

    /**
     * Saves (a draft) or submits the caller's own work on a homework, homeWorkId (the homework's
     * own id while the caller has none, which opens one): its text and the files of attachData
     * (the list of uploaded attachments, as JSON), which the homework then shows at the addresses
     * of the uploads (attachmentPath; attachmentUrl is where the phone took the file from). A
     * submitted work is listed with the homework's works.
     */
    private JsonElement homework(Call c, boolean submit) throws Refusal {
        synchronized (store) {
            String id = c.params.get("homeWorkId");
            JsonObject homework = null;
            for (JsonElement e : store.list("otherHomeworks")) {
                if (text(e.getAsJsonObject(), "id").equals(id) && text(e.getAsJsonObject(), "userId").equals(text(c.user, "id"))) {
                    homework = e.getAsJsonObject();
                }
            }
            for (JsonElement e : store.list("homeworks")) {
                if (homework == null && text(e.getAsJsonObject(), "id").equals(id)) {
                    homework = new JsonObject();
                    homework.addProperty("id", "uh" + System.nanoTime());
                    homework.add("userHomeworkId", homework.get("id"));
                    homework.add("userHomeWorkId", homework.get("id"));
                    homework.addProperty("homeworkId", id);
                    homework.add("userId", c.user.get("id"));
                    for (String field : new String[] {"realName", "imageUrl", "orgName"}) {
                        homework.add(field, c.user.get(field));
                    }
                    homework.add("leftSubmitNum", e.getAsJsonObject().get("leftSubmitNum"));
                    for (String field : new String[] {"submitted", "reviewed", "passed", "supported", "prized"}) {
                        homework.addProperty(field, 2);
                    }
                    homework.addProperty("score", 0);
                    homework.addProperty("supportNum", 0);
                    store.list("otherHomeworks").add(homework);
                }
            }
            if (homework == null) {
                throw new Refusal(1, 0, "作业不存在");
            }
            homework.addProperty("content", c.params.getOrDefault("content", ""));
            String attachData = c.params.get("attachData");
            JsonArray attachments = attachData == null ? new JsonArray() : StubServer.GSON.fromJson(attachData, JsonArray.class);
            for (JsonElement a : attachments) {
                a.getAsJsonObject().add("attachmentUrl", a.getAsJsonObject().get("attachmentPath"));
            }
            homework.add("attachHomeWorkList", attachments);
            homework.add("userHomeworkAttachList", attachments.deepCopy());
            homework.addProperty("state", submit ? 2 : 1);
            if (submit) {
                homework.addProperty("submitted", 1);
                homework.addProperty("leftSubmitNum", homework.get("leftSubmitNum").getAsInt() - 1);
                homework.add("submitTimeLabel", store.expand(new JsonPrimitive("$now"), c.params, c.user));
            }
            return new JsonObject();
        }
    }

    /**
     * Puts a memory of project projectId on its wall, newest first: the uploaded files of
     * memoryJsonData (a JSON list of {ename, filePath, coverPath, attachSize}), the first as cover.
     * One who is no trainee of the project is refused (its trainees tab offers him no 发布).
     */
    private JsonElement memory(Call c) throws Refusal {
        synchronized (store) {
            if (!trainees(c.params.get("projectId")).contains(c.user)) {
                throw new Refusal(1, 0, "报名项目后才能发布");
            }
            JsonArray files = StubServer.GSON.fromJson(c.params.getOrDefault("memoryJsonData", "[]"), JsonArray.class);
            for (JsonElement e : files) {
                JsonObject f = e.getAsJsonObject();
                f.addProperty("id", "md" + System.nanoTime());
                f.add("fileUrl", f.get("filePath"));
                f.add("coverUrl", f.get("coverPath"));
            }
            JsonObject memory = new JsonObject();
            memory.addProperty("id", "memory" + System.nanoTime());
            memory.add("memoryId", memory.get("id"));
            memory.addProperty("projectId", c.params.get("projectId"));
            memory.add("coverUrl", files.size() > 0 ? files.get(0).getAsJsonObject().get("coverUrl") : JsonNull.INSTANCE);
            memory.add("userRealName", c.user.get("realName"));
            memory.add("createUser", c.user.get("id"));
            memory.add("createTimeLabel", store.expand(new JsonPrimitive("$now"), c.params, c.user));
            memory.addProperty("fileNum", files.size());
            memory.add("memoryDetailList", files);
            store.prepend("memories", memory);
            return new JsonObject();
        }
    }

    /**
     * Puts a show first in the collection: the pictures of imagePaths (comma-separated uploads),
     * under the parameters keys (an offline activity, or a face-to-face course and its class).
     */
    private JsonElement show(Call c, String collection, String... keys) {
        synchronized (store) {
            JsonArray pictures = new JsonArray();
            for (String path : c.params.getOrDefault("imagePaths", "").split(",")) {
                JsonObject picture = new JsonObject();
                picture.addProperty("id", "sp" + System.nanoTime());
                picture.add("pictureId", picture.get("id"));
                picture.addProperty("imageUrl", path);
                picture.addProperty("imagePath", path);
                pictures.add(picture);
            }
            JsonObject show = new JsonObject();
            show.addProperty("id", "show" + System.nanoTime());
            for (String key : keys) {
                show.addProperty(key, c.params.get(key));
            }
            show.add("createUser", c.user.get("id"));
            show.add("createUserName", c.user.get("realName"));
            show.add("createTimeLabel", store.expand(new JsonPrimitive("$now"), c.params, c.user));
            show.add("firstPictureUrl", pictures.get(0).getAsJsonObject().get("imageUrl"));
            show.add("pictureList", pictures);
            show.add("userCoursePictureDetailList", pictures.deepCopy());
            store.prepend(collection, show);
            return new JsonObject();
        }
    }

    /**
     * Deletes picture (or file) id from the item of the collection that holds it, from each of the
     * item's lists; the item's cover (coverField) is then its list's first one (its pictureField),
     * and an item left with none is deleted. An unknown or empty id is refused.
     */
    private JsonElement removePicture(Call c, String collection, String list, String coverField, String pictureField) {
        synchronized (store) {
            String id = c.params.get("id");
            for (Iterator<JsonElement> it = store.list(collection).iterator(); it.hasNext(); ) {
                JsonObject item = it.next().getAsJsonObject();
                boolean held = false;
                for (Map.Entry<String, JsonElement> f : item.entrySet()) {
                    if (f.getValue().isJsonArray()) {
                        held |= f.getValue().getAsJsonArray().asList().removeIf(e -> e.isJsonObject() && text(e.getAsJsonObject(), "id").equals(id));
                    }
                }
                if (held && item.getAsJsonArray(list).isEmpty()) {
                    it.remove();
                } else if (held) {
                    item.add(coverField, item.getAsJsonArray(list).get(0).getAsJsonObject().get(pictureField));
                    if (item.has("fileNum")) {
                        item.addProperty("fileNum", item.getAsJsonArray(list).size());
                    }
                }
                if (held) {
                    return new JsonObject();
                }
            }
            throw new Store.NotFound();
        }
    }

    /**
     * The caller's entry to project (or special topic) projectId, as its reads entry gives it, with
     * sign-up closed (isFinish 1) once the project's signEndDate has passed, the project ended
     * (isEnded 1) once its endDate has, and the caller's study of its tasks (a trainee's; one who is
     * not signed up has none): studyState 1 (none finished), 2 (some) or 3 (all, with his
     * finishedResult, dated the day it first read so), and the credits of those finished.
     */
    private JsonElement projectEnter(Call c) {
        synchronized (store) {
            JsonObject reply = store.expand(store.table("reads").get("volcano.volbeacon.user.project.exist"), c.params, c.user).getAsJsonObject();
            LocalDate today = LocalDate.now();
            reply.addProperty("isFinish", !text(reply, "signEndDate").isEmpty() && LocalDate.parse(text(reply, "signEndDate").substring(0, 10)).isBefore(today) ? 1 : 2);
            reply.addProperty("isEnded", !text(reply, "endDate").isEmpty() && LocalDate.parse(text(reply, "endDate").substring(0, 10)).isBefore(today) ? 1 : 2);
            String projectId = c.params.get("projectId");
            List<JsonObject> tasks = store.list("projects").asList().stream().anyMatch(p -> text(p.getAsJsonObject(), "id").equals(projectId))
                    ? projectTasks(projectId) : new ArrayList<>();
            List<JsonObject> done = trainees(projectId).contains(c.user) ? finished(tasks, text(c.user, "id")) : new ArrayList<>();
            reply.addProperty("studyState", done.isEmpty() ? 1 : done.size() < tasks.size() ? 2 : 3);
            reply.addProperty("totalPassedCredit", done.stream().mapToDouble(t -> Store.number(t.get("credit"))).sum());
            JsonObject result = null;
            if (!done.isEmpty() && done.size() == tasks.size()) {
                result = new JsonObject();
                result.add("projectName", reply.get("ename"));
                result.add("realName", c.user.get("realName"));
                result.add("credit", reply.get("totalPassedCredit"));
                result.addProperty("finished", 1);
                result.add("finishedDate", finishedOn(text(c.user, "id"), projectId, today));
            }
            reply.add("finishedResult", result);
            return reply;
        }
    }

    /** The day that the user finished the project: kept (projectFinishes) the first time his study of it reads finished. */
    private JsonElement finishedOn(String user, String projectId, LocalDate today) {
        for (JsonElement e : store.list("projectFinishes")) {
            if (text(e.getAsJsonObject(), "userId").equals(user) && text(e.getAsJsonObject(), "projectId").equals(projectId)) {
                return e.getAsJsonObject().get("finishedDate");
            }
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("userId", user);
        kept.addProperty("projectId", projectId);
        kept.addProperty("finishedDate", today.toString());
        store.list("projectFinishes").add(kept);
        return kept.get("finishedDate");
    }

    /** A project's notices (the reads entry), the caller's unread ones counted (unReadCount). */
    private JsonElement projectNotices(Call c) {
        synchronized (store) {
            JsonObject reply = store.expand(store.table("reads").get("volcano.volbeacon.project.notice.list"), c.params, c.user).getAsJsonObject();
            JsonObject notices = reply.getAsJsonObject("paginateData");
            notices.addProperty("unReadCount", notices.getAsJsonArray("projectNoticeListDto").asList().stream().filter(n -> !n.getAsJsonObject().get("read").getAsBoolean()).count());
            return reply;
        }
    }

    /** Marks every notice read by the caller (noticeReads), as reading one (notice.get) marks it. */
    private JsonElement readAllNotices(Call c) {
        synchronized (store) {
            Set<String> read = new HashSet<>();
            for (JsonElement e : store.list("noticeReads")) {
                if (text(e.getAsJsonObject(), "userId").equals(text(c.user, "id"))) {
                    read.add(text(e.getAsJsonObject(), "noticeId"));
                }
            }
            for (JsonElement e : store.list("notices")) {
                if (read.add(text(e.getAsJsonObject(), "id"))) {
                    JsonObject mine = new JsonObject();
                    mine.add("userId", c.user.get("id"));
                    mine.add("noticeId", e.getAsJsonObject().get("id"));
                    store.list("noticeReads").add(mine);
                }
            }
            return new JsonObject();
        }
    }

    /**
     * Counts the options chosen (optionIds, comma-separated) in vote voteId and keeps the caller's
     * choice in userVotes, from which the vote's reads give the caller's state (1: submitted); a
     * pop task of the caller's that names the vote leaves his list. A vote that chooses none of the
     * vote's options is refused.
     */
    private JsonElement vote(Call c) throws Refusal {
        synchronized (store) {
            JsonObject vote = byField("votes", "id", c.params.get("voteId"));
            for (JsonElement e : store.list("userVotes")) {
                if (text(e.getAsJsonObject(), "userId").equals(text(c.user, "id")) && text(e.getAsJsonObject(), "voteId").equals(text(vote, "id"))) {
                    throw new Refusal(1, 0, "您已经投过票了");
                }
            }
            List<String> chosen = Arrays.asList(String.valueOf(c.params.get("optionIds")).split(","));
            if (vote.getAsJsonArray("voteOptionList").asList().stream().noneMatch(o -> chosen.contains(text(o.getAsJsonObject(), "id")))) {
                throw new Refusal(1, 0, "请选择投票选项");
            }
            int total = 0;
            for (JsonElement e : vote.getAsJsonArray("voteOptionList")) {
                JsonObject option = e.getAsJsonObject();
                boolean picked = chosen.contains(option.get("id").getAsString());
                option.addProperty("num", option.get("num").getAsInt() + (picked ? 1 : 0));
                if (picked) {
                    JsonObject mine = new JsonObject();
                    mine.add("userId", c.user.get("id"));
                    mine.add("voteId", vote.get("id"));
                    mine.add("optionId", option.get("id"));
                    store.list("userVotes").add(mine);
                }
                total += option.get("num").getAsInt();
            }
            for (JsonElement e : vote.getAsJsonArray("voteOptionList")) {
                JsonObject option = e.getAsJsonObject();
                option.addProperty("progress", (total == 0 ? 0 : option.get("num").getAsInt() * 100 / total) + "%");
            }
            store.list("popTasks").asList().removeIf(t -> text(t.getAsJsonObject(), "userId").equals(text(c.user, "id"))
                    && !"1".equals(text(t.getAsJsonObject(), "type")) && text(t.getAsJsonObject(), "taskId").equals(text(vote, "id")));
            return new JsonObject();
        }
    }

    /** The home page's hot discussions: a page of questions whose rows come as JSON text (HomeHotAskListEntity). */
    private JsonElement homeAskList(Call c) {
        synchronized (store) {
            JsonObject page = store.expand(store.table("reads").get("volcano.volbeacon.home.askList"), c.params, c.user).getAsJsonObject();
            page.addProperty("paginateData", page.get("paginateData").toString());
            return page;
        }
    }

    /**
     * The knowledge categories that the caller chose for the knowledge base's tabs (used), in the
     * order chosen, or the others (unused), as {userResourceCategoryList: [{code, name}]}.
     */
    private JsonElement resourceCategories(Call c, boolean used) {
        synchronized (store) {
            List<String> chosen = chosenResourceCategories(c);
            JsonArray rows = new JsonArray();
            List<String> codes = new ArrayList<>(chosen);
            if (!used) {
                codes.clear();
                for (JsonElement e : store.list("resourceCategories")) {
                    if (!chosen.contains(text(e.getAsJsonObject(), "ecode"))) {
                        codes.add(text(e.getAsJsonObject(), "ecode"));
                    }
                }
            }
            for (String code : codes) {
                JsonObject row = new JsonObject();
                row.addProperty("resourceCategorycode", code);
                row.addProperty("resourceCategoryname", text(byField("resourceCategories", "ecode", code), "ename"));
                rows.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("userResourceCategoryList", rows);
            return reply;
        }
    }

    /** Replaces the caller's chosen knowledge categories by codes ("_"-separated; null: none). */
    private JsonElement chooseResourceCategories(Call c, String codes) {
        synchronized (store) {
            String me = text(c.user, "id");
            store.list("resourceCategoryUses").asList().removeIf(e -> me.equals(text(e.getAsJsonObject(), "userId")));
            for (String code : codes == null || codes.isEmpty() ? new String[0] : codes.split("_")) {
                JsonObject use = new JsonObject();
                use.addProperty("userId", me);
                use.addProperty("code", code);
                store.list("resourceCategoryUses").add(use);
            }
            return new JsonObject();
        }
    }

    private List<String> chosenResourceCategories(Call c) {
        List<String> codes = new ArrayList<>();
        for (JsonElement e : store.list("resourceCategoryUses")) {
            if (text(c.user, "id").equals(text(e.getAsJsonObject(), "userId"))) {
                codes.add(text(e.getAsJsonObject(), "code"));
            }
        }
        return codes;
    }

    /**
     * A course's catalogue (the reads entry) with the caller's study state of each lesson: a lesson
     * not yet started (1) that the caller did (see done) is finished (3), else one whose study record
     * he has posted (progress) is in study (2).
     */
    private JsonElement studyTree(Call c) {
        synchronized (store) {
            JsonElement tree = store.expand(store.table("reads").get("volcano.volbeacon.study.activity.course.studyTree"), ofCourse(c.params), c.user);
            Set<String> studied = new HashSet<>();
            for (JsonElement e : store.list("progress")) {
                if (text(e.getAsJsonObject(), "userId").equals(text(c.user, "id"))) {
                    studied.add(text(e.getAsJsonObject(), "actionId"));
                }
            }
            if (tree.isJsonObject() && tree.getAsJsonObject().has("courseStructure")) {
                JsonObject structure = tree.getAsJsonObject().getAsJsonObject("courseStructure");
                Set<String> done = done(text(c.user, "id"));
                markStudied(structure.getAsJsonArray("topics"), studied, done);
                markStudied(structure.getAsJsonArray("orderedActivitys"), studied, done);
            }
            return tree;
        }
    }

    /** The data for entering a course (the method's reads entry) of the course that the request means (see ofCourse). */
    private JsonElement enterCourse(Call c, String method) {
        synchronized (store) {
            return store.expand(store.table("reads").get(method), ofCourse(c.params), c.user);
        }
    }

    /**
     * Whether the caller is signed up to a course (the reads entry): to it (the course that the
     * request means, see ofCourse), or to the project that counts for it (see signUpProject: the
     * projectId sent, else the course's own, as its rows count it); markType 3
     * once he finished the course (see courseDone), else 1 when signed up, else 2.
     */
    private JsonElement courseSignUp(Call c) {
        synchronized (store) {
            Map<String, String> p = ofCourse(c.params);
            String course = text(byField("courses", "trainTaskId", p.get("trainTaskId")), "id");
            p.put("projectId", signUpProject(p.get("projectId"), course, c.params.get("trainTaskId")));
            JsonObject reply = store.expand(store.table("reads").get("volcano.volbeacon.user.course.exist"), p, c.user).getAsJsonObject();
            reply.addProperty("markType", courseDone(course, done(text(c.user, "id"))) ? 3 : "1".equals(text(reply, "isSignUp")) ? 1 : 2);
            return reply;
        }
    }

    /**
     * The project whose sign-up counts as taking course courseId: projectId, or where none is named
     * (a course opened from its rows names none) the course's own, when its catalogue holds the
     * course (see projectHolds); else "".
     */
    private String signUpProject(String projectId, String courseId, String trainTaskId) {
        String project = projectId == null || projectId.isEmpty() ? text(byField("courses", "id", courseId), "projectId") : projectId;
        return projectHolds(project, courseId, trainTaskId) ? project : "";
    }

    /** Whether project projectId's catalogue holds the course: a node whose taskId is courseId, or whose id is trainTaskId. */
    private boolean projectHolds(String projectId, String courseId, String trainTaskId) {
        for (JsonElement stage : store.list("projectStages")) {
            for (JsonElement e : stage.getAsJsonObject().getAsJsonArray("taskNodeList")) {
                JsonObject node = e.getAsJsonObject();
                if (text(node, "projectId").equals(projectId) && (text(node, "taskId").equals(courseId) || text(node, "id").equals(trainTaskId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The parameters with trainTaskId that of the course which they mean: course courseId where
     * one is sent, else the course of train task trainTaskId, else the one that the project's
     * node trainTaskId names (its taskId); an unknown course is refused.
     */
    private Map<String, String> ofCourse(Map<String, String> params) {
        String id = params.get("courseId");
        String task = String.valueOf(params.get("trainTaskId"));
        for (JsonElement e : store.list("courses")) {
            if ((id == null || id.isEmpty()) && text(e.getAsJsonObject(), "trainTaskId").equals(task)) {
                id = text(e.getAsJsonObject(), "id");
            }
        }
        for (JsonElement stage : store.list("projectStages")) {
            for (JsonElement node : stage.getAsJsonObject().getAsJsonArray("taskNodeList")) {
                if ((id == null || id.isEmpty()) && text(node.getAsJsonObject(), "id").equals(task)) {
                    id = text(node.getAsJsonObject(), "taskId");
                }
            }
        }
        Map<String, String> course = new HashMap<>(params);
        course.put("trainTaskId", text(byField("courses", "id", String.valueOf(id)), "trainTaskId"));
        return course;
    }

    /**
     * Saves the caller's account info as the method's writes entry says, keeping the positions, the
     * ecology and the industries that are sent (levelCodes, ecologicalTypes, responsibleIndustries:
     * space-separated) as the lists that user.info.get and checkUserState answer.
     */
    private JsonElement saveWithLists(Call c, String method) throws Refusal {
        synchronized (store) {
            for (String field : new String[] {"levelCodes", "ecologicalTypes", "responsibleIndustries"}) {
                if (c.params.containsKey(field)) {
                    JsonArray list = new JsonArray();
                    for (String one : c.params.get(field).split(" ")) {
                        if (!one.isEmpty()) {
                            list.add(one);
                        }
                    }
                    c.user.add(field, list);
                }
            }
            return write(store.table("writes").getAsJsonObject(method), c.params, c.user);
        }
    }

    /** Whether a code that is not fixed (fixed other than 1) is past its expireTime (milliseconds). */
    private static boolean expired(Map<String, String> params) {
        return !"1".equals(params.get("fixed")) && Store.number(new JsonPrimitive(String.valueOf(params.get("expireTime")))) < System.currentTimeMillis();
    }

    /**
     * A face-to-face class's sign-in or sign-out code, kept as the method's writes entry says; once
     * expired it is answered with detailCode 163 (二维码已超时), for a caller not in the class
     * (courseId, batchId) with 159, keeping nothing (the entry's reply, as the app reads these). A
     * fixed code (fixed 1) whose flagId is not the class's own (its signFlag) is refused.
     */
    private JsonElement timedSign(Call c, String method) throws Refusal {
        synchronized (store) {
            if ("1".equals(c.params.get("fixed")) && !text(byField("batches", "id", c.params.get("batchId")), "signFlag").equals(c.params.get("flagId"))) {
                throw new Refusal(1, 0, "二维码已失效");
            }
            JsonObject write = store.table("writes").getAsJsonObject(method);
            c.detailCode = expired(c.params) ? 163 : hasClass(c) ? 0 : 159;
            return c.detailCode == 0 ? write(write, c.params, c.user) : store.expand(write.get("reply"), c.params, c.user);
        }
    }

    /** The call, when its caller has the class (courseId, batchId) that it names; else refused. */
    private Call inClass(Call c) throws Refusal {
        if (hasClass(c)) {
            return c;
        }
        throw new Refusal(1, 0, "您未在当前课程班次内");
    }

    private boolean hasClass(Call c) {
        synchronized (store) {
            for (JsonElement e : store.list("userBatches")) {
                JsonObject b = e.getAsJsonObject();
                boolean named = !text(b, "courseId").isEmpty() && !text(b, "batchId").isEmpty();
                if (named && text(c.user, "id").equals(text(b, "userId"))
                        && text(b, "courseId").equals(c.params.get("courseId")) && text(b, "batchId").equals(c.params.get("batchId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Signs the caller in to an offline activity with its sign-in code
     * (trainActivityId_extraActivityId_fixed_flagIdOrExpireTime): the offline activity (taskType
     * 13) of a project's stage whose taskId is extraActivityId, and, as the activity's own screen
     * checks it, also the code's trainActivityId; a code of another activity is refused, a fixed code
     * (fixed 1) whose flagId is not the activity's own (its signFlag), and a code that is not fixed
     * once its expireTime (milliseconds) has passed. The n-th
     * sign-in of the activity is kept, with its time, and answered with its place; a repeat is
     * answered with detailCode 117 (already signed in), a caller not signed up for the activity's
     * project with detailCode 153, keeping nothing. The reply names the activity's own project,
     * stage and task, and the caller's own state: signed in (isUserSign), the task so finished
     * (isFinish, see done) and his survey answered (isUserStar).
     */
    private JsonElement projectSign(Call c) throws Refusal {
        synchronized (store) {
            String activity = String.valueOf(c.params.get("extraActivityId"));
            JsonObject task = null;
            for (JsonElement stage : store.list("projectStages")) {
                for (JsonElement e : stage.getAsJsonObject().getAsJsonArray("taskNodeList")) {
                    boolean offline = "13".equals(text(e.getAsJsonObject(), "taskType"));
                    task = offline && activity.equals(text(e.getAsJsonObject(), "taskId")) ? e.getAsJsonObject() : task;
                }
            }
            if (task == null) {
                throw new Store.NotFound();
            }
            byField("projects", "id", text(task, "projectId"));
            if (!activity.equals(c.params.get("trainActivityId"))) {
                throw new Refusal(1, 0, "二维码与当前活动不符");
            }
            if ("1".equals(c.params.get("fixed")) && !text(byField("extraActivities", "id", activity), "signFlag").equals(c.params.get("flagId"))) {
                throw new Refusal(1, 0, "二维码已失效");
            }
            if (expired(c.params)) {
                throw new Refusal(1, 0, "二维码已过期");
            }
            boolean enrolled = trainees(text(task, "projectId")).contains(c.user);
            int place = 1;
            for (JsonElement e : store.list("extraSigns")) {
                if (activity.equals(text(e.getAsJsonObject(), "extraActivityId"))) {
                    c.detailCode = text(c.user, "id").equals(text(e.getAsJsonObject(), "userId")) ? 117 : c.detailCode;
                    place++;
                }
            }
            c.detailCode = enrolled ? c.detailCode : 153;
            if (c.detailCode == 0) {
                JsonObject sign = new JsonObject();
                sign.add("userId", c.user.get("id"));
                sign.addProperty("extraActivityId", activity);
                sign.add("createTime", store.expand(new JsonPrimitive("$now"), c.params, c.user));
                store.list("extraSigns").add(sign);
            }
            JsonObject reply = new JsonObject();
            for (String[] f : new String[][] {{"projectId", "projectId"}, {"trainId", "trainId"}, {"trainTaskId", "id"}, {"taskId", "taskId"},
                    {"extraActivityId", "taskId"}, {"extraActivityEname", "taskName"}}) {
                reply.add(f[0], task.get(f[1]));
            }
            boolean signed = done(text(c.user, "id")).contains(activity);
            String survey = text(byField("extraActivities", "id", activity), "trainActivityId");
            boolean rated = store.list("satisfies").asList().stream().anyMatch(s -> text(s.getAsJsonObject(), "userId").equals(text(c.user, "id"))
                    && text(s.getAsJsonObject(), "trainActivityId").equals(survey));
            reply.addProperty("isUserSign", signed ? 1 : 2);
            reply.addProperty("isFinish", signed ? 1 : 2);
            reply.addProperty("isUserStar", rated ? 1 : 2);
            reply.addProperty("popHint", 1);
            reply.add("userImageUrl", c.user.get("imageUrl"));
            reply.addProperty("sequence", place);
            return reply;
        }
    }

    /**
     * Keeps the caller's answers to the survey of offline activity trainActivityId, in place of his
     * earlier ones: a row of satisfies for each of the activity's own questions (satisfyList) with
     * the star that userSatisfyJson gives it (by satisfyId, else 0). An unknown activity is refused.
     */
    private JsonElement satisfy(Call c) {
        synchronized (store) {
            JsonObject activity = byField("extraActivities", "trainActivityId", c.params.get("trainActivityId"));
            JsonArray answers = StubServer.GSON.fromJson(c.params.getOrDefault("userSatisfyJson", "[]"), JsonArray.class);
            Map<String, JsonElement> stars = new HashMap<>();
            for (JsonElement a : answers == null ? new JsonArray() : answers) {
                stars.put(text(a.getAsJsonObject(), "satisfyId"), a.getAsJsonObject().get("star"));
            }
            store.list("satisfies").asList().removeIf(s -> text(s.getAsJsonObject(), "userId").equals(text(c.user, "id"))
                    && text(s.getAsJsonObject(), "trainActivityId").equals(text(activity, "trainActivityId")));
            for (JsonElement q : activity.getAsJsonArray("satisfyList")) {
                JsonObject answer = new JsonObject();
                answer.add("userId", c.user.get("id"));
                answer.add("projectId", activity.get("projectId"));
                answer.add("trainActivityId", activity.get("trainActivityId"));
                answer.add("satisfyId", q.getAsJsonObject().get("satisfyId"));
                answer.add("star", stars.getOrDefault(text(q.getAsJsonObject(), "satisfyId"), new JsonPrimitive(0)));
                store.list("satisfies").add(answer);
            }
            return new JsonArray();
        }
    }

    /** Walks topics (their children and activitys) and lessons, setting studyState 3 on those done (by targetId), 2 on those studied. */
    private static void markStudied(JsonArray nodes, Set<String> studied, Set<String> done) {
        if (nodes == null) {
            return;
        }
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (node.has("studyState") && "1".equals(text(node, "studyState")) && (done.contains(text(node, "targetId")) || studied.contains(text(node, "id")))) {
                node.addProperty("studyState", done.contains(text(node, "targetId")) ? "3" : "2");
            }
            for (String field : new String[] {"children", "activitys"}) {
                if (node.has(field) && node.get(field).isJsonArray()) {
                    markStudied(node.getAsJsonArray(field), studied, done);
                }
            }
        }
    }

    /** Enrols the caller in the course of trainTaskId (its writes entry) and puts the course's start on the caller's footprints. */
    private JsonElement takeCourse(Call c) throws Refusal {
        synchronized (store) {
            JsonElement reply = write(store.table("writes").getAsJsonObject("volcano.volbeacon.market.course.take"), c.params, c.user);
            for (JsonElement e : store.list("courses")) {
                if (text(e.getAsJsonObject(), "trainTaskId").equals(c.params.get("trainTaskId"))) {
                    track(c.user, 2, e.getAsJsonObject());
                }
            }
            return reply;
        }
    }

    /**
     * Puts a footprint of the user first on the tracks (user.track.list): the day's login (type 1,
     * no course), once a day, or the start of a course (type 2, 开始课程学习) or its finish (type 3,
     * 完成课程学习, with the course's credit, which goes to the user's credit), once a course;
     * whether it was put there now.
     */
    private boolean track(JsonObject user, int type, JsonObject course) {
        int day = Integer.parseInt(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        String task = course == null ? "" : text(course, "trainTaskId");
        for (JsonElement e : store.list("tracks")) {
            JsonObject t = e.getAsJsonObject();
            if (text(t, "userId").equals(text(user, "id")) && t.get("type").getAsInt() == type && text(t, "trainTaskId").equals(task)
                    && (course != null || t.get("day").getAsInt() == day)) {
                return false;
            }
        }
        JsonObject t = new JsonObject();
        JsonObject data = new JsonObject();
        for (String field : course == null ? new String[0] : new String[] {"courseId", "courseName", "imageUrl", "projectId", "trainId", "trainTaskId", "authorized", "lockFlag", "courseEtype", "credit"}) {
            data.add(field, course.get(field));
            t.add(field, course.get(field));
        }
        t.addProperty("trackid", "tk" + System.nanoTime());
        t.add("userId", user.get("id"));
        t.addProperty("day", day);
        t.addProperty("type", type);
        t.addProperty("jsonData", course == null ? "" : data.toString());
        store.prepend("tracks", t);
        if (type == 3) {
            user.addProperty("credit", whole(Store.number(user.get("credit")) + Store.number(course.get("credit"))));
        }
        return true;
    }

    /** A level table (rankList of points, creditRankList of credits) with the caller's level marked (isUser 1). */
    private JsonElement levels(Call c, String table, String field, String as) {
        synchronized (store) {
            int mine = level(table, field, c.user);
            JsonArray rows = store.list(table).deepCopy();
            for (JsonElement e : rows) {
                e.getAsJsonObject().addProperty("isUser", e.getAsJsonObject().get("rank").getAsInt() == mine ? 1 : 2);
            }
            JsonObject reply = new JsonObject();
            reply.add(as, rows);
            return reply;
        }
    }

    /** The user's level in a table: the rank of the last level whose lower bound (its field) the user's field reaches. */
    private int level(String table, String field, JsonObject user) {
        int rank = 0;
        for (JsonElement e : store.list(table)) {
            if (Store.number(user.get(field)) >= Store.number(e.getAsJsonObject().get(field))) {
                rank = e.getAsJsonObject().get("rank").getAsInt();
            }
        }
        return rank;
    }

    /** The caller's points (the reads entry) with the level that they reach (rank). */
    private JsonElement scoreDetail(Call c) {
        synchronized (store) {
            JsonObject detail = store.expand(store.table("reads").get("volcano.volbeacon.user.base.scoreDetail"), c.params, c.user).getAsJsonObject();
            detail.addProperty("rank", level("scoreLevels", "score", c.user));
            return detail;
        }
    }

    /**
     * The method's reads entry with the caller's standing as the store gives it: the level that his
     * points reach (rank) and his place on the all-time ranking of each figure (prefix + creditRanking,
     * scoreRanking, loginLengthRanking, e.g. myCreditRanking). The home pop-up (prefix "my") ranks
     * credits and points over the week that its dialog names (the last one on Mondays): its lists
     * (creditInfoList, scoreInfoList) and the caller's figure and place (myCredit, myCreditRanking, ...);
     * and his logins and the login-reward rule (see rewarded).
     */
    private JsonElement standing(Call c, String method, String prefix) {
        synchronized (store) {
            JsonObject reply = store.expand(store.table("reads").get(method), c.params, c.user).getAsJsonObject();
            reply.addProperty("rank", level("scoreLevels", "score", c.user));
            String period = LocalDate.now().getDayOfWeek() == DayOfWeek.MONDAY ? "lastWeek" : "week";
            for (String figure : FIGURES) {
                String field = figure + "Ranking";
                String my = prefix + Character.toUpperCase(figure.charAt(0)) + figure.substring(1);
                boolean lists = !prefix.isEmpty() && reply.has(figure + "InfoList");
                Map<String, Double> values = standings(figure, lists ? period : "count");
                List<String> order = new ArrayList<>(values.keySet());
                reply.addProperty(prefix.isEmpty() ? field : my + "Ranking", order.indexOf(text(c.user, "id")) + 1);
                if (lists) {
                    JsonArray rows = reply.getAsJsonArray(figure + "InfoList");
                    rows.asList().sort(Comparator.comparingInt(r -> order.indexOf(text(r.getAsJsonObject(), "userId"))));
                    for (int i = 0; i < rows.size(); i++) {
                        rows.get(i).getAsJsonObject().addProperty(field, i + 1);
                        rows.get(i).getAsJsonObject().addProperty(figure, whole(values.get(text(rows.get(i).getAsJsonObject(), "userId"))));
                    }
                    reply.addProperty(my, whole(values.get(text(c.user, "id"))));
                }
            }
            if (!prefix.isEmpty()) {
                rewarded(reply, c.user);
            }
            return reply;
        }
    }

    /** The days of the user's logins (his footprints of type 1). */
    private Set<Integer> logins(JsonObject user) {
        Set<Integer> logins = new HashSet<>();
        for (JsonElement e : store.list("tracks")) {
            if (text(e.getAsJsonObject(), "userId").equals(text(user, "id")) && "1".equals(text(e.getAsJsonObject(), "type"))) {
                logins.add(e.getAsJsonObject().get("day").getAsInt());
            }
        }
        return logins;
    }

    /** The days in a row of the logins up to today. */
    private static int inRow(Set<Integer> logins) {
        int inRow = 0;
        for (LocalDate d = LocalDate.now(); logins.contains(day(d)); d = d.minusDays(1)) {
            inRow++;
        }
        return inRow;
    }

    /** A day as the footprints hold it (yyyyMMdd). */
    private static int day(LocalDate d) {
        return Integer.parseInt(d.format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    /** The home page's roll (its reads entry, type 3: 升至积分周排行第N名): each user who gained points this week with his place on its points ranking, first first. */
    private JsonElement rollInfo(Call c) {
        synchronized (store) {
            JsonArray rows = store.expand(store.table("reads").get("volcano.volbeacon.home.listRollInfo"), c.params, c.user).getAsJsonArray();
            Map<String, Double> week = standings("score", "week");
            List<String> order = new ArrayList<>(week.keySet());
            rows.asList().removeIf(r -> week.getOrDefault(text(r.getAsJsonObject(), "userId"), 0.0) <= 0);
            rows.asList().sort(Comparator.comparingInt(r -> order.indexOf(text(r.getAsJsonObject(), "userId"))));
            for (JsonElement row : rows) {
                row.getAsJsonObject().addProperty("ranking", order.indexOf(text(row.getAsJsonObject(), "userId")) + 1);
            }
            return rows;
        }
    }

    /**
     * The caller's sign-ins (signs) for the calendar of this month: the days of the month signed
     * (dayList), today's day and month, the days signed in a row up to today (or yesterday, before
     * today's sign-in) and all days signed.
     */
    private JsonElement signDays(Call c) {
        synchronized (store) {
            Set<LocalDate> signed = new TreeSet<>();
            for (JsonElement e : store.list("signs")) {
                if (text(e.getAsJsonObject(), "userId").equals(text(c.user, "id"))) {
                    signed.add(LocalDate.parse(text(e.getAsJsonObject(), "day")));
                }
            }
            LocalDate today = LocalDate.now();
            JsonArray days = new JsonArray();
            for (LocalDate d : signed) {
                if (YearMonth.from(d).equals(YearMonth.from(today))) {
                    days.add(d.getDayOfMonth());
                }
            }
            int inRow = 0;
            for (LocalDate d = signed.contains(today) ? today : today.minusDays(1); signed.contains(d); d = d.minusDays(1)) {
                inRow++;
            }
            JsonObject reply = store.expand(store.table("reads").get("volcano.volbeacon.user.sign.dayList"), c.params, c.user).getAsJsonObject();
            reply.addProperty("continuousSign", inRow);
            reply.addProperty("totalSign", signed.size());
            reply.addProperty("day", today.getDayOfMonth());
            reply.addProperty("month", today.getMonthValue());
            reply.add("dayList", days);
            return reply;
        }
    }

    /**
     * The caller's study in the month asked (yearMonth as yyyyM or yyyyMM; empty: this month): the
     * method's reads entry, given each of the caller's figures of the month (see figures) as a
     * parameter, with its place among all users ("<figure>Rank"), among the users of the caller's
     * org ("<figure>OrgRank") and the share of the other users that it passes ("<figure>Beats").
     */
    private JsonElement studyMonth(Call c, String method) {
        synchronized (store) {
            String asked = c.params.getOrDefault("yearMonth", "");
            YearMonth month = asked.length() < 5 ? YearMonth.now() : YearMonth.of(Integer.parseInt(asked.substring(0, 4)), Integer.parseInt(asked.substring(4)));
            Map<String, String> p = new HashMap<>(c.params);
            p.put("yearMonth", month.format(DateTimeFormatter.ofPattern("yyyyMM")));
            p.put("year", String.valueOf(month.getYear()));
            p.put("month", String.valueOf(month.getMonthValue()));
            Map<String, JsonObject> all = new HashMap<>();
            Set<String> names = new TreeSet<>();
            for (JsonElement e : store.list("users")) {
                JsonObject f = figures(e.getAsJsonObject(), month);
                all.put(text(e.getAsJsonObject(), "id"), f);
                names.addAll(f.keySet());
            }
            JsonObject mine = all.get(text(c.user, "id"));
            for (String name : names) {
                if (mine.has(name) && !mine.getAsJsonPrimitive(name).isNumber()) {
                    p.put(name, text(mine, name));
                    continue;
                }
                double v = Store.number(mine.get(name));
                int rank = 1;
                int orgRank = 1;
                int beats = 0;
                for (JsonElement e : store.list("users")) {
                    double other = Store.number(all.get(text(e.getAsJsonObject(), "id")).get(name));
                    rank += other > v ? 1 : 0;
                    orgRank += other > v && text(e.getAsJsonObject(), "orgCode").equals(text(c.user, "orgCode")) ? 1 : 0;
                    beats += other < v ? 1 : 0;
                }
                if (mine.has(name)) {
                    p.put(name, v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v));
                }
                p.put(name + "Rank", String.valueOf(rank));
                p.put(name + "OrgRank", String.valueOf(orgRank));
                p.put(name + "Beats", beats * 100 / Math.max(1, all.size() - 1) + "%");
            }
            return store.expand(versioned(store.table("reads"), method, c.params.get("v")), p, c.user);
        }
    }

    /**
     * A user's study figures of a month: those kept for the user and month (studyMonths) and those
     * that the store's records of the month give: hours and courses studied (progress), points
     * gained (scoreRecords), exams taken and passed (examRecords), questions asked, answers given
     * and accepted (asks, answers), knowledge uploaded and its downloads (resources), projects
     * joined (enrolments).
     */
    private JsonObject figures(JsonObject user, YearMonth month) {
        String id = text(user, "id");
        String ym = month.format(DateTimeFormatter.ofPattern("yyyyMM"));
        String prefix = month.toString();
        JsonObject f = new JsonObject();
        for (JsonElement e : store.list("studyMonths")) {
            JsonObject row = e.getAsJsonObject();
            if (id.equals(text(row, "userId")) && ym.equals(text(row, "yearMonth"))) {
                for (Map.Entry<String, JsonElement> kept : row.entrySet()) {
                    if (kept.getValue().isJsonPrimitive() && !"userId".equals(kept.getKey()) && !"yearMonth".equals(kept.getKey())) {
                        f.add(kept.getKey(), kept.getValue());
                    }
                }
            }
        }
        List<JsonObject> studied = ofMonth("progress", "userId", "createTime", id, prefix);
        // each lesson's time once (see studiedTime)
        Map<String, List<JsonObject>> lessons = new HashMap<>();
        studied.forEach(r -> lessons.computeIfAbsent(text(r, "actionId"), k -> new ArrayList<>()).add(r));
        f.addProperty("studyLength", Math.round(lessons.values().stream().mapToDouble(Router::studiedTime).sum() / 360) / 10.0);
        f.addProperty("courseCount", studied.stream().map(r -> text(r, "trainTaskId")).distinct().count());
        f.addProperty("score", ofMonth("scoreRecords", "userId", "creatTime", id, prefix).stream()
                .filter(r -> "1".equals(text(r, "directType"))).mapToDouble(r -> Store.number(r.get("usableScoreChange"))).sum());
        List<JsonObject> exams = ofMonth("examRecords", "userId", "submitTime", id, prefix);
        long passed = exams.stream().filter(r -> "1".equals(text(r, "passed"))).count();
        f.addProperty("joinExamCount", exams.size());
        f.addProperty("passExamCount", passed);
        f.addProperty("passRatio", exams.isEmpty() ? "0%" : Math.round(passed * 1000.0 / exams.size()) / 10.0 + "%");
        f.addProperty("askCount", ofMonth("asks", "createUser", "createTime", id, prefix).size());
        List<JsonObject> answers = ofMonth("answers", "createUser", "createTime", id, prefix);
        f.addProperty("answerCount", answers.size());
        f.addProperty("acceptCount", answers.stream().filter(r -> "1".equals(text(r, "accepted"))).count());
        List<JsonObject> uploads = ofMonth("resources", "createUser", "createTime", id, prefix);
        f.addProperty("uploadCount", uploads.size());
        f.addProperty("downloadedCount", uploads.stream().mapToDouble(r -> Store.number(r.get("downloadNum"))).sum());
        f.addProperty("joinProjectCount", ofMonth("enrolments", "userId", "createTime", id, prefix).stream().filter(r -> r.has("projectId")).count());
        return f;
    }

    /** The items of a collection that are the user's (userField) and dated in the month (dateField, "yyyy-MM-dd ..."). */
    private List<JsonObject> ofMonth(String collection, String userField, String dateField, String user, String month) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list(collection)) {
            JsonObject item = e.getAsJsonObject();
            if (user.equals(text(item, userField)) && text(item, dateField).startsWith(month)) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * A ranking of users (the method's reads entry, rank.<period>.<figure>List): its first list, of
     * the users, ordered by their figure over the period (see standings), numbered (ranking), at most
     * count rows; the caller's own figure, place and id (currentUser.rank, userId); this week and month.
     */
    private JsonElement userRanking(Call c, String method) {
        synchronized (store) {
            String[] name = method.split("\\.");
            String figure = name[4].substring(0, name[4].length() - "List".length());
            Map<String, Double> values = standings(figure, name[3]);
            List<String> order = new ArrayList<>(values.keySet());
            JsonObject reply = store.expand(store.table("reads").get(method), c.params, c.user).getAsJsonObject();
            JsonArray rows = reply.entrySet().stream().filter(f -> f.getValue().isJsonArray()).findFirst().get().getValue().getAsJsonArray();
            rows.asList().sort(Comparator.comparingInt(r -> order.indexOf(text(r.getAsJsonObject(), "userId"))));
            int count = Store.parseInt(c.params.get("count"), 0);
            while (count > 0 && rows.size() > count) {
                rows.remove(rows.size() - 1);
            }
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).getAsJsonObject().addProperty("ranking", i + 1);
                rows.get(i).getAsJsonObject().addProperty(figure, whole(values.get(text(rows.get(i).getAsJsonObject(), "userId"))));
            }
            reply.getAsJsonObject("currentUser").addProperty("rank", order.indexOf(text(c.user, "id")) + 1);
            reply.getAsJsonObject("currentUser").addProperty("userId", text(c.user, "id"));
            reply.getAsJsonObject("currentUser").addProperty(figure, whole(values.get(text(c.user, "id"))));
            reply.addProperty("week", LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
            reply.addProperty("month", LocalDate.now().getMonthValue());
            return reply;
        }
    }

    /**
     * Each user's figure (credit, score or loginLength) over the period, highest first (equals in
     * the store's order): for count his total; for week or month (the current one; lastWeek the one before) what his records
     * dated in it add up to: the credits of the courses he finished (footprints of type 3), the
     * points he gained (scoreRecords) and the minutes he was online (loginRecords).
     */
    private Map<String, Double> standings(String figure, String period) {
        LocalDate today = LocalDate.now();
        LocalDate from = "week".equals(period) ? today.with(DayOfWeek.MONDAY) : "lastWeek".equals(period) ? today.with(DayOfWeek.MONDAY).minusWeeks(1) : today.withDayOfMonth(1);
        LocalDate to = "month".equals(period) ? today.withDayOfMonth(today.lengthOfMonth()) : from.plusDays(6);
        Map<String, Double> values = new HashMap<>();
        List<String> users = new ArrayList<>();
        for (JsonElement e : store.list("users")) {
            users.add(text(e.getAsJsonObject(), "id"));
            values.put(text(e.getAsJsonObject(), "id"), "count".equals(period) ? Store.number(e.getAsJsonObject().get(figure)) : 0);
        }
        String[] records = "credit".equals(figure) ? new String[] {"tracks", "day", "credit"}
                : "score".equals(figure) ? new String[] {"scoreRecords", "creatTime", "usableScoreChange"} : new String[] {"loginRecords", "createTime", "loginLength"};
        for (JsonElement e : "count".equals(period) ? new JsonArray() : store.list(records[0])) {
            JsonObject r = e.getAsJsonObject();
            String day = text(r, records[1]).replace("-", "");
            boolean counts = "credit".equals(figure) ? "3".equals(text(r, "type")) : !"score".equals(figure) || "1".equals(text(r, "directType"));
            if (counts && day.length() >= 8 && values.containsKey(text(r, "userId"))) {
                LocalDate date = LocalDate.parse(day.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
                values.merge(text(r, "userId"), !date.isBefore(from) && !date.isAfter(to) ? Store.number(r.get(records[2])) : 0, Double::sum);
            }
        }
        users.sort(Comparator.comparingDouble(values::get).reversed());
        Map<String, Double> ranked = new LinkedHashMap<>();
        users.forEach(u -> ranked.put(u, values.get(u)));
        return ranked;
    }

    /** A number without a fraction when it is whole. */
    private static Number whole(double v) {
        return v == Math.rint(v) ? (Number) (long) v : (Number) v;
    }

    /**
     * The orgs ranked by the sum of their members' login length (etype 1, 团队登录), points (2, 团队学习)
     * or credits (3, 团队完课), highest first: a page of {ename, ecode, rank}.
     */
    private JsonElement teamRanking(Call c) {
        synchronized (store) {
            String field = "2".equals(c.params.get("etype")) ? "score" : "3".equals(c.params.get("etype")) ? "credit" : "loginLength";
            Map<String, Double> sums = new HashMap<>();
            for (JsonElement e : store.list("users")) {
                sums.merge(text(e.getAsJsonObject(), "orgCode"), Store.number(e.getAsJsonObject().get(field)), Double::sum);
            }
            List<JsonObject> orgs = new ArrayList<>();
            store.list("orgs").forEach(e -> orgs.add(e.getAsJsonObject()));
            orgs.sort((a, b) -> Double.compare(sums.getOrDefault(text(b, "orgCode"), 0.0), sums.getOrDefault(text(a, "orgCode"), 0.0)));
            JsonArray rows = new JsonArray();
            for (int i = 0; i < orgs.size(); i++) {
                JsonObject row = new JsonObject();
                row.add("ename", orgs.get(i).get("ename"));
                row.add("ecode", orgs.get(i).get("orgCode"));
                row.addProperty("rank", i + 1);
                rows.add(row);
            }
            return Store.page(rows, c.params, new JsonObject(), "paginateData");
        }
    }

    /**
     * The caller's study goals as the method's reads entry gives them (get: his goal, list: a page of
     * them), each with its overallPercentage: the whole percent of its targets (those above 0) that
     * his figures reach, each counted up to its target.
     */
    private JsonElement studyGoals(Call c, String method) {
        synchronized (store) {
            JsonElement reply = store.expand(store.table("reads").get(method), c.params, c.user);
            JsonArray goals = new JsonArray();
            if (reply.isJsonObject() && reply.getAsJsonObject().has("paginateData")) {
                goals = reply.getAsJsonObject().getAsJsonArray("paginateData");
            } else if (reply.isJsonObject()) {
                goals.add(reply);
            }
            for (JsonElement e : goals) {
                JsonObject goal = e.getAsJsonObject();
                double reached = 0;
                int targets = 0;
                for (String[] figure : GOAL_FIGURES) {
                    double target = Store.number(goal.get(figure[0]));
                    if (target > 0) {
                        reached += Math.min(1, Store.number(goal.get(figure[1])) / target);
                        targets++;
                    }
                }
                goal.addProperty("overallPercentage", String.valueOf(targets == 0 ? 0 : (int) (reached * 100 / targets)));
            }
            return reply;
        }
    }

    /** The item of a collection whose field has the value; none refuses the request. */
    private JsonObject byField(String collection, String field, String value) {
        for (JsonElement e : store.list(collection)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new Store.NotFound();
    }

    private JsonElement sendCode(Call c) {
        JsonObject reply = new JsonObject();
        reply.addProperty("isExistMobile", userByMobile(c.params.get("mobile")) != null ? "1" : "0");
        reply.addProperty("firstCompleteUserInfo", 0);
        return reply;
    }

    /**
     * Checks a text code (detailCode 11 when wrong); mobileKnown, when given, says whether the
     * mobile must belong to a user (retrieving a password) or must not (registering): detailCode 13.
     */
    private JsonElement checkCode(Call c, String key, Boolean mobileKnown) throws Refusal {
        if (!SMS_CODE.equals(c.params.get(key))) {
            throw new Refusal(1, 11, "验证码错误");
        }
        JsonObject u = userByMobile(c.params.get("mobile"));
        if (mobileKnown != null && mobileKnown != (u != null)) {
            throw new Refusal(1, 13, u == null ? "当前企业下无此手机号" : "该手机号已绑定");
        }
        JsonObject reply = u != null ? view(u) : new JsonObject();
        reply.addProperty("needAudit", "0");
        return reply;
    }

    private JsonObject userByMobile(String mobile) {
        synchronized (store) {
            for (JsonElement e : store.list("users")) {
                if (text(e.getAsJsonObject(), "mobile").equals(mobile)) {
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

    /** A field as text; "" when it is missing or null. */
    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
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
        /** The reply's detailCode, which a handler may set. */
        int detailCode;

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
