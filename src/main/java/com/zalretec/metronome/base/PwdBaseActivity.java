/*
 * Base for activities that may own a presenter, inflate a layout and bind views before subclass
 * setup. onCreate runs in a fixed order: keep or create the presenter, set the content view from
 * getLayout, bind views with ButterKnife, then call initView, so initView can already use bound
 * views. onDestroy detaches the presenter, unbinds the views and drops the cached input method
 * manager. finish also hides the soft keyboard.
 */
package com.zalretec.metronome.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public abstract class PwdBaseActivity<PRESENTER extends BasePresenter> extends RxAppCompatActivity
{
	public Activity				activity;
	public Unbinder				bind;
	/**
	 * Created at most once, in onCreate, through createPresenter. It stays null when a subclass
	 * does not override that method, and onDestroy then skips detachView.
	 */
	public PRESENTER			mPresenter;
	public InputMethodManager	imm;

	/**
	 * 设置 fitsSystemWindows = true
	 */
	private void initFitsSystemWindows()
	{
		ViewGroup contentFrameLayout = findViewById(android.R.id.content);
		View parentView = contentFrameLayout.getChildAt(0);
		if (parentView != null)
		{
			parentView.setFitsSystemWindows(true);
		}
	}

	public PRESENTER createPresenter()
	{
		return null;
	};

	@Override
	public void finish()
	{
		super.finish();
		hideSoftKeyBoard();
	}

	/**
	 * 获取布局文件ID
	 * 
	 * @return 布局ID
	 */
	public abstract int getLayout();

	/**
	 * 隐藏软键盘
	 */
	public void hideSoftKeyBoard()
	{
		View focusedView = getCurrentFocus();
		// The input method manager is fetched lazily and cached. onDestroy clears it, so a later
		// call fetches it again.
		if (this.imm == null)
		{
			this.imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		}
		// Only a focused view gives a window token to hide from. With no focus, nothing is hidden.
		if ((focusedView != null) && (this.imm != null)) this.imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	};

	/**
	 * 初始化View
	 */
	public abstract void initView(Bundle savedInstanceState);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		activity = this;

		if (mPresenter == null) mPresenter = createPresenter();

		setContentView(getLayout());
		bind = ButterKnife.bind(this);
		initView(savedInstanceState);

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (mPresenter != null) this.mPresenter.detachView();
		if (bind != null) bind.unbind();

		this.imm = null;
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	public void switchAccount()
	{

	}

	public void updatepushInfos(String summary)
	{
	}

}
