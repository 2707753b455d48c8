/*
 * Rotates tip items through a view one at a time and leaves the animations to subclasses. add puts
 * items into a queue of at most ten from executor threads. startMessage starts one executor loop
 * that, in each cycle, posts hide to the main thread, waits, takes the next item (blocking while
 * the queue is empty), posts show, and then waits again. When the queue is empty at the start of a
 * cycle, fechNext asks the fetch listener for more. stopMessage, also called on detach, ends the
 * loop by interrupting the executor threads, and a tap reports the tip being shown unless
 * isAnimating is true.
 */
package net.ralrivel.project.volcano.function.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.WorkerThread;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 添加提示
 */
public abstract class TipBaseView extends RelativeLayout {
    public TipBaseView(Context context) {
        super(context);
        init(context);
    }

    public TipBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Taps during an animation are ignored, and a tip that has not been shown yet or has been
        // garbage collected gives no callback.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if( isAnimating()){
                    return;
                }
                TipItem tipItem = mCurrentTipItem==null?null: mCurrentTipItem.get();
                if(mOnTipClickListener!=null && tipItem!=null){
                    mOnTipClickListener.onClick(tipItem);
                }
            }
        });
    }

    public interface OnFechListener {
        void fech(TipBaseView view);
    }
    
    public interface OnTipClickListener{
        void onClick(TipItem tipItem);
    }

    private OnFechListener mOnFechListener;
    public void setOnFechListener(OnFechListener listener){
        mOnFechListener = listener;
    }
    
    public void setOnTipClickListener(OnTipClickListener listener){
        mOnTipClickListener = listener;
    }

    private ExecutorService mExecutor = null;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Bounded to ten: a put beyond that blocks the adding thread until the show loop takes one.
     */
    private ArrayBlockingQueue<TipItem> tipItems = new ArrayBlockingQueue<>(10);
    /**
     * Read by the show loop each cycle and cleared by stopMessage.
     */
    private volatile boolean isStart = true;
    private OnTipClickListener mOnTipClickListener = null;
    /**
     * Weak so the view does not keep the shown item alive; written on the main thread when an item
     * is shown.
     */
    private volatile WeakReference<TipItem> mCurrentTipItem = null;
    /**
     * Milliseconds for each show or hide animation, and the wait after posting one.
     */
    private final static int ANIMATION_DURATION = 300;
    /**
     * Milliseconds a tip stays fully shown.
     */
    private final static int VISION_DURATION = 2000;

    public static class TipItem{
        
    }
    
    /**
     * shutdownNow interrupts both the show loop and any add threads blocked in put; the next
     * getExecutor call makes a new pool.
     */
    protected synchronized void shutDownExecutor(){
        releaseAddThreads();
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }
    
    /**
     * Raising the generation makes add tasks that have not started yet return without queuing;
     * running ones are interrupted and stop at their next put.
     */
    private void releaseAddThreads(){
        synchronized (addThreads) {
            addGeneration++;
            for (Thread thread : addThreads){
                thread.interrupt();
            }
            addThreads.clear();
        }
    }

    /**
     * Returns the current pool, or a new cached pool if there is none or it was shut down; it
     * shares the instance lock with shutDownExecutor, so the two never interleave.
     */
    protected synchronized ExecutorService getExecutor() {
        if ((mExecutor == null || mExecutor.isShutdown() || mExecutor.isTerminated())) {
            if (mExecutor != null) {
                mExecutor.shutdownNow();
                mExecutor = null;
            }
        }
        if (mExecutor == null) {
            mExecutor = Executors.newCachedThreadPool();
        }
        return mExecutor;
    }

    private final List<Thread> addThreads = new ArrayList<>();
    /**
     * Counts cancellations; each add task compares it with the value read when the task was
     * submitted.
     */
    private int addGeneration = 0;
    /**
     * Each call cancels earlier pending batches, so only the latest batch keeps filling the queue,
     * and items already queued stay. Example: add(a, b) followed by add(c) before the first task
     * runs queues only c.
     */
    @WorkerThread
    public void add(final TipItem... items) {
        if (items == null || items.length == 0) {
            return;
        }
        final int generation;
        synchronized (addThreads) {
            releaseAddThreads();
            generation = addGeneration;
        }
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("TipBaseView.add");
                synchronized (addThreads) {
                    // Checked and registered under the same lock that releaseAddThreads takes, so
                    // a cancellation cannot slip in between the check and the registration.
                    if (generation != addGeneration) {
                        return;
                    }
                    addThreads.add(Thread.currentThread());
                }
                for (TipItem item : items) {
                    try {
                        // Blocks while the queue is full; an interrupt from a later add or from a
                        // stop drops the rest of this batch.
                        tipItems.put(item);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopMessage();
        super.onDetachedFromWindow();
    }

    public void startMessage() {
        // Stopping first keeps a single show loop running, which means onMessageStopped fires
        // before onMessageStarted on every start.
        stopMessage();
        isStart = true;
        releaseAddThreads();
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("TipBaseView.show");
                while (isStart) {
                    try {
                        // Size is sampled before the hide is posted; zero means the take below
                        // will block, so fechNext is asked to supply more.
                        final int size = tipItems.size();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //即将到最后一个
                                if (size < 1) {
                                    //回调可能动态加载内容
                                    fechNext();
                                }
                                // keepItem is true while tips rotate; the final hide after the
                                // loop passes false.
                                hide(ANIMATION_DURATION,true);
                            }
                        });
                        Thread.sleep(ANIMATION_DURATION);
                        // Blocks until an item arrives; isStart is not rechecked during this wait,
                        // so only an interrupt from shutdownNow ends it.
                        final TipItem item = tipItems.take();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getVisibility() != VISIBLE) {
                                    setVisibility(VISIBLE);
                                }
                                // Recorded just before show, so a tap during display reports this
                                // item.
                                mCurrentTipItem = new WeakReference<>(item);
                                show(item, ANIMATION_DURATION);
                            }
                        });
                        Thread.sleep(ANIMATION_DURATION);

                        // Together with the wait after posting the hide and the wait after posting
                        // the show, each tip takes at least 300 + 300 + 2000 = 2600 ms, plus any
                        // wait in take.
                        Thread.sleep(VISION_DURATION);
                    } catch (InterruptedException e) {
                        // An interrupt from shutdownNow ends the loop; the final hide still runs
                        // because it is posted to the main handler, not to the pool.
                        break;
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hide(ANIMATION_DURATION,false);
                        setVisibility(GONE);
                    }
                });
            }
        });
        // Called on the caller's thread right after the loop is submitted, before the first tip is
        // shown.
        onMessageStarted();
    }

    public void stopMessage() {
        // Clearing the flag alone would not wake a blocked take or sleep; shutting the executor
        // down interrupts them.
        isStart = false;
        shutDownExecutor();
        onMessageStopped();
    }
    
    /**
     * Runs on the main thread from the show loop, where the listener may call add to refill the
     * queue.
     */
    protected void fechNext(){
        if(mOnFechListener!=null){
            mOnFechListener.fech(this);
        }
    }

    protected abstract void hide(int animationDuration, boolean keepItem);

    /**
     * While true, taps are ignored.
     */
    public abstract boolean isAnimating();

    protected abstract void onMessageStarted();

    protected abstract void onMessageStopped();

    /**
     * Called on the main thread with the item just taken from the queue.
     */
    protected abstract void show(TipItem item, int animationDuration);

}
