/*
 * Dialog shown after a vote, with the given star's image, a message and an optional free-ticket
 * button. Its layout is set and bound in onCreate. Both buttons hand the tapped view and the star
 * data to the optional listener and then dismiss, the opposite order to the alert dialog.
 */
package kr.lorreren.kstar.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.lorreren.kstar.R;
import kr.lorreren.kstar.net.model.vote.StarVoteInfomation;
import kr.lorreren.kstar.utils.Tools;

public class KstarVoteCompleteDialog extends Dialog {

	private final static String TAG = "KstarVoteDialog";
	private Context mContext;
	private String mContent = "";
	/**
	 * This must be non-null by the time the dialog is shown, because onCreate reads its image URL
	 * without a check.
	 */
	private StarVoteInfomation.StarVoteData mStarInfo = null;	
	/**
	 * Decides in onCreate whether the free-ticket button is shown at all.
	 */
	private boolean isViewAdv = false;
	public interface OnItemClickListener {
		public void onItemClick(View v, StarVoteInfomation.StarVoteData starData);
	}
	private OnItemClickListener mOnItemClickListener;
	
	
	public KstarVoteCompleteDialog(Context context, String content, StarVoteInfomation.StarVoteData starInfo, boolean viewAdv) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.mContext = context;
		this.mContent = content;
		this.mStarInfo = starInfo;
		this.isViewAdv = viewAdv;
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}
	
	@BindView(R.id.imgThumb) ImageView imgThumb;
	@BindView(R.id.txtContent) TextView txtContent;
	@BindView(R.id.btnConfirm) Button btnConfirm;
	@BindView(R.id.lyContentBody) LinearLayout lyContentBody;
	@BindView(R.id.lyBtnFreeTicket) LinearLayout lyBtnFreeTicket;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// These attributes replace the window's own, leaving behind-dimming at 0.8 as the only
		// flag.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		layoutParams.dimAmount = 0.8f;

		this.getWindow().setAttributes(layoutParams);
		this.setContentView(R.layout.dialog_custom_vote_complete);
		ButterKnife.bind(this);
		
		// Passes the star's getImgurl value to Tools.displayImageRound for the thumbnail. This
		// runs only after bind has filled imgThumb.
		Tools.displayImageRound(mContext, imgThumb, mStarInfo.getImgurl());
		txtContent.setText(mContent);
		
		// GONE removes the button from the layout, so it takes up no space when it is hidden.
		lyBtnFreeTicket.setVisibility(this.isViewAdv ? View.VISIBLE : View.GONE);
	}
	
	@OnClick({
		R.id.lyBtnFreeTicket,
		R.id.btnConfirm
		})
	public void OnClickButton(View v) {
		// The listener gets the tapped view, so it can tell the free-ticket button from confirm by
		// id.
		switch(v.getId()) {
		case R.id.lyBtnFreeTicket:
			// The listener runs while the dialog is still showing, before dismiss.
			if(this.mOnItemClickListener!=null) 
				this.mOnItemClickListener.onItemClick(v, mStarInfo);
			
			dismiss();
			
			break;
		case R.id.btnConfirm:
			
			if(this.mOnItemClickListener!=null) 
				this.mOnItemClickListener.onItemClick(v, mStarInfo);
			
			dismiss();
			break;
		}
	}
}
