/*
 * Drives LoginActivity under Robolectric against the stub university server, which Phone.boot
 * starts before each test and tearDown stops after it. Small helpers start the screen and let its
 * startup work settle, fill in and submit the login form, wait for the newest dialog, and flatten
 * the AppInfo of a started card into one slash-joined string. The tests cover the network and
 * version checks, form checks, server replies and HTTP failures, choosing among several cards,
 * remembered and automatic logins, push-token registration, the terms screen, and the results that
 * come back from the card screen.
 */
package com.seltano.mobileid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;
import com.sun.net.httpserver.HttpServer;

import kr.ac.uos.mobileid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import stub.Phone;
import stub.UniversityServer;

/**
 * Robolectric runs the Android classes on the JVM, so the shadows used below can stand in for
 * connectivity, the package manager, dialogs and toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The same application context the activity uses, so preferences written here are the ones
     * LoginActivity reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private UniversityServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server each test; tearDown stops it so the next test can bind the same port.
        server = Phone.boot();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A bare launch; tests add extras such as idno_ to it.
     */
    private Intent launch() {
        return new Intent(context, LoginActivity.class);
    }

    private static LoginActivity start(Intent intent) throws Exception {
        // setup runs create, start, resume and visible; Phone.settle then lets the startup network
        // and version checks finish before the test looks at any dialog.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Phone.settle();
        return activity;
    }

    private static void login(LoginActivity activity, String id, String pw) {
        activity.edit_id_.setText(id);
        activity.edit_pw_.setText(pw);
        // performClick goes through the button's own listener, as a real tap would.
        activity.login_button_layout_.performClick();
    }

    private static AlertDialog dialog() throws Exception {
        // Dialogs can appear only after a server reply, so this waits until the newest one is
        // showing before casting it.
        Phone.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Also asserts the intent targets ParentActivity, so any card check fails if a different
     * screen was started.
     */
    private static String card(Intent intent) {
        assertEquals(ParentActivity.class.getName(), intent.getComponent().getClassName());
        AppInfo info = intent.getParcelableExtra("appInfo");
        // Fields in this order: gubun, uid, name, major, deptcode, balance, refreshtime; in
        // "…/5000/20000" the balance is 5000 and the refresh time 20000.
        return String.join("/", info.getGubun_(), info.getUid_(), info.getName_(), info.getMajor_(),
                info.getDeptcode_(), "" + info.getBalance_(), "" + info.getRefreshtime_());
    }

    private void setVersionCode(int code) {
        // Lowers the installed versionCode the app reads, so it compares older than the version
        // the server reports.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = code;
    }

    @Test
    public void withoutNetworkTheAlertClosesTheScreen() throws Exception {
        // With no active network, is_network_setting returns false at startup.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity activity = start(launch());
        AlertDialog alert = dialog();
        assertEquals(context.getString(R.string.network_not_connect), message(alert));
        // The neutral button is the alert's only way out and closes the login screen.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(Phone.await(activity::isFinishing));
    }

    @Test
    public void olderVersionMayUpdateFromTheStore() throws Exception {
        // Version 2 is older than the current one but still skippable, so its notice keeps a
        // visible cancel button.
        setVersionCode(2);
        LoginActivity activity = start(launch());
        AlertDialog notice = dialog();
        assertEquals("새 버전이 있습니다. 업데이트 후 이용해 주세요.", message(notice));
        assertEquals(View.VISIBLE, notice.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button sends the user to the store page for the app's package.
        assertEquals(Uri.parse("market://details?id=kr.ac.uos.mobileid"), Phone.started(activity).getData());
    }

    @Test
    public void versionBelowTheSkippableOneHasNoCancel() throws Exception {
        setVersionCode(1);
        start(launch());
        // Version 1 is below the skippable one: the cancel button is GONE, so the update cannot be
        // put off.
        assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void emptyPasswordShowsTheNoticeAndSendsNothing() throws Exception {
        LoginActivity activity = start(launch());
        // An empty password stops at a toast: no dialog appears and no screen is started, so
        // nothing reached the server.
        login(activity, "student", "");
        assertEquals(context.getString(R.string.login_notice), ShadowToast.getTextOfLatestToast());
        Phone.settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void rightIdAndPasswordOpenTheCard() throws Exception {
        LoginActivity activity = start(launch());
        // With the default versionCode and a network, startup shows no notice at all.
        assertNull(ShadowDialog.getLatestDialog());
        login(activity, "student", "pass1234");
        assertEquals("학부생/2020110001/이학생/경제학부/정경대학/5000/20000", card(Phone.started(activity)));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = start(launch());
        // A rejected password shows the server's own message as the dialog text.
        login(activity, "student", "wrong");
        assertEquals("아이디 또는 비밀번호가 올바르지 않습니다.", message(dialog()));
    }

    @Test
    public void httpFailuresShowTheirDialogs() throws Exception {
        LoginActivity activity = start(launch());
        // The failing server takes over the stub's port, read from the login_access URL, so the
        // app's requests reach it unchanged.
        int port = Uri.parse(context.getString(R.string.login_access)).getPort();
        server.stop();
        // A one-element array lets the handler read the status that the loop below changes on each
        // round.
        int[] status = new int[1];
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        failing.createContext("/", exchange -> {
            // Length -1 sends the status line with no body.
            exchange.sendResponseHeaders(status[0], -1);
            exchange.close();
        });
        failing.start();
        try {
            // Status to message: 500 shows the wrong-credentials text, 400 and 503 share the
            // ioexception text, 408 shows the timeout text, and 404 falls to the generic network
            // error.
            Object[][] cases = {
                    {500, "로그인 정보가 올바르지 않습니다. \n ID 및 PW를 다시 확인해주세요."},
                    {400, context.getString(R.string.ioexception)},
                    {503, context.getString(R.string.ioexception)},
                    {408, context.getString(R.string.socket_timeout)},
                    {404, "네트워크 오류입니다."}};
            for (Object[] failure : cases) {
                status[0] = (int) failure[0];
                login(activity, "student", "pass1234");
                AlertDialog alert = dialog();
                assertEquals(failure[1], message(alert));
                // Dismissed so the next round's dialog() waits for the new alert instead of
                // finding this one still showing.
                alert.dismiss();
            }
        } finally {
            failing.stop(0);
            // The stub comes back on the same port so tearDown has a server to stop.
            server = UniversityServer.start(port);
        }
    }

    @Test
    public void severalCardsAreChosenFrom() throws Exception {
        LoginActivity activity = start(launch());
        // This account holds two cards, so login shows a chooser listing their id numbers instead
        // of opening a card.
        login(activity, "double", "pass5678");
        AlertDialog chooser = dialog();
        ListView list = chooser.getListView();
        assertEquals("2016220002", list.getAdapter().getItem(0));
        // Picking row 1 and confirming opens the second card, with its own kind, balance and
        // refresh time.
        list.performItemClick(null, 1, 1);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("대학원생/G2023330003/박이중/도시공학과/대학원/8000/30000", card(Phone.started(activity)));
    }

    @Test
    public void idNumberInTheIntentLogsIn() throws Exception {
        // An idno_ extra logs in by itself at startup, with nothing typed.
        LoginActivity activity = start(launch().putExtra("idno_", "2020110001"));
        assertEquals("학부생/2020110001/이학생/경제학부/정경대학/5000/20000", card(Phone.started(activity)));
    }

    @Test
    public void rememberedLoginFillsTheNextStartUntilUnticked() throws Exception {
        LoginActivity first = start(launch());
        // With remember ticked, the next start finds id, password and the tick filled in;
        // unticking it and logging in again clears the saved password, so a third start is empty.
        first.save_login.setChecked(true);
        login(first, "student", "pass1234");
        Phone.started(first);
        LoginActivity second = start(launch());
        assertEquals("student", second.edit_id_.getText().toString());
        assertEquals("pass1234", second.edit_pw_.getText().toString());
        assertTrue(second.save_login.isChecked());
        second.save_login.setChecked(false);
        login(second, "student", "pass1234");
        Phone.started(second);
        assertEquals("", AndroidUtil.getStringApiVaule(context, context.getString(R.string.save_value_pw)));
        LoginActivity third = start(launch());
        assertEquals("", third.edit_id_.getText().toString());
        assertFalse(third.save_login.isChecked());
    }

    @Test
    public void autoLoginOpensTheSavedCardOnlyWhenTheServerAccepts() throws Exception {
        LoginActivity first = start(launch());
        // With auto login ticked, the next start opens the same card without typing; once the
        // saved password no longer matches the server's, a start opens nothing.
        first.check_login.setChecked(true);
        login(first, "student", "pass1234");
        String saved = card(Phone.started(first));
        assertEquals(saved, card(Phone.started(start(launch()))));
        AndroidUtil.saveStringApiVaule(context, context.getString(R.string.save_value_pw), "changed");
        assertNull(shadowOf(start(launch())).peekNextStartedActivity());
    }

    @Test
    public void oldAutoLoginRecordUnticksIt() throws Exception {
        String title = context.getString(R.string.save_value_title);
        // A saved auto-login setup written by hand, its record encrypted with the title string as
        // password.
        AndroidUtil.saveBooleanApiValue(context, context.getString(R.string.save_flag_title), true);
        AndroidUtil.saveStringApiVaule(context, context.getString(R.string.save_value_id), "student");
        AndroidUtil.saveStringApiVaule(context, context.getString(R.string.save_value_pw), "pass1234");
        // The record's last field is a getDate()-style timestamp long past; the test expects the
        // app to untick auto login and open nothing.
        AndroidUtil.saveStringApiVauleEnc(context, title,
                "학부생/2020110001/이학생/경제학부/정경대학/20000/5000/uuid-s1/20200101000000", title);
        // Created only, so check_login can be ticked before the remaining lifecycle steps run.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, launch()).create();
        LoginActivity activity = controller.get();
        activity.check_login.setChecked(true);
        controller.start().resume().visible();
        // The untick happens after startup work, so it is waited for rather than checked at once.
        assertTrue(Phone.await(() -> !activity.check_login.isChecked()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void pushTokenIsRegisteredBeforeTheCard() throws Exception {
        // With a saved push token, logging in both opens the card and, some time later, sets the
        // regIdno flag.
        AndroidUtil.saveStringApiVaule(context, "savetoken", "token");
        LoginActivity activity = start(launch());
        login(activity, "tester", "test1234");
        assertEquals("학부생/T2024000001/김시험/컴퓨터과학부/공과대학/12000/30000", card(Phone.started(activity)));
        assertTrue(Phone.await(() -> AndroidUtil.getBooleanApiValue(context, "regIdno", false)));
    }

    @Test
    public void cardNotYetAgreedOpensTheTermsThenTheCard() throws Exception {
        AndroidUtil.saveStringApiVaule(context, "savetoken", "token");
        // This id number has not yet agreed to the terms, so the terms screen opens before the
        // card.
        LoginActivity login = start(launch().putExtra("idno_", "2016220002"));
        AgreeActivity agree = (AgreeActivity) Phone.next(login);
        assertEquals(context.getString(R.string.agree_url), shadowOf(agree.webView3_).getLastLoadedUrl());
        agree.checkBox2.setChecked(true);
        // Ticking the box starts the card with the login's extras and FORWARD_RESULT, so the
        // card's result goes to the login screen, and the terms screen finishes.
        Intent next = shadowOf(agree).getNextStartedActivity();
        assertEquals("학부생/2016220002/박이중/건축학부/공과대학/3000/30000", card(next));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(agree.isFinishing());
    }

    @Test
    public void backKeyClosesTheOpenedScreens() throws Exception {
        LoginActivity login = start(launch());
        login(login, "student", "pass1234");
        Activity parent = Phone.next(login);
        // Backing out of the login screen also finishes the card screen opened from it.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(parent.isFinishing());
    }

    @Test
    public void resultOfTheCardEmptiesOrClosesTheScreen() throws Exception {
        LoginActivity login = start(launch());
        login(login, "student", "pass1234");
        Intent card = Phone.started(login);
        // RESULT_OK, a logout, empties both fields and keeps the screen; RESULT_CANCELED, a back
        // key on the card, closes it.
        shadowOf(login).receiveResult(card, Activity.RESULT_OK, null);
        assertEquals("", login.edit_id_.getText().toString() + login.edit_pw_.getText());
        assertFalse(login.isFinishing());
        shadowOf(login).receiveResult(card, Activity.RESULT_CANCELED, null);
        assertTrue(login.isFinishing());
    }
}
