/*
 * Lets the user enter or edit an address and returns it to the calling screen as an activity
 * result. The layout's own save and finish buttons stand in for the hidden standard header. An
 * incoming "address" extra pre-fills the field. Save returns the trimmed text with result code 201
 * and closes the screen, while finish closes it without setting a result.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IPerfectAddressActivityPresenter;

public class PerfectAddressActivity extends MainframeActivity<IPerfectAddressActivityPresenter> {
    private EditText mEt;
    private RelativeLayout mSave;
    private RelativeLayout mFinish;
    @Override
    protected IPerfectAddressActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        getLayoutHeaderView().setVisibility(View.GONE);
        setContentView(R.layout.activity_perfect_address);
        initView();
    }

    private void initView() {
        mEt = (EditText)findViewById(R.id.et_binding_address);
        mSave = (RelativeLayout)findViewById(R.id.rl_binding_address_save);
        mFinish = (RelativeLayout)findViewById(R.id.rl_perfect_address_finish);
        // A missing extra leaves the field empty rather than filling it with null text.
        if (getIntent().getStringExtra("address") != null){
            mEt.setText(getIntent().getStringExtra("address"));
        }
        initOnClick();
    }

    InputMethodManager inputMethodManager;
    private void initOnClick() {
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, so "   " shows the toast and the screen
                // stays open; "  Main St  " is returned as "Main St".
                if (mEt.getText().toString().trim().length()>0){
                    Intent goInformation = new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION);
                    goInformation.putExtra("address",mEt.getText().toString().trim());
                    setResult(201,goInformation);
                    // The keyboard is hidden while this window's token is still valid, just before
                    // the activity finishes.
                    hideSoftInput(PerfectAddressActivity.this);
                    finish();
                }else {
                    AeduToastUtil.show("请填写地址");
                }

            }
        });
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(PerfectAddressActivity.this);
                finish();
            }
        });
    }
    /**
     * Asks the input method service to hide the keyboard attached to the given activity's
     * decor-view window, keeping the manager in the shared field.
     */
    public  void hideSoftInput(Activity activity) {
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
