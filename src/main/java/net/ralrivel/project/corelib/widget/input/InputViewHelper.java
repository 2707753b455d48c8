/*
 * Wraps the InputMethodManager fetched at construction to show and hide the system keyboard for an
 * InputView. Whether that keyboard is up is judged from InputSupportLayout's isSoftKeyboardPop,
 * not from the manager.
 */
package net.ralrivel.project.corelib.widget.input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * @ClassName: InputViewHelper
 * @Description: 输入框辅助类。准备目标是用来辅助InputView实现其他功能的操作。
 */
public class InputViewHelper {

    private InputMethodManager mInputMethodManager = null;
    private boolean isSysSoftShow = false;

    public InputViewHelper(Context context) {
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 显示系统键盘
     */
    public void showSysSoftInput(InputView view) {
        // Asks the manager to show the keyboard for the view with SHOW_FORCED, then repeats the
        // request through the view's window token.
        mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        mInputMethodManager.showSoftInputFromInputMethod(view.getWindowToken(),InputMethodManager.SHOW_FORCED);
    }

    public boolean isSysSoftShow(InputSupportLayout inputSupportLayout) {
        // A null layout counts as no keyboard showing.
        return inputSupportLayout != null && inputSupportLayout.isSoftKeyboardPop();
    }
    public void hideSoftInput(InputView view) {
        // Both hide calls use the view's window token, and the view must be attached for that
        // token to exist.
        mInputMethodManager.
                hideSoftInputFromInputMethod(view.getWindowToken(), 0);
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public int getKeyboardHeight(Context context){
        // Returns InputUtil's default height, not a measured one.
        return InputUtil.getDefKeyboardHeight(context);
    }
}
