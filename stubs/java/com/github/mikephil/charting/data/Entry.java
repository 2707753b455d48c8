// Stand-in for MPAndroidChart's Entry (com.github.PhilJay:MPAndroidChart): the library is not
// served by Maven Central. One chart point with the object it was made from.
package com.github.mikephil.charting.data;

public class Entry {
    private Object data;

    public Entry() {
    }

    public Object getData() {
        return data;
    }
}
