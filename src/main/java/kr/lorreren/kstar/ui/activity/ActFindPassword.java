/*
 * Sends a password-reset request for an email address typed by the user. Tapping the find button
 * first validates the address: it must be non-empty and pass ValidationUtils.isEmail. Only then
 * does startFindPassword post the email with sns_type "1" and read the reply. Code "0" with the
 * message "sucess" (ignoring case) shows a confirmation whose tap closes the screen; other replies
 * are shown as alerts.
 */
package kr.lorreren.kstar.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.net.model.ResBaseItem;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Utils;
import kr.lorreren.kstar.utils.ValidationUtils;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActFindPassword extends BaseActivity {

    private static final String TAG = "ActFindPassword";

    @BindView(R.id.btnClose) ImageButton btnClose;
    @BindView(R.id.txtLabel) TextView txtLabel;
    @BindView(R.id.edtId) EditText edtId;
    @BindView(R.id.btnFindPass) AppCompatButton btnFindPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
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
            R.id.btnFindPass
    })
    public void OnClickButton(View v){
        switch (v.getId()){
            case R.id.btnClose:
                finish();
                break;

            case R.id.btnFindPass:
                // On failure checkValidation has already alerted, so no request is made.
                if(checkValidation()){
                    startFindPassword();
                }
                break;

        }
    }

    /**
     * Empty input is checked first, so the format alert appears only for non-empty text.
     */
    private boolean checkValidation(){
        if(StringUtils.isEmpty(edtId.getText())){
            showAlert(String.format(getStringRes(R.string.regist_email_comment)), null);
            return false;
        }

        if(!ValidationUtils.isEmail(edtId.getText().toString())){
            showAlert(getStringRes(R.string.login_error_email_format), null);
            return false;
        }

        return true;
    }

    private void setTitle(String title){
    }

    private void setDefaultData(){
        txtLabel.setText(getStringRes(R.string.login_find_password));
    }

    private void initialize(){
    }

    private void startFindPassword(){
        HashMap<String, String> params = Utils.getDefaultParam(this);
        params.put("user_email", edtId.getText().toString());
        // Sent as the fixed value "1" on every request from this screen.
        params.put("sns_type", "1");

        // A Retrofit Call sends nothing until enqueued, so with encoding on, this call is replaced
        // before anything is sent.
        Call<ResBaseItem> callRes = mService.reqFindPassword(params);

        if(Defines.USE_ENCODING){
            callRes = mService.reqFindPassword(Utils.encodeParam(params));
        }

        callRes.enqueue(new Callback<ResBaseItem>() {
            @Override
            public void onResponse(Call<ResBaseItem> call, Response<ResBaseItem> response) {
                dismissPrgress();
                if(response != null){
                    try{
                        // Code "0" alone is not treated as success: the message must also equal
                        // "sucess" ignoring case, or the server's message is shown as is.
                        if("0".equals(response.body().getCode())){

                            if(response.body().getMessage().equalsIgnoreCase("sucess")){

                                showAlert(getStringRes(R.string.find_pass_send_password_message), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });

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
            public void onFailure(Call<ResBaseItem> call, Throwable t) {
                dismissPrgress();
                // A transport failure is only logged; the user sees no alert.
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }
}
