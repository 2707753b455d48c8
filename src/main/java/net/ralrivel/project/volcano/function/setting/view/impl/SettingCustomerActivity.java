/*
 * Shows a support number and opens the dialer with it when tapped; ACTION_DIAL only fills in the
 * number and does not place the call, so no call permission is needed.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.volcano.R;

/**
 * 联系客服：客服电话，点击拨号
 */
public class SettingCustomerActivity extends MainframeActivity<IAeduMvpPresenter> {

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_setting_customer);
        setHeaderTitle("联系客服");
        TextView phone = (TextView) findViewById(R.id.tv_setting_customer_phone);
        // The displayed text and the tel: uri are written separately, so a change to the number
        // must be made in both places.
        phone.setText("(010)12345678");
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01012345678")));
            }
        });
    }
}
