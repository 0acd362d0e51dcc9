/*
 * Collects the app's fixed settings in static fields: feature switches, server and terms-page
 * addresses, intent extra keys, server parameter names and login-type codes, plus static helpers
 * that read this package's version, name and debuggable flag through the PackageManager. Most
 * helpers reach the package through ConfigManager.getMainContext(), while getAppVersion and the
 * one-argument getAppPackageName take a Context instead. Version code and version name are looked
 * up once and cached in static fields, while a failed lookup returns a fallback without caching
 * it. USE_ROOTING_CHECK and USE_ENCODING call isDebuggable() in the static initializer, so the
 * main context is read as soon as the class is first loaded and the two flags keep that first
 * answer.
 */
package kr.lorreren.kstar;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import kr.lorreren.kstar.manager.ConfigManager;

public class Defines {
    /**
     * Cache for getAppVersionCode; -1 means not yet read, and it stays -1 after a failed lookup so
     * the next call tries again.
     */
    private static int APP_VERSION_CODE = -1;
    /**
     * Cache for getAppVersion; null means not yet read, so a package whose versionName is null is
     * looked up again on every call.
     */
    private static String APP_VERSION_NAME;

    String TAG = Defines.class.getSimpleName();

    public static final int TUTORIAL_TOTAL_PAGE_COUNT	= 3;
    public static final String TMP_PATH					= "/Android/data/com.thestar.app/cache/";

    public static final int FILTER_LIMIT_BYTE			= 20;
    public static final int FILTER_PASSWORD_LIMIT_BYTE	= 20;
    public static final int FILTER_NINAME_LIMIT_BYTE	= 30;
    public static final String FILTER_DEFALUT_ENCODING	= "UTF-8";

    public static final int KSTAR_LIST_LOADING_COUNT    = 20;
    public static final boolean DISABLE_IN_APP_BILLING              = true;
    public static final boolean DISABLE_FREE_VOTE                   = false;
    public static final boolean USE_SNS_LOGIN                       = false;

    public static final boolean USE_NAVIGATION_ATTENDANCE           = false;
    public static final boolean USE_PULL_TO_REFRESH                 = true;
    /**
     * Evaluated once during class initialization: both checks are on for a non-debuggable build
     * and off for a debuggable one, and they do not follow any later change in what isDebuggable
     * returns.
     */
    public static final boolean USE_ROOTING_CHECK                   = !isDebuggable();
    public static final boolean USE_EMULATOR_CHECK                  = true;
    public static final boolean USE_ENCODING                        = !isDebuggable();
    public static final boolean VOTE_COMPLETE_ADV_DISABLE           = true;


    /**
     * These terms-page addresses are not final, so any code can reassign them at runtime; each
     * page has a _KO and an _EN variant.
     */
    public static String KSTAR_AGREE_URL_KO            = "http://203.0.113.10/starmail/terms/TermsOfUse_ko.html";
    public static String KSTAR_AGREE_URL_EN            = "http://203.0.113.10/starmail/terms/TermsOfUse_en.html";
    public static String KSTAR_PERSONAL_URL_KO         = "http://203.0.113.10/starmail/terms/PrivacyPolicy_ko.html";
    public static String KSTAR_PERSONAL_URL_EN         = "http://203.0.113.10/starmail/terms/PrivacyPolicy_en.html";
    public static String KSTAR_YOUTH_URL_KO            = "http://203.0.113.10/starmail/terms/YouthProtectionPolicy_ko.html";
    public static String KSTAR_YOUTH_URL_EN            = "http://203.0.113.10/starmail/terms/YouthProtectionPolicy_en.html";

    // 서버 접속 체크 URL
    public static final String CONNECTION_CONFIRM_CLIENT_URL        = "http://clients3.google.com/generate_204";

    /**
     * Request codes for activity results: 0x32 is 50 and 0x4 is 4, so the two stay distinct when
     * results are matched by code.
     */
    public static final int ACTIVITY_RESULT_EDIT_NICK_NAME      = 0x32;
    public static final int ACTIVITY_RESULT_SETTING             = 0x4;

    // INTENT Key
    public static final String INTENT_KEY_EDIT_TYPE                         = "Kstar.Edit.Page";
    public static final String INTENT_KEY_URL                               = "Kstar.Load.Url";
    public static final String INTENT_KEY_CHECK_SERVER                      = "Kstar.Check.Server.Connection";
    public static final String INTENT_KEY_USER_EMAIL                        = "Kstar.User.Email";
    public static final String INTENT_KEY_USER_NICKNAME                     = "Kstar.User.Nickname";
    public static final String INTENT_KEY_USER_BALANCE                      = "Kstar.User.Balance";
    public static final String INTENT_KEY_PHOTO_POSITION                    = "Kstar.Home.Star.Photo.Position";
    public static final String INTENT_KEY_PHOTO_INFO                        = "Kstar.Home.Star.Photo.Info";
    public static final String INTENT_KEY_ATTENDANCE_EVENT_INFO             = "Kstar.Home.Star.Event.Info";
    public static final String INTENT_KEY_NOTICE_INFO                       = "Kstar.NoticeInfomation";
    public static final String INTENT_KEY_JOIN_REWARD                       = "Kstar.Join.Reward";
    public static final String INTENT_KEY_SNS_TYPE                          = "Kstar.Sns.Type";
    public static final String INTENT_KEY_SNS_USER_ID                       = "Kstar.Sns.User.Id";
    public static final String INTENT_KEY_SNS_AUTH_TOKEN                    = "Kstar.Sns.Auth.Token";

    /* =================================================
    *  자바스크롯 설정
    *  =================================================*/
    public static final String JAVASCRIP_INTERFACE_NAME             = "Kstar";

    /* =================================================
     *  WIFI STATE
     *  =================================================*/
    public static final String WIFE_STATE                           = "WIFE";
    public static final String MOBILE_STATE                         = "MOBILE";
    public static final String NONE_STATE                           = "NONE";

    /**
     * A fixed string, not read from the installed package; getAppPackageName() returns the name of
     * the package actually installed.
     */
    public static final String PACKAGE_NAME                         = "com.thestar.app";
    public static String GOOGLE_MARKET_URI                          = "market://details?id=kr.lorreren.kstar";

    public static final String RELEASE_TYPE											= "MNG";
    public static final String HEAD_QUARTER_NUMBER									= "40";
    public static final String OS													= "android";
    /**
     * Numeric login-type codes, one per sign-in method, numbered 1 to 4 with no gaps or repeats.
     */
    public static final int SNS_TYPE_EMAIL                                          = 1;
    public static final int SNS_TYPE_FACEBOOK                                       = 2;
    public static final int SNS_TYPE_TWITTER                                        = 3;
    public static final int SNS_TYPE_GOOGLE                                         = 4;

    /**
     * Chosen once at class load from RELEASE_TYPE: with the value "MNG" the first address is
     * taken, "DEV1" would pick the second, and any other value the third; the field is not final,
     * so it can still be overwritten afterward.
     */
    public static String REQ_DOMAIN													= (RELEASE_TYPE.equals("MNG")) ? "http://api.service.example" :
                                                                                        (RELEASE_TYPE.equals("DEV1")) ? "http://dev1.service.example:8080" :
                                                                                                "http://203.0.113.10:8080";

    public static String REQ_DEV_DOMAIN                                           = "http://dev.service.example"; // 개발서버임.

    /**
     * Shared, mutable nickname holder; it starts as an empty string, not null, until some code
     * assigns it.
     */
    public static String USER_NICKNAME                                      = "";

    /*
     * 서버 파라미터 사전정의
     */
    public static final String PARAM_KEY_UUID										= "uuid";					//디바이스의 유일한 아이디
    public static final String PARAM_KEY_USER_NO									= "user_no";				//회원번호
    public static final String PARAM_KEY_BALLOT_TYPE								= "ballot_type";			//투표권 타입
    public static final String PARAM_KEY_RPT_DAY									= "rptday";
    public static final String PARAM_KEY_PRODUCT_ID									= "product_id";				//인앱아이템 식별ID
    public static final String PARAM_KEY_PRODUCT_NAME								= "product_name";			//인앱아이템 명칭
    public static final String PARAM_KEY_PAY_NO                                     = "pay_no";                 //결과번호
    public static final String PARAM_KEY_IS_PAID                                    = "ispaid";                 //유료회원 여부
    public static final String PARAM_KEY_PAY_STAT                                   = "pay_stat";
    public static final String PARAM_KEY_EVENT_ID                                   = "evtid";                  //이벤트 아이디
    public static final String PARAM_KEY_NOTI_ID                                    = "noti_id";                //공지사항 아이디

    public static final String PARAM_KEY_LANG_TYPE									= "lang_type";				//언어타입
    public static final String PARAM_KEY_PUSH_YN									= "push_yn";				//푸쉬 여부
    public static final String PARAM_KEY_OS_TYPE									= "os_type";				//OS 타입
    public static final String PARAM_KEY_APP_VER									= "app_ver";				//애플리케이션 버전
    public static final String PARAM_KEY_OS_VERSION									= "os_version";				//OS 버전
    public static final String PARAM_KEY_DEVICE										= "device";					//장치명

    public static final String PARAM_KEY_USER_EMAIL 								= "user_email";				//회원 이메일
    public static final String PARAM_KEY_PASSWD 									= "passwd";					//비번
    public static final String PARAM_KEY_NICKNAME 									= "nickname";				//닉네임
    public static final String PARAM_KEY_USER_SEX 									= "user_sex";				//성별
    public static final String PARAM_KEY_PAYMENT 									= "payment";				//결제여부
    public static final String PARAM_KEY_AGREE1 									= "agree1";					//동의여부1
    public static final String PARAM_KEY_AGREE2 									= "agree2";					//동의여부2

    public static final String PARAM_KEY_STAR_ID 									= "star_id";				//스타 아이디
    public static final String PARAM_KEY_VOTE_ID 									= "vote_id";				//투표 아이디
    public static final String PARAM_KEY_ADID 										= "adid";					//광고 아이디
    public static final String PARAM_KEY_BANNER_ID									= "banner_id";				//배너 아이디
    public static final String PARAM_KEY_GET_BALLOT									= "get_ballot";				//투표권 지급
    public static final String PARAM_KEY_GET_TYPE									= "get_type";
    public static final String PARAM_KEY_SNS_TYPE									= "sns_type";				//SNS 타입
    public static final String PARAM_KEY_SNS_NO                                     = "sns_no";

    public static final String PARAM_KEY_BALLOT_CNT									= "ballot_cnt";				//투표권 카운트
    public static final String PARAM_KEY_VOTE_CNT									= "vote_cnt";				//투표수
    public static final String PARAM_KEY_LAST_ID									= "last_id";				//전체 List Last Position ID 전달시
    public static final String PARAM_KEY_DAY_ORDER									= "day_order";				//출석일수

    /**
     * Class constructor
     */
    public Defines() {
    }

    /**
     * Get App version code
     *
     * @return app version code, or 1000 if it can't be read
     */
    public static final int getAppVersionCode() {
        // Lazy lookup: only the first successful call queries the PackageManager, and later calls
        // return the cached code.
        try {
            if (APP_VERSION_CODE == -1) {
                // versionCode is the integer version from the manifest; storing it replaces the -1
                // sentinel, so the branch above is skipped from then on.
                APP_VERSION_CODE = ConfigManager.getMainContext().getPackageManager().getPackageInfo(ConfigManager.getMainContext().getPackageName(), 0).versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Returns the fallback 1000 without caching it, so APP_VERSION_CODE stays -1.
            return 1000;
        } catch (Exception ex) {
            // Any other exception thrown during the lookup also yields 1000, again without
            // caching.
            return 1000;
        }
        return APP_VERSION_CODE;
    }

    /**
     * Get OS Version
     *
     * @return OS Version
     */
    public static final String getOSVersion() {
        // Returns the user-visible Android release string, not the numeric API level.
        return Build.VERSION.RELEASE;
    }

    /**
     * Get Device Name
     *
     * @return Device name
     */
    public static final String getDevice() {
        // Build.DEVICE is the device name set in the system build, not a name chosen by the user.
        return Build.DEVICE;
    }

    /**
     * Get App. version
     *
     * @return App. version
     */
    public static final String getAppVersion(Context context) {
        // Unlike getAppVersionCode, this uses the caller's Context and catches only
        // NameNotFoundException, so any other exception reaches the caller.
        try {
            if (APP_VERSION_NAME == null) {
                APP_VERSION_NAME = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback returned without caching, so the next call retries the lookup.
            return "1.0.0.0";
        }

        return APP_VERSION_NAME;
    }

    /**
     * Get App package name
     *
     * @return App package name
     */
    public static final String getAppPackageName() {
        // Delegates with the shared main context instead of a caller-supplied one.
        return getAppPackageName(ConfigManager.getMainContext());
    }

    public static final String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Is debugger mode?
     *
     * @return TRUE if it's debuggable mode
     */
    public static final boolean isDebuggable() {
        // Defaults to false, which is also the result when the package lookup fails.
        boolean isDebuggable = false;
        try {
            // Masks the FLAG_DEBUGGABLE bit out of the manifest flags, and a nonzero result means
            // debuggable; the lookup runs on every call with no caching, and only
            // NameNotFoundException is caught, so other exceptions propagate, including into the
            // static initializer of the two flags that call this method.
            isDebuggable = ((ConfigManager.getMainContext().getPackageManager().getPackageInfo(ConfigManager.getMainContext().getPackageName(), 0)).applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isDebuggable;
    }

}
