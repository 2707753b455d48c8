/*
 * Lists the lecturers of one field. It reads the serializable field entity from the "field_entity"
 * extra, shows its ename as the title, and puts a LecturerListFragment into the container with the
 * field id under "teacherFieldId" in the fragment's arguments.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.LecturerFieldListEntity;
import net.ralrivel.project.volcano.R;

public class LecturersInFieldActivity extends MainframeActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected IAeduMvpPresenter createPresenter() {
        // There is no presenter because the activity only hosts the list fragment.
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_lecturer_in_field);
        setHeaderPanelVisibility(View.GONE);

        // Binding has to come after setContentView, otherwise the annotated views would not yet
        // exist.
        ButterKnife.bind(this);
        // The extra must be present, because the next line dereferences the entity.
        LecturerFieldListEntity.LecturerFieldEntity entity = (LecturerFieldListEntity.LecturerFieldEntity) getIntent().getSerializableExtra("field_entity");
        tvTitle.setText(entity.getEname());
        LecturerListFragment fragment = new LecturerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teacherFieldId", entity.getId());
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, fragment).commit();
    }
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
