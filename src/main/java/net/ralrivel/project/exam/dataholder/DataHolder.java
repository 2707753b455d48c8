package net.ralrivel.project.exam.dataholder;

import java.util.ArrayList;

import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;

/**
 * Process-wide holder for the exam question list and its JSON map, used to pass them between
 * screens without serialising them.
 */
public class DataHolder {

    private static DataHolder mInstance;

    /**
     * Lazy creation with no locking, so it must only be called from a single thread.
     */
    public static DataHolder getInstance() {
        if (mInstance == null) {
            mInstance = new DataHolder();
        }
        return mInstance;
    }

    private String questionMapJson;

    public void setQuestionMapJson(String questionMapJson) {
        this.questionMapJson = questionMapJson;
    }

    public String getQuestionMapJson() {
        return questionMapJson;
    }

    private ArrayList<PaperQuestionEntity> paperQuestionList;

    public void setPaperQuestionList(ArrayList<PaperQuestionEntity> paperQuestionList) {
        this.paperQuestionList = paperQuestionList;
    }

    public ArrayList<PaperQuestionEntity> getPaperQuestionList() {
        return paperQuestionList;
    }

}
