/*
 * Shared helpers for requests and screens. getDefaultParam gathers the user, device and app values
 * saved in preferences, and encodeParam AES-encodes each value before sending. The remaining
 * methods format numbers, limit input by byte length, and start browser, store and e-mail intents.
 */
package kr.lorreren.kstar.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.filter.ByteLengthFilter;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.model.tapjoy.VoteInfomation;

public class Utils {

    public static final String SUPPORT_EMAIL = "support@service.example";
    private static final String EMAIL_SUBJECT = "Inquiry";
    private static final String EMAIL_SUBJECT_REFUND = "Refund request";

    /**
     * The parameters every request carries: user, device and app.
     */
    public static HashMap<String, String> getDefaultParam(Context context) {
        PrefManager pref = PrefManager.getInstance();
        // Gson returns null for the "" default when no vote info is saved, and the null check on
        // the uuid line turns that into an empty uuid.
        VoteInfomation info = new Gson().fromJson(pref.getString(context, "kstar.app.vote.infomation", ""), VoteInfomation.class);
        HashMap<String, String> param = new HashMap<>();
        param.put(Defines.PARAM_KEY_USER_NO, pref.getString(context, "kstar.user.no", ""));
        param.put(Defines.PARAM_KEY_UUID, info == null || info.getUuid() == null ? "" : info.getUuid());
        param.put(Defines.PARAM_KEY_ADID, pref.getString(context, "kstar.phone.adid", ""));
        // The language type falls back to "1" when none is saved.
        param.put(Defines.PARAM_KEY_LANG_TYPE, pref.getString(context, "kstar.language.type", "1"));
        param.put(Defines.PARAM_KEY_OS_TYPE, Defines.OS);
        param.put(Defines.PARAM_KEY_APP_VER, Defines.getAppVersion(context));
        param.put(Defines.PARAM_KEY_OS_VERSION, Defines.getOSVersion());
        param.put(Defines.PARAM_KEY_DEVICE, Defines.getDevice());
        return param;
    }

    /**
     * The same keys with every value AES-encoded.
     */
    public static HashMap<String, String> encodeParam(HashMap<String, String> param) {
        HashMap<String, String> encoded = new HashMap<>();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            // Each value goes to AES_Encode, which calls getBytes on it, so a null value throws. A
            // new map is returned and param is left as it was.
            encoded.put(entry.getKey(), ShaPasswordEncoder.AES_Encode(entry.getValue()));
        }
        return encoded;
    }

    /**
     * Thousands separators, e.g. "1234567" -> "1,234,567"; text that is no integer is returned as
     * it is.
     */
    public static String makeStringComma(String value) {
        try {
            // E.g. " 1234567 " trims to 1234567 and prints "1,234,567". Null, "12a" or a number
            // beyond long range lands in the catch and comes back unchanged.
            return makeStringComma(Long.parseLong(value.trim()));
        } catch (RuntimeException e) {
            return value;
        }
    }

    public static String makeStringComma(long value) {
        // Locale.US keeps the separator a comma whatever the device locale is.
        return String.format(Locale.US, "%,d", value);
    }

    public static InputFilter[] getByteFilter(Context context, int maxByte) {
        return new InputFilter[]{new ByteLengthFilter(context, maxByte, Defines.FILTER_DEFALUT_ENCODING)};
    }

    public static void gotoPlayStore(Activity activity, String uri) {
        try {
            // If no app takes the given uri, the fallback opens the Play Store web page for this
            // app's own package.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static void openInternetBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendEmail(Activity activity) {
        startEmail(activity, EMAIL_SUBJECT);
    }

    public static void sendEmailRejectPayment(Activity activity) {
        startEmail(activity, EMAIL_SUBJECT_REFUND);
    }

    private static void startEmail(Activity activity, String subject) {
        // The body opens with three empty lines, followed by the user's saved e-mail and the app,
        // OS and device details.
        String body = "\n\n\nE-mail: " + getUserEmail(activity)
                + "\nApp version: " + Defines.getAppVersion(activity)
                + "\nOS version: " + Defines.getOSVersion()
                + "\nDevice: " + Defines.getDevice();
        // SENDTO with a mailto: URI addresses the support mailbox. The subject is the inquiry or
        // refund text chosen by the caller.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }

    public static String getUserEmail(Context context) {
        return PrefManager.getInstance().getString(context, "kstar.user.email", "");
    }

    /**
     * Throws NumberFormatException for text that is no integer.
     */
    public static int toInt(String value) {
        return Integer.parseInt(value);
    }
}
