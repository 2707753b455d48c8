/*
 * XRecyclerView with both progress styles set to -1 and its footer replaced by a hidden
 * LoadingMoreFooter whose state follows the list's load-more callbacks.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BaseXRecyclerView extends XRecyclerView {

	public BaseXRecyclerView(Context context) {
		super(context);
		init(context, null);
	}

	public BaseXRecyclerView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context, attr);
	}

	public BaseXRecyclerView(Context context, AttributeSet attr,
		int defStyle) {
		super(context, attr, defStyle);
		init(context, attr);
	}

	private void init(Context context, AttributeSet attrs) {
		setRefreshProgressStyle(-1);
		setLoadingMoreProgressStyle(-1);

		initFootView();
	}

	public void initFootView() {
		final LoadingMoreFooter footView = new LoadingMoreFooter(getContext());
		footView.setProgressStyle(-1);
		footView.setVisibility(GONE);

		// Each callback casts the view it gets back to LoadingMoreFooter, so it relies on being
		// handed the footer set here.
		setFootView(footView, new CustomFooterViewCallBack() {

			// 0: loading, 1: complete, 2: no more
			@Override
			public void onLoadingMore(View view) {
				((LoadingMoreFooter) view).setState(0);
			}

			@Override
			public void onLoadMoreComplete(View view) {
				((LoadingMoreFooter) view).setState(1);
			}

			@Override
			public void onSetNoMore(View view, boolean noMore) {
				((LoadingMoreFooter) view).setState(noMore ?
					2 :
					1);
			}
		});
	}

}
