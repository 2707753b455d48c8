/*
 * Process-wide singleton that carries one SpeakVideoEntity from a setData caller to later getData
 * callers. It holds null until set, and access is not synchronized.
 */
package net.ralrivel.project.volcano.function.shortvideo.anotherhuadong;

import net.ralrivel.project.corelib.entity.SpeakVideoEntity;

public class DataHolder {

    private SpeakVideoEntity data;

    private static final DataHolder holder = new DataHolder();

    public SpeakVideoEntity getData() {
        return data;
    }

    public void setData(SpeakVideoEntity data) {
        this.data = data;
    }

    public static DataHolder getInstance(){
        return holder;
    }
}
