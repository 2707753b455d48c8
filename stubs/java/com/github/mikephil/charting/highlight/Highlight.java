// Stand-in for MPAndroidChart's Highlight (com.github.PhilJay:MPAndroidChart): the library is not
// served by Maven Central. The touched point that a marker is shown for.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
