// Stand-in for MPAndroidChart's MPPointF (com.github.PhilJay:MPAndroidChart): the library is not
// served by Maven Central. A point in pixels.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
