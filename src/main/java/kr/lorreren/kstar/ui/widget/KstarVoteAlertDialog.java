/*
 * Full-screen translucent dialog that dims what lies behind it and shows one message passed to the
 * constructor. Its views are bound after the layout is set in onCreate. Confirm closes the dialog
 * and then tells the optional listener, while close only dismisses.
 */
package kr.lorreren.kstar.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.lorreren.kstar.R;

public class KstarVoteAlertDialog extends Dialog {

	private final static String TAG = "KstarVoteDialog";
	private Context mContext;
	/**
	 * The constructor always overwrites this, so the text shown is whatever string the caller
	 * passed.
	 */
	private String mContent = "";
	
	public interface OnItemClickListener {
		public void onItemClick(View v);
	}
	/**
	 * Optional, and it may be set any time before a button is tapped; it is checked for null on
	 * each click.
	 */
	private OnItemClickListener mOnItemClickListener;
	
	
	public KstarVoteAlertDialog(Context context, String content) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.mContext = context;
		this.mContent = content;
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}
	
	@BindView(R.id.btnClose) ImageButton btnClose;
	@BindView(R.id.imgThumb) ImageView imgThumb;
	@BindView(R.id.txtContent) TextView txtContent;
	@BindView(R.id.btnConfirm) Button btnConfirm;
	@BindView(R.id.lyContentBody) LinearLayout lyContentBody;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A fresh LayoutParams replaces the window's attributes as a whole, with behind-dimming at
		// 0.8 as the only flag set.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		layoutParams.dimAmount = 0.8f;

		this.getWindow().setAttributes(layoutParams);
		this.setContentView(R.layout.dialog_custom_vote_alert);
		// Binding must follow setContentView, because the views are looked up in the window's
		// decor view and would not be there yet.
		ButterKnife.bind(this);
		txtContent.setText(mContent);
	}
	
	@OnClick({
		R.id.btnConfirm,
		R.id.btnClose
		})
	public void OnClickButton(View v) {
		switch(v.getId()) {
		case R.id.btnConfirm:
			// The dialog is dismissed before the listener runs, so the listener works with a
			// dialog that is already closing.
			dismiss();
			
			if(this.mOnItemClickListener!=null) 
				this.mOnItemClickListener.onItemClick(v);
			
			break;
		case R.id.btnClose:
			dismiss();
			break;
		}
	}
}
