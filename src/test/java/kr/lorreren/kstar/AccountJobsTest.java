/*
 * Robolectric tests that drive the account screens through their views against the test server,
 * then check what the server, the preferences and the started intents hold. The helpers at the top
 * type text, tap check buttons and wait for them to disable, open drawer entries and pick items in
 * select dialogs. Each test begins from the log-in screen or from a logged-in home. Refusal tests
 * walk tables of inputs and expected dialog messages, confirming each dialog before the next try.
 */
package kr.lorreren.kstar;

import static kr.lorreren.kstar.StartUpJobsTest.logIn;
import static kr.lorreren.kstar.StartUpJobsTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kr.lorreren.kstar.bridge.TheStarWebBridge;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.ui.activity.ActEditInfomation;
import kr.lorreren.kstar.ui.activity.ActEditPage;
import kr.lorreren.kstar.ui.activity.ActFindPassword;
import kr.lorreren.kstar.ui.activity.ActKStarSettings;
import kr.lorreren.kstar.ui.activity.ActKstarHome;
import kr.lorreren.kstar.ui.activity.ActLogin;
import kr.lorreren.kstar.ui.activity.ActRegistComplete;
import kr.lorreren.kstar.ui.activity.ActRegistMember;
import kr.lorreren.kstar.ui.activity.ActWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Register, registration done, find password, terms page, account, edit page, settings. */
public class AccountJobsTest extends JobTestBase {

    static void enter(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into a field, taps its check button and waits until the check has passed (the button is then disabled). */
    static void checked(Activity a, int field, String text, int button) {
        enter(a, field, text);
        tap(a, button);
        // A check has passed when its button goes disabled, so waitUntil on isEnabled is the
        // signal. A failed check leaves the button enabled, as the e-mail-check failure test
        // asserts.
        waitUntil(() -> !a.findViewById(button).isEnabled());
    }

    /** Taps an entry of the home screen's drawer. */
    static void drawer(ActKstarHome home, int id) {
        // The drawer is a fragment inside the home activity, so its entries are found through the
        // fragment's view rather than the activity's. Idling the main looper then runs whatever
        // the click posted.
        home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the select dialog on screen. */
    static void choose(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lvDialogItems);
        // performItemClick needs a row view, so the adapter builds one for the position; the
        // position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(Activity a) {
        // Reads text from the whole window decor rather than one view, so a check can match a
        // label anywhere on the screen.
        return text(a.getWindow().getDecorView());
    }

    static ActRegistMember openRegister() {
        ActLogin login = launch(ActLogin.class, new Intent());
        tap(login, R.id.txtRegistMember);
        return follow(login, ActRegistMember.class);
    }

    static ActEditInfomation openAccount(String email, String password) {
        // Logs in first through StartUpJobsTest.logIn, then the drawer's user header opens the
        // account screen.
        ActKstarHome home = logIn(email, password);
        drawer(home, R.id.lyUserInfoBody);
        return follow(home, ActEditInfomation.class);
    }

    @Test
    public void newPersonRegistersAndConfirmOpensHomeWithJoinReward() {
        ActRegistMember reg = openRegister();
        checked(reg, R.id.edtNickname, "Rookie", R.id.txtCheckNickname);
        checked(reg, R.id.edtId, "rookie@example.com", R.id.txtCheckId);
        enter(reg, R.id.edtPassword, "Rookie123");
        enter(reg, R.id.edtConfirmPassword, "Rookie123");
        tap(reg, R.id.radioFemale);
        tap(reg, R.id.chkUseAgreement);
        tap(reg, R.id.chkPersnalAgreement);
        tap(reg, R.id.lyBtnRegist);
        ActRegistComplete done = follow(reg, ActRegistComplete.class);
        // The completion screen greets the user by the nickname typed into the form.
        assertTrue(shown(done).contains("Welcome, Rookie!"));
        JsonObject u = server.user("rookie@example.com");
        // radioFemale is stored as user_sex "2". The account test later sees choice 1 saved as the
        // same "2" and shown as Female.
        assertEquals("2", u.get("user_sex").getAsString());
        // A fresh e-mail account starts with user_auth "0".
        assertEquals("0", u.get("user_auth").getAsString());
        // The log-in state is already in the preferences before confirm: the server's user_no, an
        // empty SNS id and the e-mail SNS type.
        assertEquals(u.get("user_no").getAsString(), pref("kstar.user.no"));
        assertEquals("", pref("kstar.sns.user.id"));
        assertEquals(Defines.SNS_TYPE_EMAIL, PrefManager.getInstance().getInt(done, "kstar.sns.type", 0));

        tap(done, R.id.lyBtnConfirm);
        follow(done, ActKstarHome.class);
        // The join reward dialog appears on the home that confirm opens, and the saved start-up
        // data now holds the new e-mail.
        dialogWith("5 vote tickets were given");
        assertTrue(pref("kstar.app.initialize.data").contains("rookie@example.com"));
    }

    @Test
    public void registerRefusesTakenNicknameKnownEmailBadPasswordsAndMissingAgreement() {
        ActRegistMember reg = openRegister();
        enter(reg, R.id.edtNickname, "StarFan");
        tap(reg, R.id.txtCheckNickname);
        // StarFan is the nickname of the existing fan account, so the check refuses it with the
        // server's message.
        click(dialogWith(reg.getString(R.string.nickname_already_used)), R.id.btnDialogFirst);
        checked(reg, R.id.edtNickname, "Rookie", R.id.txtCheckNickname);
        enter(reg, R.id.edtId, "fan@example.com");
        tap(reg, R.id.txtCheckId);
        click(dialogWith("This e-mail is already a member."), R.id.btnDialogFirst);
        checked(reg, R.id.edtId, "rookie@example.com", R.id.txtCheckId);
        tap(reg, R.id.chkUseAgreement);
        tap(reg, R.id.chkPersnalAgreement);
        // Each row is password, confirmation and expected alert. The first pair does not match;
        // the second has 12 letters and no digit, which breaks the rule as
        // ValidationUtils.isPassword reports; the third has 5 characters and gets the length hint
        // rather than the rule alert.
        String[][] refused = {{"Rookie123", "Rookie124", reg.getString(R.string.login_error_matched_password)},
                {"rookierookie", "rookierookie", reg.getString(R.string.regist_password_role)},
                {"Rook1", "Rook1", reg.getString(R.string.regist_input_password_hint)}};
        for (String[] r : refused) {
            enter(reg, R.id.edtPassword, r[0]);
            enter(reg, R.id.edtConfirmPassword, r[1]);
            tap(reg, R.id.lyBtnRegist);
            click(dialogWith(r[2]), R.id.btnDialogFirst);
        }
        enter(reg, R.id.edtPassword, "Rookie123");
        enter(reg, R.id.edtConfirmPassword, "Rookie123");
        // A second tap unchecks the privacy agreement, which disables the register button, so
        // nothing reaches the server or starts another screen.
        tap(reg, R.id.chkPersnalAgreement);
        assertFalse(reg.findViewById(R.id.lyBtnRegist).isEnabled());
        assertNull(server.user("rookie@example.com"));
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void registerTellsWhenTheEmailCheckFails() {
        server.fail("/api/user/emailCheck.do", 500);
        ActRegistMember reg = openRegister();
        enter(reg, R.id.edtId, "rookie@example.com");
        tap(reg, R.id.txtCheckId);
        // The error dialog appends the HTTP code after a blank line.
        click(dialogWith(reg.getString(R.string.dialog_message_req_error) + "\n\nerror code : 500"), R.id.btnDialogFirst);
        // The check button stays enabled after a failed check, so the user can retry.
        assertTrue(reg.findViewById(R.id.txtCheckId).isEnabled());
    }

    @Test
    public void findPasswordMailsAKnownEmailAndShowsTheServersErrorOtherwise() {
        ActLogin login = launch(ActLogin.class, new Intent());
        tap(login, R.id.txtFIndPassword);
        ActFindPassword find = follow(login, ActFindPassword.class);
        enter(find, R.id.edtId, "nobody@example.com");
        tap(find, R.id.btnFindPass);
        // An unknown e-mail gets the server's own message, and the screen stays open.
        click(dialogWith("No member uses this e-mail."), R.id.btnDialogFirst);
        assertFalse(find.isFinishing());
        enter(find, R.id.edtId, "fan@example.com");
        tap(find, R.id.btnFindPass);
        click(dialogWith(find.getString(R.string.find_pass_send_password_message)), R.id.btnDialogFirst);
        assertTrue(find.isFinishing());
        // The server records exactly one mail, a password mail to the known address; the refused
        // try sent none.
        assertEquals(Arrays.asList("password fan@example.com"), server.mails());
    }

    @Test
    public void termsRowOpensWebViewWithBridgeThatOpensOnlyWebLinks() {
        ActRegistMember reg = openRegister();
        tap(reg, R.id.lySeeUseTerm);
        ActWebView page = follow(reg, ActWebView.class);
        // The terms row passes the Korean agreement URL in the Kstar.Load.Url extra, and the web
        // view loads it.
        assertEquals(Defines.KSTAR_AGREE_URL_KO, page.getIntent().getStringExtra("Kstar.Load.Url"));
        WebView web = page.findViewById(R.id.webView);
        assertEquals(Defines.KSTAR_AGREE_URL_KO, shadowOf(web).getLastLoadedUrl());
        TheStarWebBridge bridge = (TheStarWebBridge) shadowOf(web).getJavascriptInterface("Kstar");
        // The page's JavaScript reaches the bridge registered as "Kstar". A null URL leaves the
        // loaded page as it was.
        bridge.loadUrl(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Defines.KSTAR_AGREE_URL_KO, shadowOf(web).getLastLoadedUrl());
        // A javascript: URL starts no activity, while an https URL starts ACTION_VIEW with that
        // exact URL.
        bridge.openBrowser("javascript:alert(1)");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        bridge.openBrowser("https://example.com/terms");
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/terms", browser.getDataString());
    }

    @Test
    public void accountShowsUnverifiedUserChangesSexAndResendsMail() {
        ActEditInfomation account = openAccount("newbie@example.com", "Newbie123!");
        // The unverified address carries a "(not verified)" suffix, and waitUntil covers the
        // asynchronous account load.
        waitUntil(() -> shown(account).contains("newbie@example.com(not verified)"));
        assertTrue(shown(account).contains("Newbie\n"));
        assertTrue(shown(account).contains("Male"));

        tap(account, R.id.lySex);
        // Item 1 of the sex dialog is Female: the server stores "2", and the saved start-up data
        // is rewritten with it.
        choose(1);
        waitUntil(() -> "2".equals(server.user("newbie@example.com").get("user_sex").getAsString()));
        waitUntil(() -> pref("kstar.app.initialize.data").contains("\"user_sex\":\"2\""));
        assertTrue(shown(account).contains("Female"));

        tap(account, R.id.txtResend);
        // Two-button dialogs proceed with btnDialogSecond, and one-button notices close with
        // btnDialogFirst.
        click(dialogWith(account.getString(R.string.popup_email_authentication_resend_message)), R.id.btnDialogSecond);
        click(dialogWith(account.getString(R.string.member_email_resend_complete)), R.id.btnDialogFirst);
        assertTrue(server.mails().contains("auth newbie@example.com"));
        // After a successful resend the account screen closes itself.
        assertTrue(account.isFinishing());
    }

    @Test
    public void accountTellsWhenChangingSexOrUnregisteringFails() {
        ActEditInfomation account = openAccount("fan@example.com", "Starfan123!");
        server.fail("/api/user/update.do", 500);
        tap(account, R.id.lySex);
        choose(0);
        // Item 0 would be Male, but the update fails, so the server keeps the fan's "2".
        click(dialogWith(account.getString(R.string.dialog_message_req_error) + "\n\nerror code : 500"), R.id.btnDialogFirst);
        assertEquals("2", server.user("fan@example.com").get("user_sex").getAsString());

        server.fail("/api/user/authout.do", 500);
        tap(account, R.id.lyUnregist);
        click(dialogWith(account.getString(R.string.member_unregister_message)), R.id.btnDialogSecond);
        click(dialogWith(account.getString(R.string.dialog_message_req_error) + "\n\nerror code : 500"), R.id.btnDialogFirst);
        // A failed unregister keeps the user logged in (user_no "1") and leaves the screen open.
        assertEquals("1", pref("kstar.user.no"));
        assertFalse(account.isFinishing());
    }

    @Test
    public void logOutAndUnregisterGoBackToLogin() {
        ActEditInfomation account = openAccount("fan@example.com", "Starfan123!");
        tap(account, R.id.lyLogout);
        click(dialogWith(account.getString(R.string.member_popup_logout)), R.id.btnDialogSecond);
        // Advances the main looper clock by 1.5 s so that a delayed return to the log-in screen
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        follow(account, ActLogin.class);
        assertEquals("", pref("kstar.user.no"));

        ActEditInfomation again = openAccount("fan@example.com", "Starfan123!");
        tap(again, R.id.lyUnregist);
        click(dialogWith(again.getString(R.string.member_unregister_message)), R.id.btnDialogSecond);
        click(dialogWith(again.getString(R.string.member_unregist_complete)), R.id.btnDialogFirst);
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        ActLogin login = follow(again, ActLogin.class);
        // Unregister removes the user on the server and clears user_no, so the old credentials are
        // refused afterwards.
        assertNull(server.user("fan@example.com"));
        assertEquals("", pref("kstar.user.no"));
        enter(login, R.id.edtId, "fan@example.com");
        enter(login, R.id.edtPassword, "Starfan123!");
        tap(login, R.id.btnLogin);
        dialogWith("The e-mail or the password is wrong.");
    }

    @Test
    public void passwordChangeRefusesBadInputThenTheNewOneLogsIn() {
        ActEditInfomation account = openAccount("fan@example.com", "Starfan123!");
        tap(account, R.id.lyEditPass);
        ActEditPage edit = follow(account, ActEditPage.class);
        // Each row gives password, confirmation and expected alert: an empty password, an empty
        // confirmation, a mismatch, 5 characters, and 11 letters with no digit.
        String[][] refused = {{"", "", edit.getString(R.string.member_insert_password)},
                {"Newpass123", "", edit.getString(R.string.member_password_empty_confirm)},
                {"Newpass123", "Newpass124", edit.getString(R.string.member_password_not_same)},
                {"Newp1", "Newp1", edit.getString(R.string.regist_input_password_hint)},
                {"newpassword", "newpassword", edit.getString(R.string.regist_password_role)}};
        for (String[] r : refused) {
            enter(edit, R.id.edtPassword, r[0]);
            enter(edit, R.id.edtPasswordConfirm, r[1]);
            tap(edit, R.id.btnEditConfirm);
            click(dialogWith(r[2]), R.id.btnDialogFirst);
        }
        // No refused try reached the server, so the stored password is still the old one.
        assertEquals("Starfan123!", server.user("fan@example.com").get("passwd").getAsString());
        enter(edit, R.id.edtPassword, "Newpass123");
        enter(edit, R.id.edtPasswordConfirm, "Newpass123");
        tap(edit, R.id.btnEditConfirm);
        click(dialogWith(edit.getString(R.string.member_edit_password_complete)), R.id.btnDialogFirst);
        assertTrue(edit.isFinishing());
        // The new password must now log in through the same path the other tests use.
        logIn("fan@example.com", "Newpass123");
    }

    @Test
    public void nicknameChangeRefusesTakenNameThenSavesAndShowsTheFreeOne() {
        ActKstarHome home = logIn("fan@example.com", "Starfan123!");
        drawer(home, R.id.lyUserInfoBody);
        ActEditInfomation account = follow(home, ActEditInfomation.class);
        tap(account, R.id.lyNickName);
        ActEditPage edit = follow(account, ActEditPage.class);
        enter(edit, R.id.edtNickname, "Newbie");
        tap(edit, R.id.txtCheckNickname);
        // Newbie belongs to the unverified test account, so it is refused; SuperFan passes the
        // check and is saved.
        click(dialogWith(edit.getString(R.string.nickname_already_used)), R.id.btnDialogFirst);
        checked(edit, R.id.edtNickname, "SuperFan", R.id.txtCheckNickname);
        tap(edit, R.id.btnEditConfirm);
        click(dialogWith(edit.getString(R.string.member_edit_nickname_complete)), R.id.btnDialogFirst);
        assertTrue(edit.isFinishing());
        assertEquals("SuperFan", server.user("fan@example.com").get("nickname").getAsString());
        drawer(home, R.id.lyUserInfoBody);
        ActEditInfomation shown = follow(home, ActEditInfomation.class);
        // Reopening the account screen from the drawer shows the new nickname on its own line.
        assertTrue(shown(shown).contains("SuperFan\n"));
    }

    @Test
    public void settingsShowVersionSwitchLanguageToHomeAndOpenTermsAndMail() {
        ActKstarHome home = logIn("fan@example.com", "Starfan123!");
        drawer(home, R.id.lyBtnSetting);
        ActKStarSettings settings = follow(home, ActKStarSettings.class);
        // The version row shows "Ver " followed by Defines.getAppVersion.
        assertTrue(shown(settings).contains("Ver " + Defines.getAppVersion(settings)));
        tap(settings, R.id.lyEmailInquire);
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));

        tap(settings, R.id.lyLanguage);
        // Item 1 of the language dialog sets language type "2". The settings screen restarts, and
        // the saved categories now come in English.
        choose(1);
        assertEquals("2", pref("kstar.language.type"));
        ActKStarSettings restarted = follow(settings, ActKStarSettings.class);
        assertTrue(pref("kstar.category.infomation").contains("Best Solo Singer"));
        assertTrue(shown(restarted).contains("English"));
        tap(restarted, R.id.lyPrivacyStatement);
        // Once the language is "2", the privacy row opens the English privacy URL.
        assertEquals(Defines.KSTAR_PERSONAL_URL_EN, shadowOf(restarted).getNextStartedActivity().getStringExtra("Kstar.Load.Url"));
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS); // the screen's 1 s restart flag runs out
        tap(restarted, R.id.btnClose);
        // Closing the restarted settings opens a new home that shows the English category titles.
        ActKstarHome reloaded = follow(restarted, ActKstarHome.class);
        assertTrue(shown(reloaded).contains("Best Solo Singer"));
    }
}
