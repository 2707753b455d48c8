/*
 * Passes each intent WeChat delivers, on creation or redelivery, to the shared IWXAPI with this
 * activity as handler, and forwards responses to ShareManager.onResp. The activity finishes on
 * every path: no API, an intent the API does not handle, a request, or a response.
 */
package net.ralrivel.aedushare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Where WeChat answers the app (the app's wxapi.WXEntryActivity extends it): the answer goes to
 * ShareManager and the activity closes.
 */
public class WXShareEntryActivity extends Activity implements com.tencent.mm.opensdk.openapi.IWXAPIEventHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handle(getIntent());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent returning the newest intent rather than the one that created
		// the activity.
		setIntent(intent);
		handle(intent);
	}
	
	private void handle(Intent intent) {
		IWXAPI api = ShareManager.getInstance().getApi();
		if (api == null || !api.handleIntent(intent, this)) {
			finish();
		}
	}
	
	@Override
	public void onReq(BaseReq req) {
		finish();
	}
	
	@Override
	public void onResp(BaseResp resp) {
		ShareManager.getInstance().onResp(resp);
		finish();
	}
}
