/*
 * Defines one button in an InputView and the panel it may open. InputView calls the
 * package-private Inner methods: attach, build the action view, then on click run
 * onActionButtonClickInner and, if that is not consumed, build the keyboard view. Each Inner
 * method caches the built view or owning layout so the public getters can return it. Enable state
 * is stored here and pushed to the cached views through onEnableChanged.
 */
package net.ralrivel.project.corelib.widget.input;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewGroup;

/**
 * 输入视图插件：
 * <p>
 * 插件定义了一个输入视图中要显示的按钮，当按钮被点击时，会根据配置来展开一个键盘视图或者干其他事情。
 * <p>
 * 键盘视图的大小是固定的。
 */
public abstract class BaseInputPlugin {

    /**
     * Set on every attach to an InputView, so it holds the most recent one.
     */
    private InputView inputView;
    private InputSupportLayout inputSupportLayout;
    /**
     * Starts enabled and is reapplied to each newly built action view.
     */
    private boolean isEnabled = true;

    /**
     * Latest views returned by the abstract factories; both are null until InputView first asks
     * for them.
     */
    private View mActionView;
    private View mKeyboardView;
    /**
     * Returning true consumes the click, and then neither the plugin's own handler nor the default
     * panel logic runs.
     */
    public interface OnActionButtonClickListener {
        boolean onActionButtonClick(Context context, ViewGroup keyboardContentContainer, BaseInputPlugin plugin);
    }

    private OnActionButtonClickListener mOnActionButtonClickListener;

    public BaseInputPlugin() {
    }

    public BaseInputPlugin(OnActionButtonClickListener listener) {
        mOnActionButtonClickListener = listener;
    }

    /**
     * 设置按钮点击监听。如果设置了该监听，则优先由该监听来处理点击事件。
     *
     * @param listener
     */
    public void setOnActionButtonClickListener(OnActionButtonClickListener listener) {
        mOnActionButtonClickListener = listener;
    }

    boolean onActionButtonClickInner(Context context, ViewGroup keyboardContentContainer, BaseInputPlugin plugin) {
        // The external listener goes first. If it returns true, the plugin's own
        // onActionButtonClick is skipped by short-circuit. With no listener, or one returning
        // false, the plugin's method decides the result.
        return (mOnActionButtonClickListener != null && mOnActionButtonClickListener.onActionButtonClick(context, keyboardContentContainer, plugin)) || onActionButtonClick(context, keyboardContentContainer, plugin);
    }

    View getActionViewInner(Context context) {
        // A new view is built and cached on every rebuild of the button row.
        mActionView = getActionView(context);
        // Reapplies the stored state to the fresh view, because setEnabled may have run before any
        // view existed.
        setEnabled(isEnabled());
        return mActionView;
    }

    /**
     * InputView passes InputUtil's default keyboard height here.
     */
    View getKeyboardViewInner(Context context, int height) {
        mKeyboardView = getKeyboardView(context, height);
        return mKeyboardView;
    }

    public View getActionView() {
        return mActionView;
    }

    public View getKeyboardView() {
        return mKeyboardView;
    }

    /**
     * 返回按钮所在视图,未设置布局参数时宽度为WRAP_CONTENT,高度为MATCH_PARENT；返回null时不显示按钮 <br>
     * <b>注意：</b>此方法会在UI线程中调用，因此不可以包含较大的计算，否则会有卡顿。
     *
     * @param context
     * @return
     */
    public abstract View getActionView(Context context);

    /**
     * 返回展开后的键盘视图；返回null时不展开键盘<br>
     * <b>注意：</b>此方法会在UI线程中调用，因此不可以包含较大的计算，否则会有卡顿。
     * @param context
     * @param height
     * @return
     */
    public abstract View getKeyboardView(Context context, int height);

    /**
     * 当插件按钮被点击时调用，必须实现并返回是否已经消费掉事件。
     *
     * @param context
     * @param keyboardContentContainer 键盘视图被添加的父容器视图
     * @param plugin                   当前插件对象
     * @return 事件被消费了返回true，否则返回false，表示展示默认的键盘视图
     */
    public abstract boolean onActionButtonClick(Context context, ViewGroup keyboardContentContainer, BaseInputPlugin plugin);

    /**
     * 插件的启用状态
     *
     * @return
     */
    public final boolean isEnabled() {
        return isEnabled;
    }

    /**
     * 设置插件启用状态
     *
     * @param enabled
     */
    @CallSuper
    public final void setEnabled(boolean enabled) {
        isEnabled = enabled;
        // Runs even when the views are still null, so onEnableChanged overrides must accept null
        // views.
        onEnableChanged(enabled, mActionView, mKeyboardView);
    }

    /**
     * 插件的启用状态发生改变时调用
     *
     * @param enabled
     * @param actionView
     * @param keyboardView
     */
    protected void onEnableChanged(boolean enabled, View actionView, View keyboardView) {
        // By default only the button is enabled or disabled; the keyboard view is left unchanged.
        if (actionView != null) {
            actionView.setEnabled(enabled);
        }
    }

    /**
     * 当插件被添加到某个输入框视图中时被调用。
     * 注意：只能简单初始化一些配置，此处不能执行过多操作（如插件默认展开键盘等）。
     * @param inputView
     */
    void onAttachedToInputViewInner(InputView inputView) {
        // The field is assigned before the hook runs, so getInputView already works inside
        // onAttachedToInputView.
        this.inputView = inputView;
        onAttachedToInputView(inputView);
    }

    /**
     * 获取当前插件所属的输入视图
     *
     * @return
     */
    public InputView getInputView() {
        return inputView;
    }

    /**
     * 当插件被添加到某个输入框视图中时被调用。
     * 注意：只能简单初始化一些配置，此处不能执行过多操作（如插件默认展开键盘等）。
     * @param inputView
     */
    protected void onAttachedToInputView(InputView inputView) {
    }

    /**
     * 注意：父类成员变量inputSupportLayout已经赋值完成，内部在安全操作此类对象
     * @param inputSupportLayout
     */
    void onAttachedToInputViewSupportLayoutInner(InputSupportLayout inputSupportLayout) {
        // Assigned before the hook, so getInputSupportLayout is usable inside
        // onAttachedToInputViewSupportLayout.
        this.inputSupportLayout = inputSupportLayout;
        onAttachedToInputViewSupportLayout(inputSupportLayout);
    }

    /**
     * 注意：父类成员变量inputSupportLayout已经赋值完成，内部在安全操作此类对象
     * @return
     */
    public InputSupportLayout getInputSupportLayout() {
        return inputSupportLayout;
    }

    /**
     * 注意：父类成员变量inputSupportLayout已经赋值完成，内部在安全操作此类对象<br>
     * 注意：不可以启用该插件显示键盘等操作，这样可能在键盘展开后再初始化，会导致软键盘展开错乱，造成不稳定状态。
     * @param inputSupportLayout
     */
    protected void onAttachedToInputViewSupportLayout(InputSupportLayout inputSupportLayout) {

    }
}
