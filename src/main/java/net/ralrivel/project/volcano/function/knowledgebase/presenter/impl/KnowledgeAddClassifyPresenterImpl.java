/*
 * Sends the add-category screen's tag requests to the study model and routes each reply back to
 * the view. Every method passes a request code, a default tag, its arguments and a callback
 * wrapped by getHandler. The reply Message carries the request code in arg1 and a non-zero arg2
 * for failure with the error text in obj; on success obj holds the result entity. Each callback
 * drops the reply if the view is gone, closing the loading dialog, then sends failures to
 * onFailure and matching successes to a view method.
 */
package net.ralrivel.project.volcano.function.knowledgebase.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeNotSelecteTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeAddClassifyPresenter;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeAddClassifyView;

public class KnowledgeAddClassifyPresenterImpl extends BasePresenter<IKnowledgeAddClassifyView> implements IKnowledgeAddClassifyPresenter {

    /**
     * Looked up once in the constructor under the key "study_model"; the cast assumes that key
     * maps to an IStudyModel, otherwise construction throws ClassCastException.
     */
    private final IStudyModel mStudyModel;

    public KnowledgeAddClassifyPresenterImpl(Context context, IKnowledgeAddClassifyView view) {
        super(context, view);
        mStudyModel = (IStudyModel) getMvpModel("study_model");
    }


    @Override
    public void classifyNotAdd(String userId, int tagType, String tagName, int pageNo,int pageSize) {
        // Requests one page of categories not yet added, filtered by tagType and tagName; pageNo
        // and pageSize go to the model unchanged.
        mStudyModel.classifyNotAdd(Vars.PERSON_INFORMATION_CONTENT_NOT_SELECTED_TAG_REQUEST, getDefaultTag(), userId,tagType,tagName, pageNo,pageSize, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // With no view attached the reply has nowhere to go, so only the loading dialog is
                // dismissed, which keeps it from staying on screen.
                if (getView() == null) {
                    LoadingProgressDialog.cancelLoadingDialog();
                    return;
                }
                // Any exception from the casts or the view calls is caught and dropped, leaving
                // the view without a callback for that reply.
                try {
                    // Any non-zero arg2 is a failure; arg1 is not checked on this branch, so obj
                    // is read as the error message whatever request it came from.
                    if (msg.arg2 != 0) {
                        getView().onFailure((String) msg.obj);

                    } else {
                        // Replies whose arg1 holds some other request code are ignored.
                        if (Vars.PERSON_INFORMATION_CONTENT_NOT_SELECTED_TAG_REQUEST == msg.arg1) {
                            KnowledgeNotSelecteTagEntity result = (KnowledgeNotSelecteTagEntity) msg.obj;
                            // A null result produces no view callback, so the view hears nothing
                            // for an empty success.
                            if (result != null) {
                                getView().notAddedClassify(result);
                            }
                        }
                    }

                } catch (Exception e) {
                }

            }
        }));
    }

    @Override
    public void loadNotAddTags(String userId) {
        // Uses the model's shorter classifyNotAdd overload with only the user id and a different
        // request code; its success result is a KnowledgeYetAddedTagEntity, sent to notAddedTags.
        mStudyModel.classifyNotAdd(Vars.RESOURCE_CATEGORY_UN_USEDLIST_REQUEST, getDefaultTag(), userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (getView() == null) {
                    LoadingProgressDialog.cancelLoadingDialog();
                    return;
                }
                try {
                    if (msg.arg2 != 0) {
                        getView().onFailure((String) msg.obj);

                    } else {
                        if (Vars.RESOURCE_CATEGORY_UN_USEDLIST_REQUEST == msg.arg1) {
                            KnowledgeYetAddedTagEntity result = (KnowledgeYetAddedTagEntity) msg.obj;
                            if (result != null) {
                                getView().notAddedTags(result);
                            }
                        }
                    }

                } catch (Exception e) {
                }

            }
        }));
    }

    /**
     * 用户选择的分类
     *
     * @param userId
     * @param resourceTags
     */
    @Override
    public void userSelectedTags(String userId, String resourceTags) {
        // resourceTags is passed through to the model unchanged.
        mStudyModel.userSelectedTags(Vars.USER_TAG_CONTENT_SAVE_REQUEST, getDefaultTag(), userId, resourceTags, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (getView() == null) {
                    LoadingProgressDialog.cancelLoadingDialog();
                    return;
                }
                try {
                    if (msg.arg2 != 0) {
                        getView().onFailure((String) msg.obj);

                    } else {
                        if (Vars.USER_TAG_CONTENT_SAVE_REQUEST == msg.arg1) {
                            CommonEntity result = (CommonEntity) msg.obj;
                            // Unlike the two lookups above, the CommonEntity result reaches the
                            // view even when it is null.
                            getView().userSelectedTags(result);
                        }
                    }

                } catch (Exception e) {
                }

            }
        }));
    }

    @Override
    public void saveUserSelectedTags(String userId, String tags) {
        mStudyModel.saveUserSelectedTags(Vars.RESOURCE_CATEGORY_SAVE_REQUEST, getDefaultTag(), userId, tags, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (getView() == null) {
                    LoadingProgressDialog.cancelLoadingDialog();
                    return;
                }
                try {
                    if (msg.arg2 != 0) {
                        getView().onFailure((String) msg.obj);

                    } else {
                        if (Vars.RESOURCE_CATEGORY_SAVE_REQUEST == msg.arg1) {
                            CommonEntity result = (CommonEntity) msg.obj;
                            // The save reply is delivered through the same userSelectedTags view
                            // method that the userSelectedTags request uses.
                            getView().userSelectedTags(result);
                        }
                    }


                } catch (Exception e) {
                }

            }
        }));
    }

    @Override
    public void removeUserSelectedTags(String userId) {
        mStudyModel.removeUserSelectedTags(Vars.RESOURCE_CATEGORY_REMOVE_REQUEST, getDefaultTag(), userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (getView() == null) {
                    LoadingProgressDialog.cancelLoadingDialog();
                    return;
                }
                try {
                    if (msg.arg2 != 0) {
                        getView().onFailure((String) msg.obj);

                    } else {
                        if (Vars.RESOURCE_CATEGORY_REMOVE_REQUEST == msg.arg1) {
                            CommonEntity result = (CommonEntity) msg.obj;
                            // Removal reports its CommonEntity result, possibly null, through
                            // removeUserSelectedTags on the view.
                            getView().removeUserSelectedTags(result);
                        }
                    }


                } catch (Exception e) {
                }

            }
        }));
    }
}
