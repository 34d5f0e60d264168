/*
 * Tests ParentActivity under Robolectric, opening it with the very intent a real login against the
 * stub server produces, so the card shows the stub account's AppInfo. They cover the card's
 * fields, photo and QR code, the once-per-second countdown across resumes and view rebuilds, the
 * photo and QR settings, a zero balance, a card with no id number, the QR dialog, both re-issue
 * buttons, the web screens, menu scrolling, the wallet, logout and the back key.
 */
package com.seltano.mobileid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.Phone;
import stub.UniversityServer;

/**
 * Each test gets a fresh stub server from Phone.boot, stopped again in tearDown.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private UniversityServer server;

    @Before
    public void setUp() throws Exception {
        server = Phone.boot();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The intent with which LoginActivity opens the card after a login
    private static Intent login() throws Exception {
        // A plain login through the real form; Phone.settle lets the startup checks finish before
        // the fields are typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Phone.settle();
        login.edit_id_.setText("student");
        login.edit_pw_.setText("pass1234");
        login.login_button_layout_.performClick();
        // This started intent carries the appInfo parcel the card screen reads.
        return Phone.started(login);
    }

    private static ParentActivity open(Intent intent) throws Exception {
        // setup runs the full lifecycle, and Phone.settle lets the card's background loading
        // finish.
        ParentActivity parent = Robolectric.buildActivity(ParentActivity.class, intent).setup().get();
        Phone.settle();
        return parent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int photoResource(Activity activity) {
        // getCreatedFromResId names the drawable resource the photo was set from; uos_symbol is
        // what shows when no photo is displayed.
        return shadowOf(((ImageView) activity.findViewById(R.id.thumnail_image)).getDrawable()).getCreatedFromResId();
    }

    private static AlertDialog click(View button) {
        button.performClick();
        // Idling the main looper runs the queued fragment commit or dialog show before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void cardShowsTheStudentThePhotoAndATimedQrCode() throws Exception {
        // Lifecycle steps are run one by one so the animation on anitext can be checked after
        // resume and before visible.
        ActivityController<ParentActivity> controller = Robolectric.buildActivity(ParentActivity.class, login());
        ParentActivity parent = controller.create().start().resume().get();
        assertNotNull(parent.findViewById(R.id.anitext).getAnimation());
        controller.visible();
        assertEquals("학부생 이학생 2020110001 경제학부 정경대학", String.join(" ", text(parent, R.id.idcard_kind),
                text(parent, R.id.name), text(parent, R.id.uid), text(parent, R.id.major), text(parent, R.id.deptcode)));
        // The photo arrives after a load, so the test waits until it is no longer the symbol.
        assertTrue(Phone.await(() -> photoResource(parent) != R.drawable.uos_symbol));
        // The countdown reads as three two-digit groups split by colons.
        assertTrue(text(parent, R.id.qr_count).matches("\\d\\d:\\d\\d:\\d\\d"));
        ImageView qr = parent.findViewById(R.id.qrcode_image);
        Object first = qr.getDrawable();
        assertNotNull(first);
        // After 20 seconds of main-looper time the QR image is a new drawable object, not the
        // first one.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertNotSame(first, qr.getDrawable());
    }

    @Test
    public void settingsOffShowNoQrCodeAndTheSymbolForThePhoto() throws Exception {
        Intent card = login();
        // Saved after login but before the card opens, so MainFragment reads both as off when it
        // is created.
        AndroidUtil.saveBooleanApiValue(context, "is_authcode", false);
        AndroidUtil.saveBooleanApiValue(context, "is_picture", false);
        ParentActivity parent = open(card);
        assertNull(((ImageView) parent.findViewById(R.id.qrcode_image)).getDrawable());
        assertEquals("", text(parent, R.id.qr_count));
        assertEquals(R.drawable.uos_symbol, photoResource(parent));
    }

    @Test
    public void noBalanceShowsNoQrCode() throws Exception {
        Intent card = login();
        AppInfo info = card.getParcelableExtra("appInfo");
        // With a balance of 0 the card shows no QR code even though the setting is on.
        info.setBalance_(0);
        ParentActivity parent = open(card.putExtra("appInfo", info));
        assertNull(((ImageView) parent.findViewById(R.id.qrcode_image)).getDrawable());
    }

    @Test
    public void clockRunsOnceAfterEachResumeAndWithANewView() throws Exception {
        // Three rounds: as opened, after pause and resume, and after detach and attach rebuild the
        // card's view. Each round one second of looper time must change qr_count exactly once, so
        // no second clock may survive a resume or a new view.
        ActivityController<ParentActivity> controller = Robolectric.buildActivity(ParentActivity.class, login()).setup();
        ParentActivity parent = controller.get();
        FragmentManager fragments = parent.getSupportFragmentManager();
        Fragment card = fragments.findFragmentById(R.id.parent_layout);
        for (int step = 0; step < 3; step++) {
            if (step == 1) controller.pause().resume();
            if (step == 2) {
                // commitNow runs each transaction at once, so the detach fully ends before the
                // attach builds a new view.
                fragments.beginTransaction().detach(card).commitNow();
                fragments.beginTransaction().attach(card).commitNow();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The watcher is added only after idling, so earlier updates are not counted, and each
            // round watches the TextView that is current then.
            int[] ticks = new int[1];
            ((TextView) parent.findViewById(R.id.qr_count)).addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                public void afterTextChanged(Editable s) {
                    ticks[0]++;
                }
            });
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(1, ticks[0]);
        }
        assertNotNull(((ImageView) parent.findViewById(R.id.qrcode_image)).getDrawable());
    }

    @Test
    public void cardWithoutAnIdNumberStillOpens() throws Exception {
        Intent card = login();
        AppInfo info = card.getParcelableExtra("appInfo");
        // A card whose uid is null still opens, with an empty id-number field.
        info.setUid_(null);
        ParentActivity parent = open(card.putExtra("appInfo", info));
        assertEquals("", text(parent, R.id.uid));
        // The re-issue screen still fills in the name for such a card.
        click(parent.re_studentidbutton_layout_);
        assertEquals("이학생", text(parent, R.id.name_re));
    }

    @Test
    public void qrDialogShowsTheCurrentQrCode() throws Exception {
        ParentActivity parent = open(login());
        ImageView qr = parent.findViewById(R.id.qrcode_image);
        // Tapping the QR code opens a dialog holding the very same drawable, not a copy.
        qr.performClick();
        ImageView shown = ShadowDialog.getLatestDialog().findViewById(R.id.thumbnail_IMAGEVIEW);
        assertSame(qr.getDrawable(), shown.getDrawable());
    }

    @Test
    public void reissueScreensCreateButtonBringsBackTheCard() throws Exception {
        ParentActivity parent = open(login());
        // Both re-issue buttons are tried, each round starting from the card so the second button
        // is tested from the same place.
        for (View button : new View[]{parent.re_studentidbutton_layout_, parent.re_studentidbutton_layout2_}) {
            click(parent.studentidbutton_layout_);
            click(button);
            assertEquals("이학생 2020110001 경제학부 정경대학", String.join(" ", text(parent, R.id.name_re),
                    text(parent, R.id.uid_re), text(parent, R.id.major_re), text(parent, R.id.deptcode_re)));
            // The create button returns to the card through onIssuedClick, which shows a QR code
            // again.
            click(parent.findViewById(R.id.create));
            assertNotNull(((ImageView) parent.findViewById(R.id.qrcode_image)).getDrawable());
        }
    }

    @Test
    public void webScreensLoadTheirPages() throws Exception {
        ParentActivity parent = open(login());
        // Each pair is a menu button id and the string resource of the page it should load.
        int[][] screens = {{R.id.main_help_button, R.string.home_url}, {R.id.main_lib_button, R.string.lib_url},
                {R.id.main_seat_button, R.string.seat_url}, {R.id.main_rest_button, R.string.rest_url}};
        for (int[] screen : screens) {
            click(parent.findViewById(screen[0]));
            WebView web = parent.findViewById(R.id.lib_webview);
            View progress = parent.findViewById(R.id.lib_progress_layout);
            assertEquals(context.getString(screen[1]), shadowOf(web).getLastLoadedUrl());
            assertEquals(View.VISIBLE, progress.getVisibility());
            // onPageFinished is called by hand, since no real page load happens here, and it must
            // hide the progress layout.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            assertEquals(View.GONE, progress.getVisibility());
        }
    }

    @Test
    public void menuScrollsToItsEnds() throws Exception {
        ParentActivity parent = open(login());
        click(parent.end_layout);
        View menu = parent.horizonScroll_.getChildAt(0);
        // The end button's scroll is clamped to the menu width minus the scroll view's width; the
        // start button returns to 0.
        assertEquals(menu.getWidth() - parent.horizonScroll_.getWidth(), parent.horizonScroll_.getScrollX());
        click(parent.start_layout);
        assertEquals(0, parent.horizonScroll_.getScrollX());
    }

    @Test
    public void settingsTurnTheQrCodeOffAndLogOut() throws Exception {
        ParentActivity parent = open(login());
        AlertDialog settings = click(parent.settingbutton_layout_);
        // Row 1 is the QR code setting; OK then rebuilds the card, which shows no QR.
        settings.getListView().performItemClick(null, 1, 1);
        click(settings.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(AndroidUtil.getBooleanApiValue(context, "is_authcode", true));
        assertNull(((ImageView) parent.findViewById(R.id.qrcode_image)).getDrawable());
        // A second settings dialog's negative button is the logout.
        click(click(parent.settingbutton_layout_).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(parent.isFinishing());
        // A logout finishes with RESULT_OK, which the login screen tells apart from backing out.
        assertEquals(Activity.RESULT_OK, shadowOf(parent).getResultCode());
    }

    @Test
    public void walletShowsTheBalance() throws Exception {
        ParentActivity parent = open(login());
        AlertDialog wallet = click(parent.walletbutton_layout);
        // The stub account's balance of 5000 is shown with the won suffix.
        assertEquals("5000원", ((TextView) wallet.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void backKeyLeavesWithCanceled() throws Exception {
        ParentActivity parent = open(login());
        // Nothing calls setResult on this path, so the framework's default RESULT_CANCELED is what
        // the login screen receives.
        parent.onBackPressed();
        assertTrue(parent.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(parent).getResultCode());
    }
}
