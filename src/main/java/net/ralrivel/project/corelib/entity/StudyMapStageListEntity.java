/*
 * Carries study map stages in one ArrayList field, handed in and out by reference, so setData
 * requires an ArrayList rather than any List.
 */
package net.ralrivel.project.corelib.entity;

import java.util.ArrayList;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class StudyMapStageListEntity extends CommonEntity {
    private ArrayList<StudyMapStageEntity> data;


    public ArrayList<StudyMapStageEntity> getData() {
        return data;
    }

    public void setData(ArrayList<StudyMapStageEntity> data) {
        this.data = data;
    }
}
