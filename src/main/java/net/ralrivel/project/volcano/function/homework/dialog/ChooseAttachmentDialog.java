/*
 * Shows a dialog with album, local file, photograph and cancel buttons, sized to 80% of the screen
 * width. Each tap is forwarded to an optional OnChooseClickListener before the dialog closes
 * itself.
 */
package net.ralrivel.project.volcano.function.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import net.ralrivel.project.volcano.R;

/**
 * 选择附件对话框
 */
public class ChooseAttachmentDialog  extends Dialog implements View.OnClickListener{

	/**
	 * Kept for inflating the layout and reading display metrics in init.
	 */
	private Context mContext;
	/** 系统相册 */
	private Button mAlbumBtn;
	/** 本地文件 */
	private Button mLocalFileBtn;
	/** 拍照 */
	private Button mPhotographBtn;
	/** 取消 */
	private Button mCancelBtn;
	/** 选择事件监听器 */
	private OnChooseClickListener mOnChooseClickListener;
	
	public ChooseAttachmentDialog(Context context) {
		super(context,R.style.common_dialog_style);
		this.mContext = context;
		// The view is built and the window width set in the constructor, so the dialog is ready to
		// show as soon as it exists.
		init();
	}
	
	/**
	 * 设置事件监听器
	 */
	public void setOnChooseClickListener(OnChooseClickListener l){
		this.mOnChooseClickListener = l;
	}
	
	private void init(){
		LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View contentView = mInflater.inflate(R.layout.dialog_homework_write_choose_attachment, null);  
		setContentView(contentView); 
		
		mAlbumBtn = (Button) findViewById(R.id.album_btn);
		mLocalFileBtn = (Button) findViewById(R.id.local_file_btn);
		mPhotographBtn = (Button) findViewById(R.id.photograph_btn);
		mCancelBtn = (Button) findViewById(R.id.cancel_btn);
		
		mAlbumBtn.setOnClickListener(this);
		mLocalFileBtn.setOnClickListener(this);
		mPhotographBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		//设置宽度
		DisplayMetrics d = mContext.getResources().getDisplayMetrics();
		// For example, a 1080-pixel-wide screen gives an 864-pixel dialog; the height is left to
		// the layout.
		lp.width = (int) (d.widthPixels*0.8);
		dialogWindow.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		// Each branch calls the listener only if one is set, then dismisses, so every button
		// closes the dialog even with no listener.
		if(v.getId() == R.id.album_btn){//系统相册
			if(mOnChooseClickListener != null){
				mOnChooseClickListener.onAlbum();
			}
			dismiss();
		}
		if(v.getId() == R.id.local_file_btn){//本地文件
			if(mOnChooseClickListener != null){
				mOnChooseClickListener.onLocalFile();
			}
			dismiss();
		}
		if(v.getId() == R.id.photograph_btn){//拍照
			if(mOnChooseClickListener != null){
				mOnChooseClickListener.onPhotograph();
			}
			dismiss();
		}
		if(v.getId() == R.id.cancel_btn){//取消
			if(mOnChooseClickListener != null){
				mOnChooseClickListener.onCancel();
			}
			dismiss();
		}
	}
	
	/**
	 * 选择附件对话框点击监听器接口
	 */
	public interface OnChooseClickListener{
		/** 相册 */
		public void onAlbum();
		/** 本地文件 */
		public void onLocalFile();
		/** 拍照 */
		public void onPhotograph();
		/** 取消 */
		public void onCancel();
	}

}
