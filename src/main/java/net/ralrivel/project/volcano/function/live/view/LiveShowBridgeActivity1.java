/*
 * Reads a LiveEnterDataEntity extra and, for a Living or Replay state, opens the watch screen with
 * the room id as watchId and type 1 or 2.
 */
package net.ralrivel.project.volcano.function.live.view;

import android.content.Intent;
import android.os.Bundle;

import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.watch.WatchActivity1;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.LiveStateEnum;
import net.ralrivel.project.corelib.entity.LiveEnterDataEntity;

/**
 * 根据直播状态跳转到vhall观看页面（直播或回放）
 */
@Deprecated
public class LiveShowBridgeActivity1 extends MainframeActivity {

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
	
	    LiveEnterDataEntity data = (LiveEnterDataEntity) getIntent().getSerializableExtra("liveEnterData");
        if (data != null) {
            if (LiveStateEnum.Living.getValue() == data.getLiveState()) { // 直播
                Intent intent = new Intent(this, WatchActivity1.class);
                Param param = new Param();
                param.watchId = data.getLiveRoomId();
                intent.putExtra("param", param);
                intent.putExtra("type", 1);
                startActivity(intent);

            } else if (LiveStateEnum.Replay.getValue() == data.getLiveState()) { // 回放
                Intent intent = new Intent(this, WatchActivity1.class);
                Param param = new Param();
                param.watchId = data.getLiveRoomId();
                intent.putExtra("param", param);
                intent.putExtra("type", 2);
                startActivity(intent);

            }

        }

        // Runs on every path, including after startActivity, so a missing extra or any other state
        // just closes this screen.
        finish();
    }

}
