/*
 * Operations of the publish screen: uploading blog images along with a list of upload results,
 * saving a blog with its content, topic, attachment string and PK data, and uploading the images
 * of a PK input for the PKInputActivity it receives.
 */
package net.ralrivel.project.volcano.function.find.interaction.presenter;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.BlogImageUploadResultEntity;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.volcano.function.find.interaction.view.IInteractionPublishView;
import net.ralrivel.project.volcano.function.pk.view.PKInput;
import net.ralrivel.project.volcano.function.pk.view.PKInputActivity;

public interface IInteractionPublishPresenter extends IAeduMvpPresenter<IInteractionPublishView, IAeduMvpModel> {
    void uploadBlogImage(List<String> list, int position, ArrayList<BlogImageUploadResultEntity.BlogSaveAttachEntity> imageList);
    void saveBlog(boolean isEditable, String userId, String content, TopicEntity topicEntity,
                  String attach, PKInput.PKInputEntity pkData);
    void uploadPKImage(PKInputActivity pkInputActivity, PKInput.PKInputEntity pkInputEntity);
}
