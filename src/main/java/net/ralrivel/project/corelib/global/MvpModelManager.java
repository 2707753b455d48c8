/*
 * Keeps one instance of each MVP model implementation, keyed by a string tag, so callers fetch a
 * shared model by tag instead of building their own. The private constructor calls init, which
 * creates every model eagerly, so the first getInstance call builds all twenty-five models at
 * once. Each tag constant below is registered exactly once in init, and a lookup by an
 * unregistered tag yields null.
 */
package net.ralrivel.project.corelib.global;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.project.corelib.model.impl.CommonModelImpl;
import net.ralrivel.project.corelib.model.impl.CourseModelImpl;
import net.ralrivel.project.corelib.model.impl.DiscussModelImpl;
import net.ralrivel.project.corelib.model.impl.ExamModelImpl;
import net.ralrivel.project.corelib.model.impl.FindModelImpl;
import net.ralrivel.project.corelib.model.impl.HomeModelImpl;
import net.ralrivel.project.corelib.model.impl.HomeModuleModelImpl;
import net.ralrivel.project.corelib.model.impl.HomeworkModelImpl;
import net.ralrivel.project.corelib.model.impl.InteractionModelImpl;
import net.ralrivel.project.corelib.model.impl.KnowledgeModelIml;
import net.ralrivel.project.corelib.model.impl.LearningReportModelImpl;
import net.ralrivel.project.corelib.model.impl.LecturerModel;
import net.ralrivel.project.corelib.model.impl.LiveModelIml;
import net.ralrivel.project.corelib.model.impl.LoginModelImpl;
import net.ralrivel.project.corelib.model.impl.MallModelImpl;
import net.ralrivel.project.corelib.model.impl.OfflineActivityModelImpl;
import net.ralrivel.project.corelib.model.impl.OfflineProjectModelIml;
import net.ralrivel.project.corelib.model.impl.ProjectModelImpl;
import net.ralrivel.project.corelib.model.impl.ScheduleModelIml;
import net.ralrivel.project.corelib.model.impl.SettingModelImpl;
import net.ralrivel.project.corelib.model.impl.SpeakModelImpl;
import net.ralrivel.project.corelib.model.impl.SpecialModelImpl;
import net.ralrivel.project.corelib.model.impl.StudyModelImpl;
import net.ralrivel.project.corelib.model.impl.TopicModelIml;

/**
 * 统一管理mvp的Model类，通过modelTag来区分
 */
public final class MvpModelManager {
    /**
     * The tag strings are the map keys, so each value must stay distinct. Two constants with the
     * same string would make the later put in init replace the earlier model. A caller passing the
     * raw string gets the same model as one passing the constant.
     */
    public static final String LOGIN_MODEL = "login_model";
    public static final String SETTING_MODEL = "setting_model";
    public static final String DISCUSS_MODEL = "discuss_model";
    public static final String HOME_MODEL = "home_model";
    public static final String COURSE_MODEL = "course_model";
    public static final String SPECIAL_MODEL = "special_model";
    public static final String PROJECT_MODEL = "project_model";
    public static final String LIVE_MODEL = "live_model";
    public static final String HOMEWORK_MODEL = "homework_model";
    public static final String EXAM_MODEL = "exam_model";
    public static final String SCHECULE_MODEL = "schedule_model";
    public static final String OFFLINE_ACTIVITY_MODEL = "offline_activity_model";
    public static final String COMMON_MODEL = "common_model";
    public static final String FIND_MODEL = "find_model";
    public static final String FIND_INTERACTION_MODEL = "find_interaction_model";
    public static final String SPEAK_MODEL ="speak_model";
    public static final String STUDY_MODEL = "study_model";
    public static final String LEARNING_REPORT_MODEL = "learning_report_model";
    public static final String FIND_TOPIC_MODEL = "find_topic_model";
    public static final String KNOWLEDGE_MODEL = "knowledge_model";
    public static final  String MALL_MODEL ="mall_model";
    public static final String OFFINE_LINE_PROJECT ="offline_project";
    public static final String LECTURER = "lecturer";
    public static final String HOME_MODULE = "home_module";
    public static final String TOPIC_MODULE = "topic_module";

    /**
     * Used only as the map's initial capacity; ConcurrentHashMap grows past it as init adds
     * entries, so it does not limit how many models are held.
     */
    public static final int MODEL_COUNT = 6;

    private static MvpModelManager INSTANCE;
    /**
     * Filled only in init, during construction, and only read afterwards, so every caller gets the
     * same model object for a given tag.
     */
    private Map<String, IAeduMvpModel> mMvpModelMap = new ConcurrentHashMap<>(MODEL_COUNT);

    /**
     * Creates the manager, and with it all of the models, on the first call; later calls return
     * that same object.
     */
    public static MvpModelManager getInstance() {
        if (INSTANCE == null)
            INSTANCE = new MvpModelManager();

        return INSTANCE;
    }

    private MvpModelManager() {
        init();
    }

    private void addMvpModel(String modelTag, IAeduMvpModel mvpModel) {
        // A repeated tag overwrites the earlier entry, since Map.put replaces the value.
        mMvpModelMap.put(modelTag, mvpModel);
    }

    public IAeduMvpModel getMvpModel(String modelTag) {
        // Returns null for a tag that init did not register; a null tag throws
        // NullPointerException, because ConcurrentHashMap does not accept null keys.
        return mMvpModelMap.get(modelTag);
    }

    /**
     * The order of registration has no effect on lookups, as every tag here is distinct.
     */
    private void init() {
        addMvpModel(COMMON_MODEL, new CommonModelImpl());
        addMvpModel(LOGIN_MODEL, new LoginModelImpl());
        addMvpModel(HOME_MODEL, new HomeModelImpl());
        addMvpModel(COURSE_MODEL, new CourseModelImpl());
        addMvpModel(SPECIAL_MODEL, new SpecialModelImpl());
        addMvpModel(PROJECT_MODEL, new ProjectModelImpl());
        addMvpModel(DISCUSS_MODEL, new DiscussModelImpl());
        addMvpModel(LIVE_MODEL, new LiveModelIml());
        addMvpModel(SCHECULE_MODEL, new ScheduleModelIml());
        addMvpModel(EXAM_MODEL, new ExamModelImpl());
        addMvpModel(HOMEWORK_MODEL, new HomeworkModelImpl());
        addMvpModel(OFFLINE_ACTIVITY_MODEL, new OfflineActivityModelImpl());
        addMvpModel(SETTING_MODEL, new SettingModelImpl());
        addMvpModel(FIND_MODEL, new FindModelImpl());
        addMvpModel(SPEAK_MODEL, new SpeakModelImpl());
        addMvpModel(STUDY_MODEL, new StudyModelImpl());
        addMvpModel(LEARNING_REPORT_MODEL, new LearningReportModelImpl());
        addMvpModel(FIND_INTERACTION_MODEL, new InteractionModelImpl());
        addMvpModel(FIND_TOPIC_MODEL, new TopicModelIml());
        addMvpModel(KNOWLEDGE_MODEL, new KnowledgeModelIml());
        addMvpModel(MALL_MODEL, new MallModelImpl());
        addMvpModel(OFFINE_LINE_PROJECT,new OfflineProjectModelIml());
        addMvpModel(LECTURER, new LecturerModel());
        addMvpModel(HOME_MODULE, new HomeModuleModelImpl());
        // TOPIC_MODULE gets its own SpeakModelImpl, a second instance apart from the one stored
        // under SPEAK_MODEL, so the two tags return different objects.
        addMvpModel(TOPIC_MODULE, new SpeakModelImpl());
    }
}
