/*
 * Shows a welcome screen after sign-up, built from the nickname and email in the Intent. Tapping
 * confirm asks the server for app initialize data and routes on the result code. Codes 0 and 1
 * open the home screen, with an alert first for 1, and -200 stores an empty user number and
 * closes. Any other code shows the server message and closes, as do an empty response and a
 * network failure. goNextStep reads the reward count from the app info that onResponse stores, so
 * it has to run after that response.
 */
package kr.lorreren.kstar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.model.init.ResponseInitialzeData;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActRegistComplete extends BaseActivity {
    private static final String TAG = "ActRegistComplete";

    @BindView(R.id.txtWelcomeMsg)   TextView txtWelcomeMsg;
    @BindView(R.id.txtEmailCheckMsg) TextView txtEmailCheckMsg;
    @BindView(R.id.lyBtnConfirm)    LinearLayout lyBtnConfirm;
    private int mSnsType = Defines.SNS_TYPE_EMAIL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_complete);
        ButterKnife.bind(this);

        setDefaultData();
        initialize();
    }

    private void setDefaultData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing nickname or email becomes "", so the formatted message never shows "null".
            String nickname = intent.getStringExtra("Kstar.User.Nickname") == null ? "" : intent.getStringExtra("Kstar.User.Nickname");
            String email = intent.getStringExtra("Kstar.User.Email") == null ? "" : intent.getStringExtra("Kstar.User.Email");
            mSnsType = intent.getIntExtra("Kstar.Sns.Type", Defines.SNS_TYPE_EMAIL);

            txtWelcomeMsg.setText(String.format(getStringRes(R.string.regist_member_welcome_message), nickname));
            txtEmailCheckMsg.setText(String.format(getStringRes(R.string.regist_member_email_confirm_message), email));
        }
    }

    private void initialize() {
        lyBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server request starts only on this tap, not when the screen opens.
                startGetInitializeData();
            }
        });
    }

    /**
     * 신규회원 가입완료 후에도,
     * 이어서 정보를 조회한다.
     */
    private void startGetInitializeData() {
        HashMap<String, String> fields = Utils.getDefaultParam(this);
        Call<ResponseInitialzeData> call = mService.getAppInitialize(fields);
        // When encoding is on, the call is replaced by one built from the encoded parameters; only
        // the call left in the variable is enqueued and sent.
        if (Defines.USE_ENCODING) {
            call = mService.getAppInitialize(Utils.encodeParam(fields));
        }

        call.enqueue(new Callback<ResponseInitialzeData>() {
            @Override
            public void onResponse(Call<ResponseInitialzeData> call, Response<ResponseInitialzeData> response) {
                dismissPrgress();

                if (response != null && response.body() != null) {
                    // App info is stored before the code is checked, so goNextStep can read the
                    // join reward through getAppInfo.
                    setAppInfo(response.body().getResult());

                    if ("0".equals(response.body().getCode()) || "1".equals(response.body().getCode())) {
                        // Code 1 goes on to the home screen as code 0 does, but only after the
                        // user closes the warning alert.
                        if ("1".equals(response.body().getCode())) {
                            // 가입여부는 정상(0) 이지만, UDID 값이 변경된 상태
                            // 아래와 메시지 처리를 하되, 이후 동작은 수행해도 무방함
                            showAlert(getStringRes(R.string.splash_warnning_udid_changed), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                    goNextStep();
                                }
                            });
                        } else {
                            goNextStep();
                        }
                    } else if ("-200".equals(response.body().getCode())) {
                        showAlert(getStringRes(R.string.splash_error_user_blocked), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores an empty string under the user-number key and closes the
                                // screen without going home.
                                PrefManager.getInstance().putString(getApplicationContext(), "kstar.user.no", "");
                                finish();
                            }
                        });
                    } else {
                        showAlert(response.body().getMessage(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                                finish();
                            }
                        });
                    }
                } else {
                    // 데이터를 받아오지 못한 경우
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseInitialzeData> call, Throwable t) {
                dismissPrgress();
                // The failure path always ends the screen, the same as a response with no body.
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
                finish();
            }
        });
    }

    /**
     * API 정보를 가져왔으면,
     * 메인 홈 페이지로 이동한다.
     * 참여권 정보를 넘겨주어야 한다.
     */
    private void goNextStep() {
        Intent intent = new Intent(this, ActKstarHome.class);
        // The home screen receives the join reward count from the stored app info.
        intent.putExtra("Kstar.Join.Reward", getAppInfo().getReward().getJoin_cnt());
        // CLEAR_TASK with NEW_TASK starts home as the root of a fresh task and removes this screen
        // and the ones before it, so Back cannot return to sign-up.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
