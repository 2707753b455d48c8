/*
 * Moves a ViewPager to the next page on a timer, wrapping from the last page to the first. One
 * Runnable posted on a Handler does each step and reposts itself while isScroll is set. Apart from
 * that repost, only startScroll posts it and only stopScroll removes it, and each returns early
 * when the state already matches, so at most one step is queued. Scrolling starts on attach, on
 * setAdapter and when a touch ends, and stops on detach and when a finger goes down.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮流的viewpager
 */

public class AutoScrollViewPager extends ViewPager {

    private int duration = 5000; // 默认轮询间隔（毫秒 ms）
    private boolean isScroll = false;  //默认不开启轮询
    /**
     * Runs its posts on the looper of the thread that creates the view.
     */
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if(getAdapter() == null || getAdapter().getCount() <= 0){ //没有数据的情况下，不开启轮询逻辑
                // Clears the flag without reposting, so a later startScroll can post again once
                // pages exist.
                isScroll = false;
                return;
            }

            // Example: with 3 pages, from page 2 the next is (2 + 1) % 3 = 0.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());

            if(isScroll) {
                handler.postDelayed(this, duration);
            }
        }
    };

    public AutoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置轮询的时间间隔
     * @param duration
     */
    public void setDuration(int duration){
        // Used from the next post on; a step already queued keeps its old delay.
        this.duration = duration;
    }

    @Override
    protected void onAttachedToWindow() {
        // super runs first so isAttachedToWindow is already true when startScroll checks it.
        super.onAttachedToWindow();

        // 开启轮询
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        //停止轮询
        stopScroll();

        super.onDetachedFromWindow();
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // Starts scrolling if the new adapter has pages; a timer already running is left as is.
        super.setAdapter(adapter);

        //重新开启轮询
        startScroll();
    }

    /**
     * Pausing while a finger is down keeps the timer from moving the page under the user; release
     * or cancel restarts it with a full interval.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手动滑动的时候，要停止轮询
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            //停止轮询
            stopScroll();
        } else if (MotionEvent.ACTION_UP == ev.getAction()
                || MotionEvent.ACTION_CANCEL == ev.getAction()){
            //重新开启轮询
            startScroll();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 开启轮询
     */
    public void startScroll(){
        //已经开启轮询 不需要重复调用开启逻辑
        if(isScroll){
            return;
        }

        if(getAdapter() == null || getAdapter().getCount() <= 0){ //没有数据的情况下，不开启轮询逻辑
            return;
        }

        // 当前View绑定到window
        if(!isAttachedToWindow()){ // 页面没展示的时候，不开启轮询逻辑
            return;
        }

        // The flag is set before posting so the runnable keeps reposting itself.
        isScroll = true;
        handler.postDelayed(runnable, duration);
    }

    /**
     * 停止轮询
     */
    public void stopScroll(){
        //已经停止轮询 不需要重复调用停止逻辑
        if(!isScroll){
            return;
        }

        isScroll = false;
        handler.removeCallbacks(runnable);
    }
}
