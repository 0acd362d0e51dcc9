/*
 * Settings screen that shows the app version and chosen language, and opens terms pages, an email
 * inquiry and a language picker. Picking a language stores its code in preferences, fetches
 * category data from the server, saves it as JSON and relaunches this screen. Static fields carry
 * the language read at first launch and the new choice across that relaunch. On close or back, a
 * changed language restarts the home screen; otherwise the activity just finishes.
 */
package kr.lorreren.kstar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.model.init.CategoryInfomation;
import kr.lorreren.kstar.net.model.init.ResponseCategoryInfo;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.ui.widget.KstarSelectDialog;
import kr.lorreren.kstar.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActKStarSettings extends BaseActivity {
    private static final String TAG = "ActKStarSettings";

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.txtLabel)
    TextView txtLabel;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.txtLanguage)
    TextView txtLanguage;
    @BindView(R.id.lyPushInfoBody)
    LinearLayout lyPushInfoBody;

    protected KstarSelectDialog mSelectDialog;

    /**
     * Set just before the relaunch so the new instance keeps mCurrentLanguage instead of rereading
     * the already overwritten preference; setDefaultData clears it again after one second.
     */
    private static boolean isSettingRestart = false;

    /**
     * Language codes are one-based strings matching entries of R.array.arrLanguage, e.g. "2" for
     * the second entry. Being static, these outlive each instance within the process, so
     * mSelectedLanguage stays set for later openings of this screen.
     */
    private static String mCurrentLanguage = null;
    private static String mSelectedLanguage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kstar_settings);
        ButterKnife.bind(this);

        // setDefaultData uses the views bound by ButterKnife.bind, so it must run after it.
        setDefaultData();
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from staying attached to a destroyed activity.
        if (mSelectDialog != null) {
            mSelectDialog.dismiss();
            mSelectDialog = null;
        }
    }

    private void restartMainOrFinish() {
        // With current "1" and selected "2" the home screen restarts; with no selection, or the
        // same code, the activity just finishes.
        boolean isLanguageChanged = false;
        if (mSelectedLanguage != null) {
            if (!mSelectedLanguage.equals(mCurrentLanguage)) {
                isLanguageChanged = true;
            }
        }

        //--- 재시작
        if (isLanguageChanged) {
            restartMain();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button, so a language change is applied on either exit.
        restartMainOrFinish();
    }

    @OnClick({R.id.btnClose, R.id.lyEmailInquire, R.id.lyLanguage, R.id.lyTermOfUse, R.id.lyPrivacyStatement, R.id.lyYouthProtectionPolicy, R.id.chkAlarmAgree})
    public void OnClickButton(View v) {
        // Ids in the annotation without a case here, such as chkAlarmAgree, do nothing.
        switch (v.getId()) {
            case R.id.btnClose:
                restartMainOrFinish();
                break;

            case R.id.lyTermOfUse:
                goShowTerms(0);
                break;

            case R.id.lyPrivacyStatement://개인정보취급방침
                goShowTerms(1);
                break;

            case R.id.lyYouthProtectionPolicy:
                goShowTerms(2);
                break;

            case R.id.lyEmailInquire:
                Utils.sendEmail(this);
                break;

            case R.id.lyLanguage:
                showLanguageSelectDialog();

                break;
        }
    }

    /**
     * KStar 언어선택
     */
    private void showLanguageSelectDialog() {
        mSelectDialog = new KstarSelectDialog(ActKStarSettings.this, getStringRes(R.string.setting_language), R.array.arrLanguage);
        mSelectDialog.setOnItemClickListener(new KstarSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position is zero-based and the code one-based, so the first entry becomes "1".
                // The preference is written before the server call, so it stays changed even if
                // the request fails.
                mSelectedLanguage = Integer.toString((position + 1));
                CharSequence[] arrSelectCharSequence = getResources().getTextArray(R.array.arrLanguage);
                txtLanguage.setText(arrSelectCharSequence[position]);
                PrefManager.getInstance().putString(getApplicationContext(), "kstar.language.type", mSelectedLanguage);
                startGetCategoryInfo();
            }
        });
        mSelectDialog.show();
    }

    /**
     * 언어 변경 후 설정화면을 다시 시작한다
     */
    private void languageChageRestart() {
        isSettingRestart = true;

        Intent intent = new Intent(getApplicationContext(), ActKStarSettings.class);
        startActivity(intent);
        // Passing 0, 0 turns off the transition, so the relaunch looks like an in-place refresh.
        overridePendingTransition(0, 0);
        finish();
    }

    private void goShowTerms(int type) {
        Intent intent = new Intent(ActKStarSettings.this, ActWebView.class);
        // Type 0 is terms of use, 1 the privacy statement and anything else youth protection;
        // Korean URLs are used when getLanguageSet() returns Locale.KOREA's language code "ko",
        // English ones otherwise.
        if (type == 0) {
            intent.putExtra("Kstar.Load.Url", Locale.KOREA.getLanguage().equals(getLanguageSet()) ? Defines.KSTAR_AGREE_URL_KO : Defines.KSTAR_AGREE_URL_EN);
        } else if (type == 1) {
            intent.putExtra("Kstar.Load.Url", Locale.KOREA.getLanguage().equals(getLanguageSet()) ? Defines.KSTAR_PERSONAL_URL_KO : Defines.KSTAR_PERSONAL_URL_EN);
        } else {
            intent.putExtra("Kstar.Load.Url", Locale.KOREA.getLanguage().equals(getLanguageSet()) ? Defines.KSTAR_YOUTH_URL_KO : Defines.KSTAR_YOUTH_URL_EN);
        }

        startActivity(intent);
    }

    private void setDefaultData() {
        txtLabel.setText(getStringRes(R.string.setting_title));
        lyPushInfoBody.setVisibility(View.GONE);

        if (!isSettingRestart) {
            // With nothing saved, "1" selects the first language entry.
            mCurrentLanguage = PrefManager.getInstance().getString(getApplicationContext(), "kstar.language.type", "1");
        }
        CharSequence[] arrSelectCharSequence = getResources().getTextArray(R.array.arrLanguage);
        if (mSelectedLanguage != null) {
            // Converts the one-based code to an array index, e.g. "2" shows arrLanguage[1].
            txtLanguage.setText(arrSelectCharSequence[Integer.parseInt(mSelectedLanguage) - 1]);
        } else if (mSelectedLanguage == null) {
            txtLanguage.setText(arrSelectCharSequence[Integer.parseInt(mCurrentLanguage) - 1]);
        }

        // Only a relaunch that reaches this point within 1000 ms of the flag being set skips
        // rereading the preference; afterwards the flag is back to false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isSettingRestart = false;
            }
        }, 1000);
    }


    private void initialize() {
        txtVersion.setText("Ver " + Defines.getAppVersion(this));
    }

    /**
     * 카테고리 서버에서 정보 가져옴
     */

    private void startGetCategoryInfo() {
        HashMap<String, String> param = Utils.getDefaultParam(ActKStarSettings.this);

        // When Defines.USE_ENCODING is set, the first Call is replaced by one built from the
        // encoded parameters, and only that one is enqueued.
        Call<ResponseCategoryInfo> call = mService.getCategory(param);
        if (Defines.USE_ENCODING) {
            call = mService.getCategory(Utils.encodeParam(param));
        }
        call.enqueue(new Callback<ResponseCategoryInfo>() {

            @Override
            public void onResponse(Call<ResponseCategoryInfo> call, Response<ResponseCategoryInfo> response) {
                dismissPrgress();
                if (response != null) {
                    try {
                        // Only code "0" with a non-null result saves the data and relaunches; code
                        // "0" with a null result does nothing more. A null body throws here and is
                        // handled by the catch below.
                        if ("0".equals(response.body().getCode())) {
                            if (response.body().getResult() != null) {
                                saveCategory(response.body().getResult());
                                languageChageRestart();
                            }
                        } else {
                            showAlert(response.body().getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // An exception here comes from reading the response. A 404 leads to a
                        // server connection check; other failures show the error.
                        if (response.code() == 404){
                            startCheckServerConnection();
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCategoryInfo> call, Throwable t) {
                dismissPrgress();
                // Failures are only logged; the user sees no message.
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }

        });
    }

    /**
     * 서버에서 가져온 정보 저장
     */
    private void saveCategory(CategoryInfomation result) {
        // A null result is ignored, and a serialization error is printed without touching the
        // stored value.
        if (result != null) {
            try {
                Gson gson = new Gson();
                String data = gson.toJson(result);
                PrefManager.getInstance().putString(getApplicationContext(), "kstar.category.infomation", data);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void restartMain() {
        // The current screen finishes first; FLAG_ACTIVITY_CLEAR_TOP closes any activities above
        // an ActKstarHome already in the task, so the back stack ends at the home screen.
        finish();
        Intent intent = new Intent(ActKStarSettings.this, ActKstarHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}
