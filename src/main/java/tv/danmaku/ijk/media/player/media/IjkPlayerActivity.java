/*
 * Builds the player's screen in code, hands it to an IjkPlayer and forwards the activity's
 * lifecycle, configuration and back events to that player. Config is the entry point: it packs the
 * url, fullScreenOnly and scaleType into Intent extras and starts this activity, and onCreate
 * reads the same three keys back. Each view gets an R.id from the app_video family before
 * setContentView, and the player is created only after that, once the whole tree is in place.
 */
package tv.danmaku.ijk.media.player.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

/**
 * Plays one video over the whole screen, as Config sets it up.
 */
public class IjkPlayerActivity extends Activity {
    private IjkPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout box = new FrameLayout(this);
        box.setId(R.id.app_video_box);
        box.setBackgroundColor(Color.BLACK);
        ProgressBar loading = new ProgressBar(this);
        loading.setId(R.id.app_video_loading);
        // -2 is WRAP_CONTENT; the spinner sits centred in the black box.
        box.addView(loading, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        ImageView finish = new ImageView(this);
        finish.setId(R.id.app_video_finish);
        finish.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        box.addView(finish, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        LinearLayout bottom = new LinearLayout(this);
        bottom.setId(R.id.app_video_bottom_box);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        ImageView play = new ImageView(this);
        play.setId(R.id.app_video_play);
        bottom.addView(play);
        TextView current = new TextView(this);
        current.setId(R.id.app_video_currentTime);
        current.setTextColor(Color.WHITE);
        bottom.addView(current);
        SeekBar seekBar = new SeekBar(this);
        seekBar.setId(R.id.app_video_seekBar);
        // Zero width with weight 1 gives the seek bar all the row's width left over after the play
        // icon and the two time labels.
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, -2, 1));
        TextView end = new TextView(this);
        end.setId(R.id.app_video_endTime);
        end.setTextColor(Color.WHITE);
        bottom.addView(end);
        // -1 is MATCH_PARENT, so the control row spans the full width along the bottom edge.
        box.addView(bottom, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(box);

        Intent intent = getIntent();
        player = new IjkPlayer(this, false);
        // Missing extras fall back to false, so an Intent not built by Config still starts in the
        // default mode.
        player.setFullScreenOnly(intent.getBooleanExtra("fullScreenOnly", false));
        // Config always puts this extra, defaulting to "fitParent"; an Intent from elsewhere
        // without it passes null.
        player.setScaleType(intent.getStringExtra("scaleType"));
        player.setShowNavIcon(true);
        // The extra keys read here must stay identical to the ones Config.play writes.
        player.play(intent.getStringExtra("url"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance at back; only when it returns false does the activity
        // take its default back handling and close.
        if (!player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * How the video is played; play opens the screen.
     */
    public static class Config {
        private final Context context;
        private boolean fullScreenOnly;
        /**
         * Default scale type, used whenever setScaleType is never called.
         */
        private String scaleType = "fitParent";

        public Config(Context context) {
            this.context = context;
        }

        /**
         * Setters return this so calls chain before play.
         */
        public Config setFullScreenOnly(boolean fullScreenOnly) {
            this.fullScreenOnly = fullScreenOnly;
            return this;
        }

        public Config setScaleType(String scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /**
         * Each call builds a new Intent from the current field values, so the same Config can
         * launch several screens.
         */
        public void play(String url) {
            Intent intent = new Intent(context, IjkPlayerActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("fullScreenOnly", fullScreenOnly);
            intent.putExtra("scaleType", scaleType);
            context.startActivity(intent);
        }
    }
}
