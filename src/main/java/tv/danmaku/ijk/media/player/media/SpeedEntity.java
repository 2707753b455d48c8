/*
 * Holds one row of the speed list: its numeric factor, its display label, and whether it is the
 * checked choice.
 */
package tv.danmaku.ijk.media.player.media;

public class SpeedEntity {
    private float speedf;
    private String speedstr;
    /**
     * Defaults to false, so new entries start unchecked until the adapter marks one.
     */
    private boolean checked;
    public float getSpeedf() {
        return speedf;
    }

    public void setSpeedf(float speedf) {
        this.speedf = speedf;
    }

    public String getSpeedstr() {
        return speedstr;
    }

    public void setSpeedstr(String speedstr) {
        this.speedstr = speedstr;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


}
