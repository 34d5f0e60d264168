/*
 * Hosts one screen at a time in parent_layout, swapping it with a fragment replace on each menu
 * tap, so the previous screen is dropped rather than stacked. It opens on the card, MainFragment
 * built with 0. The settings dialog writes two booleans to the shared preferences and rebuilds the
 * card so they take effect. The wallet dialog reads the AppInfo parcel from the intent that
 * started this activity. Implementing the re-issue listener lets RecreateFragment hand control
 * back here.
 */
package com.seltano.mobileid;

import android.os.Bundle;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltano.mobileid.task.ActivityTask;
import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;
import com.seltano.mobileid.view.HomeFragment;
import com.seltano.mobileid.view.LibFragment;
import com.seltano.mobileid.view.MainFragment;
import com.seltano.mobileid.view.RecFragment;
import com.seltano.mobileid.view.RecreateFragment;
import com.seltano.mobileid.view.RestFragment;

import kr.ac.uos.mobileid.R;

/**
 * The main screen: the card and the other screens in parent_layout, chosen from the menu.
 * Leaving it by the back key gives RESULT_CANCELED, which closes the login screen; logging out
 * gives RESULT_OK.
 */
public class ParentActivity extends AppCompatActivity implements RecreateFragment.MobileIssuedClickListener {

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.main_studentid_button)
    Button studentidbutton_layout_;
    @BindView(R.id.main_restudentid_button)
    Button re_studentidbutton_layout_;
    @BindView(R.id.main_restudentid_button2)
    Button re_studentidbutton_layout2_;
    @BindView(R.id.main_help_button)
    Button helpbutton_layout_;
    @BindView(R.id.main_setting_button)
    Button settingbutton_layout_;
    @BindView(R.id.main_wallet_button)
    Button walletbutton_layout;
    @BindView(R.id.main_start_button)
    Button start_layout;
    @BindView(R.id.main_end_button)
    Button end_layout;
    @BindView(R.id.main_lib_button)
    Button lib_button;
    @BindView(R.id.main_rest_button)
    Button rest_button;
    @BindView(R.id.main_seat_button)
    Button seat_button;
    /**
     * The menu strip; its first child holds the buttons, and that child's width is what the end
     * button scrolls to.
     */
    @BindView(R.id.horizonScroll_)
    HorizontalScrollView horizonScroll_;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    // The settings that MainFragment and RecreateFragment read
    private static final String[] SETTING_KEYS = {"is_picture", "is_authcode"};

    /**
     * Wires every menu button to a fresh fragment or dialog, then shows the card; no fragment is
     * reused between taps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);
        ButterKnife.bind(this);
        // Registered so that ActivityTask.clear finishes this screen along with the other screens
        // opened after login.
        ActivityTask.INSTANCE.add(this);

        // The fragment is built anew on every click, so tapping the card button again reloads the
        // card from scratch.
        studentidbutton_layout_.setOnClickListener(v -> showFragment(MainFragment.newInstance(0)));
        re_studentidbutton_layout_.setOnClickListener(v -> showFragment(RecreateFragment.newInstance(1)));
        re_studentidbutton_layout2_.setOnClickListener(v -> showFragment(RecreateFragment.newInstance(1)));
        helpbutton_layout_.setOnClickListener(v -> showFragment(new HomeFragment()));
        lib_button.setOnClickListener(v -> showFragment(new LibFragment()));
        seat_button.setOnClickListener(v -> showFragment(new RecFragment()));
        rest_button.setOnClickListener(v -> showFragment(new RestFragment()));
        start_layout.setOnClickListener(v -> horizonScroll_.scrollTo(0, 0));
        // HorizontalScrollView clamps scrollTo to the child's width minus its own width, so
        // passing the full width lands at the right end; a 1200-pixel menu in a 720-pixel view
        // stops at scrollX 480.
        end_layout.setOnClickListener(v -> horizonScroll_.scrollTo(horizonScroll_.getChildAt(0).getWidth(), 0));
        settingbutton_layout_.setOnClickListener(v -> showSetting());
        walletbutton_layout.setOnClickListener(v -> showWallet());

        // This also runs when the activity is recreated, so any fragment the manager restored into
        // parent_layout is replaced by a fresh card.
        showFragment(MainFragment.newInstance(0));
    }

    /**
     * The only way screens change here; every menu action goes through it.
     */
    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment is in the container before adding the new one, and
        // commit runs on a later main-loop pass, not at once. Nothing is added to the back stack,
        // so the back key leaves the activity instead of stepping back to the last screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.parent_layout, fragment).commit();
    }

    // The re-issue screen's create button brings back the card, with a new QR code
    @Override
    public void onIssuedClick(int id) {
        // id is ignored; whichever re-issue button led here, the result is a new card and with it
        // a new QR code.
        showFragment(MainFragment.newInstance(0));
    }

    /**
     * The dialog's rows, SETTING_KEYS and the checked array all share one index, so row 1 ("QR 코드
     * 표시") reads and writes is_authcode; their order must stay in step.
     */
    private void showSetting() {
        boolean[] checked = new boolean[SETTING_KEYS.length];
        for (int i = 0; i < SETTING_KEYS.length; i++) {
            // A setting never saved counts as on, so both rows start ticked on a fresh install.
            checked[i] = AndroidUtil.getBooleanApiValue(this, SETTING_KEYS[i], true);
        }
        // Each tick is saved at once, not on OK, so closing the dialog another way keeps the
        // change; OK only rebuilds the card so MainFragment reads the new values.
        new AlertDialog.Builder(this)
                .setTitle("설정")
                .setMultiChoiceItems(new CharSequence[]{"사진 표시", "QR 코드 표시"}, checked,
                        (dialog, which, isChecked) -> AndroidUtil.saveBooleanApiValue(this, SETTING_KEYS[which], isChecked))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> showFragment(MainFragment.newInstance(0)))
                .setNegativeButton("로그아웃", (dialog, which) -> {
                    // RESULT_OK tells the login screen the user logged out rather than backed out,
                    // which leaves RESULT_CANCELED.
                    setResult(RESULT_OK);
                    finish();
                })
                .show();
    }

    private void showWallet() {
        // Read from the starting intent on each tap, so the balance shown is the one delivered at
        // login, not a refreshed one.
        AppInfo appInfo = getIntent().getParcelableExtra("appInfo");
        new AlertDialog.Builder(this)
                .setTitle("잔액")
                .setMessage(appInfo.getBalance_() + "원")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
