/*
 * Gives every screen built on it a shared set of dialog helpers, a reused Toast, debug logging,
 * the request service, the stored interface language, and Gson-encoded caches kept in PrefManager.
 * onCreate applies the locale before building the service, so subclasses must call super.onCreate
 * before setContentView. showAlert, both makeConfirm forms and showProgress each call
 * dismissDialog first. As a result, each new dialog replaces any alert, confirm or loading dialog
 * still held, and onDestroy dismisses what is left. The vote cache is written to a file through
 * FileManager as well as to preferences.
 */
package kr.lorreren.kstar.ui.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.util.Locale;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.manager.FileManager;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.APIClient;
import kr.lorreren.kstar.net.APIService;
import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.net.model.tapjoy.VoteInfomation;
import kr.lorreren.kstar.ui.activity.ActSplash;
import kr.lorreren.kstar.ui.widget.KstarDialog;
import kr.lorreren.kstar.utils.Debug;

import org.apache.commons.lang3.StringUtils;

/**
 * Base activity for screens without the navigation drawer: the same dialogs, request service,
 * language and cached data as BaseNavigationActivity.
 */
public class BaseActivity extends AppCompatActivity
{
    private static final String TAG = "BaseActivity";

    /**
     * Each of the three dialog fields is set by its show or make method and cleared back to null
     * only by dismissDialog.
     */
    protected KstarDialog           mAlertDialog;
    protected KstarDialog           mConfirmDialog;
    protected Dialog    			mLoadingDialog;
    /**
     * Created in onCreate for each activity instance, so it is null in any code that runs before
     * super.onCreate.
     */
    protected APIService mService;

    /**
     * Created on the first showToast and then reused, so a new message replaces the text of the
     * shown toast rather than queuing a second one; onDestroy drops it.
     */
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The locale is applied before the subclass inflates its layout.
        changeConfigulation(getLanguageSet());
        mService = APIClient.getClient(this).create(APIService.class);
    }

    protected void showToast(final CharSequence msg){
        // StringUtils.isEmpty is true for both null and "", so either one is ignored without
        // showing anything.
        if(StringUtils.isEmpty(msg))
            return;

        // The Toast is made on the UI thread too, as it needs a thread with a looper.
        runOnUiThread(new Runnable() {
            public void run() {
                if(mToast == null)
                {
                    // The format call only turns the CharSequence into a String for makeText;
                    // setText below sets the message again for both a new and a reused toast.
                    mToast = Toast.makeText(BaseActivity.this, String.format("%s", msg), Toast.LENGTH_SHORT);
                }
                mToast.setText(msg);
                mToast.show();
            };
        });
    }

    /**
     * Logs through Debug under the fixed "BaseActivity" tag for every subclass; null or empty
     * messages are skipped.
     */
    protected void showLog(final CharSequence msg){
        if(StringUtils.isEmpty(msg))
            return;

        Debug.d(TAG, msg.toString());
    }

    /**
     * A null listener is replaced by alertConfirm. While the activity is finishing, the dialog is
     * still stored but not shown, and dismissDialog releases it later.
     */
    protected void showAlert(String msg, View.OnClickListener listener){
        dismissDialog();
        if(listener == null)
        {
            listener = alertConfirm;
        }
        mAlertDialog = new KstarDialog(BaseActivity.this, msg, listener);
        if(!isFinishing())
            mAlertDialog.show();
    }

    /**
     * Clears whichever of the three dialogs exist, not only the one whose button was pressed.
     */
    private View.OnClickListener    alertConfirm = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissDialog();
        }
    };

    /**
     * The dialog is returned unshown, and the caller must call show(). A null confirm listener
     * falls back to one that only dismisses.
     */
    protected KstarDialog makeConfirm(String msg, View.OnClickListener confirm, View.OnClickListener cancel)
    {
        if(confirm == null)
        {
            confirm = alertConfirm;
        }
        dismissDialog();
        mConfirmDialog = new KstarDialog(BaseActivity.this, msg, confirm, cancel);
        return mConfirmDialog;
    }

    /**
     * The texts and listeners pair up by position in KstarDialog: leftStr labels the button
     * running confirm, rightStr the one running cancel.
     */
    protected KstarDialog makeConfirm(String msg, View.OnClickListener confirm, View.OnClickListener cancel,String leftStr, String rightStr)
    {
        if(confirm == null)
        {
            confirm = alertConfirm;
        }
        dismissDialog();
        mConfirmDialog = new KstarDialog(BaseActivity.this, msg, confirm, cancel, leftStr,rightStr);
        return mConfirmDialog;
    }

    /**
     * setCancelable(false) means Back and outside taps do not close it, so only dismissPrgress or
     * dismissDialog remove it. The message line is made visible only for a non-empty msg.
     */
    protected void showProgress(String msg)
    {
        dismissDialog();
        mLoadingDialog = new Dialog(BaseActivity.this, R.style.TransProgressDialog);
        mLoadingDialog.setCancelable(false);

        View v = LayoutInflater.from(BaseActivity.this).inflate(R.layout.progress_circle, null);
        if(!StringUtils.isEmpty(msg)){
            TextView txtLoadingMsg	= (TextView) v.findViewById(R.id.txtLoadingMsg);
            txtLoadingMsg.setText(msg);
            txtLoadingMsg.setVisibility(View.VISIBLE);
        }
        mLoadingDialog.setContentView(v);
        if(!isFinishing())
            mLoadingDialog.show();
    }

    /**
     * Hides the loading dialog but keeps the reference; a later dismissDialog, or the
     * dismissDialog inside the next showProgress, sets it to null.
     */
    protected void dismissPrgress()
    {
        if(mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    /**
     * Any exception from the lookup, such as an unknown id, is printed and yields "" instead of
     * propagating.
     */
    protected String	getStringRes(int resId)
    {
        String retStr = "";
        try{
            retStr = getResources().getString(resId);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return retStr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so any alert, confirm or loading dialog still held is
        // dismissed along with the activity.
        dismissDialog();
        mToast = null;
    }

    /**
     * Sets the default Locale for the whole process and this activity's resource configuration.
     * For example, "en" makes later getStringRes calls return English resources.
     */
    protected void	changeConfigulation(String lang)
    {
        showLog(String.format("changeConfigulation: :%s", lang));
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    protected String    getLanguageSet(){
        // "1" or unset is Korean, "2" English, "3" Chinese, any other value Japanese.
        String lang = PrefManager.getInstance().getString(getApplicationContext(), "kstar.language.type", "1");
        // The returned codes are "ko", "en", "zh" and "ja", which changeConfigulation wraps in a
        // new Locale.
        if("1".equals(lang)){
            return Locale.KOREA.getLanguage();
        }else if("2".equals(lang)){
            return Locale.ENGLISH.getLanguage();
        }else if("3".equals(lang)){
            return Locale.CHINA.getLanguage();
        }else {
            return Locale.JAPAN.getLanguage();
        }
    }

    /**
     * Each non-null dialog is dismissed and then nulled, so a second call in a row finds nothing
     * left to do.
     */
    protected void dismissDialog() {
        if(mConfirmDialog != null){
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }

        if(mAlertDialog != null){
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        if(mLoadingDialog != null)
        {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * This returns null when nothing is cached or the stored JSON cannot be parsed.
     */
    protected AppIntializeData getAppInfo(){
        AppIntializeData cache = null;
        try{
            String cacheData = PrefManager.getInstance().getString(getApplicationContext(), "kstar.app.initialize.data", "");
            if (!StringUtils.isEmpty(cacheData)) {
                cache = new Gson().fromJson(cacheData, AppIntializeData.class);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return cache;
    }

    protected void setAppInfo(AppIntializeData cache){
        try{
            // A null value leaves the stored cache unchanged.
            if(cache != null){
                PrefManager.getInstance().putString(getApplicationContext(), "kstar.app.initialize.data", new Gson().toJson(cache));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Follows the same read pattern as getAppInfo under the vote key: null when nothing is stored
     * or parsing throws.
     */
    protected VoteInfomation getVoteInfo(){
        VoteInfomation cache = null;
        try{
            String cacheData = PrefManager.getInstance().getString(getApplicationContext(), "kstar.app.vote.infomation", "");
            if (!StringUtils.isEmpty(cacheData)) {
                cache = new Gson().fromJson(cacheData, VoteInfomation.class);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return cache;
    }

    protected void setVoteInfo(VoteInfomation value){
        try{
            if(value != null){
                // String.getBytes uses the platform default charset, which is UTF-8 on Android,
                // for the bytes written to the file below.
                String jsonData = new Gson().toJson(value);
                // The same JSON goes to preferences and to the FileManager file.
                PrefManager.getInstance().putString(getApplicationContext(), "kstar.app.vote.infomation", jsonData);

                File dir = FileManager.getDir();
                File file = FileManager.getFile();
                // The file is created only when it does not exist yet; an existing one is passed
                // straight to writeFile.
                if(!file.exists())
                    FileManager.makeFile(dir, FileManager.getFilePath());
                FileManager.writeFile(file, jsonData.getBytes());
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Sends the user back to ActSplash with the check-server flag and finishes this screen.
     * CLEAR_TOP removes activities above an existing ActSplash in the task.
     */
    protected void      startCheckServerConnection(){
        Intent intent = new Intent(BaseActivity.this, ActSplash.class);
        intent.putExtra(Defines.INTENT_KEY_CHECK_SERVER, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
