/*
 * Shows the signed-in member's email, nickname and sex, and lets the member edit them, resend the
 * verification mail, log out or unregister. Every onResume rebuilds the Google, Twitter and
 * Firebase sign-in objects, fills the views from the cached app info returned by getAppInfo, then
 * asks the server for the current email verification state. All clicks go through OnClickButton,
 * which either opens another activity or shows a confirm dialog whose OK button starts a Retrofit
 * request. Each request callback updates the shared mAppInfo, stores it with setAppInfo and
 * adjusts the views, so the requests need setDefaultData to have loaded mAppInfo with user info
 * first.
 */
package kr.lorreren.kstar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;

import java.util.HashMap;
import java.util.Locale;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.model.ResBaseItem;
import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.net.model.user.ResponseAuthInfo;
import kr.lorreren.kstar.net.model.user.ResponseUserBase;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.ui.widget.KstarSelectDialog;
import kr.lorreren.kstar.utils.Utils;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ActEditInfomation extends BaseActivity {

    private static final String TAG = ActEditInfomation.class.getSimpleName();

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.txtLabel)
    TextView txtLabel;
    @BindView(R.id.txtEmailId)
    TextView txtEmailId;
    @BindView(R.id.lyEmailInquire)
    LinearLayout lyEmailInquire;
    @BindView(R.id.lyEmailCertification)
    LinearLayout lyEmailCertification;
    @BindView(R.id.txtNickName)
    TextView txtNickName;
    @BindView(R.id.txtSex)
    TextView txtSex;

    private static final int INTENT_CHANGE_NICKNAME = 10;

    /**
     * mNickName is filled only while it is still empty, so it keeps the nickname first loaded even
     * across later onResume calls; closing the screen compares it with the shown nickname to pick
     * the result code. mSelectedSex holds the value sent by startEditUserInfo, "1" or "2".
     */
    private String mNickName = "", mSelectedSex = "1";
    private KstarSelectDialog mSelectDialog;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    AppIntializeData mAppInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_infomation);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still-showing sex selection dialog together with the activity.
        if (mSelectDialog != null) {
            mSelectDialog.dismiss();
            mSelectDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so the views and sign-in clients are
        // rebuilt from getAppInfo each time the screen returns to the foreground, for example
        // after ActEditPage closes.
        setDefaultData();
        initialize();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK when the shown nickname differs from the one first loaded into mNickName,
        // otherwise RESULT_CANCELED; btnClose applies the same rule before finish.
        if (!mNickName.equals(txtNickName.getText())) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.btnClose, R.id.txtResend,
            R.id.lyNickName, R.id.lyEditPass, R.id.lyLogout, R.id.lySex,
            R.id.lyUnregist})
    public void OnClickButton(View v) {
        // lyEditPass and lyNickName both open ActEditPage, with page index 0 and 1; logout,
        // unregister and resend first ask for confirmation.
        switch (v.getId()) {
            case R.id.btnClose:
                if (!mNickName.equals(txtNickName.getText())) {
                    setResult(RESULT_OK);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
                break;
            case R.id.lyEditPass:
                goEditPage(0);
                break;
            case R.id.lyLogout:
                // On confirm, the stored user number and ad id are emptied, every provider is
                // signed out, and goLoginPage is posted 1500 ms later on a Handler bound to the
                // main thread.
                mConfirmDialog = makeConfirm(String.format(getStringRes(R.string.member_popup_logout)),
                        null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                                PrefManager.getInstance().putString(getApplicationContext(), "kstar.user.no", "");
                                PrefManager.getInstance().putString(getApplicationContext(), "kstar.phone.adid", "");
                                signOut();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        goLoginPage();
                                    }
                                }, 1500);
                            }
                        });
                mConfirmDialog.show();
                break;
            case R.id.lyNickName:
                goEditPage(1);
                break;
            case R.id.lySex:
                showSexSelectDialog();
                break;
            case R.id.lyUnregist:
                mConfirmDialog = makeConfirm(String.format(getStringRes(R.string.member_unregister_message)),
                        null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                                startAuthOut();
                            }
                        });
                mConfirmDialog.show();
                break;
            case R.id.txtResend:
                mConfirmDialog = makeConfirm(String.format(getStringRes(R.string.popup_email_authentication_resend_message)),
                        null, new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                dismissDialog();
                                startReqResendEmail();
                            }
                        });
                mConfirmDialog.show();
                break;
        }
    }

    /**
     * Signs out of Firebase, Facebook, the Twitter session and the Google client. It uses mAuth
     * and mGoogleSignInClient, which setDefaultData creates, so it only works after onResume; the
     * Google completion result is ignored.
     */
    private void signOut() {
        mAuth.signOut();
        LoginManager.getInstance().logOut();
        TwitterCore.getInstance().getSessionManager().clearActiveSession();
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }

    /**
     * Used after unregistering: signs out of Firebase and revokes the Google grant instead of only
     * signing out, and leaves the Facebook and Twitter sessions alone.
     */
    private void revokeAccess() {
        mAuth.signOut();
        mGoogleSignInClient.revokeAccess()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }

    /**
     * A new dialog is built on each call and replaces the mSelectDialog reference. A pick shows
     * the label at that position, maps position 0 to "1" and any other position to "2" (position 1
     * gives "2"), and sends the change at once.
     */
    private void showSexSelectDialog() {
        mSelectDialog = new KstarSelectDialog(this, getStringRes(R.string.gender_edit), R.array.arrSex);
        mSelectDialog.setOnItemClickListener(new KstarSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                CharSequence[] arrSex = getResources().getTextArray(R.array.arrSex);
                txtSex.setText(arrSex[position]);
                mSelectedSex = (position == 0) ? "1" : "2";
                startEditUserInfo();
            }
        });
        mSelectDialog.show();
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity in the task, so ActLogin is left
     * alone and Back cannot return here.
     */
    private void goLoginPage() {
        Intent intent = new Intent(getApplicationContext(), ActLogin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The extra "Kstar.Edit.Page" tells ActEditPage which page to show: 0 from lyEditPass, 1 from
     * lyNickName.
     */
    private void goEditPage(int position) {
        Intent intent = new Intent(this, ActEditPage.class);
        intent.putExtra("Kstar.Edit.Page", position);
        startActivity(intent);
    }

    /**
     * Position 0 loads the agreement URL and any other value the personal-information URL; the
     * Korean variant is used only when getLanguageSet equals the language of Locale.KOREA,
     * otherwise the English one.
     */
    private void goShowTerms(int position) {
        Intent intent = new Intent(this, ActWebView.class);
        if (position == 0) {
            intent.putExtra("Kstar.Load.Url",
                    (Locale.KOREA.getLanguage().equals(getLanguageSet())) ? Defines.KSTAR_AGREE_URL_KO : Defines.KSTAR_AGREE_URL_EN);
        } else {
            intent.putExtra("Kstar.Load.Url",
                    (Locale.KOREA.getLanguage().equals(getLanguageSet())) ? Defines.KSTAR_PERSONAL_URL_KO : Defines.KSTAR_PERSONAL_URL_EN);
        }
        startActivity(intent);
    }

    private void setDefaultData() {
        // The Google client asks for an ID token for the web client id and for the email, matching
        // the sign-in options used elsewhere, so its signOut and revokeAccess apply to that
        // account.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build());
        TwitterAuthConfig authConfig = new TwitterAuthConfig(getString(R.string.twitter_consumer_key), getString(R.string.twitter_consumer_secret));
        // Twitter is initialized here so that TwitterCore is ready when signOut clears its
        // session.
        Twitter.initialize(new TwitterConfig.Builder(this).twitterAuthConfig(authConfig).build());
        mAuth = FirebaseAuth.getInstance();

        txtLabel.setText(getStringRes(R.string.member_edit_infomation));
        mAppInfo = getAppInfo();
        // Without app info or user info, no view is filled and no verification check is sent.
        if (mAppInfo != null && mAppInfo.getUserinfo() != null) {
            // user_auth "0" shows the email followed by the unauthenticated label in parentheses
            // and reveals the certification layout; any other value shows the bare email and hides
            // it.
            if ("0".equals(mAppInfo.getUserinfo().getUser_auth())) {
                txtEmailId.setText(String.format("%s(%s)", mAppInfo.getUserinfo().getUser_email(),
                        getStringRes(R.string.member_edit_unauthenticated)));
                lyEmailCertification.setVisibility(View.VISIBLE);
            } else {
                txtEmailId.setText(mAppInfo.getUserinfo().getUser_email());
                lyEmailCertification.setVisibility(View.GONE);
            }
            if ("".equals(mNickName)) {
                mNickName = mAppInfo.getUserinfo().getNickname();
            }
            // Only "1" and "2" set a label, taken from arrSex index 0 and 1; any other non-empty
            // value leaves txtSex unchanged.
            if (!StringUtils.isEmpty(mAppInfo.getUserinfo().getUser_sex())) {
                CharSequence[] arrSex = getResources().getTextArray(R.array.arrSex);
                if ("1".equals(mAppInfo.getUserinfo().getUser_sex())) {
                    txtSex.setText(arrSex[0]);
                } else if ("2".equals(mAppInfo.getUserinfo().getUser_sex())) {
                    txtSex.setText(arrSex[1]);
                }
            }

            txtNickName.setText(mAppInfo.getUserinfo().getNickname());
            // The cached values are shown first, then the server answer overwrites them in
            // startGetAuthInfo.
            startGetAuthInfo();
        }

    }

    private void initialize() {

    }

    //인증메일 다시받기
    private void startReqResendEmail() {
        HashMap<String, String> paramMap = Utils.getDefaultParam(this);
        // The nickname is added to the default parameters only when it is non-empty; this reads
        // mAppInfo's user info without a null check.
        if (!StringUtils.isEmpty(mAppInfo.getUserinfo().getNickname())) {
            paramMap.put("nickname", mAppInfo.getUserinfo().getNickname());
        }

        Call<ResBaseItem> req;
        // Defines.USE_ENCODING decides whether the parameters go through Utils.encodeParam before
        // sending; each request in this class follows the same pattern.
        if (Defines.USE_ENCODING) {
            req = mService.resendEmail(Utils.encodeParam(paramMap));
        } else {
            req = mService.resendEmail(paramMap);
        }

        // enqueue sends the request in the background, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can touch views directly.
        req.enqueue(new retrofit2.Callback<ResBaseItem>() {
            @Override
            public void onResponse(Call<ResBaseItem> call, Response<ResBaseItem> response) {
                dismissPrgress();
                if (response != null) {
                    // A missing body makes response.body() return null, which throws inside this
                    // try; the catch then calls startCheckServerConnection for status 404 and
                    // shows a generic error with the status code for any other status.
                    try {
                        // Code "0" shows the completion alert and closes this screen when it is
                        // confirmed; any other code shows the server's message.
                        if ("0".equals(response.body().getCode())) {
                            showAlert(getStringRes(R.string.member_email_resend_complete), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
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
            public void onFailure(Call<ResBaseItem> call, Throwable t) {
                dismissPrgress();
                // A network failure is only logged; no alert is shown.
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());

            }
        });
    }

    //회원탈퇴
    private void startAuthOut() {
        HashMap<String, String> paramMap = Utils.getDefaultParam(this);
        Call<ResponseUserBase> req;
        if (Defines.USE_ENCODING) {
            req = mService.authOut(Utils.encodeParam(paramMap));
        } else {
            req = mService.authOut(paramMap);
        }

        req.enqueue(new retrofit2.Callback<ResponseUserBase>() {
            @Override
            public void onResponse(Call<ResponseUserBase> call, Response<ResponseUserBase> response) {
                dismissPrgress();
                String resCode = null;
                if (response != null) {
                    // A null body, as with a non-2xx status, is handled before any field is read:
                    // 404 checks the server connection, any other status shows the status code,
                    // then the callback returns.
                    if (response.body() == null) {
                        if (response.code() == 404) {
                            startCheckServerConnection();
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                        }
                        return;
                    }
                    resCode = response.body().getCode();
                    // Code "0" with a result shows the completion alert. Confirming it empties the
                    // cached banner, noti, userinfo and version, saves them, empties the stored
                    // user number and ad id, revokes Google access and opens login after 1000 ms.
                    // Code "0" without a result shows the server message, and any other code shows
                    // a generic error with the code and message.
                    if ("0".equals(resCode)) {
                        if (response.body().getResult() != null) {
                            showAlert(getStringRes(R.string.member_unregist_complete), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mAppInfo.setBanner(null);
                                    mAppInfo.setNoti(null);
                                    mAppInfo.setUserinfo(null);
                                    mAppInfo.setVersion(null);
                                    setAppInfo(mAppInfo);

                                    PrefManager.getInstance().putString(getApplicationContext(), "kstar.user.no", "");
                                    PrefManager.getInstance().putString(getApplicationContext(), "kstar.phone.adid", "");
                                    revokeAccess();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            goLoginPage();
                                        }
                                    }, 1000);
                                }
                            });
                        } else {
                            showAlert(response.body().getMessage(), null);
                        }
                    } else {
                        showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\n" +
                                "error code : " + response.body().getCode() + "\n" +
                                "error message : " + response.body().getMessage(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseUserBase> call, Throwable t) {
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    //이메일 인증체크
    private void startGetAuthInfo() {
        HashMap<String, String> paramMap = Utils.getDefaultParam(getApplicationContext());
        Call<ResponseAuthInfo> req;

        if (Defines.USE_ENCODING) {
            req = mService.getAuthInfo(Utils.encodeParam(paramMap));
        } else {
            req = mService.getAuthInfo(paramMap);
        }
        req.enqueue(new retrofit2.Callback<ResponseAuthInfo>() {
            @Override
            public void onResponse(Call<ResponseAuthInfo> call, Response<ResponseAuthInfo> response) {
                if (response != null) {
                    try {
                        // Codes "0" and "1" both copy the returned user_auth into the cache; "1"
                        // also shows the changed-device warning. For example, code "1" with
                        // user_auth "0" stores "0", shows the warning, labels the email
                        // unauthenticated and shows the certification layout. "-200" shows the
                        // blocked-user alert, and any other code shows the server's message.
                        if ("0".equals(response.body().getCode())
                                || "1".equals(response.body().getCode())) {//성공인경우
                            mAppInfo.getUserinfo().setUser_auth(response.body().getResult().getUser_auth());
                            setAppInfo(mAppInfo);
                            if ("1".equals(response.body().getCode())) {
                                showAlert(getStringRes(R.string.splash_warnning_udid_changed), null);
                            }
                            if ("0".equals(response.body().getResult().getUser_auth())) {
                                dismissPrgress();
                                txtEmailId.setText(String.format("%s(%s)", mAppInfo.getUserinfo().getUser_email(),
                                        getStringRes(R.string.member_edit_unauthenticated)));
                                lyEmailCertification.setVisibility(View.VISIBLE);
                            } else {
                                txtEmailId.setText(mAppInfo.getUserinfo().getUser_email());
                                lyEmailCertification.setVisibility(View.GONE);
                            }
                        } else if ("-200".equals(response.body().getCode())) {
                            showAlert(getStringRes(R.string.splash_error_user_blocked), null);
                        } else {
                            dismissPrgress();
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
            public void onFailure(Call<ResponseAuthInfo> call, Throwable t) {
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    //성별변경
    private void startEditUserInfo() {
        // The cached user_sex changes only when the server answers code "0" with a result. txtSex
        // already shows the picked label, so after a rejected change it keeps that label until the
        // next setDefaultData reads the cached value again.
        HashMap<String, String> paramMap = Utils.getDefaultParam(this);
        paramMap.put("user_sex", mSelectedSex);

        Call<ResponseUserBase> req;
        if (Defines.USE_ENCODING) {
            req = mService.reqUpdateUserInfo(Utils.encodeParam(paramMap));
        } else {
            req = mService.reqUpdateUserInfo(paramMap);
        }

        req.enqueue(new retrofit2.Callback<ResponseUserBase>() {
            @Override
            public void onResponse(Call<ResponseUserBase> call, Response<ResponseUserBase> response) {
                dismissPrgress();
                String resCode = null;
                if (response != null) {
                    if (response.body() == null) {
                        if (response.code() == 404) {
                            startCheckServerConnection();
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                        }
                        return;
                    }
                    // The result is checked before the code here: a null result shows a generic
                    // error with code and message, and a non-null result with a code other than
                    // "0" shows the server's message.
                    if (response.body().getResult() != null) {
                        resCode = response.body().getCode();
                        if ("0".equals(resCode)) {
                            mAppInfo.getUserinfo().setUser_sex(mSelectedSex);
                            setAppInfo(mAppInfo);
                        } else {
                            showAlert(response.body().getMessage(), null);
                        }
                    } else {
                        showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\n" +
                                "error code : " + response.body().getCode() + "\n" +
                                "error message : " + response.body().getMessage(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseUserBase> call, Throwable t) {
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }
}
