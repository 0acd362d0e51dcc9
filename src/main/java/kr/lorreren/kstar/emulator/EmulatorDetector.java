/*
 * Detects an emulator in one synchronous pass and hands the answer to a listener on the main
 * thread. A caller gets an instance from with(), may chain setCheckTelephony and setDebug, then
 * calls detect. detect tries the build-property test first, then the telephony test only when it
 * is switched on, then the file test, and stops at the first that says yes. Each test logs its own
 * result through log, which writes only when debug is on.
 */
package kr.lorreren.kstar.emulator;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Tells whether the app runs in an Android emulator, from the build properties, the telephony
 * values (only with READ_PHONE_STATE granted) and the emulators' own files.
 */
public class EmulatorDetector {

    /**
     * Receives the single yes/no answer of detect; it is called once per detect call, on the main
     * thread.
     */
    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    private static final String TAG = "EmulatorDetector";
    /**
     * The three lists are matched by exact string equality against the telephony values; a null
     * value from TelephonyManager matches nothing.
     */
    private static final List<String> PHONE_NUMBERS = Arrays.asList("15555215554", "15555215556", "15555215558",
            "15555215560", "15555215562", "15555215564", "15555215566", "15555215568", "15555215570", "15555215572",
            "15555215574", "15555215576", "15555215578", "15555215580", "15555215582", "15555215584");
    private static final List<String> DEVICE_IDS = Arrays.asList("000000000000000", "e2239f6cd68b796a", "012345678912345");
    private static final List<String> IMSI_IDS = Arrays.asList("310260000000000");
    private static final String[] FILES = {"/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/socket/genyd", "/dev/socket/baseband_genyd"};

    private final Context mContext;
    /**
     * Off by default, so checkTelephony runs only when the caller opts in with
     * setCheckTelephony(true).
     */
    private boolean mCheckTelephony = false;
    private boolean mDebug = false;

    private EmulatorDetector(Context context) {
        mContext = context;
    }

    /**
     * Each call makes a new detector with both flags false, so settings never carry over between
     * callers.
     */
    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector(context);
    }

    public EmulatorDetector setCheckTelephony(boolean checkTelephony) {
        mCheckTelephony = checkTelephony;
        return this;
    }

    public EmulatorDetector setDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    /**
     * Checks now and reports the result to the listener on the main thread.
     */
    public void detect(final OnEmulatorDetectorListener listener) {
        // The || chain short-circuits, so a build match skips the telephony and file tests and
        // their log lines. The checks run on the calling thread, not in the background.
        final boolean isEmulator = checkBuild() || (mCheckTelephony && checkTelephony()) || checkFiles();
        log("isEmulator: " + isEmulator);
        // Posting to the main looper means the listener runs on the main thread in a later
        // message, even when detect itself was called on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(isEmulator);
            }
        });
    }

    private boolean checkBuild() {
        // Any one of these property tests is enough, except the last, which needs both BRAND and
        // DEVICE to start with "generic".
        boolean result = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("sdk_gphone")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.equals("google_sdk")
                || Build.PRODUCT.startsWith("sdk_gphone")
                || Build.PRODUCT.contains("vbox86")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.HARDWARE.contains("vbox86")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        log("build: " + result);
        return result;
    }

    private boolean checkTelephony() {
        // Without READ_PHONE_STATE the telephony test counts as not an emulator rather than
        // failing.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        boolean result;
        // The first three getters can throw SecurityException, and the catch then falls back to
        // the operator-name test alone.
        try {
            result = PHONE_NUMBERS.contains(tm.getLine1Number())
                    || DEVICE_IDS.contains(tm.getDeviceId())
                    || IMSI_IDS.contains(tm.getSubscriberId())
                    || "android".equalsIgnoreCase(tm.getNetworkOperatorName());
        } catch (SecurityException e) {
            // newer systems refuse the device ids to ordinary apps
            result = "android".equalsIgnoreCase(tm.getNetworkOperatorName());
        }
        log("telephony: " + result);
        return result;
    }

    private boolean checkFiles() {
        // Stops at the first listed path that exists, so only that path is logged.
        for (String path : FILES) {
            if (new File(path).exists()) {
                log("file: " + path);
                return true;
            }
        }
        return false;
    }

    private void log(String msg) {
        if (mDebug) {
            Log.d(TAG, msg);
        }
    }
}
