/*
 * Logs a user in and moves on to home. A tap on the log-in button validates the e-mail and
 * password before startLogin sends them. With SNS log-in on, the Facebook, Twitter and Google
 * results reach startLogin through their callbacks and onActivityResult instead. On success
 * onLoggedIn saves the user number and e-mail, startGetInitializeData fetches the app info, and
 * goHome replaces the task with home. An SNS account the server does not know is passed to
 * registration with its type, number and e-mail.
 */
package kr.lorreren.kstar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.HashMap;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.model.init.ResponseInitialzeData;
import kr.lorreren.kstar.net.model.user.ResponseUserBase;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Utils;
import kr.lorreren.kstar.utils.ValidationUtils;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Log-in screen: e-mail and password (or, with Defines.USE_SNS_LOGIN, Facebook, Twitter or Google),
 * the auto-login choice, and the links to find a password or register. A successful log-in keeps
 * the user number, fetches the app info and opens home.
 */
public class ActLogin extends BaseActivity {

    private static final String TAG = "ActLogin";
    /**
     * Request code for the Google sign-in intent, matched in onActivityResult to pick out its
     * result.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    /**
     * Code of an SNS account that has no member yet: it goes on to registration.
     */
    private static final String CODE_NOT_MEMBER = "-6";

    @BindView(R.id.edtId)    EditText edtId;
    @BindView(R.id.edtPassword)    EditText edtPassword;
    @BindView(R.id.chkAutoLogin)    AppCompatCheckBox chkAutoLogin;
    @BindView(R.id.btnSignWithFacebook)    LoginButton btnSignWithFacebook;
    @BindView(R.id.btnSignWithTwitter)    TwitterLoginButton btnSignWithTwitter;
    @BindView(R.id.btnSignWithGoogle)    SignInButton btnSignWithGoogle;
    @BindView(R.id.lySNSLogin)    LinearLayout lySNSLogin;

    /**
     * Both clients are set only in setSnsLogin, so they stay null when SNS log-in is off.
     */
    private CallbackManager mCallbackManager;
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Twitter must be initialised before its login button is inflated.
        TwitterAuthConfig authConfig = new TwitterAuthConfig(getString(R.string.twitter_consumer_key), getString(R.string.twitter_consumer_secret));
        Twitter.initialize(new TwitterConfig.Builder(this).twitterAuthConfig(authConfig).build());
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        if (!Defines.USE_SNS_LOGIN) {
            lySNSLogin.setVisibility(View.GONE);
        }
        // Prefills the e-mail saved by the last successful log-in, and the auto-login choice saved
        // by the check box.
        edtId.setText(PrefManager.getInstance().getString(getApplicationContext(), "kstar.user.email", ""));
        chkAutoLogin.setChecked(PrefManager.getInstance().getBoolean(getApplicationContext(), "Auto.Login.Enable", false));

        if (Defines.USE_SNS_LOGIN) {
            setSnsLogin();
        }
    }

    private void setSnsLogin() {
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build());

        mCallbackManager = CallbackManager.Factory.create();
        btnSignWithFacebook.setReadPermissions("email");
        btnSignWithFacebook.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Facebook sends its user id as both the SNS number and the e-mail field.
                String userId = loginResult.getAccessToken().getUserId();
                startLogin(Defines.SNS_TYPE_FACEBOOK, userId, userId);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showAlert(error.getMessage(), null);
            }
        });

        btnSignWithTwitter.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Twitter sends its numeric user id as the SNS number and the user name in the
                // e-mail field.
                startLogin(Defines.SNS_TYPE_TWITTER, String.valueOf(result.data.getUserId()), result.data.getUserName());
            }

            @Override
            public void failure(TwitterException exception) {
                showAlert(exception.getMessage(), null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The early return matters because mCallbackManager is null when SNS log-in is off.
        if (!Defines.USE_SNS_LOGIN)
            return;

        // Both SDKs get every result and act only on their own request codes.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        btnSignWithTwitter.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                // Google sends its account id as the SNS number and the account e-mail.
                startLogin(Defines.SNS_TYPE_GOOGLE, account.getId(), account.getEmail());
            } catch (ApiException e) {
                Log.e(TAG, "google sign-in: " + e.getStatusCode());
            }
        }
    }

    @OnClick({R.id.chkAutoLogin, R.id.btnLogin, R.id.txtFIndPassword, R.id.txtRegistMember,
            R.id.btnLoginWithFacebook, R.id.btnLoginWithTwitter, R.id.btnLoginWithGoogle})
    public void OnClickButton(View v) {
        switch (v.getId()) {
            case R.id.chkAutoLogin:
                // Saves the new checked state right away, on each tap.
                PrefManager.getInstance().putBoolean(getApplicationContext(), "Auto.Login.Enable", chkAutoLogin.isChecked());
                break;
            case R.id.btnLogin:
                String email = edtId.getText().toString();
                // Checks run in order: empty e-mail, bad format, then empty password. Only the
                // first failing one is shown.
                if (StringUtils.isEmpty(email)) {
                    showAlert(getStringRes(R.string.regist_email_comment), null);
                } else if (!ValidationUtils.isEmail(email)) {
                    showAlert(getStringRes(R.string.login_error_email_format), null);
                } else if (StringUtils.isEmpty(edtPassword.getText().toString())) {
                    showAlert(getStringRes(R.string.login_error_empty_password), null);
                } else {
                    // E-mail log-in passes no SNS number; startLogin reads the password from the
                    // field itself.
                    startLogin(Defines.SNS_TYPE_EMAIL, null, email);
                }
                break;
            case R.id.txtFIndPassword:
                startActivity(new Intent(this, ActFindPassword.class));
                break;
            case R.id.txtRegistMember:
                startActivity(new Intent(this, ActRegistMember.class));
                break;
            case R.id.btnLoginWithFacebook:
                // The app's own buttons forward to the SDK buttons so the SDK log-in flow and
                // callbacks are used.
                btnSignWithFacebook.performClick();
                break;
            case R.id.btnLoginWithTwitter:
                btnSignWithTwitter.performClick();
                break;
            case R.id.btnLoginWithGoogle:
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_GOOGLE_SIGN_IN);
                break;
        }
    }

    /**
     * Sends the e-mail and password (type 1) or the SNS number (types 2 to 4) to the server.
     */
    private void startLogin(final int snsType, final String snsNo, final String email) {
        HashMap<String, String> params = Utils.getDefaultParam(this);
        params.put("user_email", email);
        params.put("sns_type", "" + snsType);
        // Any type above the e-mail type counts as SNS and sends the number; the e-mail type sends
        // the password instead.
        if (snsType > Defines.SNS_TYPE_EMAIL) {
            params.put("sns_no", snsNo);
        } else {
            params.put("passwd", edtPassword.getText().toString());
        }

        Call<ResponseUserBase> call = mService.login(params);
        // With USE_ENCODING on, the parameters are encoded before sending.
        if (Defines.USE_ENCODING) {
            call = mService.login(Utils.encodeParam(params));
        }
        call.enqueue(new retrofit2.Callback<ResponseUserBase>() {
            @Override
            public void onResponse(Call<ResponseUserBase> call, final Response<ResponseUserBase> response) {
                dismissPrgress();
                try {
                    String code = response.body().getCode();
                    if ("0".equals(code)) {
                        onLoggedIn(response.body(), email);
                    } else if ("1".equals(code)) {
                        showAlert(getStringRes(R.string.splash_warnning_udid_changed), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                                onLoggedIn(response.body(), email);
                            }
                        });
                    } else if ("-200".equals(code)) {
                        // A blocked account clears the saved user number, so no later start runs
                        // as that user.
                        PrefManager.getInstance().putString(getApplicationContext(), "kstar.user.no", "");
                        showAlert(getStringRes(R.string.splash_error_user_blocked), null);
                    } else if (snsType > Defines.SNS_TYPE_EMAIL && CODE_NOT_MEMBER.equals(code)) {
                        goRegistMember(snsType, snsNo, email);
                    } else {
                        showAlert(response.body().getMessage(), null);
                    }
                } catch (Exception e) {
                    // A missing body or other throw only triggers the server check on HTTP 404.
                    if (response.code() == 404) {
                        startCheckServerConnection();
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

    private void onLoggedIn(ResponseUserBase body, String email) {
        // The user number must be saved before startGetInitializeData, whose default parameters
        // come from Utils.getDefaultParam.
        PrefManager.getInstance().putString(getApplicationContext(), "kstar.user.no", body.getResult().getUser_no());
        PrefManager.getInstance().putString(getApplicationContext(), "kstar.user.email", email);
        startGetInitializeData();
    }

    private void goRegistMember(int snsType, String snsNo, String email) {
        Intent intent = new Intent(this, ActRegistMember.class);
        intent.putExtra("Kstar.Sns.Type", snsType);
        intent.putExtra("Kstar.Sns.Auth.Token", snsNo);
        intent.putExtra("Kstar.Sns.User.Id", email);
        startActivity(intent);
    }

    /**
     * After logging in, the app info of this user is fetched before home opens.
     */
    private void startGetInitializeData() {
        HashMap<String, String> fields = Utils.getDefaultParam(this);
        Call<ResponseInitialzeData> call = mService.getAppInitialize(fields);
        if (Defines.USE_ENCODING) {
            call = mService.getAppInitialize(Utils.encodeParam(fields));
        }
        call.enqueue(new retrofit2.Callback<ResponseInitialzeData>() {
            @Override
            public void onResponse(Call<ResponseInitialzeData> call, Response<ResponseInitialzeData> response) {
                dismissPrgress();
                try {
                    // The result is stored before the code is checked, so even a blocked or failed
                    // answer replaces the cached app info.
                    setAppInfo(response.body().getResult());
                    String code = response.body().getCode();
                    // Code "1" counts as success here, the same as "0".
                    if ("0".equals(code) || "1".equals(code)) {
                        goHome();
                    } else if ("-200".equals(code)) {
                        PrefManager.getInstance().putString(getApplicationContext(), "kstar.user.no", "");
                        showAlert(getStringRes(R.string.splash_error_user_blocked), null);
                    } else {
                        showAlert(response.body().getMessage(), null);
                    }
                } catch (Exception e) {
                    if (response.code() == 404) {
                        startCheckServerConnection();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseInitialzeData> call, Throwable t) {
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    private void goHome() {
        Intent intent = new Intent(this, ActKstarHome.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so back from home does not return to
        // log-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
