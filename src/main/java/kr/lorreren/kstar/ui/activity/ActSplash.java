/*
 * Runs the app's startup sequence: storage permission check, restoring or creating the locally
 * saved vote record, storing the push token and advertising ID, rejecting emulators and optionally
 * rooted devices, then a chain of server requests before routing to the tutorial, login or home
 * screen. Control runs from setDefaultData through GoogleAppIdTask and the device checks into
 * initialize, then the category request, the initialize-data request and the version check, and
 * ends in goNextStep2. goNextStep2 restarts the shared two-second CountTimer, whose onFinish picks
 * the next screen. A server-status request serves as the fallback for 404s and some failures, and
 * an intent extra can select it up front. Many failure paths end in an alert whose button calls
 * finish.
 */
package kr.lorreren.kstar.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.igaworks.adbrix.IgawAdbrix;
import com.scottyab.rootbeer.RootBeer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.emulator.EmulatorDetector;
import kr.lorreren.kstar.manager.FileManager;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.ResponseCheckServer;
import kr.lorreren.kstar.net.model.ResBaseItem;
import kr.lorreren.kstar.net.model.banner.BannerInfomation;
import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.net.model.init.CategoryInfomation;
import kr.lorreren.kstar.net.model.init.ResponseCategoryInfo;
import kr.lorreren.kstar.net.model.init.ResponseInitialzeData;
import kr.lorreren.kstar.net.model.tapjoy.VoteInfomation;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.utils.ShaPasswordEncoder;
import kr.lorreren.kstar.utils.Utils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses mService, showAlert, makeConfirm, mConfirmDialog, dismissDialog, dismissPrgress and
 * getStringRes, none declared in this class, so they are inherited from BaseActivity or its
 * ancestors.
 */
public class ActSplash extends BaseActivity {

    private static final String TAG = "ActSplash";

    /**
     * Created only in setDefaultData's permitted branch and started only by goNextStep2, so while
     * it is null the final routing never happens.
     */
    private CountDownTimer mCountTimer;
    /**
     * Built in setDefaultData before the permission check and read later in the emulator
     * detector's callback.
     */
    private RootBeer mRootBeer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        IgawAdbrix.firstTimeExperience("execApp");

        // Everything else in startup hangs off this call; onCreate itself does nothing after it.
        setDefaultData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops a pending onFinish from starting another screen after this activity is
        // gone.
        if(mCountTimer != null)
            mCountTimer.cancel();
    }



    /**
     * Re-entered from both permission listener callbacks. Because && binds tighter than ||, the
     * first branch runs when both storage permissions are granted, or on any API level below 23
     * whatever the grants. After a refusal, the same alert appears again, since the denied
     * callback also calls back here.
     */
    private void setDefaultData() {
        mRootBeer = new RootBeer(getApplicationContext());

        if(ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED  || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Two seconds in all with one-second ticks; onTick is empty, so only onFinish matters.
            // It is not started here: goNextStep2 starts it once the server chain ends.
            mCountTimer = new CountTimer(2000, 1000);

            // The vote record is restored or created before any network request is made.
            makeFolderAndFile();

            // Its onPostExecute runs the device checks and then initialize, so the server chain
            // starts only after the advertising ID lookup ends.
            new GoogleAppIdTask().execute();  // 구글 AD ID 확인
            // Runs on its own, in parallel with the chain above, and nothing waits for it.
            getSetFcmToken(); //푸시용 토큰정보 확인

        }else {
            showAlert(getStringRes(R.string.request_permission_message), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                    requestPermission();
                }
            });
        }
    }

    /**
     * Only success is handled: the token is written under "kstar.push.fcm.token". The listener is
     * bound to this activity, and a failed lookup writes nothing.
     */
    private void getSetFcmToken(){
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this,  new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String newToken = instanceIdResult.getToken();
                PrefManager.getInstance().putString(getApplicationContext(), "kstar.push.fcm.token", newToken);
            }
        });
    }

    /**
     * With no existing file, a record comes from getVoteInfo. If that is null, a new one gets a
     * random UUID and a zero movie view count. Either record is passed to setVoteInfo. An existing
     * file is handed to readFile instead.
     */
    private void makeFolderAndFile() {
        File file = FileManager.getFile();
        if(file.exists()) {
            readFile(file);
        }else {
            VoteInfomation info = getVoteInfo();

            if(info == null) {
                String uuid = UUID.randomUUID().toString();
                info = new VoteInfomation();
                info.setUuid(uuid);
                info.setTodayMovieViewCount(0);
            }else{
                String uuid = info.getUuid();
                info.setUuid(uuid);
            }
            setVoteInfo(info);
        }
    }

    /**
     * First server request of the chain. Every outcome except a 404 and a "0" code with a null
     * result moves on to the initialize-data request.
     */
    private void startGetCategoryInfo() {
        HashMap<String, String> paramObject = Utils.getDefaultParam(this);
        Call<ResponseCategoryInfo> call = mService.getCategory(paramObject);
        // With USE_ENCODING on, a second call built from the encoded parameters replaces the
        // first, and only the replacement is enqueued.
        call = Defines.USE_ENCODING ? mService.getCategory(Utils.encodeParam(paramObject)) : call;
        call.enqueue(new Callback<ResponseCategoryInfo>() {
            @Override
            public void onResponse(Call<ResponseCategoryInfo> call, Response<ResponseCategoryInfo> response) {
                // Every callback path clears the progress indicator before handling the result.
                dismissPrgress();

                if(response != null) {
                    try {
                        // A non-"0" code is not fatal: after the alert the flow still moves on to
                        // the initialize request. A thrown exception, such as a null body on an
                        // HTTP error, falls back to the server check when the status is 404, and
                        // otherwise shows the error and then moves on as well.
                        if ("0".equals(response.body().getCode())) {
                            // With a "0" code but a null result, nothing further is called from
                            // this callback.
                            if (response.body().getResult() != null) {
                                // Stored as JSON by saveCategory before the next request is sent.
                                saveCategory(response.body().getResult());
                                goNextStep();
                            }
                        } else {
                            showAlert(response.body().getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    goNextStep();
                                }
                            });
                        }
                    } catch (Exception e) {
                        Debug.d(TAG, "e:[" + e.getMessage() + "]");
                        // Logs Retrofit's status code, the raw response code and the raw body
                        // object, to tell which HTTP error caused the exception.
                        Debug.d(TAG, String.format("response code:%d, response raw code:%d, response body[%s]", response.code(), response.raw().code(), response.raw().body().toString()));
                        if(response.code() == 404) {
                            startCheckServerConnection2();
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();
                                    goNextStep();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCategoryInfo> call, Throwable t) {
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: "+t.getMessage() );
                // A network failure here is not fatal; startup goes on to the initialize-data
                // request.
                goNextStep();
            }
        });
    }

    /**
     * Second request of the chain. Code "0" continues, "1" warns that the device ID changed and
     * then continues, "-200" reports a blocked user, and any other code shows the server's
     * message. Both of the last two clear the stored user number and close.
     */
    private void startGetInitializeData() {
        HashMap<String, String> paramObject = Utils.getDefaultParam(this);
        Call<ResponseInitialzeData> call = mService.getAppInitialize(paramObject);
        call = Defines.USE_ENCODING ? mService.getAppInitialize(Utils.encodeParam(paramObject)) : call;
        call.enqueue(new Callback<ResponseInitialzeData>() {
            @Override
            public void onResponse(Call<ResponseInitialzeData> call, final Response<ResponseInitialzeData> response) {
                dismissPrgress();
                if(response != null) {
                    // An HTTP error has no body: a 404 goes to the server check, any other status
                    // is shown and startup then moves on.
                    if(response.body() == null) {
                        if(response.code() == 404) {
                            startCheckServerConnection2();
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();
                                    goNextStep2();
                                }
                            });
                        }
                        return;
                    }
                    // setAppInfo gets the result before the code is checked, so it also runs for
                    // error codes.
                    setAppInfo(response.body().getResult());

                    if(!"0".equals(response.body().getCode()) && !"1".equals(response.body().getCode())) {

                        if ("-200".equals(response.body().getCode())) {

                            showAlert(getStringRes(R.string.splash_error_user_blocked), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // An empty "kstar.user.no" makes CountTimer.onFinish send the
                                    // next launch to login rather than home, since home needs a
                                    // non-empty user number.
                                    PrefManager.getInstance().putString(getApplicationContext(), "kstar.user.no", "");
                                    finish();
                                }
                            });
                        } else {
                            showAlert(response.body().getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();

                                    PrefManager.getInstance().putString(getApplicationContext(), "kstar.user.no", "");
                                    finish();
                                }
                            });
                        }
                    }else {
                        if ("1".equals(response.body().getCode())) {
                            showAlert(getStringRes(R.string.splash_warnning_udid_changed), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();
                                    // The response is declared final so this click handler can
                                    // pass it on.
                                    checkNextStep(response);
                                }
                            });
                        }else {
                            checkNextStep(response);
                        }
                    }
                }else {
                    // A null response skips the version check and goes straight to the timed
                    // routing.
                    goNextStep2();
                }
            }

            @Override
            public void onFailure(Call<ResponseInitialzeData> call, Throwable t) {
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: "+t.getMessage() );
                // Unlike the category request, a network failure here falls back to the
                // server-status check.
                startCheckServerConnection2();
            }
        });
    }

    /**
     * Compares the server's version with the build's and either forces an update, offers one, or
     * continues. The dots are removed and the rest is parsed as a number: "1.2.3" becomes 123,
     * which beats a build code of 122, so an update is needed.
     */
    private void checkNextStep(Response<ResponseInitialzeData> response) {
        AppIntializeData.VersionInfo info = response.body().getResult().getVersion();
        if(info != null) {
            if (Integer.parseInt(info.getApp_ver().replace(".", "")) > Defines.getAppVersionCode()) {  //버전체크 ..
                //업데이트필요..
                if(info.getAuto_update().equals("1")) { //강제
                    // An empty comment falls back to the built-in update message. The only action
                    // logs the update click, opens the store and closes the app.
                    showAlert(StringUtils.isEmpty(info.getComment()) ? getStringRes(R.string.splash_dialog_alert_update_app) : info.getComment(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            startClickUpdate();
                        }
                    });
                } else { //선택
                    // The first listener continues startup and the second opens the store; the
                    // last two arguments are the common_no and common_update labels.
                    makeConfirm(getStringRes(R.string.splash_dialog_alert_update_app_choice), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            goNextStep2();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opening the store neither finishes this activity nor continues the
                            // chain.
                            Utils.gotoPlayStore(ActSplash.this, Defines.GOOGLE_MARKET_URI);
                        }
                    }, getStringRes(R.string.common_no), getStringRes(R.string.common_update));
                    // Unlike showAlert, this confirm dialog is shown explicitly after makeConfirm.
                    mConfirmDialog.show();
                }
            } else { //버전동일
                goNextStep2();
            }

        } else
            goNextStep2();
    }

    /**
     * Called only after the emulator and root checks pass. When the
     * "Kstar.Check.Server.Connection" extra is true, the category and initialize requests are
     * skipped and only the server-status check runs.
     */
    private void initialize() {
        if(getIntent().getBooleanExtra("Kstar.Check.Server.Connection", false))
            startCheckServerConnection2();
        else
            startGetCategoryInfo();
    }

    private void goNextStep() {
        startGetInitializeData();
    }

    /**
     * Cancel then start restarts the full two-second countdown, so repeated calls don't stack.
     * While mCountTimer is null, this does nothing.
     */
    private void goNextStep2() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer.start();
        }
    }

    /**
     * Serializes with Gson under "kstar.category.infomation". Null input, or an exception while
     * writing, leaves the stored value untouched.
     */
    private void saveCategory(CategoryInfomation info) {
        if(info != null) {
            try {
                Gson gson = new Gson();
                String category = gson.toJson(info);
                PrefManager.getInstance().putString(getApplicationContext(), "kstar.category.infomation", category);
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as saveCategory, under the "kstar.banner.list" key.
     */
    private void saveBanner(BannerInfomation info) {
        if(info != null) {
            try {
                Gson gson = new Gson();
                String banner = gson.toJson(info);
                PrefManager.getInstance().putString(getApplicationContext(), "kstar.banner.list", banner);
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An inner class, so onFinish can read preferences and launch screens through the enclosing
     * activity.
     */
    @SuppressLint("NewApi")
    public class CountTimer extends CountDownTimer {

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The routing after the countdown: tutorial until "Manual.Read" is set, then home only
            // when auto-login is on and a user number is stored, else login.
            boolean isManualRead = PrefManager.getInstance().getBoolean(getApplicationContext(), "Manual.Read", false);

            if(isManualRead) {
                boolean isAutoLogin = PrefManager.getInstance().getBoolean(getApplicationContext(), "Auto.Login.Enable", false);
                String userNo = PrefManager.getInstance().getString(getApplicationContext(), "kstar.user.no", "");
                // Both conditions are needed: auto-login with an empty user number, such as after
                // a blocked-user response, still goes to login.
                if(isAutoLogin && !"".equals(userNo)) {
                    goKstarMain();
                }else {
                    goLogin();
                }
            }else {
                goManual();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }


    /**
     * CLEAR_TASK together with NEW_TASK starts the home screen as the root of a fresh task,
     * dropping this and any earlier activities. goManual and goLogin do the same for their
     * screens.
     */
    private void goKstarMain() {
        Intent actIntent = new Intent(ActSplash.this, ActKstarHome.class);
        actIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        actIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(actIntent);
        finish();
    }

    private void goManual() {
        Intent actIntent = new Intent(ActSplash.this, ActTutorial.class);
        actIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        actIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(actIntent);
        finish();
    }

    private void goLogin() {
        Intent actIntent = new Intent(ActSplash.this, ActLogin.class);
        actIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        actIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(actIntent);
        finish();
    }

    /**
     * The advertising ID lookup runs in doInBackground because getAdvertisingIdInfo may not be
     * called on the main thread. Each of the four caught exceptions leaves the result null.
     */
    private class GoogleAppIdTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {

            String adID = null;
            try {
                adID = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).getId();
                Debug.d(TAG, "adid : " + adID);
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
                Debug.e(TAG, "IllegalStateException");
            } catch (GooglePlayServicesRepairableException gpsre) {
                gpsre.printStackTrace();
                Debug.e(TAG, "GooglePlayServicesRepairableException");
            } catch (IOException ioe) {
                ioe.printStackTrace();
                Debug.e(TAG, "IOException");
            } catch (GooglePlayServicesNotAvailableException gpsnae) {
                gpsnae.printStackTrace();
                Debug.e(TAG, "GooglePlayServicesNotAvailableException");
            }

            return adID;
        }

        @Override
        protected void onPostExecute(String id) {
            // Runs on the UI thread and stores the ID, possibly null, under "kstar.phone.adid"
            // before the device checks.
            PrefManager.getInstance().putString(getApplicationContext(), "kstar.phone.adid", id);

            // The alerts are posted through runOnUiThread, while initialize is called directly on
            // whichever thread delivers onResult.
            EmulatorDetector.with(ActSplash.this)
                    .setCheckTelephony(true)
                    .setDebug(true)
                    .detect(new EmulatorDetector.OnEmulatorDetectorListener() {
                        @Override
                        public void onResult(final boolean isEmulator) {
                            if(isEmulator){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAlert(getStringRes(R.string.splash_error_use_emulator), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                finish();
                                            }
                                        });
                                    }
                                });
                            }else{
                                // USE_ROOTING_CHECK is a build-time switch; when it is off, rooted
                                // devices proceed as normal.
                                if(Defines.USE_ROOTING_CHECK) {
                                    if(mRootBeer.isRooted()) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showAlert(getStringRes(R.string.splash_error_use_rooting), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        finish();
                                                    }
                                                });
                                            }
                                        });
                                    }else{
                                        initialize();
                                    }
                                }else{
                                    initialize();
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Expects a JSON object whose "data" field holds AES-encoded text, decoded by
     * ShaPasswordEncoder and parsed by setVoteInfoFromFile. The buffer is sized from file.length()
     * cast to an int, and filled by one read call.
     */
    private void readFile(File file) {
        String result = "";

        if(file != null && file.exists())
        {
            String json = "";
            try {
                FileInputStream fis = new FileInputStream(file);
                byte[] data = new byte[(int)file.length()];

                fis.read(data);

                // Logs each byte value on its own line for debugging.
                for (int i = 0; i < file.length(); i++) {
                    Debug.d(TAG, "" + data[i]);
                    result += data[i];
                }
                fis.close();
                // Decodes with the platform default charset, which is UTF-8 on Android.
                json = new String(data);
                JSONObject jsonObject = new JSONObject(json);

                String decoded = jsonObject.get("data").toString();
                decoded = ShaPasswordEncoder.AES_Decode(decoded);

                setVoteInfoFromFile(decoded);

            } catch (Exception e) {
                e.printStackTrace();
                // json holds the whole file text if the failure came after it was set; if the
                // failure came before, json is still empty.
                setVoteInfoFromFile(json);
            }
        }
    }

    /**
     * Every call ends in setVoteInfo, with the parsed record or a replacement.
     */
    private void setVoteInfoFromFile(String json) {
        VoteInfomation info = null;

        try {
            Gson gson = new Gson();
            if(!StringUtils.isEmpty(json))
                info = gson.fromJson(json, VoteInfomation.class);

        }catch(Exception e) {
            e.printStackTrace();
        }

        // Empty or unparsable input, or JSON without a uuid (such as the wrapper whose data could
        // not be decoded), yields new info with a random UUID, and the view count is left at its
        // default. Either way the info is stored through setVoteInfo.
        if(info == null || StringUtils.isEmpty(info.getUuid())) {
            info = new VoteInfomation();
            info.setUuid(UUID.randomUUID().toString());
            setVoteInfo(info);
        }else {
            setVoteInfo(info);
        }
    }

    /**
     * Returns the names in a directory. Missing files give null, and File.list also gives null
     * when the path is not a directory.
     */
    private String[] getList(File file) {
        if(file != null && file.exists())
            return file.list();
        return null;
    }

    private boolean isFileExist(File file) {
        return file != null && file.exists();
    }

    private String getAbsolutePath(File file) {
        return "" + file.getAbsolutePath();
    }

    /**
     * Asks for four permissions with empty rationale and denial texts. Both outcomes re-enter
     * setDefaultData, which checks only the two storage permissions, so denying the phone
     * permissions does not block startup.
     */
    private void requestPermission() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                setDefaultData();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                setDefaultData();
            }
        };

        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setRationaleTitle("")
                .setRationaleMessage("")
                .setDeniedTitle("")
                .setDeniedMessage("")
                .setGotoSettingButtonText("")


                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
                .check();
    }

    /**
     * The response is never inspected: success and failure both open the store and close this
     * activity.
     */
    private void startClickUpdate() {
        HashMap<String, String> paramObject = Utils.getDefaultParam(this);
        Call<ResBaseItem> call = mService.reqClickUpdate(paramObject);
        call = Defines.USE_ENCODING ? mService.reqClickUpdate(Utils.encodeParam(paramObject)) : call;
        call.enqueue(new Callback<ResBaseItem>() {
            @Override
            public void onResponse(Call<ResBaseItem> call, final Response<ResBaseItem> response) {
                dismissPrgress();
                Utils.gotoPlayStore(ActSplash.this, Defines.GOOGLE_MARKET_URI);
                finish();
            }

            @Override
            public void onFailure(Call<ResBaseItem> call, Throwable t) {
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: "+t.getMessage() );
                Utils.gotoPlayStore(ActSplash.this, Defines.GOOGLE_MARKET_URI);
                finish();
            }
        });
    }

    /**
     * Unlike the other requests, each failure path here ends in an alert that closes the app.
     */
    private void startCheckServerConnection2() {
        HashMap<String, String> paramObject = Utils.getDefaultParam(this);
        Call<ResponseCheckServer> call = mService.checkServerConnection(paramObject);
        call = Defines.USE_ENCODING ? mService.checkServerConnection(Utils.encodeParam(paramObject)) : call;
        call.enqueue(new Callback<ResponseCheckServer>() {
            @Override
            public void onResponse(Call<ResponseCheckServer> call, final Response<ResponseCheckServer> response) {
                dismissPrgress();
                // A null response does nothing more: no alert and no routing.
                if(response != null) {
                    if(response.body() != null && response.body().getResult() != null) {
                        // State "-1" closes the app after the alert. Any other state moves on to
                        // the timed routing. Only a response whose body and result are both
                        // non-null moves on from here; any other shows the error and closes.
                        if ("-1".equals(response.body().getResult().getState())) {
                            showAlert(getStringRes(R.string.common_server_check), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                        } else {
                            goNextStep2();
                        }
                    } else {
                        showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCheckServer> call, Throwable t) {
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: "+t.getMessage() );
                // A network failure shows the connection error, and its button closes the app.
                showAlert(getStringRes(R.string.fail_to_connect_network), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        });
    }
}
