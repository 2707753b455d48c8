/*
 * Base RecyclerView adapter type that also takes OnPageChangeListener page-change callbacks.
 */
package net.ralrivel.project.volcano.function.shortvideo.anotherhuadong;

import android.support.v7.widget.RecyclerView;

public abstract class VideoPlayAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<T> implements OnPageChangeListener {}
