/*
 * Callbacks for the course center home screen: a toast message, a user-state check paired with the
 * course item it concerns, and category-tag relations as raw JSON.
 */
package net.ralrivel.project.volcano.function.course.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.corelib.entity.CourseListEntity;

import org.json.JSONObject;

/**
 * 精品课程中心首页
 */
public interface ICourseCenterView extends IAeduMvpView {

    void showToast(String message);
    void getUserState(CheckUserStateEntity checkUserStateEntity, CourseListEntity.PaginateDataBean infoBean);
    void categoryTagRelation(JSONObject jsonObject);


}
