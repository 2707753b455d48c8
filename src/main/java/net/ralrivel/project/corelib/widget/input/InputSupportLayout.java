/*
 * Stacks three containers: content on top with weight 1, the input-view row, then the keyboard
 * panel. Children added later are routed by type: an InputView goes into the input container,
 * anything else into the content container. When the soft keyboard pops, the panel container takes
 * the keyboard's height and the custom panel is hidden. When the soft keyboard closes with no
 * panel showing, content returns to weighted sizing. showKeyboard and hideKeyboard flip the
 * panel's visibility, adjust the content height and notify a single listener; the back key closes
 * an open panel first.
 */
package net.ralrivel.project.corelib.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.ralrivel.project.corelib.widget.R;

public class InputSupportLayout extends AutoHeightLayout {
    /**
     * Only one listener is held; a later setter call replaces it.
     */
    private OnKeyboadVisibilityChangeListener mOnKeyboadVisibilityChangeListener;
    private LinearLayout mContentContainer;
    private FrameLayout mInputViewContainer;
    private FrameLayout mKeyboardContainer;
    /**
     * Reusable buffers for screen positions and the visible frame, so no objects are allocated on
     * each resize.
     */
    private Rect mRect = new Rect();
    private int[] mPoint = new int[2];
    /**
     * A second resize listener besides AutoHeightLayout's. It is registered only while attached to
     * a window.
     */
    private SoftKeyboardSizeWatchLayout.OnResizeListener mOnResizeListener = new SoftKeyboardSizeWatchLayout.OnResizeListener() {
        @Override
        public void onSoftPop(int keyboardHeight) {
            ViewGroup.LayoutParams layoutParams = mKeyboardContainer.getLayoutParams();
            // Sizes the panel container to the real keyboard height, so a custom panel shown later
            // matches it exactly.
            layoutParams.height = keyboardHeight;
            mKeyboardContainer.setLayoutParams(layoutParams);
            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
            // Hides the custom panel and notifies the listener with false, since the system
            // keyboard now takes that space.
            hideKeyboard();
        }

        @Override
        public void onSoftClose() {
            // With a custom panel open, the content height is left as it is.
            if (isKeyboardShow()) {
                //软件盘隐藏了，但是应该显示自定义键盘
            } else {
                unlockContentHeight();//软件盘隐藏时，释放内容高度
            }
        }
    };
    public InputSupportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 内容容器 - 用于容纳聊天页面的 MessageView 组件
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams contentContainerLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        0, 1);
        // super.addView bypasses the routing override below, which would otherwise try to put a
        // container inside itself. Index 0 with height 0 and weight 1 lets content take all space
        // left over by the other two.
        super.addView(mContentContainer, 0, contentContainerLayoutParams);
        // 输入容器 - 用于容纳聊天页面的 InputView 组件
        mInputViewContainer = new FrameLayout(context);
        LinearLayout.LayoutParams inputViewContainerLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Second in the stack, sized to the InputView it will hold.
        super.addView(mInputViewContainer, 1, inputViewContainerLayoutParams);
        // 键盘容器 - 用于放置系统键盘或者自定义键盘
        mKeyboardContainer = new FrameLayout(context);
        LinearLayout.LayoutParams keyboardPanelContainerLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        InputUtil.getDefKeyboardHeight(context));
        // Third in the stack, starting at InputUtil's default keyboard height until the soft
        // keyboard reports its real one.
        super.addView(mKeyboardContainer, 2, keyboardPanelContainerLayoutParams);
        // The panel starts gone; no listener is set yet, so no callback fires.
        hideKeyboard();

        // Views built in code with null attrs skip this block, so both containers keep no
        // background color.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputSupportLayout);
            // Defaults apply when an attribute is absent: 50dp height, a white button row and a
            // light grey panel.
            int actionButtonContainerHeight = typedArray.getDimensionPixelSize(R.styleable.InputSupportLayout_actionButtonContainerHeight, InputUtil.dip2px(context, 50f));
            int actionButtonContainerBackgroundColor = typedArray.getColor(R.styleable.InputSupportLayout_actionButtonContainerBackgroundColor, Color.WHITE);
            int keyboardContainerBackgroundColor = typedArray.getColor(R.styleable.InputSupportLayout_keyboardContainerBackgroundColor, Color.parseColor("#f0f0f0"));
            typedArray.recycle();
            set(actionButtonContainerHeight, actionButtonContainerBackgroundColor, keyboardContainerBackgroundColor);
        }
    }

    /**
     * 设置键盘行为按钮容器视图的高度
     *
     * @param height
     */
    public void setActionButtonContainerHeight(int height) {
        ViewGroup.LayoutParams layoutParams = mInputViewContainer.getLayoutParams();
        // Falls back to new params only if the container has none; the constructor normally
        // supplies them.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        layoutParams.height = height;
        mInputViewContainer.setLayoutParams(layoutParams);
    }

    /**
     * 设置键盘行为按钮容器视图的背景颜色
     *
     * @param color
     */
    public void setActionButtonContainerBackgroundColor(int color) {
        mInputViewContainer.setBackgroundColor(color);
    }

    /**
     * 设置键盘内容容器的背景颜色
     *
     * @param color
     */
    public void setKeyboardBackgroundColor(int color) {
        mKeyboardContainer.setBackgroundColor(color);
    }

    /**
     * 同时设置InputView的基本属性
     *
     * @param actionButtonContainerHeight
     * @param actionButtonContainerBackgroundColor
     * @param keyboardContainerBackgroundColor
     */
    public void set(int actionButtonContainerHeight, int actionButtonContainerBackgroundColor, int keyboardContainerBackgroundColor) {
        //actionButtonContainerHeight 此处未使用
        setActionButtonContainerBackgroundColor(actionButtonContainerBackgroundColor);
        setKeyboardBackgroundColor(keyboardContainerBackgroundColor);
    }

    /**
     * InputView（键盘行为按钮容器） 和 MessageView（聊天内容容器） 不能同时使用任一样添加方法，否则以下逻辑会异常
     *
     * @param child
     * @param index
     * @param params
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Given params are copied into FrameLayout params. The index applies inside the chosen
        // container, and -1 appends.
        FrameLayout.LayoutParams newParams =
                params == null ? null : new FrameLayout.LayoutParams(params);
        // Only InputView instances land in the input row; every other child, including views from
        // XML, goes into the content container.
        if (child instanceof InputView) {
            mInputViewContainer.addView(child, index, newParams);
        } else {
            mContentContainer.addView(child, index, newParams);
        }
    }

    @Override
    public void addView(View child) {
        // Each overload funnels into the three-argument version, so routing happens in one place.
        addView(child, -1, (ViewGroup.LayoutParams)null);
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, (ViewGroup.LayoutParams)null);
    }

    @Override
    public void addView(View child, int width, int height) {
        addView(child, -1, new FrameLayout.LayoutParams(width, height));
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    public FrameLayout getKeyboardContainer() {
        return mKeyboardContainer;
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {

    }

    //使聊天内容高度填满除了键盘和输入框的剩余区域
    private void lockContentHeight() {
        // Example: with the layout top at y=100, the input row top at 900, the visible frame
        // bottom at 1200 and the row 120 tall, the candidates are 800 and 1200-100-120=980.
        // Content is fixed at 980.
        getLocationOnScreen(mPoint);
        int startY = mPoint[1];
        mInputViewContainer.getLocationOnScreen(mPoint);
        int y1 = mPoint[1];
        getWindowVisibleDisplayFrame(mRect);
        LinearLayout.LayoutParams contentContainerLayoutParams =
                (LinearLayout.LayoutParams) mContentContainer.getLayoutParams();
        // The first candidate keeps the content at its current on-screen height. The second
        // candidate fills the visible window above the input row. The larger one wins.
        int targetHeight2 = y1 - startY;
        int targetHeight3 = mRect.bottom - startY - mInputViewContainer.getMeasuredHeight();
        int targetHeight = Math.max(targetHeight2, targetHeight3);
        contentContainerLayoutParams.height = targetHeight;
        // Zero weight makes the LinearLayout use the fixed pixel height instead of sharing
        // leftover space.
        contentContainerLayoutParams.weight = 0;
        mContentContainer.setLayoutParams(contentContainerLayoutParams);
    }

    private void unlockContentHeight(){
        LinearLayout.LayoutParams contentContainerLayoutParams =
                (LinearLayout.LayoutParams) mContentContainer.getLayoutParams();
        // Height 0 with weight 1 restores the constructor's sizing, where content fills whatever
        // the row and panel leave.
        contentContainerLayoutParams.height = 0;
        contentContainerLayoutParams.weight = 1;
        mContentContainer.setLayoutParams(contentContainerLayoutParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so a detached layout gets no resize
        // callbacks.
        addOnResizeListener(mOnResizeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeOnResizeListener(mOnResizeListener);
        super.onDetachedFromWindow();
    }


    /**
     * 按下返回键时，如果自定义键盘已展开，则先收起键盘并消费该事件。
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is consumed, and only while the panel is showing. Other
        // events go to the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isKeyboardShow()) {
                hideKeyboard();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * 键盘是否展开
     *
     * @return
     */
    public boolean isKeyboardShow() {
        // Showing is judged only by the panel container being VISIBLE.
        return getKeyboardContainer() != null && getKeyboardContainer().getVisibility() == View.VISIBLE;
    }

    /**
     * 展开键盘
     */
    public void showKeyboard() {
        // With the system keyboard up, locking keeps content at its current size while the panel
        // replaces the keyboard. Otherwise content keeps weighted sizing.
        if (isSoftKeyboardPop()) {
            lockContentHeight();//锁定内容高度，展开自定义面板的时候使得内容部分正好填充剩下的空间
        }else{
            unlockContentHeight();
        }
        getKeyboardContainer().setVisibility(View.VISIBLE);
        // The panel is made visible before the system keyboard is closed. Without a system
        // keyboard up, content stays on weighted sizing.
        InputUtil.closeSoftKeyboard(getContext());//隐藏软件盘
        if (mOnKeyboadVisibilityChangeListener != null) {
            mOnKeyboadVisibilityChangeListener.onVisibilityChanged(true);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        getKeyboardContainer().setVisibility(View.GONE);
        // After the panel is gone, content returns to weighted sizing and fills the freed space.
        unlockContentHeight();
        if (mOnKeyboadVisibilityChangeListener != null) {
            mOnKeyboadVisibilityChangeListener.onVisibilityChanged(false);
        }
    }

    /**
     * 切换键盘显示与否的状态
     */
    public void toggleKeyboard() {
        // Picks the direction from the panel container's current visibility.
        if (isKeyboardShow()) {
            hideKeyboard();
        } else {
            showKeyboard();
        }
    }

    /**
     * 监听键盘是否显示的监听器
     *
     * @param l
     */
    public void setOnKeyboadHiddenChangeListener(OnKeyboadVisibilityChangeListener l) {
        this.mOnKeyboadVisibilityChangeListener = l;
    }

    public interface OnKeyboadVisibilityChangeListener {
        void onVisibilityChanged(boolean isShow);
    }
}
