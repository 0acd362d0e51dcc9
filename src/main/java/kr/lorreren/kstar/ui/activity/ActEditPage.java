/*
 * Lets the user change either their password or their nickname on one screen, with the mode read
 * once from an Intent extra into mEdtType (0 for password, 1 for nickname). onCreate binds the
 * views, then setDefaultData shows only the matching input group, then initialize attaches the
 * nickname watcher. The confirm button runs checkValidation and then startEditUserInfo with the
 * same mode. In nickname mode the edit is accepted only after startCheckNickName succeeds, which
 * sets isNickNameDupleCheck and disables the check button; any later edit to the nickname clears
 * both again. A successful nickname update also writes the new name to Defines.USER_NICKNAME and
 * to the stored app info.
 */
package kr.lorreren.kstar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.filter.ByteLengthFilter;
import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.net.model.user.ResponseUserBase;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Utils;
import kr.lorreren.kstar.utils.ValidationUtils;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActEditPage extends BaseActivity {

    private static final String TAG = "ActEditPage";

    @BindView(R.id.btnClose) ImageButton btnClose;
    @BindView(R.id.txtLabel) TextView txtLabel;
    @BindView(R.id.txtCheckNickname) TextView txtCheckNickname;
    @BindView(R.id.edtPassword) EditText edtPassword;
    @BindView(R.id.edtPasswordConfirm) EditText edtPasswordConfirm;
    @BindView(R.id.lyEdtPassword) LinearLayout lyEdtPassword;
    @BindView(R.id.edtNickname) EditText edtNickname;
    @BindView(R.id.lyEdtNickName) LinearLayout lyEdtNickName;

    /**
     * Screen mode taken from the Intent in setDefaultData: 0 edits the password, 1 edits the
     * nickname; any other value skips the mode-specific layout, validation and request field.
     */
    private int mEdtType = 0;
    /**
     * True only after the server answered code "0" to a nickname check of the current text;
     * cleared by the watcher on the next edit and by any failed check.
     */
    private boolean isNickNameDupleCheck = false;
    /**
     * Last nickname text handled by the watcher; onTextChanged returns early when the new text
     * equals it.
     */
    private String mNickName = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_page);
        ButterKnife.bind(this);
        setDefaultData();
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({
            R.id.btnClose,
            R.id.btnEditConfirm,
            R.id.txtCheckNickname})
    public void OnClickButton(View v){
        // Each id handled here must also appear in the @OnClick list above, or the binding never
        // routes its clicks to this method.
        switch (v.getId()){
            case R.id.btnClose:
                finish();
                break;

            case R.id.btnEditConfirm:
                // On failure checkValidation has already shown its own alert, so nothing is sent.
                if(checkValidation()){
                    startEditUserInfo(mEdtType);
                }
                break;

            case R.id.txtCheckNickname:
                // Only a non-empty nickname of at least two characters is sent to the server for
                // checking.
                if(checkNickNameValidation()){
                    startCheckNickName();
                }
                break;

        }
    }

    /**
     * Stops at the first failed rule and shows an alert: empty text first, then length under two
     * UTF-16 chars, so "a" fails and "ab" passes.
     */
    private boolean checkNickNameValidation(){
        if(StringUtils.isEmpty(edtNickname.getText())){
            showAlert(String.format(getStringRes(R.string.regist_error_nickname_empty)), null);
            return false;
        }

        if(edtNickname.getText().toString().length() < 2){
            showAlert(String.format(getStringRes(R.string.regist_nickname_comment)), null);
            return false;
        }

        return true;
    }

    /**
     * Checks the inputs for the current mode and stops at the first failed rule with an alert.
     * Password mode needs both fields filled and equal, each at least 8 bytes, then the
     * ValidationUtils.isPassword checks. Nickname mode needs non-empty text, a completed duplicate
     * check, then at least 2 characters. Any other mode returns true.
     */
    private boolean checkValidation(){

        // The filter is used here only to measure, so the minimum of 8 counts bytes in
        // Defines.FILTER_DEFALUT_ENCODING, not characters.
        ByteLengthFilter byteLengthFilter = new ByteLengthFilter(this, Defines.FILTER_PASSWORD_LIMIT_BYTE, Defines.FILTER_DEFALUT_ENCODING);
        if(mEdtType == 0){

            if(StringUtils.isEmpty(edtPassword.getText())){
                showAlert(getStringRes(R.string.member_insert_password), null);
                return false;
            }

            if(StringUtils.isEmpty(edtPasswordConfirm.getText())){
                showAlert(getStringRes(R.string.member_password_empty_confirm), null);
                return false;
            }

            // Equality is checked before length, so two different short passwords report the
            // mismatch rather than the length.
            if(!edtPassword.getText().toString().equals(edtPasswordConfirm.getText().toString())){
                showAlert(getStringRes(R.string.member_password_not_same), null);
                return false;
            }

            if(byteLengthFilter.getByteLength(edtPassword.getText().toString()) < 8){
                showAlert(String.format(getStringRes(R.string.regist_input_password_hint)), null);
                return false;
            }

            if(byteLengthFilter.getByteLength(edtPasswordConfirm.getText().toString()) < 8){
                showAlert(String.format(getStringRes(R.string.regist_input_password_hint)), null);
                return false;
            }

            if(ValidationUtils.isPassword(edtPassword.getText().toString())){
                showAlert(String.format(getStringRes(R.string.regist_password_role)), null);
                return false;
            }

            if(ValidationUtils.isPassword(edtPasswordConfirm.getText().toString())){
                showAlert(String.format(getStringRes(R.string.regist_password_role)), null);
                return false;
            }

        }else if(mEdtType == 1){
            if(StringUtils.isEmpty(edtNickname.getText())){
                showAlert(String.format(getStringRes(R.string.regist_error_nickname_empty)), null);
                return false;
            }

            // Because any edit clears the flag, a nickname changed after a successful check must
            // be checked again before it can be saved.
            if(!isNickNameDupleCheck){
                showAlert(String.format(getStringRes(R.string.regist_error_nickname_check)), null);
                return false;
            }

            if(edtNickname.getText().toString().length() < 2){
                showAlert(String.format(getStringRes(R.string.regist_nickname_comment)), null);
                return false;
            }
        }

        return true;
    }

    private void setTitle(String title){
    }

    private void setDefaultData(){
        // With no extra the mode stays 0, so the screen opens in password mode.
        Intent _intent = getIntent();
        if(_intent!=null){
            mEdtType = _intent.getIntExtra("Kstar.Edit.Page", 0);
        }

        // Only the group for the current mode is made visible; for other mode values both groups
        // keep their layout visibility.
        if(mEdtType == 0){
            txtLabel.setText(getStringRes(R.string.member_change_password));
            lyEdtPassword.setVisibility(View.VISIBLE);
            lyEdtNickName.setVisibility(View.GONE);
        }else if(mEdtType == 1){
            txtLabel.setText(getStringRes(R.string.nickname_edit_title));
            lyEdtNickName.setVisibility(View.VISIBLE);
            lyEdtPassword.setVisibility(View.GONE);
        }

        // The same byte limit as the ByteLengthFilter in checkValidation.
        edtPassword.setFilters(Utils.getByteFilter(this, Defines.FILTER_PASSWORD_LIMIT_BYTE));
        // The byte filters are set in both modes, even when the password group is hidden.
        edtPasswordConfirm.setFilters(Utils.getByteFilter(this, Defines.FILTER_PASSWORD_LIMIT_BYTE));
    }

    private void initialize(){
        // Called after setDefaultData; this watcher also fires for the setText it performs itself
        // when it strips spaces.
        edtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Any edit invalidates a previous duplicate check
                if(!txtCheckNickname.isEnabled()){
                    txtCheckNickname.setEnabled(true);
                    isNickNameDupleCheck = false;
                }

                // Skips a callback whose text is the same as the last text handled.
                if(s.toString().equals(mNickName)){
                    return;
                }

                try {
                    mNickName = s.toString();
                    // Spaces are not allowed in nicknames: strip them and notify the user
                    if(mNickName.indexOf(" ") > -1) {
                        edtNickname.setText(mNickName.replaceAll(" ", ""));
                        // By now the nested onTextChanged fired by setText has stored the stripped
                        // text in mNickName, so the cursor goes to its end: typing "a b" leaves
                        // "ab" with the cursor at 2.
                        edtNickname.setSelection(mNickName.length());

                        showToast(getStringRes(R.string.regist_cannot_insert_space));
                    }
                } catch(NumberFormatException e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the update with the default params plus "passwd" for mode 0 or "nickname" for mode 1.
     * On success an alert is shown whose tap closes the screen.
     */
    private void startEditUserInfo(int _type){
        HashMap<String, String> params = Utils.getDefaultParam(this);
        if(_type == 0) {
            params.put("passwd", edtPassword.getText().toString());

        }else if(_type == 1){
            params.put("nickname", edtNickname.getText().toString());
        }

        // A Retrofit Call sends nothing until it is enqueued, so when encoding is on, this call is
        // simply replaced by one built from the encoded params.
        Call<ResponseUserBase> callRes = mService.reqUpdateUserInfo(params);

        if(Defines.USE_ENCODING){
            callRes = mService.reqUpdateUserInfo(Utils.encodeParam(params));
        }

        callRes.enqueue(new Callback<ResponseUserBase>() {
            @Override
            public void onResponse(Call<ResponseUserBase> call, Response<ResponseUserBase> response) {
                dismissPrgress();
                if(response != null){
                    try{
                        // A non-null result with code "0" is success. A non-null result with any
                        // other code shows the server's message. A null result shows the generic
                        // error with the code and message.
                        if(response.body().getResult() != null){
                            if("0".equals(response.body().getCode())){

                                if(_type == 0) {
                                    showAlert(getStringRes(R.string.member_edit_password_complete), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });

                                }else if(_type == 1){
                                    // Updates the global nickname and the stored app info before
                                    // the alert, so both match the value the server accepted.
                                    Defines.USER_NICKNAME = edtNickname.getText().toString();

                                    AppIntializeData data = getAppInfo();
                                    data.getUserinfo().setNickname(edtNickname.getText().toString());
                                    setAppInfo(data);

                                    showAlert(getStringRes(R.string.member_edit_nickname_complete), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                                }

                            }else{
                                showAlert(response.body().getMessage(), null);
                            }
                        }else{
                            String resCd = response.body().getCode();
                            String resMsg = response.body().getMessage();
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + resCd + "\nerror message : " + resMsg, null);
                        }
                    }catch (Exception e){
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
                // A transport failure is only logged; no alert is shown to the user.
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Asks the server whether the typed nickname is free. Code "0" marks it checked and disables
     * the check button. Code "-2" shows the already-used alert. Any other code shows the server
     * message. Every non-success path clears the flag and re-enables the button.
     */
    private void startCheckNickName(){
        HashMap<String, String> params = Utils.getDefaultParam(this);
        params.put("nickname", edtNickname.getText().toString());

        Call<ResponseUserBase> callRes = mService.reqNicknameCheck(params);
        if(Defines.USE_ENCODING){
            callRes = mService.reqNicknameCheck(Utils.encodeParam(params));
        }

        callRes.enqueue(new Callback<ResponseUserBase>() {
            @Override
            public void onResponse(Call<ResponseUserBase> call, Response<ResponseUserBase> response) {
                dismissPrgress();
                if(response != null){
                    try{
                        if ("0".equals(response.body().getCode())) {
                            isNickNameDupleCheck = true;
                            txtCheckNickname.setEnabled(false);
                            showToast(getStringRes(R.string.regist_can_used_nickname));
                        } else if("-2".equals(response.body().getCode())){
                            isNickNameDupleCheck = false;
                            txtCheckNickname.setEnabled(true);
                            showAlert(getStringRes(R.string.nickname_already_used), null);
                        } else {
                            isNickNameDupleCheck = false;
                            txtCheckNickname.setEnabled(true);
                            showAlert(response.body().getMessage(), null);
                        }

                    }catch (Exception e){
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
                // A network failure also clears the check, so confirm stays blocked until a new
                // check succeeds.
                isNickNameDupleCheck = false;
                txtCheckNickname.setEnabled(true);
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }
}
