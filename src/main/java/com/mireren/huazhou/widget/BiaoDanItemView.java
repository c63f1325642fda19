/*
 * Builds one form row from an inflated layout whose parts are shown or hidden by custom XML
 * attributes. The constructor inflates the layout, looks up every child view in initViews, and
 * only then lets initData read the styled attributes and set each view's visibility and text, so
 * the lookup has to come first. A text attribute that is missing or empty hides its view, and a
 * boolean attribute defaults to false, which also hides its view. After construction, the public
 * setters and getters read and write the child views directly and leave their visibility as
 * initData set it.
 */
package com.mireren.huazhou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BiaoDanItemView extends AutoLinearLayout {
	/**
	 * Kept so the constructor can call obtainStyledAttributes on the same context the layout was
	 * inflated with.
	 */
	private final Context      mContext;
	private       View         mViewTopDivideLine;
	private       TextView     mTvItemName;
	private       TextView     mTvIsBiTian;
	private       ImageView    mImgWenHao;
	private       ImageView    mImgLeftPic;
	private       EditText     mEtLeftContent;
	private       TextView     mTvItemOldPrice;
	private       TextView     mTvItemNowPrice;
	private       TextView     mTvItemBigPrice;
	private       EditText     mEtRightContent;
	private       TextView     mTvRightHint;
	private       CheckBox     mCbx;
	private       RadioButton  mRb;
	private       ImageView    mImgRightArrow;
	private       EditText     mEtBottomContent;
	/**
	 * These fields hold the attribute values read in initData, and nothing outside initData reads
	 * them, so changing one later does not update the view.
	 */
	private       String       mItemName        = "";  //设置值，比如XXXX房价，不填则不显示该字段
	private       boolean      mIsBiTian        = false;  //默认false，不显示必填标记，设置TRUE显示必填标记
	private       boolean      mItemWenHao      = false;  //默认false，不显示问号，设置TRUE显示问号
	private       String       mItemLeftContent = "";  //设置值作为提示文字，不设置则隐藏左边输入框
	private       String       mItemOldPrice    = "";  //默认"",不显示旧价格字段，设置后显示并加删除线
	private       String       mItemNowPrice    = "";  //设置值，不设置则隐藏现价字段
	private       String       mItemBigPrice    = "";  //设置值，不设置则隐藏大号字段(字体大的字段)
	private       boolean      mItemRightContent= false;  //默认false不显示右边输入框，TRUE显示
	private       boolean      mItemBottomContent = false;  //默认false不显示底部输入框，TRUE显示
	private       boolean      mItemCbx         = false;  //默认FALSE不显示复选框,TRUE显示复选框
	private       boolean      mItemRb          = false;  //默认FALSE不显示单选框，TRUE显示单选框
	private       boolean      mTopDivideLine   = false;  //默认不显示TOP区域分割线
	private       boolean      mItemRightArrow  = false;  //默认(不显示)右边箭头
	private       String       mStrRightContent = "";  //设置值，不设置则不显示右边文字

	public BiaoDanItemView(Context context, @Nullable AttributeSet attrs) {
		// Passes 0 as defStyleAttr, so no theme attribute supplies default values and only the XML
		// attributes and the styleable defaults apply.
		this(context, attrs, 0);
	}

	public BiaoDanItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.layout_biao_dan, this);
		// The numeric indexes used in initData are positions in this R.styleable.BiaoDanItemView
		// array.
		TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.BiaoDanItemView, defStyleAttr, 0);
		initViews();
		initData(typedArray);
		// Recycled only after initData has read every value, because a TypedArray must not be used
		// after recycle.
		typedArray.recycle();
	}

	private void initData(TypedArray typedArray) {
		// Each attribute is read by its position in the styleable array rather than by a named
		// R.styleable constant, so reordering the attributes in the declaration changes which
		// value each index returns.
		mTopDivideLine = typedArray.getBoolean(13, false);
		if (mTopDivideLine) {
			mViewTopDivideLine.setVisibility(View.VISIBLE);
		} else {
			mViewTopDivideLine.setVisibility(View.GONE);
		}

		// getString returns null when the attribute is absent, so the null check must come before
		// equals; both null and "" hide the name.
		mItemName = typedArray.getString(5);
		if (mItemName == null || mItemName.equals("")) {
			mTvItemName.setVisibility(View.GONE);
		} else {
			mTvItemName.setVisibility(View.VISIBLE);
			mTvItemName.setText(mItemName);
		}

		mIsBiTian = typedArray.getBoolean(2, false);
		if (mIsBiTian) {
			mTvIsBiTian.setVisibility(View.VISIBLE);
		} else {
			mTvIsBiTian.setVisibility(View.GONE);
		}

		mItemWenHao = typedArray.getBoolean(8, false);
		if (mItemWenHao) {
			mImgWenHao.setVisibility(View.VISIBLE);
		} else {
			mImgWenHao.setVisibility(View.GONE);
		}

		mItemLeftContent = typedArray.getString(4);
		if (mItemLeftContent == null || mItemLeftContent.equals("")) {
			mEtLeftContent.setVisibility(View.GONE);

		} else {
			mEtLeftContent.setVisibility(View.VISIBLE);
			// The left text attribute becomes the field's hint, not its content, so getLeftContent
			// returns "" until the user or setLeftContent fills it.
			mEtLeftContent.setHint(mItemLeftContent);
		}

		mItemOldPrice = typedArray.getString(10);
		if (mItemOldPrice == null || mItemOldPrice.equals("")) {
			mTvItemOldPrice.setVisibility(View.GONE);
		} else {
			mTvItemOldPrice.setVisibility(View.VISIBLE);
			mTvItemOldPrice.setText(mItemOldPrice);
			// Draws a line through the old price. This call adds that one flag to the existing
			// paint flags.
			mTvItemOldPrice.setPaintFlags(mTvItemOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		mItemNowPrice = typedArray.getString(9);
		if (mItemNowPrice == null || mItemNowPrice.equals("")) {
			mTvItemNowPrice.setVisibility(View.GONE);
		} else {
			mTvItemNowPrice.setVisibility(View.VISIBLE);
			mTvItemNowPrice.setText(mItemNowPrice);
		}

		mItemBigPrice = typedArray.getString(0);
		if (mItemBigPrice == null || mItemBigPrice.equals("")) {
			mTvItemBigPrice.setVisibility(View.GONE);

		} else {
			mTvItemBigPrice.setVisibility(View.VISIBLE);
			mTvItemBigPrice.setText(mItemBigPrice);
		}

		// The right input box and the right hint text below are controlled by separate attributes,
		// so both can be visible at once, or neither.
		mItemRightContent = typedArray.getBoolean(11, false);
		if (mItemRightContent) {
			mEtRightContent.setVisibility(View.VISIBLE);
		} else {
			mEtRightContent.setVisibility(View.GONE);
		}
		mStrRightContent = typedArray.getString(12);
		if (mStrRightContent == null || mStrRightContent.equals("")) {
			mTvRightHint.setVisibility(View.GONE);
		} else {
			mTvRightHint.setVisibility(View.VISIBLE);
			mTvRightHint.setText(mStrRightContent);
		}
		mItemBottomContent = typedArray.getBoolean(1, false);
		if (mItemBottomContent) {
			mEtBottomContent.setVisibility(View.VISIBLE);
		} else {
			mEtBottomContent.setVisibility(View.GONE);
		}

		mItemCbx = typedArray.getBoolean(3, false);
		if (mItemCbx) {
			mCbx.setVisibility(View.VISIBLE);
		} else {
			mCbx.setVisibility(View.GONE);
		}

		mItemRb = typedArray.getBoolean(6, false);
		if (mItemRb) {
			mRb.setVisibility(View.VISIBLE);
		} else {
			mRb.setVisibility(View.GONE);
		}

		mItemRightArrow = typedArray.getBoolean(7, false);
		if (mItemRightArrow) {
			mImgRightArrow.setVisibility(View.VISIBLE);
		} else {
			mImgRightArrow.setVisibility(View.GONE);
		}

	}

	private void initViews() {
		mViewTopDivideLine = findViewById(R.id.view_top_divide_line);
		mTvItemName = (TextView) findViewById(R.id.tv_item_name);
		mTvIsBiTian = (TextView) findViewById(R.id.tv_is_bi_tian);
		mImgWenHao = (ImageView) findViewById(R.id.img_wen_hao);
		mImgLeftPic = (ImageView) findViewById(R.id.img_left_pic);
		mEtLeftContent = (EditText) findViewById(R.id.et_left_content);
		mTvItemOldPrice = (TextView) findViewById(R.id.tv_item_old_price);
		mTvItemNowPrice = (TextView) findViewById(R.id.tv_item_now_price);
		mTvItemBigPrice = (TextView) findViewById(R.id.tv_item_big_price);
		mEtRightContent = (EditText) findViewById(R.id.et_right_content);
		mTvRightHint = (TextView) findViewById(R.id.tv_right_hint);
		mCbx = (CheckBox) findViewById(R.id.cbx);
		mRb = (RadioButton) findViewById(R.id.rb);
		mImgRightArrow = (ImageView) findViewById(R.id.img_right_arrow);
		mEtBottomContent = (EditText) findViewById(R.id.et_bottom_content);

	}

	//动态设置提示性文字
	public void setRightHintText(String data) {
		// Only changes the text; if the attribute was empty the view stays GONE and the new text
		// is not shown.
		mTvRightHint.setText(data);
	}

	public String getRightHintText() {
		return mTvRightHint.getText().toString();
	}

	//动态设置大号价格
	public void setBigPrice(String price) {
		// Like the other setters, this does not make a price view visible that initData hid.
		mTvItemBigPrice.setText(price);
	}

	//动态设置现价
	public void setNowPrice(String price) {
		mTvItemNowPrice.setText(price);
	}

	//动态设置右边输入框内容
	public void setRightContent(String content) {
		mEtRightContent.setText(content);
	}

	public String getRightContent() {
		return mEtRightContent.getText().toString();
	}

	//动态设置下部输入框内容
	public void setBottomContent(String content) {
		mEtBottomContent.setText(content);
	}

	public String getBottomContent() {
		return mEtBottomContent.getText().toString();
	}

	public void addTextChangedListener(TextWatcher textWatcher) {
		// The same watcher is added to three views, and TextWatcher callbacks receive only the
		// text, not the view, so the watcher cannot tell which field changed.
		mEtRightContent.addTextChangedListener(textWatcher);
		mTvRightHint.addTextChangedListener(textWatcher);
		mEtBottomContent.addTextChangedListener(textWatcher);

	}

	//设置左边图片
	public void setLeftPic(Drawable drawable) {
		// No attribute controls the left picture in initData, so this setter is what forces it
		// visible, whatever the layout's starting state is.
		mImgLeftPic.setVisibility(View.VISIBLE);
		mImgLeftPic.setImageDrawable(drawable);
	}

	//设置左边输入框内容
	public void setLeftContent(String leftContent) {
		mEtLeftContent.setText(leftContent);
	}

	//取得左边输入框内容
	public String getLeftContent() {
		return mEtLeftContent.getText().toString();
	}

}
