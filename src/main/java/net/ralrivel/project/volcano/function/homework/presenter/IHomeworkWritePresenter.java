package net.ralrivel.project.volcano.function.homework.presenter;

import android.os.Handler;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.homework.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.homework.HomeworkAttachList;
import net.ralrivel.project.volcano.function.homework.view.IHomeworkWriteView;

/**
 * Save and submit take the same arguments; homeworkType selects how the attachment arguments are
 * used, and the video cover upload reports to the caller's Handler rather than to the view.
 */
public interface IHomeworkWritePresenter extends IAeduMvpPresenter<IHomeworkWriteView, IAeduMvpModel>
{
    /**
     * 提交作业
     * @param params
     * @param homeworkAttachEntities
     * @param removeAttachList
     * @param homeworkType
     */
    public void submitHomework(Map<String, String> params, List<HomeworkAttachEntity> homeworkAttachEntities,
                                                          HomeworkAttachList removeAttachList, int homeworkType);
    /**
     * 删除附件
     * @param params
     * @param homeworkType
     */
    public void removeAttach(Map<String, String> params, int homeworkType);
    /**
     * 暂存作业
     * @param params
     * @param homeworkAttachEntities
     * @param removeAttachList
     * @param homeworkType
     */
    public void saveHomework(Map<String, String> params, List<HomeworkAttachEntity> homeworkAttachEntities,
                                                        HomeworkAttachList removeAttachList, int homeworkType);
    /**
     * 上传视频封面图片
     * @param coverImage
     * @param requestCode
     * @param handler
     */
    public void uploadVideoCoverImage(File coverImage, int requestCode, Handler handler);
}
