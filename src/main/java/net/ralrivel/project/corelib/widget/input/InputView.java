/*
 * Shows a horizontally scrolling row of plugin buttons and opens each plugin's panel in the
 * keyboard container of the nearest enclosing InputSupportLayout. Plugins come from a static list
 * shared by every instance plus a per-instance list, both kept free of duplicates by
 * PluginArrayList. Each add or remove of local plugins rebuilds the row in notifyPluginChanged,
 * global plugins first, and wires a click handler that lets the plugin consume the click or else
 * places, swaps or toggles its panel. The enclosing layout is found on window attach by walking up
 * the parents, and the keyboard methods delegate to it.
 */
package net.ralrivel.project.corelib.widget.input;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 输入视图:
 * 1. 模拟了【系统键盘】和【自定义面板】触发互斥展开的行为。
 * 2. 自定义面板由插件BaseInputPlugin驱动，来决定实际显示的面板是什么view。
 */
public final class InputView extends HorizontalScrollView implements IInputView {

    /**
     * Static, so the same list is seen by every InputView in the process. Changes reach an
     * instance's row only when that instance next rebuilds.
     */
    private static List<BaseInputPlugin> mGlobalPlugins = new PluginArrayList();

    /**
     * Created in init and used only to check for and hide the system keyboard.
     */
    private InputViewHelper mInputViewHelper = null;

    /**
     * The row's single LinearLayout holds every plugin button and any view passed to addView.
     */
    protected LinearLayout mActionButtonContainer;

    /**
     * Null until attached to a window under an InputSupportLayout. Every keyboard method needs it
     * set.
     */
    private InputSupportLayout mInputViewSupportLayout = null;
    private final List<BaseInputPlugin> mPlugins = new PluginArrayList();
    /**
     * Applied to the keyboard container each time a plugin's panel is placed. Nothing here changes
     * it from transparent.
     */
    private int mKeyboardBackgroundColor = Color.TRANSPARENT;

    public InputView(Context context) {
        super(context);
        init(context, null);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        mInputViewHelper = new InputViewHelper(context);
        mActionButtonContainer = new LinearLayout(context);
        // super.addView bypasses the forwarding overrides below and makes the row this scroll
        // view's direct child.
        super.addView(mActionButtonContainer, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
    }


    /**
     * 向按钮容器内添加自定义按钮
     *
     * @param child
     * @param index
     * @param params
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every add overload forwards to the row. Views added this way are removed too when
        // notifyPluginChanged clears the row.
        mActionButtonContainer.addView(child, index, params);
    }

    @Override
    public void addView(View child) {
        mActionButtonContainer.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        mActionButtonContainer.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        mActionButtonContainer.addView(child, params);
    }

    public FrameLayout getKeyboardContainer(){
        // Returns null before attachment, or when no InputSupportLayout encloses this view.
        if(mInputViewSupportLayout == null){
            return null;
        }
        return mInputViewSupportLayout.getKeyboardContainer();
    }

    /**
     * 获取插件对象，用于一些插件示例的操作。
     * <p>
     * 需要注意，输入框中尽量只添加一个同类型的插件，否则该函数只会返回第一个满足条件的。
     *
     * @param tClass
     * @param <T>
     * @return
     */
    @SuppressWarnings({"unchecked", "unused"})
    public <T extends BaseInputPlugin> T getPlugin(Class<T> tClass) {
        // Global plugins are searched before local ones, and the first instance of the class,
        // including subclasses, wins. A global and a local plugin of the same type thus always
        // yield the global one.
        for (BaseInputPlugin plugin : mGlobalPlugins) {
            if (tClass.isInstance(plugin)) {
                return (T) plugin;
            }
        }
        for (BaseInputPlugin plugin : mPlugins) {
            if (tClass.isInstance(plugin)) {
                return (T) plugin;
            }
        }
        return null;
    }

    /**
     * 添加全局通用插件，对所有的聊天窗口都生效
     *
     * @param plugins
     */
    public static void addGlobalPlugin(BaseInputPlugin... plugins) {
        // Collections.addAll calls add once per element, so PluginArrayList skips any plugin
        // already present.
        Collections.addAll(mGlobalPlugins, plugins);
    }

    /**
     * 移除全局通用插件，对所有的聊天窗口都生效
     *
     * @param plugins
     */
    public static void removeGlobalPlugin(BaseInputPlugin... plugins) {
        // Removal matches by equals. Existing rows keep their buttons until they rebuild.
        mGlobalPlugins.removeAll(Arrays.asList(plugins));
    }

    /**
     * 移除全局通用插件，对所有的聊天窗口都生效
     *
     * @param pluginClasses
     */
    @SuppressWarnings("unused")
    public static void removeGlobalPlugin(Class<? extends BaseInputPlugin>... pluginClasses) {
        for (Class<?> tClass : pluginClasses) {
            // The explicit iterator allows removal during the walk. Every instance of each class
            // or subclass is removed, not just the first.
            for (Iterator<BaseInputPlugin> iterator = mGlobalPlugins.iterator(); iterator.hasNext(); ) {
                if (tClass.isInstance(iterator.next())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 添加插件：全局插件 和 当前窗口的插件 都会被加载；
     * 注意，在扩展插件的时候，在构造函数中不要执行其他 UI，由于此时父类没有初始化导致一些操作有问题。
     *
     * @param plugins
     */
    public void addPlugins(BaseInputPlugin... plugins) {
        // Duplicates are skipped. The whole row, global buttons included, is rebuilt afterwards.
        Collections.addAll(mPlugins, plugins);
        notifyPluginChanged();
    }

    /**
     * 移除当前窗口的插件，该函数无法移除全局插件
     *
     * @param plugins
     */
    public void removePlugins(BaseInputPlugin... plugins) {
        // Only the local list is touched. Global plugins passed here stay in place and reappear in
        // the rebuilt row.
        mPlugins.removeAll(Arrays.asList(plugins));
        notifyPluginChanged();
    }

    /**
     * 移除当前窗口的插件，该函数无法移除全局插件
     *
     * @param pluginClasses
     */
    @SuppressWarnings("unused")
    public void removePlugins(Class<? extends BaseInputPlugin>... pluginClasses) {
        for (Class<?> tClass : pluginClasses) {
            for (Iterator<BaseInputPlugin> iterator = mPlugins.iterator(); iterator.hasNext(); ) {
                if (tClass.isInstance(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        notifyPluginChanged();
    }

    private void notifyPluginChanged() {
        // Clears every button first, so the rebuild reflects the current lists in order: global
        // plugins, then local ones.
        mActionButtonContainer.removeAllViews();
        // The merged list is a PluginArrayList, so a plugin that is in both lists gets one button.
        List<BaseInputPlugin> allPlugins = new PluginArrayList();
        allPlugins.addAll(mGlobalPlugins);
        allPlugins.addAll(mPlugins);
        for (final BaseInputPlugin plugin : allPlugins) {
            // Attachment runs on every rebuild, so a plugin's onAttachedToInputView may be called
            // many times.
            plugin.onAttachedToInputViewInner(this);
            View view = plugin.getActionViewInner(getContext());
            // A plugin with no action view gets no button, but it is still attached.
            if (view == null) {
                continue;
            }
            // Existing params must be LinearLayout params, or this cast throws. Absent params
            // default to wrap width and full height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
            }
            addView(view, layoutParams);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //自定义了回调并消费了事件，则不执行默认操作
                    boolean consumed = plugin.onActionButtonClickInner(getContext(), getKeyboardContainer(), plugin);
                    if (!consumed) {
                        // Without an enclosing layout there is nowhere to show a panel, so the
                        // click does nothing more.
                        if (getKeyboardContainer() == null) {
                            return;
                        }
                        View keyboardView = getKeyboardContainer().getChildAt(0);
                        // The tag records which plugin owns the panel currently shown. For
                        // example, the first click on plugin A builds and shows A's panel, the
                        // second hides it, and the third shows the same view again.
                        if (keyboardView != null && keyboardView.getTag() != null && plugin.equals(keyboardView.getTag())) {
                            //该插件内容已显示。切换该插件内容的显示状态
                            toggleKeyboard();
                        } else {
                            //键盘插件内容不是该插件的。执行操作，并显示键盘视图
                            keyboardView = plugin.getKeyboardViewInner(getContext(),InputUtil.getDefKeyboardHeight(getContext()));
                            // If the plugin returns no panel, the previous panel and its
                            // visibility stay as they were.
                            if (keyboardView != null) {
                                keyboardView.setTag(plugin);
                                // Drops the previous plugin's panel, so the container holds only
                                // one child at index 0.
                                InputView.this.getKeyboardContainer().removeAllViews();
                                getKeyboardContainer().setBackgroundColor(mKeyboardBackgroundColor);

                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) keyboardView.getLayoutParams();
                                if (layoutParams == null) {
                                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                }
                                getKeyboardContainer().addView(keyboardView, layoutParams);
                                showKeyboard();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 隐藏系统输入键盘
     */
    void hideSystemKeyboard() {
        // Hides only when the support layout reports the system keyboard as up. Without a support
        // layout, nothing happens.
        if (mInputViewHelper.isSysSoftShow(mInputViewSupportLayout)) {
            mInputViewHelper.hideSoftInput(InputView.this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Assumes the direct parent is a ViewGroup, because the search below starts from it.
        ViewGroup parent = (ViewGroup) getParent();
        mInputViewSupportLayout = findInputViewSupportLayout(parent);
        if (mInputViewSupportLayout != null) {
            // Runs on every attach to a window, so plugins can see this callback more than once.
            onAttachedToInputViewSupportLayout(mInputViewSupportLayout);
        }
    }

    private void onAttachedToInputViewSupportLayout(InputSupportLayout inputViewSupportLayout) {
        List<BaseInputPlugin> allPlugins = new PluginArrayList();
        allPlugins.addAll(mGlobalPlugins);
        allPlugins.addAll(mPlugins);
        for (final BaseInputPlugin plugin : allPlugins) {
            plugin.onAttachedToInputViewSupportLayoutInner(inputViewSupportLayout);
        }
    }

    /**
     * Example: for an InputView inside a LinearLayout inside an InputSupportLayout, the first call
     * checks the LinearLayout and the recursive call returns the InputSupportLayout.
     */
    private InputSupportLayout findInputViewSupportLayout(ViewGroup parent) {
        // Stops at the activity content root, or at the window root when there is no content root.
        if (parent.getId() == android.R.id.content) {
            return null;
        }
        // The content-root check runs before the type check on each step.
        if (parent instanceof InputSupportLayout) {
            return (InputSupportLayout) parent;
        } else if (parent.getParent() instanceof ViewGroup) {
            return findInputViewSupportLayout((ViewGroup) parent.getParent());
        } else {
            return null;
        }
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public boolean isKeyboardShow(){
        // Throws NullPointerException if no InputSupportLayout was found on attach. The three
        // methods below share this precondition.
        return mInputViewSupportLayout.isKeyboardShow();
    }

    public void showKeyboard(){
        mInputViewSupportLayout.showKeyboard();
    }

    public void hideKeyboard(){
        mInputViewSupportLayout.hideKeyboard();
    }

    public void toggleKeyboard(){
        mInputViewSupportLayout.toggleKeyboard();
    }

    @Override
    public void requestLayout() {
        //存在外层布局时，同时请求外层布局重新布局
        if(mInputViewSupportLayout != null){
            // The layout request is also sent to the outer layout, so it can measure the
            // content height again when the buttons change.
            mInputViewSupportLayout.requestLayout();
            // super.requestLayout runs on both branches; only the outer request differs.
            super.requestLayout();
        }else{
            super.requestLayout();
        }
    }

    /**
     * Keeps plugins unique by equals, checked through contains on each add path.
     */
    private static class PluginArrayList extends ArrayList<BaseInputPlugin> {
        @Override
        public boolean add(BaseInputPlugin plugin) {
            // A duplicate is not added, and false is returned for it.
            return !contains(plugin) && super.add(plugin);
        }

        @Override
        public void add(int index, BaseInputPlugin element) {
            if (contains(element)) {
                return;
            }
            super.add(index, element);
        }

        @Override
        public boolean addAll(Collection<? extends BaseInputPlugin> c) {
            // Filtering into another PluginArrayList also collapses duplicates inside the
            // argument. For example, current [A] plus [A, B, B] gives [B] to append, leaving [A,
            // B].
            Collection<BaseInputPlugin> plugins = new PluginArrayList();
            for (BaseInputPlugin plugin : c) {
                if (!contains(plugin)) {
                    plugins.add(plugin);
                }
            }
            return super.addAll(plugins);
        }

        @Override
        public boolean addAll(int index, Collection<? extends BaseInputPlugin> c) {
            // Same filtering as above; surviving plugins are inserted at the given index.
            Collection<BaseInputPlugin> plugins = new PluginArrayList();
            for (BaseInputPlugin plugin : c) {
                if (!contains(plugin)) {
                    plugins.add(plugin);
                }
            }
            return super.addAll(index, plugins);
        }
    }
}
