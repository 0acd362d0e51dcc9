/*
 * Base for this app's fragments, giving them shared helpers. These cover one reused toast, alert,
 * confirm and progress dialogs, the app language forced from preferences, a blocking internet
 * check, Wi-Fi details and JSON caching of server data in preferences. onCreate applies the saved
 * language and builds the API service objects, onActivityCreated records the activity, and
 * onDestroyView closes dialogs. Each dialog helper calls dismissDialog before opening a new one,
 * and the default listeners also call it. As a result, the three dialog fields never hold more
 * than one open dialog at a time.
 */
package kr.lorreren.kstar.ui.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.APIClient;
import kr.lorreren.kstar.net.APIClientDev;
import kr.lorreren.kstar.net.APIService;
import kr.lorreren.kstar.net.APIServiceDev;
import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.net.model.tapjoy.VoteInfomation;
import kr.lorreren.kstar.ui.activity.ActSplash;
import kr.lorreren.kstar.ui.widget.KstarDialog;
import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.vo.WifiInformation;

import org.apache.commons.lang3.StringUtils;

public class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * progress dialog
     */
    private Dialog mLoadingDialog;
    /**
     * 베이스 확인 다이얼로그
     */
    protected KstarDialog mAlertDialog;
    /**
     * 기본 Confirm dialog
     */
    protected KstarDialog mConfirmDialog;
    /**
     * 로딩 여부
     */
    protected boolean mIsLoading = false;
    /**
     * 현재 실행중인 액티비티 객체
     */
    protected Activity mCurrentActivity = null;

    /**
     * One toast is reused by showToast, so quick successive calls replace its text instead of
     * queueing new toasts.
     */
    private Toast mToast;

    /**
     * Both services are built once per fragment instance, in onCreate.
     */
    protected APIService mService;
    protected APIServiceDev mServiceDev;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 언어 셋팅
        changeConfigulation(getLanguageSet());

        // initialize calls getActivity(), which is available here because onCreate runs after the
        // fragment is attached.
        initialize();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCurrentActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * toast 메세지
     *
     * @param msg 메세지
     */
    protected void showToast(CharSequence msg) {
        // A null or empty message shows nothing and leaves mToast untouched.
        if (!StringUtils.isEmpty(msg)) {
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), String.format("%s", msg), Toast.LENGTH_SHORT);
            } else {
                mToast.setText(msg);
            }
            mToast.show();
        }
    }

    private void initialize() {
        // Request 생성
        mService = APIClient.getClient(getActivity()).create(APIService.class);
        mServiceDev = APIClientDev.getClient().create(APIServiceDev.class);
    }

    /**
     * alert message dialog
     *
     * @param msg      메세지
     * @param listener 확인 이벤트 처리자
     */
    protected void showAlert(String msg, View.OnClickListener listener) {
        // Closes any open alert, confirm or progress dialog so that only this alert stays tracked.
        dismissDialog();

        if (listener == null) {
            // The default listener only closes the dialog.
            listener = alertConfirm;
        }

        // When the activity is finishing, nothing is created or shown, and mAlertDialog stays null
        // after the dismissDialog above.
        if (!getActivity().isFinishing()) {
            mAlertDialog = new KstarDialog(getActivity(), msg, listener);
            mAlertDialog.show();
        }
    }

    /**
     * The makeConfirm overloads build the dialog but never show it, so the caller must call
     * show(). A null confirm listener falls back to one that just dismisses. Each overload closes
     * any open dialog first and stores the result in mConfirmDialog, so dismissDialog closes it.
     */
    protected KstarDialog makeConfirm(String msg, View.OnClickListener conListener, View.OnClickListener canListener) {
        dismissDialog();

        if (conListener == null) {
            conListener = confirmCalcel;
        }

        mConfirmDialog = new KstarDialog(getActivity(), msg, conListener, canListener);
        return mConfirmDialog;
    }

    protected KstarDialog makeConfirm(String msg, View.OnClickListener conListener, View.OnClickListener canListener, View.OnClickListener extraListener) {
        dismissDialog();

        if (conListener == null) {
            conListener = confirmCalcel;
        }

        mConfirmDialog = new KstarDialog(getActivity(), msg, conListener, canListener, extraListener);
        return mConfirmDialog;
    }

    protected KstarDialog makeConfirm(String msg, View.OnClickListener conListener, View.OnClickListener canListener, String conText, String canText) {
        dismissDialog();

        if (conListener == null) {
            conListener = confirmCalcel;
        }

        mConfirmDialog = new KstarDialog(getActivity(), msg, conListener, canListener, conText, canText);
        return mConfirmDialog;
    }

    /**
     * Same rules as the first overload. The extra listener and the three button texts are passed
     * straight to KstarDialog.
     */
    protected KstarDialog makeConfirm(String msg, View.OnClickListener conListener, View.OnClickListener canListener, View.OnClickListener extraListener, String conText, String canText, String extText) {
        dismissDialog();

        if (conListener == null) {
            conListener = confirmCalcel;
        }

        mConfirmDialog = new KstarDialog(getActivity(), msg, conListener, canListener, extraListener, conText, canText, extText);
        return mConfirmDialog;
    }

    /**
     * show loading progress
     *
     * @param msg String message
     */
    protected void showProgress(String msg) {
        // dismissDialog clears all three fields, so opening progress also closes any alert or
        // confirm dialog.
        dismissDialog();
        mLoadingDialog = new Dialog(getActivity(), R.style.TransProgressDialog);
        // The user cannot back out of it; it stays open until dismissPrgress or dismissDialog is
        // called.
        mLoadingDialog.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_circle, null);
        TextView txtMsg = view.findViewById(R.id.txtLoadingMsg);

        // An empty or null message hides the message view, leaving only the rest of the layout
        // visible.
        if (!StringUtils.isEmpty(msg)) {
            txtMsg.setVisibility(View.VISIBLE);
            txtMsg.setText(msg);
        } else {
            txtMsg.setVisibility(View.GONE);
        }
        mLoadingDialog.setContentView(view);
        if (!getActivity().isFinishing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * dismiss progress
     */
    protected void dismissPrgress() {
        // Closes only the loading dialog, leaving alert and confirm dialogs open; dismissDialog
        // closes all three.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    protected void changeConfigulation(String language) {
        Locale locale = new Locale(language);
        // This also changes the process-wide default Locale, not just this fragment's resources.
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        // For example, language "en" makes later getResources().getString calls return the English
        // strings.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * get String from resource
     *
     * @param id 리소스 아이디
     * @return string value
     */
    protected String getStringRes(int id) {
        // 언어 셋팅
        changeConfigulation(getLanguageSet());

        String strRes = "";
        try {
            strRes = getResources().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strRes;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dialogs are closed here so none outlives the fragment's view.
        dismissDialog();
        if (mToast != null) {
            // The next showToast builds a fresh toast against the current activity.
            mToast = null;
        }
    }

    /**
     * confirm on cancel event handler
     */
    private View.OnClickListener confirmCalcel = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Calls dismissDialog, so it closes every tracked dialog, not only the confirm dialog.
            dismissDialog();
        }
    };

    /**
     * alert dialog confirm event
     */
    private View.OnClickListener alertConfirm = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Like confirmCalcel, this closes every tracked dialog.
            dismissDialog();
        }
    };

    /**
     * 인터넷 접속 여부를 확인함
     *
     * @return 접속 가능 여부
     */
    protected boolean isOnline() {
        // Counts as online only when the endpoint answers with HTTP 204 No Content.
        CheckConnect connect = new CheckConnect("http://clients3.google.com/generate_204");
        connect.start();

        boolean ret = false;
        try {
            // The request runs on its own thread because Android rejects network I/O on the main
            // thread. Still, join waits for that thread, so the caller blocks until the check
            // ends.
            connect.join();
            // join makes the worker's write to success visible here.
            ret = connect.isSuccess();
            if (!ret) {
                showToast(getStringRes(R.string.fail_to_connect_network));
            }
        } catch (Exception e) {
            // Reached if the wait is interrupted; the toast then appends the exception message.
            e.printStackTrace();
            showToast(String.format("%s:%s", getStringRes(R.string.fail_to_connect_network), e.getMessage()));
        }
        return ret;
    }

    /**
     * check connection
     */
    private class CheckConnect extends Thread {
        private String host;
        private boolean success;

        public CheckConnect(String host) {
            this.host = host;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(host);

                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("User-Agent", "Android");
                // Connecting and reading the response are each bounded to 1000 ms.
                conn.setConnectTimeout(1000);
                conn.setReadTimeout(1000);
                conn.connect();

                if (conn.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                    success = true;
                } else {
                	success = false;
                }
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }

            // Runs on both the success and failure paths whenever a connection object was created.
            if (conn != null) {
                conn.disconnect();
            }
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * getWifiInfo
     *
     * @return WIFI INFORMATION
     */
    protected WifiInformation getWifiInfo() {
        ConnectivityManager connManager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Returns null when Wi-Fi is not connected, so callers must handle null.
        if (!mWifi.isConnected()) {
            return null;
        }

        DhcpInfo dhcpInfo;
        WifiManager wifi;
        WifiInfo wifiInfo;
        wifi = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        dhcpInfo = wifi.getDhcpInfo();
        wifiInfo = wifi.getConnectionInfo();

        // DhcpInfo packs each IPv4 address into an int with the first octet in the lowest byte, so
        // the bytes are read low to high. For example, 0x0100A8C0 gives 192.168.0.1.
        int tmpI = dhcpInfo.ipAddress;
        String ip = String.format("%d.%d.%d.%d", (tmpI & 0xff), (tmpI >> 8 & 0xff), (tmpI >> 16 & 0xff), (tmpI >> 24 & 0xff));
        tmpI = dhcpInfo.netmask;
        String subnet = String.format("%d.%d.%d.%d", (tmpI & 0xff), (tmpI >> 8 & 0xff), (tmpI >> 16 & 0xff), (tmpI >> 24 & 0xff));
        tmpI = dhcpInfo.gateway;
        String gateway = String.format("%d.%d.%d.%d", (tmpI & 0xff), (tmpI >> 8 & 0xff), (tmpI >> 16 & 0xff), (tmpI >> 24 & 0xff));
        tmpI = dhcpInfo.dns1;
        String dns = String.format("%d.%d.%d.%d", (tmpI & 0xff), (tmpI >> 8 & 0xff), (tmpI >> 16 & 0xff), (tmpI >> 24 & 0xff));
        // Android returns the SSID wrapped in double quotes for UTF-8 names, so the quotes are
        // stripped.
        String ssid = wifiInfo.getSSID().replace("\"", "");
        String mac_address = wifiInfo.getMacAddress();

        WifiInformation wi = new WifiInformation(ip, subnet, gateway, dns, ssid, mac_address);

        Debug.d(TAG, String.format("ip:[%s]\nsubnet:[%s]\ngateway:[%s]\ndns:[%s]\nssid:[%s]", ip, subnet, gateway, dns, ssid));
        return wi;
    }

    /**
     * 언어셋팅을 얻어옴
     *
     * @return 언어 코드
     */
    protected String getLanguageSet() {
        // Falls back to "1", and therefore Korean, when nothing is saved.
        String languageType = PrefManager.getInstance().getString(getActivity(), "kstar.language.type", "1");
        String lan = Locale.KOREA.getLanguage();
        // 1 : 한국어, 2 : 영어, 3 : 중국어, 그 외 : 일본어

        if ("1".equals(languageType)) {
            lan = Locale.KOREA.getLanguage();
        } else if ("2".equals(languageType)) {
            lan = Locale.ENGLISH.getLanguage();
        } else if ("3".equals(languageType)) {
            lan = Locale.CHINA.getLanguage();
        } else {
            lan = Locale.JAPAN.getLanguage();
        }

        return lan;
    }

    /**
     * dismiss dialog
     */
    protected void dismissDialog() {
        // Each field is nulled after dismissal, so repeated calls do nothing more.
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * 저장된 앱 초기화 정보를 조회한다.
     * @return 앱 초기화 정보
     */
    protected AppIntializeData getAppInfo() {
        AppIntializeData data = null;
        try {
            // Reads the same preference key that saveAppInfo writes.
            String json = PrefManager.getInstance().getString(getActivity(), "kstar.app.initialize.data", "");
            Gson gson = new Gson();
            if (!StringUtils.isEmpty(json)) {
                // Malformed JSON throws inside the try, so the method returns null, just as it
                // does when nothing is stored.
                data = gson.fromJson(json, AppIntializeData.class);

                if (data.getBanner() != null) {
                    data.getBanner();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 앱 초기화 정보를 저장한다.
     */
    protected void saveAppInfo(AppIntializeData data) {
        try {
            // A null argument leaves any stored value unchanged rather than clearing it.
            if (data != null) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                PrefManager.getInstance().putString(getActivity(), "kstar.app.initialize.data", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 저장된 탭조이 정보를 조회한다.
     * @return 탭조이 정보
     */
    protected VoteInfomation getTapJoyInfo() {
        VoteInfomation data = null;
        try {
            // Returns null when this key holds nothing or its JSON fails to parse. The key is the
            // one saveTapJoy writes.
            String json = PrefManager.getInstance().getString(getActivity(), "kstar.app.tapjoy.data", "");
            Gson gson = new Gson();
            if (!StringUtils.isEmpty(json)) {
                data = gson.fromJson(json, VoteInfomation.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 탭조이 정보를 저장한다.
     */
    protected void saveTapJoy(VoteInfomation data) {
        try {
            // Null input is ignored, so any previously stored value stays.
            if (data != null) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                PrefManager.getInstance().putString(getActivity(), "kstar.app.tapjoy.data", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 스플래시 화면으로 돌아가 서버 접속을 다시 확인한다.
     */
    protected void startCheckServerConnection() {
        Intent intent = new Intent(getActivity(), ActSplash.class);
        // Marks the intent with Defines.INTENT_KEY_CHECK_SERVER set to true.
        intent.putExtra(Defines.INTENT_KEY_CHECK_SERVER, true);
        // CLEAR_TOP reuses an ActSplash already in the task and finishes the activities above it;
        // NEW_TASK is added alongside.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The current activity is finished too, so Back does not return to it.
        getActivity().finish();
    }
}
