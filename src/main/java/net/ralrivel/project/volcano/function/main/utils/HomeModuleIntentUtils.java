/*
 * Routes a tap on a home-screen module to the screen for that module. intentUtil switches on
 * modulecode, builds an Intent for that module's action, adds the ids it needs as extras and
 * starts it from the given context. The course codes, 1 and 9, first need non-null ids. They then
 * open the course detail at once when the TenantManager tenant check is true. Otherwise they wait
 * for CommonCheckStateUtil to report the account state, and that report picks a toast, the
 * account-completion screen or the detail. Codes with no case, such as 5 or 8, fall through the
 * switch and do nothing.
 */
package net.ralrivel.project.volcano.function.main.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.volcano.function.course.CommonCheckStateUtil;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountInfoActivity;

/**
 * 首页模块跳转公用工具
 */

public class HomeModuleIntentUtils {

    /**
     * Each modulecode reads only some of the arguments: code 6 uses just instanceid, while the
     * course codes use instanceid, trainId, trainTaskId, courseId and courseEtype. The anonymous
     * callbacks below can capture the parameters because none of them is reassigned in the method.
     */
    public static void intentUtil(final Context context, String instanceid, int modulecode, String trainId, String trainTaskId,
                                  int dataId, String examCenterId, final String courseId, int lockFlag, final int courseEtype) {
        switch (modulecode) {
            case 1://跳转课程
                // Only codes 1 and 2 look at lockFlag. A value of 1 shows a toast and returns
                // before any check, request or intent.
                if (1 == lockFlag) {
                    Toast.makeText(context, "课程正在维护中，暂时无法学习", Toast.LENGTH_SHORT).show();
                    return;
                }
		// The course detail needs these three ids. If any of them is null the method returns
		// without a message and without starting the state check.
		if(instanceid==null||trainId==null||trainTaskId==null){
		  return;
		}
                // The catch covers exceptions thrown while building or starting the intent, or
                // while creating the state check, in this call. Code inside onComplete runs later,
                // outside this try block.
                try {
                    // When the tenant check is true the account state is not consulted, and the
                    // detail opens directly.
                    if (TenantManager.getInstance().isJinShanEnvironment()) {
                        Intent coursedetail;
                        // A courseEtype of 6 selects the FACE detail action. Any other value, such
                        // as 0 or 5, selects the ordinary course detail action. Both intents
                        // receive the same five extras.
                        if (6 == courseEtype) {
                            coursedetail = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                        } else {
                            coursedetail = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                        }
                        coursedetail.putExtra("projectId", instanceid);
                        coursedetail.putExtra("trainId", trainId);
                        coursedetail.putExtra("courseId", courseId);
                        coursedetail.putExtra("trainTaskId", trainTaskId);
                        coursedetail.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                        context.startActivity(coursedetail);
                    } else {
                        // Otherwise the course opens only from inside the listener's onComplete.
                        // The check is built for courseId, and no screen starts until it reports
                        // back.
                        CommonCheckStateUtil commonCheckStateUtil = new CommonCheckStateUtil(courseId);
                        commonCheckStateUtil.getData();
                        commonCheckStateUtil.setmOnCompleteListener(new CommonCheckStateUtil.onCompleteListener() {
                            @Override
                            public void onComplete(int userState, int isH3cTourist) {
                                // A second flag of 1 blocks the course. A userState of 2 shows a
                                // toast, and any other userState opens PerfectAccountInfoActivity.
                                // Any flag value other than 1 falls through to the course detail.
                                if (1 == isH3cTourist) {
                                    if (2 == userState) {
                                        AeduToastUtil.show("账号升级审核中，请稍后");
                                    } else {
                                        Intent perfectAccount = new Intent(context, PerfectAccountInfoActivity.class);
                                        context.startActivity(perfectAccount);
                                    }
                                } else {
                                    Intent coursedetail;
                                    if (6 == courseEtype) {
                                        coursedetail = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                                    } else {
                                        coursedetail = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                                    }
                                    coursedetail.putExtra("projectId", instanceid);
                                    coursedetail.putExtra("trainId", trainId);
                                    coursedetail.putExtra("courseId", courseId);
                                    coursedetail.putExtra("trainTaskId", trainTaskId);
                                    coursedetail.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                                    context.startActivity(coursedetail);
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://跳转项目
                if (1 == lockFlag) {
                    Toast.makeText(context, "项目正在编辑中，无法继续学习，请等候", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only instanceid is passed to the project detail, as projectId. The train, task
                // and course ids are not sent.
                Intent project = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                project.putExtra("projectId", instanceid);
                context.startActivity(project);
                break;
            case 3://跳转专题
                // The special-topic tab receives the same single projectId extra as the project
                // detail.
                Intent coursespel = new Intent(IntentActionContants.INTENT_ACTION_COURSE_SPECIAL_TAB);
                coursespel.putExtra("projectId", instanceid);
                context.startActivity(coursespel);
                break;
            case 4://跳转知识库
                Intent mp3 = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW);
                Intent fileco = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                // dataId selects the preview: 24 picks the MP3 action and any other value picks
                // the file action. The same number is also sent as fileType. For example, dataId 7
                // opens the file preview with fileType 7 and resourceId set to instanceid.
                Intent intentKnowledge = dataId == 24 ? mp3 : fileco;
                intentKnowledge.putExtra("resourceId", instanceid);
                intentKnowledge.putExtra("fileType", dataId);
                context.startActivity(intentKnowledge);
                break;
            case 6://跳转积分商城
                Intent integral = new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_CONTENT);
                // The mall item id is sent under the key id, not projectId.
                integral.putExtra("id", instanceid);
                context.startActivity(integral);
                break;
            case 7://跳转考试
                Intent exam = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
                exam.putExtra("projectId", instanceid);
                exam.putExtra("trainId", trainId);
                exam.putExtra("trainTaskId", trainTaskId);
                // examCenterId is sent under both taskId and examCenterId. moduleType is
                // MODULE_MESSAGE here, not MODULE_COURSE as on the course routes.
                exam.putExtra("taskId", examCenterId);
                exam.putExtra("examCenterId", examCenterId);
                exam.putExtra("moduleType", ModuleTypeEnum.MODULE_MESSAGE);
                context.startActivity(exam);
                break;
            // Code 9 runs the same null check, tenant check and account-state routing as code 1,
            // but without the lockFlag check. Its extras match code 1 apart from the order in
            // which they are added.
            case 9:
		if(instanceid==null||trainId==null||trainTaskId==null){
		  return;
		}
                try {
                    if (TenantManager.getInstance().isJinShanEnvironment()) {
                        Intent coursedetail;
                        if (6 == courseEtype) {
                            coursedetail = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                        } else {
                            coursedetail = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                        }
                        coursedetail.putExtra("projectId", instanceid);
                        coursedetail.putExtra("trainId", trainId);
                        coursedetail.putExtra("trainTaskId", trainTaskId);
                        coursedetail.putExtra("courseId", courseId);
                        coursedetail.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                        context.startActivity(coursedetail);
                    } else {
                        CommonCheckStateUtil commonCheckStateUtil = new CommonCheckStateUtil(courseId);
                        commonCheckStateUtil.getData();
                        commonCheckStateUtil.setmOnCompleteListener(new CommonCheckStateUtil.onCompleteListener() {
                            @Override
                            public void onComplete(int userState, int isH3cTourist) {
                                if (1 == isH3cTourist) {
                                    if (2 == userState) {
                                        AeduToastUtil.show("账号升级审核中，请稍后");
                                    } else {
                                        Intent perfectAccount = new Intent(context, PerfectAccountInfoActivity.class);
                                        context.startActivity(perfectAccount);
                                    }
                                } else {
                                    Intent coursedetail;
                                    if (6 == courseEtype) {
                                        coursedetail = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                                    } else {
                                        coursedetail = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                                    }
                                    coursedetail.putExtra("projectId", instanceid);
                                    coursedetail.putExtra("trainId", trainId);
                                    coursedetail.putExtra("trainTaskId", trainTaskId);
                                    coursedetail.putExtra("courseId", courseId);
                                    coursedetail.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                                    context.startActivity(coursedetail);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
