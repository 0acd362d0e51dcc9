/*
 * Runs member sign-up for plain email accounts and for accounts arriving from an SNS login. Intent
 * extras first set the SNS type and id and decide whether the password section is shown. The user
 * must then pass separate server checks for nickname and email. Each passed check sets a flag and
 * disables its check button, and the text watchers clear that flag when the field is edited.
 * Register runs checkValidation, and only if it passes does startRegister post the join request.
 * On success goNextStep saves the new account to preferences and opens the completion screen.
 */
package kr.lorreren.kstar.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Locale;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.filter.ByteLengthFilter;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.model.user.ResponseUserBase;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Utils;
import kr.lorreren.kstar.utils.ValidationUtils;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActRegistMember extends BaseActivity {
    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.txtLabel)
    TextView txtLabel;
    @BindView(R.id.edtNickname)
    EditText edtNickname;
    @BindView(R.id.txtCheckNickname)
    TextView txtCheckNickname;
    @BindView(R.id.txtNicknameStatus)
    TextView txtNicknameStatus;
    @BindView(R.id.edtId)
    EditText edtId;
    @BindView(R.id.txtCheckId)
    TextView txtCheckId;
    @BindView(R.id.txtIdStatus)
    TextView txtIdStatus;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @BindView(R.id.radioMale)
    RadioButton radioMale;
    @BindView(R.id.radioFemale)
    RadioButton radioFemale;
    @BindView(R.id.lySeeUseTerm)
    LinearLayout lySeeUseTerm;
    @BindView(R.id.chkUseAgreement)
    AppCompatCheckBox chkUseAgreement;
    @BindView(R.id.lySeePersnalTerm)
    LinearLayout lySeePersnalTerm;
    @BindView(R.id.chkPersnalAgreement)
    AppCompatCheckBox chkPersnalAgreement;
    @BindView(R.id.lyBtnRegist)
    LinearLayout lyBtnRegist;
    @BindView(R.id.lyTerms)
    LinearLayout lyTerms;
    @BindView(R.id.lyPasswordBody)
    LinearLayout lyPasswordBody;

    private static final String TAG = "ActRegister";

    /**
     * Set only by a "0" reply from startCheckNickName and cleared whenever the nickname is edited
     * afterwards; checkValidation refuses to register while it is false.
     */
    private boolean isNickNameDupleCheck = false;
    /**
     * Same role as the nickname flag, but for the email/id field: set by startCheckEmail on "0"
     * and cleared by the id text watcher.
     */
    private boolean isEmailDupleCheck = false;
    /**
     * Stays at the email type unless the starting intent carries "Kstar.Sns.Type". Any value above
     * the email constant is treated as an SNS sign-up, which hides the password fields and sends
     * sns_no instead of passwd.
     */
    private int mSnsType = Defines.SNS_TYPE_EMAIL;
    private String mSnsNo = "";
    private String mSnsUserId = "";
    /**
     * Last nickname text the watcher has processed, so that the watcher's own setText call is not
     * handled twice.
     */
    private String mNickName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_member);
        // Binding must run before setDefaultData and initialize, because both touch the bound
        // views at once.
        ButterKnife.bind(this);
        setDefaultData();
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final View v = getCurrentFocus();
        // Only finger-up and move events are considered, and only while an EditText that is not a
        // WebView-internal view has focus.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen touch into the focused view's parent coordinates so it can
            // be compared with getLeft/getRight. Example: a view drawn at screen x 100 with left
            // 20 and right 220. A touch at raw x 350 gives 350 + 20 - 100 = 270, which is past
            // 220, so the keyboard is hidden.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Does nothing for a null activity. Otherwise it hides the soft keyboard through the window's
     * application token, whichever view holds focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getApplicationWindowToken(), 0);
        }

    }

    /**
     * One handler serves six views and switches on the clicked id.
     */
    @OnClick({R.id.btnClose, R.id.lyBtnRegist, R.id.lySeeUseTerm, R.id.lySeePersnalTerm, R.id.txtCheckNickname, R.id.txtCheckId})
    public void OnClickButton(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.lyBtnRegist:
                if (checkValidation()) startRegister();
                break;
            case R.id.lySeeUseTerm:
                goShowTerms(0);
                break;
            case R.id.lySeePersnalTerm:
                goShowTerms(1);
                break;
            case R.id.txtCheckNickname:
                if (checkNickNameValidation())
                    startCheckNickName();
                break;
            case R.id.txtCheckId:
                // The email check runs the same empty and format checks as checkValidation. A
                // badly formed address therefore never reaches the server.
                if (StringUtils.isEmpty(edtId.getText())) {
                    showAlert(String.format(getStringRes(R.string.regist_email_comment)), null);
                    return;
                }
                if (!ValidationUtils.isEmail(edtId.getText().toString())) {
                    showAlert(getStringRes(R.string.login_error_email_format), null);
                    return;
                }
                startCheckEmail();
                break;
        }
    }

    /**
     * An index of 0 opens the usage terms, and any other value opens the personal-information
     * terms. The Korean page is chosen only when getLanguageSet returns the Korean language code;
     * every other language gets the English page.
     */
    private void goShowTerms(int index) {
        Intent intent = new Intent(ActRegistMember.this, ActWebView.class);
        if (index == 0) {
            intent.putExtra("Kstar.Load.Url", Locale.KOREA.getLanguage().equals(getLanguageSet()) ? Defines.KSTAR_AGREE_URL_KO : Defines.KSTAR_AGREE_URL_EN);
        } else {
            intent.putExtra("Kstar.Load.Url", Locale.KOREA.getLanguage().equals(getLanguageSet()) ? Defines.KSTAR_PERSONAL_URL_KO : Defines.KSTAR_PERSONAL_URL_EN);
        }
        startActivity(intent);
    }

    private void setDefaultData() {
        txtLabel.setText(getStringRes(R.string.regist_regist_member));

        // The SNS extras are optional. getStringExtra returns null when one is missing, so mSnsNo
        // and mSnsUserId can end up null for a plain email sign-up.
        Intent intent = getIntent();
        if (null != intent) {
            mSnsType = intent.getIntExtra("Kstar.Sns.Type", Defines.SNS_TYPE_EMAIL);
            mSnsNo = intent.getStringExtra("Kstar.Sns.Auth.Token");
            mSnsUserId = intent.getStringExtra("Kstar.Sns.User.Id");

            // An SNS user id is placed in the id field and locked, so the email duplicate check
            // and the join request use the account the SNS login supplied.
            if (!StringUtils.isEmpty(mSnsUserId)) {
                edtId.setText(mSnsUserId);
                edtId.setEnabled(false);
            }
        }

        if (mSnsType > Defines.SNS_TYPE_EMAIL) {
            lyPasswordBody.setVisibility(View.GONE);
        } else {
            lyPasswordBody.setVisibility(View.VISIBLE);
        }
    }

    private void initialize() {
        // The id watcher acts only when the check button is disabled, which happens only after a
        // passed check. Any edit then requires a new server check.
        edtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!txtCheckId.isEnabled()) {
                    txtCheckId.setEnabled(true);
                    isEmailDupleCheck = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both password fields get the same byte-length input filter from Utils, so typing is
        // limited by bytes rather than characters.
        edtPassword.setFilters(Utils.getByteFilter(this, Defines.FILTER_PASSWORD_LIMIT_BYTE));
        edtConfirmPassword.setFilters(Utils.getByteFilter(this, Defines.FILTER_PASSWORD_LIMIT_BYTE));
        edtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing the nickname after a passed check re-enables its check button and clears
                // the flag, so checkValidation fails until the check runs again.
                if (!txtCheckNickname.isEnabled()) {
                    txtCheckNickname.setEnabled(true);
                    isNickNameDupleCheck = false;
                }

                // Removes spaces as they are typed. mNickName is updated before setText, and
                // setText calls this watcher again at once. In that inner call the space-free text
                // differs from mNickName, so mNickName becomes the space-free text and no space is
                // found. Example: "ab c" becomes "abc", and setSelection then uses the length of
                // "abc", 3, leaving the cursor at the end.
                if (!s.toString().equals(mNickName)) {
                    try {
                        mNickName = s.toString();
                        if (mNickName.indexOf(" ") > -1) {
                            edtNickname.setText(mNickName.replaceAll(" ", ""));
                            edtNickname.setSelection(mNickName.length());
                            showToast(getStringRes(R.string.regist_cannot_insert_space));
                        }
                    } catch (NumberFormatException ex) {

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Register starts disabled. The two listeners below enable it only while both agreement
        // boxes are checked.
        lyBtnRegist.setEnabled(false);
        chkPersnalAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener first disables the button and then enables it only if this box was
                // just checked and the other box already is. Unchecking either box therefore
                // always disables it.
                lyBtnRegist.setEnabled(false);
                if (isChecked) {
                    if (chkUseAgreement.isChecked()) {
                        lyBtnRegist.setEnabled(true);
                    }
                }
            }
        });
        chkUseAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                lyBtnRegist.setEnabled(false);
                if (isChecked) {
                    if (chkPersnalAgreement.isChecked()) {
                        lyBtnRegist.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Length is counted in Java chars, not bytes: "a" fails and "ab" passes. checkValidation
     * repeats these two checks before registering.
     */
    private boolean checkNickNameValidation() {
        if (StringUtils.isEmpty(edtNickname.getText())) {
            showAlert(String.format(getStringRes(R.string.regist_error_nickname_empty)), null);
            return false;
        }

        if (edtNickname.getText().toString().length() < 2) {
            showAlert(String.format(getStringRes(R.string.regist_nickname_comment)), null);
            return false;
        }

        return true;
    }

    /**
     * Checks run in a fixed order: nickname, nickname check, email, email check, passwords (email
     * sign-up only), then both agreements. Only the first failure is shown, and the method returns
     * false at that point.
     */
    private boolean checkValidation() {
        // Password length is measured in bytes using the configured encoding, with the same limit
        // constant as the input filters. The minimum of 8 is therefore a byte count, not a
        // character count.
        final ByteLengthFilter byteLengthFilter = new ByteLengthFilter(this, Defines.FILTER_PASSWORD_LIMIT_BYTE, Defines.FILTER_DEFALUT_ENCODING);
        if (StringUtils.isEmpty(edtNickname.getText())) {
            showAlert(String.format(getStringRes(R.string.regist_error_nickname_empty)), null);
            return false;
        }

        if (edtNickname.getText().toString().length() < 2) {
            showAlert(String.format(getStringRes(R.string.regist_nickname_comment)), null);
            return false;
        }

        // A passed server check is required here as well as valid input. Because the watchers
        // clear the flags, an edited nickname or email cannot register on an older check.
        if (!isNickNameDupleCheck) {
            showAlert(String.format(getStringRes(R.string.regist_error_nickname_check)), null);
            return false;
        }

        if (StringUtils.isEmpty(edtId.getText())) {
            showAlert(String.format(getStringRes(R.string.regist_email_comment)), null);
            return false;
        }

        if (!ValidationUtils.isEmail(edtId.getText().toString())) {
            showAlert(getStringRes(R.string.login_error_email_format), null);
            return false;
        }

        if (!isEmailDupleCheck) {
            showAlert(String.format(getStringRes(R.string.regist_error_email_check)), null);
            return false;
        }

        // Password checks apply only to plain (non-SNS) sign-up
        if (mSnsType == Defines.SNS_TYPE_EMAIL) {
            if (byteLengthFilter.getByteLength(edtPassword.getText().toString()) < 8) {
                showAlert(String.format(getStringRes(R.string.regist_input_password_hint)), null);
                return false;
            }

            if (byteLengthFilter.getByteLength(edtConfirmPassword.getText().toString()) < 8) {
                showAlert(String.format(getStringRes(R.string.regist_input_password_hint)), null);
                return false;
            }

            if (StringUtils.isEmpty(edtPassword.getText().toString())) {
                showAlert(String.format(getStringRes(R.string.login_error_empty_password)), null);
                return false;
            }

            if (StringUtils.isEmpty(edtConfirmPassword.getText().toString())) {
                showAlert(String.format(getStringRes(R.string.login_error_empty_password)), null);
                return false;
            }

            // The two password fields must match exactly, including case.
            if (!edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
                showAlert(String.format(getStringRes(R.string.login_error_matched_password)), null);
                return false;
            }

            if (ValidationUtils.isPassword(edtPassword.getText().toString())) {
                showAlert(String.format(getStringRes(R.string.regist_password_role)), null);
                return false;
            }

            if (ValidationUtils.isPassword(edtConfirmPassword.getText().toString())) {
                showAlert(String.format(getStringRes(R.string.regist_password_role)), null);
                return false;
            }
        }

        if (!chkUseAgreement.isChecked()) {
            showAlert(String.format(getStringRes(R.string.regist_error_agreement_check)), null);
            return false;
        }

        if (!chkPersnalAgreement.isChecked()) {
            showAlert(String.format(getStringRes(R.string.regist_error_personal_infomation_agreement_check)), null);
            return false;
        }

        return true;
    }

    private void startRegister() {
        // Starts from the shared default parameters and adds this form's fields as strings.
        HashMap<String, String> params = Utils.getDefaultParam(this);
        params.put("sns_type", "" + mSnsType);
        params.put("nickname", edtNickname.getText().toString());
        params.put("user_email", edtId.getText().toString());

        // Gender is "1" for male and "2" for female. It is "0" when neither radio button is
        // checked.
        if (radioMale.isChecked() || radioFemale.isChecked()) {
            params.put("user_sex", radioMale.isChecked() ? "1" : "2");
        } else {
            params.put("user_sex", "0");
        }

        if (mSnsType > Defines.SNS_TYPE_EMAIL) {
            params.put("sns_no", mSnsNo);
        } else {
            params.put("passwd", edtPassword.getText().toString());
        }

        // Because checkValidation requires both boxes before startRegister runs, these values are
        // "1" whenever registration proceeds from the button.
        params.put("agree1", chkUseAgreement.isChecked() ? "1" : "0");
        params.put("agree2", chkPersnalAgreement.isChecked() ? "1" : "0");

        // When USE_ENCODING is set, the call is rebuilt from the encoded parameters, and only that
        // second call is enqueued.
        Call<ResponseUserBase> call = mService.reqUserJoin(params);
        if (Defines.USE_ENCODING) {
            call = mService.reqUserJoin(Utils.encodeParam(params));
        }
        call.enqueue(new Callback<ResponseUserBase>() {
            @Override
            public void onResponse(Call<ResponseUserBase> call, Response<ResponseUserBase> response) {
                dismissPrgress();

                if (null != response) {
                    try {
                        // "0" proceeds straight to the next step. "1" first shows a warning and
                        // proceeds only after the user dismisses it. "-2", "-5" and "-1062" map to
                        // fixed messages, and any other code shows the server's own message.
                        if ("0".equals(response.body().getCode())) {
                            goNextStep(response);
                        } else if ("1".equals(response.body().getCode())) {
                            showAlert(
                                    getStringRes(R.string.splash_warnning_udid_changed),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismissDialog();
                                            goNextStep(response);
                                        }
                                    });
                        } else if ("-2".equals(response.body().getCode())) {
                            showAlert(getStringRes(R.string.nickname_already_used), null);
                        } else if ("-5".equals(response.body().getCode())) {
                            showAlert(getStringRes(R.string.splash_error_user_blocked), null);
                        } else if ("-1062".equals(response.body().getCode())) {
                            showAlert(getStringRes(R.string.regist_error_already_member_id), null);
                        } else {
                            showAlert(response.body().getMessage(), null);
                        }
                    } catch (Exception e) {
                        if (response.code() == 404) {
                            startCheckServerConnection();
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseUserBase> call, Throwable t) {
                // A network failure is only logged; the user sees no alert.
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Saves the SNS value, the new user number from the reply, the SNS type and the email to
     * preferences before leaving, so they are stored before the completion screen opens. The SNS
     * value saved under the user-id key is mSnsNo, which came from the auth-token extra.
     */
    private void goNextStep(Response<ResponseUserBase> response) {
        PrefManager.getInstance().putString(getApplicationContext(), "kstar.sns.user.id", mSnsNo);
        PrefManager.getInstance().putString(getApplicationContext(), "kstar.user.no", response.body().getResult().getUser_no());
        PrefManager.getInstance().putInt(getApplicationContext(), "kstar.sns.type", mSnsType);
        PrefManager.getInstance().putString(getApplicationContext(), "kstar.user.email", edtId.getText().toString());

        goRegistComplete();
    }

    /**
     * The completion screen receives email, nickname and SNS type as extras. This activity then
     * finishes, so Back does not return to the filled-in form.
     */
    private void goRegistComplete() {
        Intent intent = new Intent(ActRegistMember.this, ActRegistComplete.class);
        intent.putExtra("Kstar.User.Email", edtId.getText().toString());
        intent.putExtra("Kstar.User.Nickname", edtNickname.getText().toString());
        intent.putExtra("Kstar.Sns.Type", mSnsType);
        startActivity(intent);
        finish();
    }

    /**
     * Only the nickname is sent. The result decides both the flag and whether the check button
     * stays enabled.
     */
    private void startCheckNickName() {
        HashMap<String, String> params = Utils.getDefaultParam(this);
        params.put("nickname", edtNickname.getText().toString());

        Call<ResponseUserBase> call = mService.reqNicknameCheck(params);
        if (Defines.USE_ENCODING) {
            call = mService.reqNicknameCheck(Utils.encodeParam(params));
        }
        call.enqueue(new Callback<ResponseUserBase>() {
            @Override
            public void onResponse(Call<ResponseUserBase> call, Response<ResponseUserBase> response) {
                dismissPrgress();
                if (null != response) {
                    try {
                        if ("0".equals(response.body().getCode())) {
                            isNickNameDupleCheck = true;
                            // Disabling the button marks the check as passed, and the nickname
                            // watcher relies on that to know when a later edit must reset the
                            // flag.
                            txtCheckNickname.setEnabled(false);
                            showToast(getStringRes(R.string.regist_can_used_nickname));
                        } else if ("-2".equals(response.body().getCode())) {
                            isNickNameDupleCheck = false;
                            txtCheckNickname.setEnabled(true);
                            showAlert(getStringRes(R.string.nickname_already_used), null);
                        } else {
                            isNickNameDupleCheck = false;
                            txtCheckNickname.setEnabled(true);
                            showAlert(response.body().getMessage(), null);
                        }
                    } catch (Exception e) {
                        if (response.code() == 404) {
                            startCheckServerConnection();
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseUserBase> call, Throwable t) {
                dismissPrgress();
                call.cancel();
                // On a network failure the check counts as not passed and the button is re-enabled
                // so the user can try again.
                isNickNameDupleCheck = false;
                txtCheckNickname.setEnabled(true);
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    private void startCheckEmail() {
        HashMap<String, String> params = Utils.getDefaultParam(this);
        params.put("user_email", edtId.getText().toString());
        // The SNS type goes with the email, so the server checks the address within that sign-up
        // type.
        params.put("sns_type", "" + mSnsType);

        Call<ResponseUserBase> call = mService.reqEmailCheck(params);
        if (Defines.USE_ENCODING) {
            call = mService.reqEmailCheck(Utils.encodeParam(params));
        }
        call.enqueue(new Callback<ResponseUserBase>() {
            @Override
            public void onResponse(Call<ResponseUserBase> call, Response<ResponseUserBase> response) {
                dismissPrgress();
                if (null != response) {
                    // An HTTP error has no body: a 404 goes to the server check, any other status
                    // is shown and the check stays unpassed.
                    if (response.body() == null) {
                        if (response.code() == 404) {
                            startCheckServerConnection();
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                        }
                        return;
                    }
                    // Any non-"0" code counts as a failed check and shows the server's message.
                    if ("0".equals(response.body().getCode())) {
                        isEmailDupleCheck = true;
                        txtCheckId.setEnabled(false);
                        showToast(getStringRes(R.string.regist_check_id_comment_success));
                    } else {
                        isEmailDupleCheck = false;
                        txtCheckId.setEnabled(true);
                        showAlert(response.body().getMessage(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseUserBase> call, Throwable t) {
                dismissPrgress();
                call.cancel();
                // As with the nickname, a network failure leaves the email unchecked and the
                // button enabled for a retry.
                isEmailDupleCheck = false;
                txtCheckId.setEnabled(true);
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * This overload takes a String, so inside this class a String argument resolves here instead
     * of to Activity's setTitle(CharSequence). The screen label itself is set in setDefaultData.
     */
    private void setTitle(String label) {

    }
}
