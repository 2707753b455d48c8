// Stand-in for XRecyclerView's ProgressStyle (com.jcodecraeer:xrecyclerview): the library is not
// served by Maven Central. Only the styles the app names; every style shows the system spinner.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int SysProgress = -1;
    public static final int BallSpinFadeLoader = 22;
}
