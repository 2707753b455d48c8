/*
 * Base dialog using the dialog_translucent theme, whose content view is built by the subclass's
 * onCreateView during onCreate.
 */
package net.ralrivel.project.volcano.function.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import net.ralrivel.project.volcano.R;

public abstract class FullViewPortDialog extends Dialog{
    private View mRootView;

    public FullViewPortDialog(Context context) {
        super(context,R.style.dialog_translucent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = onCreateView(savedInstanceState);
        setContentView(mRootView);
    }

    protected abstract View onCreateView(Bundle savedInstanceState);

    @Override
    public <T extends View> T findViewById(int id) {
        // Searches only the subclass's root view and returns null before onCreate has set it.
        return mRootView==null?null:(T)mRootView.findViewById(id);
    }
}
