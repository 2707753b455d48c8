/*
 * Hosts the discussion screen: it builds a DiscussMainFragment from the launching intent's extras,
 * shows it in the container, and wires a bottom text input to it. When the current tenant shields
 * discussion, tapping the input only shows a toast. Otherwise a watcher turns the publish button
 * on and off and caps the text at 200 characters. Publishing hands the text to the fragment, which
 * reports back through a callback that clears the input on success.
 */
package net.ralrivel.project.volcano.function.discuss.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.volcano.R;

public class DiscussMainActivity extends MainframeActivity<IAeduMvpPresenter> {
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @BindView(R.id.rv_discuss_main_input_edit)
    EditText mRvDiscussMainInputEdit;
    @BindView(R.id.iv_discuss_publish_button)
    TextView mIvDiscussPublishButton;
    @BindView(R.id.layout_discuss_main_input_panel)
    View mInputPanel;

    private DiscussMainFragment mDiscussMainFragment;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_discuss_main);
        // Binding has to follow setContentView so the ids resolve against the inflated layout;
        // called earlier, the view fields would stay null.
        ButterKnife.bind(this);
        setHeaderTitle(getResources().getString(R.string.res_app_discuss));

        //在这里初始化fragment
        mDiscussMainFragment = new DiscussMainFragment();
        Bundle _Args = new Bundle();
        // A missing isSignUp extra defaults to 1, while absent string and serializable extras are
        // passed on as null.
        _Args.putInt("isSignUp", getIntent().getIntExtra("isSignUp", 1));
        _Args.putString("projectId", getIntent().getStringExtra("projectId"));
        _Args.putString("trainId", getIntent().getStringExtra("trainId"));
        _Args.putString("trainTaskId", getIntent().getStringExtra("trainTaskId"));
        _Args.putSerializable("moduleType",getIntent().getSerializableExtra("moduleType"));
        mDiscussMainFragment.setArguments(_Args);
        // Replacing, rather than adding, leaves only this fragment in the container; onViewClicked
        // later calls into the same instance kept in mDiscussMainFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.discuss_container, mDiscussMainFragment).commit();

        if (TenantManager.getInstance().getCurrentTenant().isShieldDiscussion()) {
            //屏蔽讨论功能
            mRvDiscussMainInputEdit.setFocusable(false);
            mRvDiscussMainInputEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(DiscussMainActivity.this, "讨论功能暂未开放", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            mRvDiscussMainInputEdit.addTextChangedListener(new TextWatcher() {

                // Limit shared by both callbacks below, in characters as counted by CharSequence
                // length.
                int max = 200;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text disables publishing and any text enables it, so clearing the
                    // field after a successful commit disables the button again.
                    mIvDiscussPublishButton.setEnabled(s.length() > 0);
                    if (s.length() > max) {
                        AeduToastUtil.show(String.format(Locale.getDefault(), "最多输入%d字", max));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > max) {
                        // Setting the text here re-enters this watcher, but the new length equals
                        // max, so neither the toast nor the truncation repeats. For example,
                        // pasting 205 characters shows the toast once, keeps the first 200 and
                        // moves the cursor to the end.
                        mRvDiscussMainInputEdit.setText(s.toString().substring(0, max));
                        mRvDiscussMainInputEdit.setSelection(mRvDiscussMainInputEdit.getText().length());
                    }
                }
            });
        }

    }

    @OnClick(R.id.iv_discuss_publish_button)
    public void onViewClicked(View view) {
        // Sends the text as typed. On success the field is cleared and the keyboard hidden; on
        // failure nothing happens, so the text stays for another attempt.
        mDiscussMainFragment.commitDiscuss(mRvDiscussMainInputEdit.getText().toString(), new DiscussMainFragment.OnCommitDiscussListener() {
            @Override
            public void onCommitSuccess() {
                mRvDiscussMainInputEdit.setText("");
                hideSoftKeyboard(DiscussMainActivity.this);
            }

            @Override
            public void onCommitFailed(String msg) {

            }
        });
    }

}
