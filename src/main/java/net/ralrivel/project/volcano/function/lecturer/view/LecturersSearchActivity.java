/*
 * Search screen for lecturers by name. It hosts a LecturerListFragment whose arguments set
 * "isSearch", and it listens for the keyboard's search action. On that action the typed text goes
 * to the fragment's setTeacherName, which reloads the list; empty input shows a toast and sends
 * nothing.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.volcano.R;

public class LecturersSearchActivity extends MainframeActivity {

    @BindView(R.id.et_search_base_search_content)
    EditText etSearchBaseSearchContent;

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_lecturer_search);
        setHeaderPanelVisibility(View.GONE);

        // Binding must follow setContentView so that the search field exists before the listener
        // is attached below.
        ButterKnife.bind(this);
        LecturerListFragment fragment = new LecturerListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSearch",true);
        // Builds a value from the current time in milliseconds and Math.random, so each launch
        // produces a different string, for example "invalid_teacher_name_<millis>_<random>".
        bundle.putString("teacher_name",String.format(Locale.getDefault(),"invalid_teacher_name_%d_%f",System.currentTimeMillis(),Math.random()));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, fragment).commit();
        etSearchBaseSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning false for other actions leaves
                // them to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String teacherName = etSearchBaseSearchContent.getText().toString();
                    // The keyboard is hidden before the empty check, so it closes whether or not a
                    // search runs.
                    hideSoftKeyboard(LecturersSearchActivity.this);
                    if(TextUtils.isEmpty(teacherName)) {
                        AeduToastUtil.show("请输入讲师姓名");
                        return true;
                    }
                    // Uses the same fragment instance that was committed above, so the results
                    // appear in the list already on screen.
                    fragment.setTeacherName(teacherName);
                    return true;
                }
                return false;
            }
        });
    }
}
