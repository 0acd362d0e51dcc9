/*
 * Shows a translucent, dimmed dialog where the user picks how many tickets to cast as votes,
 * starting at 1 and bounded by the balance given at construction. onCreate sets up the layout and
 * ButterKnife bindings. Every button then goes through OnClickButton, which reads the number in
 * the edit field and either adjusts it or ends the dialog. Confirm, cancel and the free-ticket row
 * report to the optional OnItemClickListener with a count and the star data, then dismiss. A
 * failed check on confirm leaves the dialog open with a toast.
 */
package kr.lorreren.kstar.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.lorreren.kstar.R;
import kr.lorreren.kstar.net.model.vote.StarVoteInfomation;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class KstarVoteDialog extends Dialog {
  private final static String TAG = "KstarVoteDialog";

  private Context mContext;
  private String mTitle;
  /**
   * Ticket balance; both confirm and every quick-add button are capped at this value.
   */
  private int mBalance;
  private StarVoteInfomation.StarVoteData mStarInfo;

  @BindView(R.id.txtTitle) TextView txtTitle;
  @BindView(R.id.txtTicketCount) TextView txtTicketCount;
  @BindView(R.id.edtVoteCount) EditText edtVoteCount;
  @BindView(R.id.btnClear) ImageButton btnClear;
  @BindView(R.id.lyVoteCount1) LinearLayout lyVoteCount1;
  @BindView(R.id.lyVoteCount10) LinearLayout lyVoteCount10;
  @BindView(R.id.lyVoteCount100) LinearLayout lyVoteCount100;
  @BindView(R.id.lyVoteCountAll) LinearLayout lyVoteCountAll;
  @BindView(R.id.lyBtnFreeTicket) LinearLayout lyBtnFreeTicket;
  @BindView(R.id.btnCancel) Button btnCancel;
  @BindView(R.id.btnConfirm) Button btnConfirm;
  @BindView(R.id.lyContentBody) LinearLayout lyContentBody;

  /**
   * Receives the count to cast, or 0 for cancel and the free-ticket row, so a listener must check
   * the view id to tell those outcomes apart.
   */
  public interface OnItemClickListener {
    void onItemClick(View v, int count, StarVoteInfomation.StarVoteData starInfo);
  }

  private OnItemClickListener mOnItemClickListener;

  /**
   * Optional; when it is null, confirm, cancel and the free-ticket row only dismiss the dialog.
   */
  public void setOnItemClickListener(OnItemClickListener eventListener) {
    mOnItemClickListener = eventListener;
  }

  public KstarVoteDialog(Context context, String title, int balance, StarVoteInfomation.StarVoteData starInfo) {
    super(context, android.R.style.Theme_Translucent_NoTitleBar);

    mContext = context;
    mTitle = title;
    mBalance = balance;
    mStarInfo = starInfo;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
    lpWindow.copyFrom(getWindow().getAttributes());
    // Assigning replaces every flag copied above with dim-behind alone.
    lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    lpWindow.dimAmount = 0.8f;
    getWindow().setAttributes(lpWindow);

    setContentView(R.layout.dialog_custom_vote);
    // Binding must follow setContentView, since the views are looked up in the content just set.
    ButterKnife.bind(this);
    txtTitle.setText(mTitle);
    txtTicketCount.setText(String.format("%s : %d", mContext.getResources().getString(R.string.navigation_vote_count_left), mBalance));
    edtVoteCount.setText("1");

    hideKeyboard(edtVoteCount);
  }

  @OnClick({R.id.btnClear, R.id.lyVoteCount1, R.id.lyVoteCount10, R.id.lyVoteCount100, R.id.lyVoteCountAll, R.id.lyBtnFreeTicket, R.id.btnCancel, R.id.btnConfirm})
  public void OnClickButton(View view) {
    // Empty or non-numeric text, or a value beyond int range, makes parseInt throw, and the count
    // then stays 0; for example, a blank field plus the +10 row gives 10.
    int nVoteCount = 0;
    try {
      nVoteCount = Integer.parseInt(edtVoteCount.getText().toString());
    }catch(Exception e) {

    }

    switch(view.getId()) {
      case R.id.btnCancel:
        if (mOnItemClickListener != null) {
          mOnItemClickListener.onItemClick(view, 0, mStarInfo);
        }
        dismiss();
        break;
      case R.id.btnConfirm:
        if(checkValidation()) {
          // Example: with a balance of 5, a count of 7 passes validation but only shows the
          // shortage toast and keeps the dialog open.
          if(mBalance >= nVoteCount) {
            if (mOnItemClickListener != null) {
              mOnItemClickListener.onItemClick(view, nVoteCount, mStarInfo);
            }
            dismiss();
          }
          else {
            Toast.makeText(mContext, mContext.getResources().getText(R.string.popup_not_enough_ticket), Toast.LENGTH_SHORT).show();
          }
        }
        break;
      case R.id.btnClear:
        edtVoteCount.setText("");
        break;
      case R.id.lyVoteCount1:
        // Quick-add buttons add to the current field value rather than replace it: a field of 5
        // and the +100 row give 105, which is written only if it fits the balance.
        nVoteCount++;
        setVoteCount(nVoteCount);
        break;
      case R.id.lyVoteCount10:
        nVoteCount += 10;
        setVoteCount(nVoteCount);
        break;
      case R.id.lyVoteCount100:
        nVoteCount += 100;
        setVoteCount(nVoteCount);
        break;
      case R.id.lyVoteCountAll:
        // Fills in the whole balance, even when that balance is 0.
        setVoteCount(mBalance);
        break;
      case R.id.lyBtnFreeTicket:
        if(mOnItemClickListener != null) {
          mOnItemClickListener.onItemClick(view, 0, mStarInfo);
        }
        dismiss();
        break;
    }
  }

  /**
   * Returns true only for a non-empty field holding a positive int; NumberUtils.toInt yields 0 for
   * unparsable text, so that case also shows the error toast.
   */
  private boolean checkValidation() {
    if(StringUtils.isEmpty(edtVoteCount.getText())) {
      Toast.makeText(mContext, mContext.getResources().getString(R.string.popup_ticket_error), Toast.LENGTH_SHORT).show();
      return false;
    }
    // A count too large for an int reads as 0 and gets the error toast as well.
    if(NumberUtils.toInt(edtVoteCount.getText().toString()) <= 0) {
      Toast.makeText(mContext, mContext.getResources().getString(R.string.popup_ticket_error), Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }

  private void setVoteCount(int voteCount) {
    // Does nothing before the views are bound, while txtTicketCount is still null; an over-balance
    // count leaves the field unchanged.
    if(txtTicketCount != null) {
      if(mBalance >= voteCount) {
        edtVoteCount.setText(String.format("%d", voteCount));
      }
      else {
        Toast.makeText(mContext, mContext.getResources().getText(R.string.popup_not_enough_ticket), Toast.LENGTH_SHORT).show();
      }
    }
  }

  private void hideKeyboard(EditText myEditText) {
    if(myEditText != null) {
      InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
      manager.hideSoftInputFromWindow(myEditText.getWindowToken(),
          0);
    }
  }

}
