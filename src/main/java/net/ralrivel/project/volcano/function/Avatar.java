/*
 * Makes an avatar view open a profile screen chosen by the server's answer on whether the user is
 * a teacher. attachClick installs a listener that forwards to onClick. onClick posts an
 * asynchronous request carrying the user id. The handler callback then either opens the lecturer
 * detail screen with the returned teacher id, or fires the personal-information intent action with
 * the user id. The loading dialog is cancelled on every exit path, including an empty user id.
 */
package net.ralrivel.project.volcano.function;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.lecturer.view.LecturerDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Avatar {
    public static void attachClick(@NonNull final View view, final String userId) {
        // With no user id the view gets no listener, so clicks do nothing, but the loading dialog
        // is still dismissed.
        if (TextUtils.isEmpty(userId)) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the captured outer view for its context; it is the same view the listener
                // is set on.
                Avatar.onClick(view,userId);
            }
        });
    }

    public static void onClick(final View v, final String userId) {
        // onClick is public, so it repeats the empty-id guard for direct callers.
        if (TextUtils.isEmpty(userId)) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("studentUserId", userId);
        // The Handler is built without a Looper argument, so it binds to the calling thread's
        // Looper; onClick must run on a thread that has one, such as the main thread.
        VolcanoHttpUtil.sendAsyncPostRequest("Avatar",
                "volcano.volbeacon.student.isTeacher",
                Configs.VERSION_1, data,
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        LoadingProgressDialog.cancelLoadingDialog();
                        // A reply counts as success only when arg2 is 0 and obj is present; obj is
                        // then read as a JSONObject.
                        if (msg.arg2 == 0&&msg.obj!=null) {
                            JSONObject res = (JSONObject) msg.obj;
                            // A missing teacher key keeps the default 2 and routes to personal
                            // information. For example, {"teacher":1,"teacherId":"t9"} opens the
                            // lecturer page with teacherId t9, while {} or {"teacher":0} opens
                            // personal information.
                            int isTeacher = 2;//非讲师
                            try {
                                if(res.has("teacher")){
                                    isTeacher=res.getInt("teacher");
                                }
                            } catch (JSONException e) {
                                AeduToastUtil.show("角色获取失败");
                                // Returning early after the toast means no screen is opened when
                                // the role can't be parsed.
                                return true;
                            }
                            if(1 == isTeacher){//是讲师
                                String teacherId;
                                try {
                                    // getString throws when teacherId is absent; that case is
                                    // caught below and stops navigation.
                                    teacherId = res.getString("teacherId");
                                } catch (JSONException e) {
                                    AeduToastUtil.show("teacherId获取失败");
                                    return true;
                                }
                                Intent intent = new Intent(v.getContext(), LecturerDetailActivity.class);
                                intent.putExtra("teacherId", teacherId);
                                v.getContext().startActivity(intent);
                            }else{
                                //非讲师
                                Intent goInformation=new Intent(IntentActionContants.PERSONAL_INFORMATION);
                                goInformation.putExtra("userId",userId);
                                v.getContext().startActivity(goInformation);
                            }
                        } else {
                            // Any reply that is not a success shows obj as text in a toast.
                            AeduToastUtil.show(String.valueOf(msg.obj));
                        }
                        return true;
                    }
                }), 0, JSONObject.class);

    }
}
