/*
 * Builds a themed dialog from dialog_choose_photo whose album and record buttons report the user's
 * pick through an OnChooseListener. The constructor inflates the layout and binds every view at
 * once, so all getters return live views as soon as the dialog exists. The reward input, the
 * second button pair, the divider and the two-button layout get no behaviour here; callers fetch
 * them through the getters to show, hide or wire them.
 */
package net.ralrivel.project.volcano.function.find.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

public class ChoosePhotoDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private Button mBtnAlbum;
    private Button mBtnRecord;

    private LinearLayout mRewardLayout;
    private TextView mTvRewardScore;
    private EditText mEtRewardScore;

    private Button mBtnUp;
    private Button mBtnDown;
    private View mViewLine;
    private LinearLayout mRewardLayout1;


    private OnChooseListener mOnChooseListener;
    public ChoosePhotoDialog(Context context) {
        // Passing common_dialog_style as the theme gives every instance the shared dialog look.
        super(context, R.style.common_dialog_style);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null parent the root's own layout_* attributes are not applied against any
        // container; the dialog window sizes the content instead.
        View rootView = inflater.inflate(R.layout.dialog_choose_photo, null);
        setContentView(rootView);

        mBtnAlbum = (Button) rootView.findViewById(R.id.btn_album_photo);
        mBtnRecord = (Button) rootView.findViewById(R.id.btn_record_photo);

        mRewardLayout = (LinearLayout) rootView.findViewById(R.id.ll_dialog_find_reward_layout);
        mTvRewardScore = (TextView) rootView.findViewById(R.id.tv_dialog_find_reward_score);
        mEtRewardScore = (EditText) rootView.findViewById(R.id.et_dialog_find_reward_score);
        // The hint is built from the current user's score name, so constructing the dialog needs
        // UserManager to hold a current user, or getScoreName() is called on null.
        mEtRewardScore.setHint("输入"+ UserManager.getInstance().getCurrentUser().getScoreName()+"...");

        mBtnUp = (Button) rootView.findViewById(R.id.btn_album_photo1);
        mBtnDown = (Button) rootView.findViewById(R.id.btn_record_photo1);

        mViewLine = rootView.findViewById(R.id.view_btn_album_1);
        mRewardLayout1=(LinearLayout)rootView.findViewById(R.id.ll_dialog_reward_two_btn);
        // The root view also routes to onClick, where its id falls to the default branch: a tap on
        // the background is absorbed and does nothing.
        rootView.setOnClickListener(this);
        mBtnAlbum.setOnClickListener(this);
        mBtnRecord.setOnClickListener(this);
    }

    public Button getBtnAlbum() {
        return mBtnAlbum;
    }

    public Button getBtnRecord() {
        return mBtnRecord;
    }

    /**
     * Only the label changes; a click on this button still calls doAlbum.
     */
    public void setUpBtnText(String text){
        mBtnAlbum.setText(text);
    }
    public void setDownBtnText(String text){
        mBtnRecord.setText(text);
    }
    public void setOnChooseListener(OnChooseListener listener){
        mOnChooseListener = listener;
    }

    public LinearLayout getRewardLayout() {
        return mRewardLayout;
    }

    public TextView getTvRewardScore() {
        return mTvRewardScore;
    }

    public EditText getEtRewardScore() {
        return mEtRewardScore;
    }

    public View getViewLine() {
        return mViewLine;
    }

    public LinearLayout getRewardLayout1() {
        return mRewardLayout1;
    }

    public Button getBtnUp() {
        return mBtnUp;
    }

    public Button getBtnDown() {
        return mBtnDown;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_album_photo:
                // The null check lets clicks made before setOnChooseListener pass without effect
                // instead of throwing.
                if(mOnChooseListener!=null)mOnChooseListener.doAlbum();
                break;
            case R.id.btn_record_photo:
                if (mOnChooseListener!=null)mOnChooseListener.doRecord();
                break;
            default:
                break;
        }
    }

    /**
     * 选择回调
     */
    public interface OnChooseListener{
        void doAlbum();
        void doRecord();
    }
}
