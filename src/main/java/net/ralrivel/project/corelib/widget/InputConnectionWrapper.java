package net.ralrivel.project.corelib.widget;

import android.view.inputmethod.InputConnection;

/**
 * Input connection that passes every call on to the one it wraps; SuperEditText overrides the
 * calls it filters.
 */
public class InputConnectionWrapper extends android.view.inputmethod.InputConnectionWrapper {

    public InputConnectionWrapper(InputConnection target) {
        super(target, true);
    }
}
