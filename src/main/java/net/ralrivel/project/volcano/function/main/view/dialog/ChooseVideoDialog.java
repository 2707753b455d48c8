/*
 * A styled dialog that offers two choices: picking a video from the album or recording one. It
 * inflates its layout when it is constructed and sends both button clicks to itself. It then
 * passes the choice to an optional OnChooseListener and closes itself.
 */
package net.ralrivel.project.volcano.function.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import net.ralrivel.project.volcano.R;

public class ChooseVideoDialog extends Dialog implements View.OnClickListener{

    /**
     * Kept so that init() can get the layout inflater. It is assigned before init() runs.
     */
    private Context mContext;

    private Button mBtnAlbum;
    private Button mBtnRecord;

    private OnChooseListener mOnChooseListener;

    public ChooseVideoDialog(Context context){
        super(context, R.style.common_dialog_style);
        mContext = context;

        init();
    }

    private void init(){
        //中间内容部分
        View contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_choose_video, null);
        this.setContentView(contentView);
        mBtnAlbum = (Button) contentView.findViewById(R.id.btn_album);
        mBtnRecord = (Button) contentView.findViewById(R.id.btn_record);
        // The root view also gets this listener, but onClick has no case for its id. Taps on the
        // background therefore do nothing, and the dialog stays open.
        contentView.setOnClickListener(this);
        mBtnAlbum.setOnClickListener(this);
        mBtnRecord.setOnClickListener(this);
    }


    /**
     * 设置拍摄或从相册中选择监听事件
     */
    public void setOnChooseListener(OnChooseListener onChooseListener){
        mOnChooseListener = onChooseListener;
    }

    @Override
    public void onClick(View v) {
        // The listener is called first, then the dialog is dismissed. Dismissal happens even when
        // no listener was set, so either button always closes the dialog.
        switch(v.getId()){
            case R.id.btn_album:
                if(mOnChooseListener != null)
                    mOnChooseListener.doAlbum();

                dismiss();
                break;

            case R.id.btn_record:
                if(mOnChooseListener != null)
                    mOnChooseListener.doRecord();

                dismiss();
                break;
        }
    }

    /**
     * Exactly one of these methods fires per button tap, and it runs before the dialog is
     * dismissed.
     */
    public interface OnChooseListener{
        void doAlbum();
        void doRecord();
    }
}
