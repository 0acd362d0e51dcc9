/*
 * Base activity for screens that carry a navigation drawer, plus shared helpers for dialogs,
 * toasts, connectivity checks and cached data. onCreate first applies the language saved in
 * preferences, then builds the API service and the back-press handler; onPostCreate, which runs
 * after a subclass has set its layout, wires the toolbar and drawer. The three dialog fields are
 * shared: every method here that opens a dialog first calls dismissDialog, so at most one of them
 * is referenced at a time. App-init, vote and related data are stored in preferences as Gson JSON
 * under fixed keys and read back by matching getters that return null when nothing usable is
 * stored.
 */
package kr.lorreren.kstar.ui.activity.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.scottyab.rootbeer.RootBeer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.handler.BackPressCloseHandler;
import kr.lorreren.kstar.manager.FileManager;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.APIClient;
import kr.lorreren.kstar.net.APIService;
import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.net.model.tapjoy.VoteInfomation;
import kr.lorreren.kstar.ui.activity.ActSplash;
import kr.lorreren.kstar.ui.fragment.FragmentNavigationDrawer;
import kr.lorreren.kstar.ui.widget.KstarDialog;
import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.vo.WifiInformation;

import org.apache.commons.lang3.StringUtils;

public class BaseNavigationActivity extends AppCompatActivity implements FragmentNavigationDrawer.NavigationDrawerCallbacks
{
	private static final String TAG = "BaseNavigationActivity";
    /**
     * Looked up in setNavDrawer; onBackPressed reads it, so back presses before onPostCreate would
     * find it null.
     */
    private FragmentNavigationDrawer mNavigationDrawerFragment;
    private ActionBarDrawerToggle mDrawerToggle;
    private Toolbar mActionBarToolbar;

    /**
     * Set to this activity in onCreate, after the language change and service setup have already
     * run.
     */
    protected Context   			mContext;
    protected DrawerLayout  		mDrawerLayout;
    protected KstarDialog           mAlertDialog;
    protected KstarDialog           mConfirmDialog;
    protected Dialog    			mLoadingDialog;
    private BackPressCloseHandler 	backPressCloseHandler;
    /**
     * Ready for subclasses once super.onCreate has returned, because initialize runs inside it.
     */
    protected APIService mService;

    /**
     * One Toast reused by showToast, so rapid calls replace the visible text instead of queueing
     * several toasts.
     */
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The locale is changed before anything is inflated, so layouts a subclass inflates after
        // super.onCreate use the chosen language.
        changeConfigulation(getLanguageSet());
        initialize();

        mContext = this;
        backPressCloseHandler =  new BackPressCloseHandler(BaseNavigationActivity.this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Drawer setup waits for onPostCreate because it looks up views that exist only after the
        // subclass's setContentView in onCreate.
        setNavDrawer();
    }

    private void setActionBar()
    {
        // The early return keeps the toolbar from being configured twice once the field is set.
        if(mActionBarToolbar != null)
            return;

        mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mActionBarToolbar.setNavigationIcon(R.drawable.selector_btn_appbar_menu);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.selector_btn_appbar_menu);
    }

    /**
     * The layout must contain R.id.toolbar, the R.id.navigation_drawer fragment and
     * R.id.drawer_layout; each lookup result is dereferenced without a null check.
     */
    private void setNavDrawer() {
        if(mActionBarToolbar == null){
            mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
            mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            setSupportActionBar(mActionBarToolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mNavigationDrawerFragment = (FragmentNavigationDrawer)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer,(DrawerLayout) findViewById(R.id.drawer_layout));


        // The toggle is built only once, so a repeated call reuses the existing listener instead
        // of stacking a second one on the drawer.
        if(mDrawerToggle == null)
        {
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,mActionBarToolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close){
                @Override
                public void onDrawerOpened(View drawerView) {
                    // getActivityCount is a public hook with an empty body here; subclasses can
                    // override it to refresh data every time the drawer opens.
                    getActivityCount();
                    super.onDrawerOpened(drawerView);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                }
            };


            mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // syncState is posted so it runs after the drawer layout has restored its open or
            // closed state, keeping the toolbar indicator in step with it.
            mDrawerLayout.post(new Runnable() {
                @Override
                public void run() {
                    mDrawerToggle.syncState();
                }
            });
            // Registering the toggle as the drawer listener is what routes open and close events
            // to the overridden callbacks above.
            mDrawerLayout.setDrawerListener(mDrawerToggle);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true keeps the options menu enabled even though nothing is inflated into it
        // here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // False lets the default menu handling run for every item.
        return false;
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
    }

    @Override
    public void onNavigationDrawerItemSelected(int positionParent, int positionChild) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result coming back from a launched activity leaves the drawer closed.
        mDrawerLayout.closeDrawers();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // The first back press closes an open drawer; only when it is closed does the press go to
        // BackPressCloseHandler.
        if(mNavigationDrawerFragment.isDrawerOpen())
        {
            mDrawerLayout.closeDrawers();
        }else{
            backPressCloseHandler.onBackPressed();
        }
    }

    public  void    getActivityCount(){
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The root check runs on every resume, not just once, and the alert's button finishes the
        // activity.
        if(Defines.USE_ROOTING_CHECK) {
            RootBeer rootBeer = new RootBeer(BaseNavigationActivity.this);
            if (rootBeer.isRooted()) {

                showAlert(getStringRes(R.string.splash_error_use_emulator), new View.OnClickListener() {
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        }

    }

    /**
     * A null window is ignored; below KitKat neither branch matches and nothing changes.
     */
    public void setTranslucentStatusBar(Window window)
    {
        if(window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatusBarLollipop(window);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatusBarKiKat(window);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void setTranslucentStatusBarLollipop(Window window) {
        // From Lollipop the status bar can take a color directly, so it is set to fully
        // transparent.
        window.setStatusBarColor(window.getContext().getResources().getColor(android.R.color.transparent));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatusBarKiKat(Window window) {
        // KitKat has no status bar color setter, so the translucent-status window flag is used
        // instead.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    protected void showToast(final CharSequence msg){
        // Null or empty messages are dropped, which also covers the empty string getStringRes
        // returns on failure.
        if(StringUtils.isEmpty(msg))
            return;

        // Posted to the UI thread so callers may invoke this from background threads; the Toast
        // is made there too, as it needs a thread with a looper.
        runOnUiThread(new Runnable() {
            public void run() {
                if(mToast == null)
                {
                    // The first call creates the Toast; later calls only swap its text through
                    // setText below.
                    mToast = Toast.makeText(BaseNavigationActivity.this, String.format("%s", msg), Toast.LENGTH_SHORT);
                }
                mToast.setText(msg);
                mToast.show();
            };
        });
    }

    protected void showLog(final CharSequence msg){
        if(StringUtils.isEmpty(msg))
            return;

        // Empty messages are skipped above, so toString is never reached with a null message.
        Debug.d(TAG, msg.toString());
    }

    protected void showAlert(String msg, View.OnClickListener listener){
        // Any confirm, alert or loading dialog still open is closed before the new alert replaces
        // mAlertDialog.
        dismissDialog();
        if(listener == null)
        {
            // Without a listener the button simply closes the alert through dismissDialog.
            listener = alertConfirm;
        }
        mAlertDialog = new KstarDialog(BaseNavigationActivity.this, msg, listener);
        // A finishing activity gets no show() call, but the dialog stays assigned so dismissDialog
        // can still clear it.
        if(!isFinishing())
            mAlertDialog.show();
    }

    /**
     * Default alert button action: closes whatever dialog is open.
     */
    private View.OnClickListener    alertConfirm = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissDialog();
        }
    };

    /**
     * Default confirm action for makeConfirm when the caller passes no confirm listener.
     */
    private View.OnClickListener confirmCalcel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissDialog();
        }
    };

    /**
     * The returned dialog is not shown; callers must call show() on it themselves. Only a null
     * confirm is replaced; cancel goes to KstarDialog as given.
     */
    protected KstarDialog makeConfirm(String msg, View.OnClickListener confirm, View.OnClickListener cancel)
    {
        if(confirm == null)
        {
            confirm = confirmCalcel;
        }

        // Each overload closes any open dialog before replacing mConfirmDialog.
        dismissDialog();
        mConfirmDialog = new KstarDialog(BaseNavigationActivity.this, msg, confirm, cancel);
        return mConfirmDialog;
    }

    protected KstarDialog makeConfirm(String msg, View.OnClickListener confirm, View.OnClickListener cancel,String leftStr, String rightStr)
    {
        if(confirm == null)
        {
            confirm = confirmCalcel;
        }
        dismissDialog();
        // Same as the shorter overload, with the left and right button labels passed through.
        mConfirmDialog = new KstarDialog(BaseNavigationActivity.this, msg, confirm, cancel, leftStr,rightStr);
        return mConfirmDialog;
    }

    protected KstarDialog makeConfirm(String msg, View.OnClickListener confirm, View.OnClickListener nuetral, View.OnClickListener cancel,String leftStr,String nuetralStr, String rightStr)
    {
        if(confirm == null)
        {
            confirm = confirmCalcel;
        }
        dismissDialog();
        // Three-button variant; only confirm gets a default, while the neutral and cancel
        // listeners are passed through unchanged.
        mConfirmDialog = new KstarDialog(BaseNavigationActivity.this, msg, confirm, nuetral, cancel, leftStr, nuetralStr,rightStr);
        return mConfirmDialog;
    }

    protected <T> boolean checkResponse(Exception ex, Object response, Class<T> clz, boolean showToast){
        return true;
    }

    protected void showProgress(String msg)
    {
        dismissDialog();
        mLoadingDialog = new Dialog(BaseNavigationActivity.this, R.style.TransProgressDialog);
        // Not cancelable, so the back key cannot close the loading dialog; it stays up until
        // dismissPrgress or dismissDialog runs.
        mLoadingDialog.setCancelable(false);

        LayoutInflater mInflater = (LayoutInflater) BaseNavigationActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.progress_circle, null);
        // The message TextView is changed only for a non-empty message; otherwise it keeps
        // whatever visibility the layout gives it.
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
     * Hides the loading dialog but keeps the reference; dismissDialog is what also clears the
     * field.
     */
    protected void dismissPrgress()
    {
        if(mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    protected String	getStringRes(int resId)
    {
        // An empty string is returned when the lookup throws, for example for an unknown id.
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
        // Dialogs are dismissed here so none is left attached to the destroyed activity's window.
        dismissDialog();

        if(mToast != null)
            mToast = null;
    }

    // Checks connectivity by expecting an HTTP 204 from the given URL
    private class CheckConnect extends Thread {
        /**
         * Full URL to request; a malformed value throws in run and ends as a failure.
         */
        private String host;
        /**
         * Written only by run and read by isSuccess after isOnline's join, which makes the
         * thread's write visible to the caller.
         */
        private boolean success;

        public CheckConnect(String host) {
            this.host = host;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(host);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("User-Agent", "Android");
                // Timeouts of 1000 ms bound how long the connect and the read phases can wait.
                connection.setConnectTimeout(1000);
                connection.setReadTimeout(1000);
                connection.connect();
                // Only an HTTP 204 counts as connected; a 200 or a redirect page, for example,
                // yields false.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                    success = true;
                } else {
                    success = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a timeout or an unreachable host, is treated as
                // offline.
                success = false;
            }
            // The connection is disconnected whether the check passed or failed, as long as it was
            // opened.
            if (connection != null) {
                connection.disconnect();
            }
        }

        public boolean isSuccess() {
            return success;
        }
    }

    private void initialize(){
        // Builds the service proxy from the client that APIClient returns for this activity.
        mService = APIClient.getClient(this).create(APIService.class);
    }

    protected void	changeConfigulation(String lang)
    {
        showLog(String.format("changeConfigulation: :%s", lang));
        // lang is a bare language code such as the ones getLanguageSet returns, so no country is
        // set on the locale.
        Locale locale = new Locale(lang);
        // Changing the JVM default as well means default-locale formatting elsewhere in the
        // process follows the same language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Blocks the calling thread until the probe thread ends, which the 1000 ms connect and read
     * timeouts bound in those phases.
     */
    protected boolean isOnline()
    {
        // The probe targets a public endpoint that answers with an empty 204 response when the
        // network really reaches the internet.
        CheckConnect connect = new CheckConnect("http://clients3.google.com/generate_204");
        connect.start();
        boolean isOnline = false;
        try {
            connect.join();
            isOnline = connect.isSuccess();

            if(!isOnline)
                showToast(getStringRes(R.string.fail_to_connect_network));
        } catch (Exception e) {
            e.printStackTrace();
            showToast(String.format("%s:%s", getStringRes(R.string.fail_to_connect_network), e.getMessage()));
        }
        return isOnline;
    }

    public void signOut() {

    }

    /**
     * Returns null when Wi-Fi is not connected; mobile data alone does not count.
     */
    protected WifiInformation           getWifiInfo(){
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected())
        {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            DhcpInfo dhcpInfo = wm.getDhcpInfo();

            WifiInfo wifiInfo = wm.getConnectionInfo();

            int ip = dhcpInfo.ipAddress;
            int netmask = dhcpInfo.netmask;
            int gateway = dhcpInfo.gateway;
            int dns = dhcpInfo.dns1;

            // DhcpInfo keeps the first octet in the lowest byte, so bytes are read low to high;
            // 0x0101A8C0 gives 192.168.1.1. Masking with 0xff after each shift also handles the
            // negative ints that addresses above 127.x.x.x produce.
            String ipString = String.format(
                    "%d.%d.%d.%d",
                    (ip & 0xff),
                    (ip >> 8 & 0xff),
                    (ip >> 16 & 0xff),
                    (ip >> 24 & 0xff)
            );

            // Same byte order as the IP; for example 0x00FFFFFF formats as 255.255.255.0.
            String subnetString = String.format(
                    "%d.%d.%d.%d",
                    (netmask & 0xff),
                    (netmask >> 8 & 0xff),
                    (netmask >> 16 & 0xff),
                    (netmask >> 24 & 0xff)
            );

            String gatewayString = String.format(
                    "%d.%d.%d.%d",
                    (gateway & 0xff),
                    (gateway >> 8 & 0xff),
                    (gateway >> 16 & 0xff),
                    (gateway >> 24 & 0xff)
            );


            String dnsString = String.format(
                    "%d.%d.%d.%d",
                    (dns & 0xff),
                    (dns >> 8 & 0xff),
                    (dns >> 16 & 0xff),
                    (dns >> 24 & 0xff)
            );

            // Android reports a named SSID wrapped in double quotes, so every quote character is
            // stripped, for example "HomeNet" with quotes becomes HomeNet.
            String ssidString = wifiInfo.getSSID().replace("\"", "");

            String wifiMAC = wifiInfo.getMacAddress();

            WifiInformation info = new WifiInformation(ipString,subnetString,gatewayString,dnsString,ssidString,wifiMAC);
            Debug.d("BaseNavigationActivity", String.format("ip:[%s]\nsubnet:[%s]\ngateway:[%s]\ndns:[%s]\nssid:[%s]", ipString, subnetString, gatewayString, dnsString, ssidString));
            return info;
        }else{
            return null;
        }
    }

    /**
     * Maps the stored setting to a language code: 1 gives Korean, 2 English, 3 Chinese, and any
     * other value Japanese; with nothing stored the default 1 selects Korean.
     */
    protected String    getLanguageSet(){
        String lang = PrefManager.getInstance().getString(getApplicationContext(), "kstar.language.type", "1");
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
     * Dismisses and clears each of the three dialog fields; calling it with nothing open does
     * nothing.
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

    public void launchJoinActivity() {
    }


    public void launchJoinActivityForUser() {
    }

    public void logoutKakao() {

    }

    protected AppIntializeData getAppInfo(){
        AppIntializeData cache = null;
        try{
            // An empty or missing value returns null without touching Gson; malformed JSON is
            // caught below and also leaves null.
            String cacheData = PrefManager.getInstance().getString(getApplicationContext(), "kstar.app.initialize.data", "");
            Gson gson = new Gson();
            if (!StringUtils.isEmpty(cacheData)) {
                cache = gson.fromJson(cacheData, AppIntializeData.class);
                if (cache != null) {
                    cache.getBanner();
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return cache;
    }

    protected void saveAppInfo(AppIntializeData cache){
        try{
            if(cache != null){
                String jsonData = new Gson().toJson(cache);
                // A null argument writes nothing, so the previous cached value stays in place.
                PrefManager.getInstance().putString(getApplicationContext(), "kstar.app.initialize.data", jsonData);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    protected VoteInfomation getTapJoyInfo(){
        VoteInfomation cache = null;
        try{
            // Same read pattern as getAppInfo, under its own preference key.
            String cacheData = PrefManager.getInstance().getString(getApplicationContext(), "kstar.app.tapjoy.data", "");
            Gson gson = new Gson();
            if (!StringUtils.isEmpty(cacheData)) {
                cache = gson.fromJson(cacheData, VoteInfomation.class);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return cache;
    }

    /**
     * Null is ignored; otherwise the whole object replaces the stored JSON.
     */
    protected void saveTapJoy(VoteInfomation cache){
        try{
            if(cache != null){
                String jsonData = new Gson().toJson(cache);
                PrefManager.getInstance().putString(getApplicationContext(), "kstar.app.tapjoy.data", jsonData);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns the raw JSON stored by setVoteInfo, or an empty string when none has been saved.
     */
    protected String getStrVoteInfo(){
        return PrefManager.getInstance().getString(getApplicationContext(), "kstar.app.vote.infomation", "");
    }

    protected VoteInfomation getVoteInfo(){
        VoteInfomation cache = null;
        try{
            // Parses the same key getStrVoteInfo returns raw; empty or malformed data yields null.
            String cacheData = PrefManager.getInstance().getString(getApplicationContext(), "kstar.app.vote.infomation", "");
            Gson gson = new Gson();
            if (!StringUtils.isEmpty(cacheData)) {
                cache = gson.fromJson(cacheData, VoteInfomation.class);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return cache;
    }

    protected void setVoteInfo(VoteInfomation value){
        try{
            if(value != null){
                String jsonData = new Gson().toJson(value);
                // Preferences are written first, so if the file step below throws, preferences
                // already hold the new JSON while the file may still hold the old one.
                PrefManager.getInstance().putString(getApplicationContext(), "kstar.app.vote.infomation", jsonData);

                File dir = FileManager.getDir();
                File file = FileManager.getFile();
                // The file is created only when missing, then overwritten with the same JSON bytes
                // stored in preferences.
                if(!file.exists())
                    FileManager.makeFile(dir, FileManager.getFilePath());
                FileManager.writeFile(file, jsonData.getBytes());
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    protected void      startCheckServerConnection(){
        // Sends the user back through the splash screen with a flag asking it to check the server
        // connection.
        Intent intent = new Intent(BaseNavigationActivity.this, ActSplash.class);
        intent.putExtra(Defines.INTENT_KEY_CHECK_SERVER, true);
        // CLEAR_TOP removes activities above an existing splash instance in the task, and finish
        // closes this screen so back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
