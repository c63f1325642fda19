/*
 * Edits a list of fee options and returns them encoded as one string. The caller may pass an
 * existing encoding under BM_FEE_INFO. initDatas parses it into FeeOptionBean rows for the grid,
 * replacing the one blank row that setAdapter creates. Confirming rebuilds the same
 * name:money、limit entries joined by "|" and returns the string with RESULT_OK under
 * ReleaseActionActivity.BM_FEE_RESULT.
 */
package com.mireren.huazhou.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.fbactivity.ReleaseActionActivity;
import com.mireren.huazhou.adapter.BmFeeAdapter;
import com.mireren.huazhou.moudel.FeeOptionBean;
import com.mireren.huazhou.utils.KeyBoardUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.widget.NoScrollGridView;

import java.util.ArrayList;

public class BmFeeActivity extends Activity implements OnClickListener{

	/**
	 * Intent extra key under which the caller passes the current fee encoding.
	 */
	public static final String BM_FEE_INFO = "bmFeeInfo";
	private View mLinearParent;
	private View mTvConfirm;
	private NoScrollGridView mGridFeeOption;
	private BmFeeAdapter mAdapterOption;
	private ArrayList<FeeOptionBean> mListFeeOption;
	private View mImgBack;
	private View mTvAddOption;
	private String mBmFeeInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
		setContentView(R.layout.activity_bm_fee);
		
		// Order matters here: setAdapter creates mListFeeOption and mAdapterOption, and initDatas
		// must run after it because it fills that list and notifies that adapter.
		initViews();
		initListeners();
		setAdapter();
		initDatas();
	}

	private void initDatas() {
		try {
			mBmFeeInfo = getIntent().getStringExtra(BM_FEE_INFO);
			// When the extra is missing, getStringExtra returns null and the exception is caught,
			// so only the blank row remains. An empty string skips parsing in the same way.
			if(mBmFeeInfo.length() > 0) {
				mListFeeOption.clear();
				// For example, "A:10、5|B:0、0" yields name "A", money "10" (the text between the
				// first ':' and the first '、') and limit "5", then B, 0, 0. An entry without ':'
				// or '、' throws, which ends parsing.
				String[] feeOptions = mBmFeeInfo.split("\\|");
				for(int i = 0; i < feeOptions.length; i++) {
					String temp = feeOptions[i];
					String name = temp.split("\\:")[0];
					String money = temp.substring(temp.indexOf(":") + 1, temp.indexOf("、"));
					String limit = temp.split("\\、")[1];
					mListFeeOption.add(new FeeOptionBean(name, money, limit));
				}
				mAdapterOption.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		mLinearParent = findViewById(R.id.linear_parent);
		mImgBack = findViewById(R.id.img_back);
		mTvConfirm = findViewById(R.id.tv_confirm);
		mGridFeeOption = (NoScrollGridView) findViewById(R.id.grid_fee_option);
		mTvAddOption = findViewById(R.id.tv_add_option);
	}
	
	private void initListeners() {
		mLinearParent.setOnClickListener(this);
		mImgBack.setOnClickListener(this);
		mTvConfirm.setOnClickListener(this);
		mTvAddOption.setOnClickListener(this);
	}
	
	private void setAdapter() {
		try {
			mListFeeOption = new ArrayList<FeeOptionBean>();
			// Starts the grid with one empty, editable option.
			mListFeeOption.add(new FeeOptionBean("", "", ""));
			mAdapterOption = new BmFeeAdapter(this, mListFeeOption);
			mGridFeeOption.setAdapter(mAdapterOption);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			try {
				KeyBoardUtils.hideSoftInput(this,mLinearParent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.linear_parent:
			try {
				KeyBoardUtils.hideSoftInput(this,mLinearParent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_add_option:
			try {
				mListFeeOption.add(new FeeOptionBean("", "", ""));
				mAdapterOption.notifyDataSetChanged();
				// The button is hidden once the list grows past 9, so adding the tenth row removes
				// it and the grid holds at most 10 options.
				if(mListFeeOption.size() > 9) {
					mTvAddOption.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_confirm:
			setBmFee();
			break;
		default:
			break;
		}
	}

	private void setBmFee() {
		try {
			String costs = "";
			for(int i = 0; i < mListFeeOption.size(); i++) {
				// An empty name stops the save and shows a toast with the 1-based row number. An
				// empty money or limit is written as "0".
				if(mListFeeOption.get(i).getFeeName().equals("")) {
					ToastUtils.showToast(this.getApplicationContext(), this.getString(R.string.bm_fee_hint_0)+(i+1)+this.getString(R.string.bm_fee_hint_1));
					return ;
				} else {
					// Each row appends "name:money、limit|", so a name "A" with empty money and
					// limit "3" gives "A:0、3|".
					costs += mListFeeOption.get(i).getFeeName()+":" + (mListFeeOption.get(i).getFeeMoney().equals("") ? "0":mListFeeOption.get(i).getFeeMoney()) +
							"、" + (mListFeeOption.get(i).getNumLimit().equals("") ? "0":mListFeeOption.get(i).getNumLimit()) + "|";
				}
			}
			// This is true whenever the loop appended at least one row. The trailing '|' is then
			// removed before the string is returned.
			if(costs.length() > 1) {
				costs = costs.substring(0, costs.length() - 1);
				Intent intent = new Intent();
				intent.putExtra(ReleaseActionActivity.BM_FEE_RESULT, costs);
				setResult(RESULT_OK, intent);
				KeyBoardUtils.hideSoftInput(this,mLinearParent);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		try {
			super.onBackPressed();
			// Runs after the default back handling. If the window's soft-input state is visible,
			// it is switched to hidden.
			if(getWindow().getAttributes().softInputMode ==
					WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE){ 
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
