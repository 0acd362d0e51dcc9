/*
 * A dialog in which the user picks how many vote tickets to spend on one star, limited by the
 * tickets they hold. newInstance packs the title, balance and star data into the fragment
 * arguments. onCreateView binds the layout, then setDefaultItem reads those arguments and
 * initialize writes them into the views, in that order. Every click on the dialog's controls goes
 * through OnClickButton, which reads the count from the text field, adjusts it or checks it
 * against mBalance, and reports the result to the item listener. Dismissing the dialog schedules
 * the keyboard to hide and then tells the dismiss listener.
 */
package kr.lorreren.kstar.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import kr.lorreren.kstar.R;
import kr.lorreren.kstar.net.model.vote.StarVoteInfomation;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class FragmentKstarVoteDialog extends DialogFragment {
    private String mTitle = "";
    /**
     * Tickets the user holds. The quick-add buttons never write a count above this, and confirm
     * refuses any count above it.
     */
    private int mBalance = 0;
    /**
     * Passed back unchanged to the item listener on every call, so the listener knows which star
     * the vote is for.
     */
    private StarVoteInfomation.StarVoteData mStarInfo;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null every bound
     * view field.
     */
    private Unbinder unbinder;
    private View root_view;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.txtTicketCount)
    TextView txtTicketCount;

    @BindView(R.id.edtVoteCount)
    EditText edtVoteCount;

    @BindView(R.id.btnClear)
    ImageButton btnClear;

    @BindView(R.id.lyVoteCount1)
    LinearLayout lyVoteCount1;

    @BindView(R.id.lyVoteCount10)
    LinearLayout lyVoteCount10;

    @BindView(R.id.lyVoteCount100)
    LinearLayout lyVoteCount100;

    @BindView(R.id.lyVoteCountAll)
    LinearLayout lyVoteCountAll;

    @BindView(R.id.lyBtnFreeTicket)
    LinearLayout lyBtnFreeTicket;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.lyContentBody)
    LinearLayout lyContentBody;

    /**
     * Both listeners are optional, and every call site checks them for null first.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnDismissListener mOnDismissListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    /**
     * Values go into the arguments bundle rather than fields, so they survive the system
     * recreating the fragment. For the same reason starInfo must be Serializable to fit
     * putSerializable.
     */
    public static FragmentKstarVoteDialog newInstance(String title, int balance, StarVoteInfomation.StarVoteData starInfo) {
        FragmentKstarVoteDialog f = new FragmentKstarVoteDialog();

        Bundle args = new Bundle();
        args.putString("dialog_title", title);
        args.putInt("dialog_balance", balance);
        args.putSerializable("dialog_startInfo", starInfo);

        f.setArguments(args);
        return f;
    }

    public interface OnItemClickListener {
        /**
         * voteCount is 0 for cancel and free-ticket clicks and the confirmed positive count for
         * confirm, so a listener can tell the outcomes apart by that value together with view.
         */
        void onItemClick(View view, int voteCount, StarVoteInfomation.StarVoteData startInfo);
    }

    public interface OnDismissListener {
        void onDialogDissmiss(DialogInterface dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.dialog_custom_vote, container, false);
        // Binding must come first because setDefaultItem and initialize both touch the bound
        // views.
        unbinder = ButterKnife.bind(this, root_view);

        setDefaultItem();
        initialize();

        return root_view;
    }

    @Override
    public void onDestroyView() {
        // After unbind, every bound view field is null, so no code in this fragment may touch the
        // views after this point.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dim, background and keyboard settings are applied only when the dialog has a window.
        if (getDialog().getWindow() != null) {
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(getDialog().getWindow().getAttributes());
            // Assigning the flag, rather than OR-ing it in, replaces every flag copied from the
            // current attributes and leaves only dimming.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.8f;
            getDialog().getWindow().setAttributes(params);

            // A transparent window background leaves only the inflated layout visible, without the
            // default dialog frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Keeps the keyboard closed when the dialog opens, even though the edit text can take
            // focus.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // 키보드가 펴져있을 시 접기
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            hideKeyboard(view);
        }

        // The listener runs once the keyboard hide is scheduled, not once it has happened, because
        // hideKeyboard posts its work with a delay.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDialogDissmiss(dialog);
        }
    }

    private void setDefaultItem() {
        // With no arguments, the title falls back to "1", the balance to 0 and the star data to
        // null. This also replaces any values set through the setters before the view was created.
        this.mTitle = getArguments() != null ? (getArguments().getString("dialog_title")) : "1";
        this.mBalance = getArguments() != null ? (getArguments().getInt("dialog_balance")) : 0;
        this.mStarInfo = getArguments() != null ? (StarVoteInfomation.StarVoteData) (getArguments().getSerializable("dialog_startInfo")) : null;

        // The free-ticket option is hidden each time the view is created.
        lyBtnFreeTicket.setVisibility(View.GONE);
    }

    /**
     * These setters only change the fields. Views already filled by initialize are not refreshed.
     */
    public void setTitle(String title) { this.mTitle = title; }

    public void setBalance(int balance) { this.mBalance = balance; }

    public void setStarInfo(StarVoteInfomation.StarVoteData starInfo) { this.mStarInfo = starInfo; }

    /**
     * UI 컴포넌트 초기화 및 설정
     */

    private void initialize() {
        txtTitle.setText(this.mTitle);
        // With a balance of 30, this shows the remaining-count label followed by " : 30".
        txtTicketCount.setText(String.format("%s : %d", getActivity().getResources().getString(R.string.navigation_vote_count_left), this.mBalance));
        // The count starts at 1, so a plain confirm votes one ticket if the balance allows it.
        edtVoteCount.setText("1");
    }

    @OnClick({ R.id.btnCancel, R.id.btnConfirm, R.id.btnClear, R.id.lyBtnFreeTicket, R.id.lyVoteCount1, R.id.lyVoteCount10, R.id.lyVoteCount100, R.id.lyVoteCountAll })
    public void OnClickButton(View view) {
        // An empty or non-numeric field leaves voteCount at 0, so pressing +10 on an empty field
        // gives 10.
        int voteCount = 0;
        try {
            voteCount = Integer.parseInt(edtVoteCount.getText().toString());
        } catch (Exception ex) {
        }

        switch (view.getId()) {
            case R.id.btnCancel:
                // Cancel reports a count of 0 and closes the dialog whether or not a listener is
                // set.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, 0, mStarInfo);

                dismiss();
                break;
            case R.id.btnClear:
                edtVoteCount.setText("");
                break;
            case R.id.btnConfirm:
                // Validation runs on the raw text first, then the balance check follows. With a
                // balance of 5, a typed 8 passes validation but fails here: the not-enough toast
                // shows and the dialog stays open.
                if (!checkValidation())
                    return;

                if (mBalance >= voteCount) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(view, voteCount, mStarInfo);

                    dismiss();
                } else
                    Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.popup_not_enough_ticket), Toast.LENGTH_SHORT).show();

                break;
            case R.id.lyVoteCount1:
                // Quick-add buttons add to the current count. With count 45 and balance 50, +1
                // gives 46, while +10 asks for 55, which setVoteCount refuses, so 45 stays shown.
                setVoteCount(++voteCount);
                break;
            case R.id.lyVoteCount10:
                setVoteCount(voteCount += 10);
                break;
            case R.id.lyVoteCount100:
                setVoteCount(voteCount += 100);
                break;
            case R.id.lyVoteCountAll:
                // Sets the count to exactly the whole balance. With a balance of 0 this writes
                // "0", which confirm then rejects.
                setVoteCount(mBalance);
                break;
            case R.id.lyBtnFreeTicket:
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, 0, mStarInfo);

                dismiss();
                break;
        }
    }

    /**
     * 키보드 접기
     */

    private void hideKeyboard(View view) {
        // Runs the hide 10 ms later on the looper of the calling thread instead of at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 10);
    }

    /**
     * 데이터 유효성 검증
     */

    private boolean checkValidation() {
        // Empty text fails here, before any number parsing happens.
        if (StringUtils.isEmpty(edtVoteCount.getText())) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.popup_ticket_error), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only positive counts pass. "0", "-3" or a count too large for an int show the error
        // toast.
        if (NumberUtils.toInt(edtVoteCount.getText().toString()) <= 0) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.popup_ticket_error), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Writes the count into the field only if it is within mBalance. Otherwise it shows the
     * not-enough toast and keeps the previous text. It returns quietly once the views are unbound,
     * because the bound fields are then null.
     */
    private void setVoteCount(int voteCount) {
        if (txtTicketCount == null)
            return;

        if (mBalance >= voteCount)
            edtVoteCount.setText(String.format("%d", voteCount));
        else
            Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.popup_not_enough_ticket), Toast.LENGTH_SHORT).show();
    }
}
