/*
 * Exposes methods that page JavaScript calls on the WebView to open links, navigate the WebView,
 * log push-tag requests and read the app version. Most methods wrap their work in a Runnable
 * posted to one Handler, so the JavaScript call returns at once and the work runs later on the
 * thread that created the bridge. Both URL methods share one prefix check that accepts only http
 * and https addresses. getVersionCode instead answers synchronously.
 */
package kr.lorreren.kstar.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.utils.Utils;

import org.apache.commons.lang3.StringUtils;

/**
 * 웹 화면과 상호작용, 각 메소드들은 js 함수에서 호출됨.
 */

public class TheStarWebBridge {

    private static String TAG = "TheStarWebBridge";
    private Context mContext;
    private WebView mWebview;

    /**
     * Created with the looper of the constructing thread, so posted work runs there rather than on
     * the thread that JavaScript calls arrive on.
     */
    private final Handler handler = new Handler();
    private boolean isVolleyReqRunning = false;


    public TheStarWebBridge() {

    }

    public TheStarWebBridge(Context context, WebView webView) {
        mContext = context;
        mWebview = webView;
    }

    @JavascriptInterface
    public void openBrowser(final String _url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty URL is ignored, with no toast.
                if (!StringUtils.isEmpty(_url)) {
                    if (isValidHttpAddress(_url)) {
                        Utils.openInternetBrowser(mContext, _url);
                    } else {
                        Toast.makeText(mContext, "이동할 URL주소가 유효한 웹주소 형식이 아닙니다.", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void loadUrl(final String _url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty URL does nothing. Anything that is not http(s) is logged and
                // dropped before it reaches the WebView.
                if (!StringUtils.isEmpty(_url)) {
                    if (!isValidHttpAddress(_url)) {
                        Log.e(TAG, "전달한 URL이 유효하지 않습니다. 전달된 URL: " + _url);
                        return;
                    }
                    // Any exception from the WebView is caught and logged with the same message as
                    // an invalid address.
                    try {
                        mWebview.loadUrl(_url);
                    } catch (Exception e) {
                        Log.e(TAG, "전달한 URL이 유효하지 않습니다. 전달된 URL: " + _url);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void removePushIdentity() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The push methods only log; nothing is stored or sent.
                Debug.d(TAG, String.format("removePushIdentity"));
            }
        });
    }

    @JavascriptInterface
    public void setPushTag(final String _tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Debug.d(TAG, String.format("setPushTag[%s]", _tag));
            }
        });
    }

    @JavascriptInterface
    public void removePushTag(final String _tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Debug.d(TAG, String.format("removePushTag[%s]", _tag));
            }
        });
    }

    /**
     * 주어진 URL이 http:// 또는 https://로 시작하는 웹주소 형식이 맞는지 확인합니다.
     *
     * @param url 검사할 주소
     * @return http:// 또는 https://로 시작한다면 true 반환
     */
    private boolean isValidHttpAddress(String url) {
        if (url.startsWith("http://")) {
            return true;
        } else if (url.startsWith("https://")) {
            return true;
        } else {
            return false;
        }
    }

    @JavascriptInterface
    public int getVersionCode() {
        try {
            // Not posted, so the version code goes back to JavaScript directly as an int.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            // A missing package becomes an unchecked exception rather than a default value.
            throw new RuntimeException("Coult not get package name: " + e);
        }
    }

}
