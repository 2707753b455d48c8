/*
 * Wraps the voice file details returned to the page with an int state, which is 0 by default.
 */
package net.ralrivel.project.volcano.function.h5.entity;

public class VoiceBackToH5Entity {

    private VoiceBackToH5FileContentEntity res;
    private int state;

    public void setRes(VoiceBackToH5FileContentEntity res) {
        this.res = res;
    }

    public void setState(int state) {
        this.state = state;
    }

    public VoiceBackToH5FileContentEntity getRes() {
        return res;
    }

    public int getState() {
        return state;
    }
}
