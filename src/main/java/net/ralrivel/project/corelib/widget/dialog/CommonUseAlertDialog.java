/*
 * An AlertDialog showing a custom layout with a title, a message, and either a two-button bar or a
 * single-button bar. The constructor inflates the layout and looks up its views, so setters work
 * before show. onCreate then gives the window a fixed width from a dimension resource and a
 * wrapped height, centres it on a transparent background and installs the layout. setTwoBtnText
 * and setAloneBtnText(String) also make their bar and the shared bottom layout visible.
 * setClickListener wires the two-button pair.
 */
package net.ralrivel.project.corelib.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.widget.R;

public class CommonUseAlertDialog extends AlertDialog{

	/**Context*/
	private Context mContext;
	/**要展示的布局*/
    private View mRootView;
    /**标题**/
    private TextView mTitleTextView;
    /**提示文字*/
    private TextView mContentTextView;
    /**子提示*/
    private TextView mSubContentTextView;
    /**底部布局*/
    private FrameLayout mLayoutBtns;
    /**双按钮布局*/
    private LinearLayout mTwoBtnLayout;
    /**左侧按钮*/
    private android.widget.Button mNegativeButton;
    /**右侧按钮*/
    private android.widget.Button mPositiveButton;
    /**单按钮布局*/
    private LinearLayout mAloneBtnLayout;
    /**单按钮*/
    private android.widget.Button mAloneButton;
    
    
	/**
	 * Views are found here rather than in onCreate so that every setter works on a dialog that has
	 * not been shown yet. Each lookup expects its id in the layout.
	 */
	public CommonUseAlertDialog(Context context) {
		super(context, R.style.alert_dialog);

	    mContext = context;
		// Inflated without a parent; it becomes the content view only in onCreate.
		mRootView = LayoutInflater.from(context).inflate(R.layout.common_use_alert_dialog, null);
		mTitleTextView = (TextView) mRootView.findViewById(R.id.tv_title);
		mContentTextView = (TextView) mRootView.findViewById(R.id.tv_message);
		mLayoutBtns = (FrameLayout) mRootView.findViewById(R.id.layout_btns);
		mTwoBtnLayout = (LinearLayout) mRootView.findViewById(R.id.two_btn_Layout);
		mNegativeButton = (Button) mRootView.findViewById(R.id.btn_negative);
		mPositiveButton = (Button) mRootView.findViewById(R.id.btn_positive);
		mAloneBtnLayout=(LinearLayout) mRootView.findViewById(R.id.alone_btn_Layout);
		mAloneButton=(Button) mRootView.findViewById(R.id.btn_alone);
		// The right-hand button gets a fixed text colour here, so a later setTextColor on
		// getPositiveButton replaces it.
		mPositiveButton.setTextColor(Color.parseColor("#FE5E5E"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Window window = getWindow(); 
        // getWindow can return null, in which case the window keeps its default size, position and
        // background.
        if(window != null){
            WindowManager.LayoutParams lp = window.getAttributes();
        	// The changed attributes only take effect once setAttributes writes them back below.
        	lp.width = mContext.getResources().getDimensionPixelSize(R.dimen.setting_length_820);
        	lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        	window.setAttributes(lp);
        	window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
		
		// Installed after the window is set up, using the layout built in the constructor.
		setContentView(mRootView);
	}
	
	/**
	 * 設置標題
	 * @param resId  
	 * @return void
	 */
	public void setTitleText(int resId) {
			mTitleTextView.setText(resId);
	}
	
	/**
	 * 設置標題
	 * @param title 
	 * @return void
	 */
	public void setTitleText(String title) {
			mTitleTextView.setText(title);
	}
	
	/**
	 * 返回標題  
	 * @return TextView
	 */
	public TextView getTitleText() {
		return mTitleTextView;
	}
	
	/**
	 * 设置标题是否可见
	 * @param visibile 
	 */
	public void setTitleVisibile(int visibile) {
		// Takes a View visibility constant such as View.VISIBLE or View.GONE.
		mTitleTextView.setVisibility(visibile);
	}
	
	/**
	 * 設置提示文字文字  
	 * @param resId  
	 * @return void
	 */
	public void setContentText(int resId) {
		mContentTextView.setText(resId);
	}
	
	/**
	 * 設置提示文字文字  
	 * @param content 
	 * @return void
	 */
	public void setContentText(String content) {
		mContentTextView.setText(content);
	}
	
	/**
	 * 返回提示文字控件  
	 * @return TextView
	 */
	public TextView getContentTextView() {
		return mContentTextView;
	}
	
	/**
	 * 返回双按钮布局
	 * @return LinearLayout
	 */
	public LinearLayout getTwoBtnLayout() {
		return mTwoBtnLayout;
	}
	
	/**
	 * @return the mLayoutBtns
	 */
	public FrameLayout getLayoutBtns() {
		return mLayoutBtns;
	}

	/**
	 * 按钮文字 
	 * @param nResId
	 * @param yResId  
	 * @return void
	 */
	public void setTwoBtnText(int nResId, int yResId) {
		// Resolves both ids to strings and reuses the String form, so the button bars are shown as
		// well.
		setTwoBtnText(mContext.getResources().getString(nResId), mContext.getResources().getString(yResId));
	}
	
	/**
	 * 按钮文字  
	 * @param leftString
	 * @param rightString  
	 * @return void
	 */
	public void setTwoBtnText(String leftString, String rightString) {
		// Both the outer bar and the two-button row are made visible, so the buttons show whatever
		// visibility the layout gives them.
		mLayoutBtns.setVisibility(View.VISIBLE);
		mTwoBtnLayout.setVisibility(View.VISIBLE);
		mNegativeButton.setText(leftString);
		mPositiveButton.setText(rightString);
	}

	public void setAloneBtnText(int resId){
		// Unlike the String form, this only sets the text and leaves the bar visibility unchanged.
		mAloneButton.setText(mContext.getResources().getString(resId));
	}
	public void setAloneBtnText(String content){
		mLayoutBtns.setVisibility(View.VISIBLE);
		mAloneBtnLayout.setVisibility(View.VISIBLE);
		mAloneButton.setText(content);
	}
	/**
	 * 返回左侧按钮  
	 * @return android.widget.Button  
	 */
	public android.widget.Button getNegativeButton() {
		return mNegativeButton;
	}
	
	/**
	 * 返回右侧按钮  
	 * @return android.widget.Button  
	 */
	public android.widget.Button getPositiveButton() {
		return mPositiveButton;
	}
	
	/**
	 * 返回单按钮
	 * @return the mAloneButton
	 */
	public android.widget.Button getAloneButton() {
		return mAloneButton;
	}

	/**
	 * 設置點擊事件  
	 * @param onClickNoListener
	 * @param onClickYesListener  
	 * @return void
	 */
	public void setClickListener(View.OnClickListener onClickNoListener, View.OnClickListener onClickYesListener) {
		// Only the two-button pair gets listeners here; the single button is reached through
		// getAloneButton.
		mNegativeButton.setOnClickListener(onClickNoListener);
		mPositiveButton.setOnClickListener(onClickYesListener);
	}
}
