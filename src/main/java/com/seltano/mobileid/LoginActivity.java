/*
 * Runs the login screen. It checks for a network connection, wires up the id and password fields
 * and check boxes, and signs the user in against server endpoints whose addresses come from string
 * resources. initView does its setup in a fixed order: it reads the stored device id, fills in
 * test or remembered credentials, and starts a background auto-login request. A successful login
 * (state T, or an account picked after state D) becomes an AppInfo parcel plus an encrypted
 * slash-separated record in app preferences, and then either goes through push-token registration
 * in regIdno or opens ParentActivity directly. onResume asks the server whether this version code
 * needs an update, and onActivityResult handles the return from the screens started with request
 * code 1.
 */
package com.seltano.mobileid;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seltano.mobileid.task.ActivityTask;
import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;
import com.seltano.mobileid.util.DateUtil;
import com.seltano.mobileid.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.security.auth.x500.X500Principal;

import kr.ac.uos.mobileid.R;
import kr.or.kisa.seed.ProcData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private String device_id;
    /**
     * Index of the account last chosen in the multi-account dialog. It starts at 0, changes on
     * each tap and keeps its value between dialogs, so a later dialog preselects the previous
     * choice.
     */
    private int selected = 0;

    private final int MY_PERMISSION_REQUEST_STORAGE = 100;

    /**
     * Stored under save_flag_title when the login button is pressed, and read back by
     * checkAutoLogin. The check box listener set in initView keeps it in step with the box,
     * including programmatic setChecked calls.
     */
    private boolean mAutoLogin = false;									// auto-login flag set by the check box

    @BindView(R.id.login_button)
    Button login_button_layout_;
    @BindView(R.id.edit_id)
    EditText edit_id_;
    @BindView(R.id.edit_pw)
    EditText edit_pw_;


    public static final int HISTORY_REQUEST_CODE = 47820;

	/**
	 * Profile of the logged-in user. Each login callback rebuilds it from the reply's data object,
	 * and checkAutoLogin rebuilds it from the stored record. It is passed to the next screen as
	 * the appInfo parcel, and regIdno's onFinish navigates only when it is non-null.
	 */
	private AppInfo getInfo;
	@BindView(R.id.chk_login)
	CheckBox check_login;												// auto-login check box
	@BindView(R.id.save_login)
	CheckBox save_login;												// remember id/password check box

    // Subject of the Android debug keystore certificate
    private static final X500Principal DEBUG_DN
            = new X500Principal("CN=Android Debug,O=Android,C=US");

    /**
     * Static values loaded from string resources in initView. They must be set before
     * checkDeviceId and checkAutoLogin decrypt preference values with them, and before any login
     * callback encrypts the record.
     */
    private static String CRYPTO_SEED_PASSWORD;
    private static String CRYPTO_SEED_INFO_PASSWORD;

    private InputMethodManager imm;
    @BindView(R.id.progress_bar)
    ProgressBar progressbar_;
    /**
     * Balance field of the stored record as text, set by checkAutoLogin. The login callbacks use a
     * local int of the same name instead.
     */
    private String balance;
    /**
     * Auto-login flag and decrypted record as last read in checkAutoLogin's success callback.
     */
    private boolean getFlagVaule;
    private String getStrVaule;

    /**
     * Listing opened by the update dialog. It is a fixed string, so it stays the same even if
     * getPackageName() differs.
     */
    private static final String PACKAGE_NAME = "kr.ac.uos.mobileid";
    private static final int REQUEST_ENABLE_BT = 0x00000101;

    /**
     * Data object of the current login reply. After the multi-account loop it holds the last entry
     * of multi, and multi holds the whole account array.
     */
    JSONObject mast;
    JSONArray multi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > onCreate() 메소드 : 액티비티 실행 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        // ButterKnife must bind before any @BindView field is used, including by the
        // network-failure path and the loginAccess_result call below.
        ButterKnife.bind(this);

        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Without a network, initView is skipped, so no listeners, device id or auto-login request
        // are set up. The dialog's only button finishes the activity.
        if (AndroidUtil.is_network_setting(LoginActivity.this)) {
            Log.d("---", "---");
            Log.d("//===========//", "================================================");
            Log.d("", "\n[LoginActivity > 네트워크 연결 확인 : 성공]");
            Log.d("//===========//", "================================================");
            Log.d("---", "---");
            initView();
        } else {
            Log.d("---", "---");
            Log.e("//===========//", "================================================");
            Log.d("", "\n[LoginActivity > 네트워크 연결 확인 : 실패]");
            Log.e("//===========//", "================================================");
            Log.d("---", "---");

            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setMessage(getString(R.string.network_not_connect));
            builder.setNeutralButton(getString(android.R.string.ok), (dialog, which) -> {
                dialog.dismiss();
                finish();
                overridePendingTransition(0, 0);
            });
            builder.show();
        }

        // An id number passed in the intent is logged in directly
        if (getIntent().getStringExtra("idno_") != null){
            // This runs whether or not initView ran. The request sends device_id as checkDeviceId
            // left it, or as the field default when initView was skipped.
            loginAccess_result(getIntent().getStringExtra("idno_"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > onResume()메소드 : 액티비티 시작 준비 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        // Runs on every resume, so the update check repeats whenever the user comes back, for
        // example from the store page it may have opened.
        compareVersion();
    }

    // Asks the server whether a newer app version is available
    private void compareVersion() {
        // The post is asynchronous: this method returns at once and the handler below reacts when
        // the reply arrives.
        AsyncHttpClient client = new AsyncHttpClient();
        String url = getString(R.string.compare_version);
        RequestParams params = new RequestParams();
        params.put("name", "모바일ID");
        params.put("plat", "android");
        // code is this build's versionCode as text; for example, 12 is sent as "12". The server's
        // reply decides whether an update dialog appears.
        params.put("code", String.valueOf(getVersionCode()));

        Log.d("---", "---");
        Log.w("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > compareVersion() 메소드 : 앱 버전 확인 및 다운로드 수행 실시]");
        Log.d("", "\n[요청 주소 - " + url + "]");
        Log.d("", "\n[전송 값 - " + params + "]");
        Log.w("//===========//", "================================================");
        Log.d("---", "---");
        Log.e(TAG, url + "?" + params.toString());
        client.post(this,url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRetry(int retryNo) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    Log.d("---", "---");
                    Log.w("//===========//", "================================================");
                    Log.d("", "\n[LoginActivity > compareVersion() 메소드 : 앱 버전 확인 및 다운로드 수행 실시]");
                    Log.d("", "\n[응답 전체 - " + response.toString() + "]");
                    Log.w("//===========//", "================================================");
                    Log.d("---", "---");

                    // Only state T leads to a dialog. Any other state, or a missing key caught as
                    // JSONException, leaves the screen unchanged.
                    if(response.getString("state").equalsIgnoreCase("T")) {
                        JSONObject jsonObject = response.getJSONObject("data");

                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                        builder.setTitle("알림")
                                .setMessage(jsonObject.getString("msg"))
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> goAppstore(PACKAGE_NAME));

                        // flag "0" means the update is optional
                        if(jsonObject.getString("flag").equalsIgnoreCase("0")){
                            builder.setNegativeButton(android.R.string.cancel, null);
                        }
                        // Not cancelable. When flag is anything but "0", the dialog has only the
                        // OK button, so the only way out is the store link.
                        builder.setCancelable(false).show();
                    }
                } catch (JSONException e) {
                    Log.w(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("---", "---");
                Log.e("//===========//", "================================================");
                Log.d("", "\n[LoginActivity > compareVersion() 메소드 : 앱 버전 확인 및 다운로드 수행 실패]");
                Log.d("", "\n[결과 - " + statusCode + "]");
                Log.e("//===========//", "================================================");
                Log.d("---", "---");
            }
        });
    }
    // Opens the app's page in the Play Store
    private void goAppstore(String packageName) {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > goAppstore() 메소드 : 구글 플레이스토어 이동 실시]");
        Log.d("", "\n[마켓주소 - market://details?id=" + packageName + "]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        // The market: scheme is handled by the store app. overridePendingTransition(0, 0)
        // suppresses the switch animation, matching the NO_ANIMATION flag.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setData(Uri.parse("market://details?id="+packageName));
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Returns the integer versionCode of this app's installed package, sent by compareVersion as
     * the code parameter.
     */
    private int getVersionCode() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.string.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > initView() 메소드 : 로그인 화면 초기화 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        // IME_ACTION_DONE gives the keyboard a done key. The listener also accepts
        // IME_ACTION_UNSPECIFIED, the value a hardware enter key reports, and consumes both by
        // hiding the keyboard; other actions return false for default handling.
        edit_id_.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edit_id_.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_id_.getWindowToken(), 0);
                return true;
            }
            return false;
        });

        // Hide the hint while the field has focus
        edit_id_.setOnFocusChangeListener((v, hasFocus) -> {
            // Both branches request the soft keyboard; only the hint changes. It is cleared on
            // focus and restored to a fixed label on blur.
            if (hasFocus){
                edit_id_.setHint("");

                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_id_, InputMethodManager.SHOW_FORCED);
            } else {
                edit_id_.setHint("포털아이디");

                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_id_, InputMethodManager.SHOW_FORCED);
            }
        });

        edit_pw_.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edit_pw_.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_pw_.getWindowToken(), 0);
                return true;
            }
            return false;
        });

        // Same hint handling as the id field, except that the blur hint comes from the input_pw
        // resource.
        edit_pw_.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                edit_pw_.setHint("");

                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_pw_, InputMethodManager.SHOW_FORCED);
            } else {
                edit_pw_.setHint(getString(R.string.input_pw));

                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_pw_, InputMethodManager.SHOW_FORCED);
            }
        });

        // From here on mAutoLogin follows the check box, so the setChecked(false) in
        // checkAutoLogin also clears it.
        check_login.setOnCheckedChangeListener((buttonView, isChecked) -> mAutoLogin = isChecked);

        // Must come before the calls below: checkDeviceId decrypts with the second value, and
        // checkAutoLogin decrypts the stored record with the first.
        CRYPTO_SEED_PASSWORD = getString(R.string.save_value_title);
        CRYPTO_SEED_INFO_PASSWORD = getString(R.string.save_value_udid);

        // The order matters. checkDeviceId sets device_id, which the login requests send.
        // checkDebuggingMode writes test credentials, and then checkSaveLogin replaces them with
        // the remembered ones. checkAutoLogin runs last so its request carries the device id.
        checkDeviceId();
        checkDebuggingMode();
        LoginButtonClick();
        checkSaveLogin();
        checkAutoLogin();
    }

    /**
     * Only registers the click listener; the login itself runs when the button is pressed.
     */
    private void LoginButtonClick() {

        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > LoginButtonClick()메소드 : 로그인 버튼 클릭 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        login_button_layout_.setOnClickListener(v -> {
            // If either field is empty, the login_notice toast is shown and no request is sent.
            if (edit_id_.getText().length() <= 0 || edit_pw_.getText().length() <= 0) {
                if (edit_id_.getText().toString().equals("") || edit_pw_.getText().toString().equals("")) {
                    Toast.makeText(LoginActivity.this, getString(R.string.login_notice), Toast.LENGTH_SHORT).show();
                }
            } else {
                String id = edit_id_.getText().toString();
                hideKeyboard(edit_pw_);

                progressbar_.setVisibility(View.VISIBLE);

                Log.i(TAG, "mAutoLogin = " + mAutoLogin);
                Log.i(TAG, "@id = " + edit_id_.getText().toString());

                // These preferences are written before the server answers, so a rejected login
                // still updates the stored flag, id and password. The password is kept only when
                // remember or auto-login is checked; otherwise an empty string is stored.
                // checkAutoLogin later sends whatever is stored here.
                AndroidUtil.saveBooleanApiValue(LoginActivity.this,getString(R.string.save_flag_title),mAutoLogin);
                AndroidUtil.saveStringApiVaule(LoginActivity.this, getString(R.string.save_value_id), edit_id_.getText().toString());
                AndroidUtil.saveStringApiVaule(LoginActivity.this, getString(R.string.save_value_pw), save_login.isChecked() || mAutoLogin ? edit_pw_.getText().toString() : "");

                loginAccess(id);
            }
        });
    }

    /**
     * Uses the manager fetched in onCreate. The view's window token tells it which window's
     * keyboard to close.
     */
    private void hideKeyboard(View view) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void loginAccess(String id) {

        // Posts the typed id and password with the device id and platform. The reply's state
        // decides between a direct login, an account picker, or a message.
        AsyncHttpClient client = new AsyncHttpClient();
        String url = getString(R.string.login_access);
        RequestParams params = new RequestParams();
        params.put("u", id);
        // The password goes through ProcData.simpleEncode before posting. checkAutoLogin encodes
        // its stored password the same way, so both requests carry the same form.
        params.put("p", ProcData.simpleEncode(edit_pw_.getText().toString()));
        params.put("udid", device_id);
        params.put("plat", "android");

        Log.d("---", "---");
        Log.w("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > loginAccess() 메소드 : 로그인 수행 실시]");
        Log.d("", "\n[요청 주소 - " + url + "]");
        Log.d("", "\n[전송 값 - " + params + "]");
        Log.w("//===========//", "================================================");
        Log.d("---", "---");

        Log.e(TAG, "reqUrl = " + url + "?" + params.toString());
        client.post(this, url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                // The progress bar is shown here and by the click handler, and hidden by both
                // onSuccess and onFailure.
                progressbar_.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRetry(int retryNo) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                progressbar_.setVisibility(View.GONE);

                try {
                    Log.d("---", "---");
                    Log.w("//===========//", "================================================");
                    Log.d("", "\n[LoginActivity > loginAccess() 메소드 : 로그인 수행 실시]");
                    Log.d("", "\n[응답 전체 - " + response.toString() + "]");
                    Log.w("//===========//", "================================================");
                    Log.d("---", "---");

                    // The outer catch only prints a JSONException, so a missing key stops
                    // processing with the progress bar already hidden and the login screen still
                    // showing.
                    String state = response.getString("state");
                    Log.d(TAG, "state = " + state);
                    // "T": single account, "D": several accounts to choose from
                    if(state.equalsIgnoreCase("T")) {

                        mast = response.getJSONObject("data");

                        // The id number is stored on its own under save_value_idno before the
                        // other fields are read.
                        AndroidUtil.saveStringApiVaule(LoginActivity.this,getString(R.string.save_value_idno),mast.getString("idno"));

                        String iddi = mast.getString("iddi");
                        String idno = mast.getString("idno");
                        String name = mast.getString("name");
                        String unnm = mast.getString("unnm");
                        String psnm = mast.getString("psnm");
                        String uuid = mast.getString("uuid");
                        // time and mobc arrive as strings and are parsed to int; for example, "30"
                        // and "1500" become 30 and 1500.
                        int refreshtime = Integer.parseInt(mast.getString("time"));
                        int balance = Integer.parseInt(mast.getString("mobc"));

                        // This path also sets the save flag from mols; the auto-login rebuild from
                        // the stored record does not restore it.
                        getInfo = new AppInfo();
                        getInfo.setGubun_(iddi);
                        getInfo.setUid_(idno);
                        getInfo.setName_(name);
                        getInfo.setDeptcode_(psnm);
                        getInfo.setMajor_(unnm);
                        getInfo.setSave_flag_(mast.getString("mols"));
                        getInfo.setBalance_(Integer.parseInt(mast.getString("mobc")));
                        getInfo.setRefreshtime_(refreshtime);

                        // Slash-separated record later read back by checkAutoLogin
                        StringBuilder builder = new StringBuilder();
                        // The field order is fixed because checkAutoLogin reads the fields by
                        // index: 0 iddi, 1 idno, 2 name, 3 unnm, 4 psnm, 5 refresh time, 6
                        // balance, 7 uuid, 8 date. No value may contain '/', or the later indexes
                        // shift.
                        builder.append(iddi);
                        builder.append("/");
                        builder.append(idno);
                        builder.append("/");
                        builder.append(name);
                        builder.append("/");
                        builder.append(unnm);
                        builder.append("/");
                        builder.append(psnm);
                        builder.append("/");
                        builder.append(refreshtime);
                        builder.append("/");
                        builder.append(balance);
                        builder.append("/");
                        builder.append(uuid);
                        builder.append("/");
                        builder.append(DateUtil.getDate());

                        try {
                            // Encrypted with CRYPTO_SEED_PASSWORD under save_value_title. If
                            // encryption fails, the error is printed and the login continues
                            // without a new stored record.
                            AndroidUtil.saveStringApiVauleEnc(LoginActivity.this, getString(R.string.save_value_title), builder.toString(), CRYPTO_SEED_PASSWORD);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // save_check, save_id and save_pw are what checkSaveLogin restores on the
                        // next start. When remember is unchecked, the id and password entries are
                        // blanked.
                        AndroidUtil.saveBooleanApiValue(LoginActivity.this, "save_check", save_login.isChecked());

                        if(save_login.isChecked()) {
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_id", edit_id_.getText().toString());
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_pw", edit_pw_.getText().toString());
                        }else {
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_id", "");
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_pw", "");
                        }


                        // Push registration happens only when a token is stored under savetoken,
                        // the typed password is not the single literal excluded here (compared
                        // ignoring case), and the reply has priv. Otherwise ParentActivity opens
                        // at once.
                        String token = AndroidUtil.getStringApiVaule(LoginActivity.this, "savetoken");
                        String pwd = edit_pw_.getText().toString();
                        if(!StringUtil.isNull(token)&&!pwd.equalsIgnoreCase("uos!123") && mast.has("priv")) {
                            regIdno(idno, token, mast.getString("priv"));
                        }else {

                            // setFlags replaces the flags added on the previous line, so the
                            // intent carries only CLEAR_TOP. The animation is suppressed by
                            // overridePendingTransition(0, 0) instead.
                            Intent myIntent = new Intent(LoginActivity.this, ParentActivity.class);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            Bundle bun = new Bundle();
                            bun.putParcelable("appInfo", getInfo);
                            myIntent.putExtras(bun);

                            // Request code 1 routes the result to onActivityResult, where a
                            // cancelled result finishes this screen.
                            LoginActivity.this.startActivityForResult(myIntent, 1);
                            LoginActivity.this.overridePendingTransition(0, 0);
                        }

                    } else if (state.equalsIgnoreCase("D")) {

                        // Each entry of data is one account, and only its idno is shown. For
                        // example, two entries give a two-row list in reply order.
                        multi = response.getJSONArray("data");
                        CharSequence[] arr = new CharSequence[multi.length()];
                        for (int i = 0; i < multi.length(); i++) {
                            mast = multi.getJSONObject(i);
                            arr[i] = mast.getString("idno");
                        }


                        // Let the user pick one of the accounts
                        AlertDialog.Builder ab = new AlertDialog.Builder(LoginActivity.this);
                        ab.setIcon(R.drawable.ic_launcher);
                        ab.setTitle("로그인 하실 계정을 선택해주세요.");

                        // mast still refers to the last entry after the loop, so this logs the
                        // last idno, not the one the user will choose.
                        Log.d(TAG, "idno = " + mast.getString("idno"));

                        // selected is both the preselected row and the row read on OK. On the
                        // first dialog with no tap, OK submits arr[0]. The dialog is not
                        // cancelable, so one account must be chosen.
                        ab.setSingleChoiceItems(arr, selected,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        selected = which;
                                    }
                                })
                                .setCancelable(false)
                                .setPositiveButton("확인", (dialog, which) -> {
                                    Log.d(TAG, "선택한학번 : " + arr[selected]);
                                    // The chosen id goes through loginAccess_result, which logs in
                                    // by id number without a password.
                                    loginAccess_result((String) arr[selected]);
                                });
                        AlertDialog alert = ab.create();
                        alert.show();



                    } else {
                        // Any other state shows the server's message text. A reply with no message
                        // key falls through to the JSONException catch instead.
                        AndroidUtil.showAlert(LoginActivity.this, response.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("---", "---");
                Log.e("//===========//", "================================================");
                Log.d("", "\n[LoginActivity > loginAccess() 메소드 : 로그인 실패 확인]");
                Log.d("", "\n[에러코드 - " + statusCode + "]");
                Log.e("//===========//", "================================================");
                Log.d("---", "---");

                Log.i(TAG, " on_error" + " ===== statusCode = " + statusCode);
                progressbar_.setVisibility(View.GONE);

                AlertDialog.Builder ad = new AlertDialog.Builder(LoginActivity.this);

                // Maps HTTP status to a dialog: 500 means wrong credentials, 400 and 503 show the
                // ioexception text, 408 shows the timeout text plus a toast, and anything else
                // shows a generic network error.
                switch (statusCode) {
                    case 500 :
                                ad.setMessage("로그인 정보가 올바르지 않습니다. \n ID 및 PW를 다시 확인해주세요.");
                                ad.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                ad.show();
                                break;
                    case 400 :
                                ad.setMessage(getString(R.string.ioexception));
                                ad.setNeutralButton(getString(android.R.string.ok), (dialog, which) ->
                                        dialog.dismiss());
                                ad.show();
                                break;
                    case 503 :
                                ad.setMessage(getString(R.string.ioexception));
                                ad.setNeutralButton(getString(android.R.string.ok), (dialog, which) -> {
                                    dialog.dismiss();
                                });
                                ad.show();
                                break;
                    case 408 :
                                ad.setMessage(getString(R.string.socket_timeout));
                                ad.setNeutralButton(getString(android.R.string.ok), (dialog, which) ->
                                        dialog.dismiss());
                                ad.show();
                                Toast.makeText(LoginActivity.this, getString(R.string.socket_timeout), Toast.LENGTH_SHORT).show();
                                break;
                    default :
                        Log.d("//LoginActivity//", "[로그인 정보 확인] [결과 - 실패 : 알수없음]");
                        ad.setMessage("네트워크 오류입니다.");
                        ad.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                            ad.show();
                }
            }
        });
    }

    // Logs in with an already known id number (chosen account or intent extra)
    private void loginAccess_result(String idno) {

        // Handles success the same way as loginAccess, but the request has no password, a state
        // other than T shows a fixed "not eligible" message, and there is no multi-account branch.
        AsyncHttpClient client = new AsyncHttpClient();
        String url = getString(R.string.login_access_result);

        Log.d(TAG, "loginAccess_result로 들어온 idno = " + idno);

        RequestParams params = new RequestParams();
        // u carries the id number itself, either the one picked in the account dialog or the one
        // passed in the intent extra.
        params.put("u", idno);
        params.put("udid", device_id);
        params.put("plat", "android");

        Log.d("---", "---");
        Log.w("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > loginAccess_result() 메소드 : 호출 실시]");
        Log.d("", "\n[요청 주소 - " + url + "]");
        Log.d("", "\n[전송 값 - " + params + "]");
        Log.w("//===========//", "================================================");
        Log.d("---", "---");
        Log.e(TAG, "requrl = " + url + "?" + params.toString());
        client.post(this, url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                progressbar_.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRetry(int retryNo) {
                // A retry is only logged; the progress bar shown in onStart stays visible.
                Log.i(TAG, "=================================== = ");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.d("---", "---");
                Log.w("//===========//", "================================================");
                Log.d("", "\n[LoginActivity > loginAccess_result() 메소드 : 호출 실시]");
                Log.d("", "\n[응답 전체 - " + response.toString() + "]");
                Log.w("//===========//", "================================================");
                Log.d("---", "---");

                progressbar_.setVisibility(View.GONE);
                try {
                    String state = response.getString("state");
                    Log.d(TAG, "state = " + state);

                    if(state.equalsIgnoreCase("T")) {

                        mast = response.getJSONObject("data");

                        AndroidUtil.saveStringApiVaule(LoginActivity.this,getString(R.string.save_value_idno),mast.getString("idno"));

                        String iddi = mast.getString("iddi");
                        String idno = mast.getString("idno");
                        String name = mast.getString("name");
                        String unnm = mast.getString("unnm");
                        String psnm = mast.getString("psnm");
                        String uuid = mast.getString("uuid");
                        int refreshtime = Integer.parseInt(mast.getString("time"));
                        int balance = Integer.parseInt(mast.getString("mobc"));

                        getInfo = new AppInfo();
                        getInfo.setGubun_(iddi);
                        getInfo.setUid_(idno);
                        getInfo.setName_(name);
                        getInfo.setDeptcode_(psnm);
                        getInfo.setMajor_(unnm);
                        getInfo.setSave_flag_(mast.getString("mols"));
                        getInfo.setBalance_(Integer.parseInt(mast.getString("mobc")));
                        getInfo.setRefreshtime_(refreshtime);

                        StringBuilder builder = new StringBuilder();
                        builder.append(iddi);
                        builder.append("/");
                        builder.append(idno);
                        builder.append("/");
                        builder.append(name);
                        builder.append("/");
                        builder.append(unnm);
                        builder.append("/");
                        builder.append(psnm);
                        builder.append("/");
                        builder.append(refreshtime);
                        builder.append("/");
                        builder.append(balance);
                        builder.append("/");
                        builder.append(uuid);
                        builder.append("/");
                        builder.append(DateUtil.getDate());


                        try {
                            AndroidUtil.saveStringApiVauleEnc(LoginActivity.this, getString(R.string.save_value_title), builder.toString(), CRYPTO_SEED_PASSWORD);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        AndroidUtil.saveBooleanApiValue(LoginActivity.this, "save_check", save_login.isChecked());

                        // The fields are read as they stand when the reply arrives. When this path
                        // starts from the onCreate extra, they hold whatever initView filled in,
                        // or are empty if it was skipped.
                        if(save_login.isChecked()) {
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_id", edit_id_.getText().toString());
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_pw", edit_pw_.getText().toString());

                        }else {
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_id", "");
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_pw", "");
                        }


                        String token = AndroidUtil.getStringApiVaule(LoginActivity.this, "savetoken");
                        String pwd = edit_pw_.getText().toString();
                        // Same three conditions as in loginAccess, applied to whatever is in the
                        // password field, which may be empty on this path.
                        if(!StringUtil.isNull(token)&&!pwd.equalsIgnoreCase("uos!123") && mast.has("priv")) {
                            regIdno(idno, token, mast.getString("priv"));
                        }else {
                            Intent myIntent = new Intent(LoginActivity.this, ParentActivity.class);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            Bundle bun = new Bundle();
                            bun.putParcelable("appInfo", getInfo);
                            myIntent.putExtras(bun);

                            LoginActivity.this.startActivityForResult(myIntent, 1);
                            LoginActivity.this.overridePendingTransition(0, 0);
                        }

                    } else {
                        AndroidUtil.showAlert(LoginActivity.this,"모바일ID를 이용할 수 없는 사용자입니다.(관리자에게 문의하시기 바랍니다)");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("---", "---");
                Log.e("//===========//", "================================================");
                Log.d("", "\n[LoginActivity > loginAccess_result() 메소드 : 호출 실시]");
                Log.d("", "\n[에러코드 - " + statusCode + "]");
                Log.e("//===========//", "================================================");
                Log.d("---", "---");

                Log.i(TAG, " on_error" + " ===== statusCode = " + statusCode);
                progressbar_.setVisibility(View.GONE);

                AlertDialog.Builder ad = new AlertDialog.Builder(LoginActivity.this);
                // Only 400, 408 and 503 produce a dialog. Other codes, such as 500, just hide the
                // progress bar.
                switch (statusCode) {
                    case 503 :
                    case 400 :
                        ad.setMessage(getString(R.string.ioexception));
                        ad.setNeutralButton(getString(android.R.string.ok), (dialog, which) ->
                                dialog.dismiss());
                        ad.show();
                        break;
                    case 408 :
                        ad.setMessage(getString(R.string.socket_timeout));
                        ad.setNeutralButton(getString(android.R.string.ok), (dialog, which) ->
                                dialog.dismiss());
                        ad.show();
                        Toast.makeText(LoginActivity.this, getString(R.string.socket_timeout), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }


    /**
     * Posts only the id, device id and platform to the external_login endpoint. It stores the same
     * slash record as the other login paths, but does not store the idno preference or set the
     * mols save flag.
     */
    private void external_Login(String id) {

        AsyncHttpClient client = new AsyncHttpClient();
        String url = getString(R.string.external_login);
        RequestParams params = new RequestParams();
        params.put("u", id);
        params.put("udid", device_id);
        params.put("plat", "android");
        Log.e(TAG, url + "?" + params.toString());
        client.post(this,url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onRetry(int retryNo) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.d(TAG, "External_Login Success");

                try {
                    String state = response.getString("state");
                    Log.d(TAG, "External_Login Success state = " + state);

                    if(state.equalsIgnoreCase("T")) {

                        // Parses the reply into the same fields as loginAccess; the parse errors
                        // caught below skip this block but not the navigation after it.
                        mast = response.getJSONObject("data");

                        String iddi = mast.getString("iddi");
                        String idno = mast.getString("idno");
                        String name = mast.getString("name");
                        String unnm = mast.getString("unnm");
                        String psnm = mast.getString("psnm");
                        String uuid = mast.getString("uuid");
                        int refreshtime = Integer.parseInt(mast.getString("time"));
                        int balance = Integer.parseInt(mast.getString("mobc"));

                        getInfo = new AppInfo();
                        getInfo.setGubun_(iddi);
                        getInfo.setUid_(idno);
                        getInfo.setName_(name);
                        getInfo.setDeptcode_(psnm);
                        getInfo.setMajor_(unnm);
                        getInfo.setBalance_(Integer.parseInt(mast.getString("mobc")));
                        getInfo.setRefreshtime_(refreshtime);

                        StringBuilder builder = new StringBuilder();
                        builder.append(iddi);
                        builder.append("/");
                        builder.append(idno);
                        builder.append("/");
                        builder.append(name);
                        builder.append("/");
                        builder.append(unnm);
                        builder.append("/");
                        builder.append(psnm);
                        builder.append("/");
                        builder.append(refreshtime);
                        builder.append("/");
                        builder.append(balance);
                        builder.append("/");
                        builder.append(uuid);
                        builder.append("/");
                        builder.append(DateUtil.getDate());

                        try {
                            AndroidUtil.saveStringApiVauleEnc(LoginActivity.this, getString(R.string.save_value_title), builder.toString(), CRYPTO_SEED_PASSWORD);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "External_Login catch");
                    Log.w(TAG, e.getMessage());
                    e.printStackTrace();
                }
                // ParentActivity is started after the try block whatever the state. With a state
                // other than T, or after a JSON error, it receives the getInfo left by an earlier
                // call, or null.
                Intent myIntent = new Intent(LoginActivity.this, ParentActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                Bundle bun = new Bundle();
                bun.putParcelable("appInfo", getInfo);

                myIntent.putExtras(bun);

                LoginActivity.this.startActivityForResult(myIntent, 1);
                LoginActivity.this.overridePendingTransition(0, 0);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                Log.d(TAG, "External_Login Failure");

                Log.i(TAG, " on_error" + " ===== statusCode = " + statusCode);
                // The progress bar is hidden here, although this request never shows it. As in
                // loginAccess_result, only 400, 408 and 503 get a dialog.
                progressbar_.setVisibility(View.GONE);

                AlertDialog.Builder ad = new AlertDialog.Builder(LoginActivity.this);
                switch (statusCode) {
                    case 503 :
                    case 400 :
                        ad.setMessage(getString(R.string.ioexception));
                        ad.setNeutralButton(getString(android.R.string.ok), (dialog, which) ->
                                dialog.dismiss());
                        ad.show();
                        break;
                    case 408 :
                        ad.setMessage(getString(R.string.socket_timeout));
                        ad.setNeutralButton(getString(android.R.string.ok), (dialog, which) ->
                                dialog.dismiss());
                        ad.show();
                        Toast.makeText(LoginActivity.this, getString(R.string.socket_timeout), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    // Registers the push token for the id number, then opens the next screen
    private void regIdno(String idno, String token, String priv) {

        // Posts the stored push token with the id number. The server's verdict is saved as the
        // regIdno boolean preference.
        AsyncHttpClient client = new AsyncHttpClient();
        String url = getString(R.string.reg_idno);
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("idno", idno);

        Log.d("---", "---");
        Log.w("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > regIdno() 메소드 : 푸시 정보 등록 확인 실시]");
        Log.d("", "\n[요청 주소 - " + url + "]");
        Log.d("", "\n[전송 값 - " + params + "]");
        Log.w("//===========//", "================================================");
        Log.d("---", "---");
        Log.e(TAG, url + "?" + params.toString());
        client.post(this,url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onRetry(int retryNo) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    Log.d("---", "---");
                    Log.w("//===========//", "================================================");
                    Log.d("", "\n[LoginActivity > regIdno() 메소드 : 푸시 정보 등록 확인 실시]");
                    Log.d("", "\n[응답 전체 - " + response.toString() + "]");
                    Log.w("//===========//", "================================================");
                    Log.d("---", "---");

                    // Any state other than T stores false, so the flag reflects only the latest
                    // registration attempt.
                    if (response.getString("state").equalsIgnoreCase("T")) {
                        AndroidUtil.saveBooleanApiValue(LoginActivity.this, "regIdno", true);
                    } else {
                        AndroidUtil.saveBooleanApiValue(LoginActivity.this, "regIdno", false);
                    }

                } catch (JSONException e) {
                    Log.w(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                if (getInfo != null) {
                    // Users who have not agreed yet ("priv" not "Y") go to the agreement screen
                    if(StringUtil.isNull(priv) || !priv.equalsIgnoreCase("Y")) {
                        // AgreeActivity gets the same appInfo parcel and request code 1, so its
                        // result also reaches onActivityResult. priv values such as "N" or an
                        // empty string take this branch.
                        Intent myIntent = new Intent(LoginActivity.this,AgreeActivity.class);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        Bundle bun = new Bundle();
                        bun.putParcelable("appInfo", getInfo);
                        myIntent.putExtras(bun);

                        LoginActivity.this.startActivityForResult(myIntent,1);
                        LoginActivity.this.overridePendingTransition(0, 0);
                    }else {
                        Intent myIntent = new Intent(LoginActivity.this, ParentActivity.class);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bun = new Bundle();
                        bun.putParcelable("appInfo", getInfo);
                        myIntent.putExtras(bun);
                        LoginActivity.this.startActivityForResult(myIntent,1);
                        LoginActivity.this.overridePendingTransition(0, 0);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("---", "---");
                Log.e("//===========//", "================================================");
                Log.d("", "\n[LoginActivity > regIdno() 메소드 : 푸시 정보 등록 확인 실패]");
                Log.d("", "\n[결과 - " + statusCode + "]");
                Log.e("//===========//", "================================================");
                Log.d("---", "---");
            }
        });
    }

    // Debug builds get the test account filled in
    private void checkDebuggingMode() {
        // With debug signing, the fields get test_id and test_pw; with release signing, both are
        // cleared. initView calls checkSaveLogin right after, which replaces these values.
        boolean isDebuggable = isDebuggable(this);
        if (isDebuggable) {
            edit_id_.setText(getString(R.string.test_id));
            edit_pw_.setText(getString(R.string.test_pw));
        } else {
            edit_id_.setText("");
            edit_pw_.setText("");
        }
    }

    // Restores the stored login if auto-login is on, the server accepts the stored id and
    // password, and the saved record is recent enough
    private void checkAutoLogin() {

        // The request is sent on every initView with whatever id and password are stored, even
        // when auto-login is off. The stored flag is checked only after a successful reply, so a
        // failure reply can still show an error dialog.
        AsyncHttpClient client = new AsyncHttpClient();
        String url = getString(R.string.login_access);
        RequestParams params = new RequestParams();
        params.put("u", AndroidUtil.getStringApiVaule(this, getString(R.string.save_value_id)));
        // Uses the same encoding as loginAccess, so the stored plain password is sent in the same
        // form as a typed one.
        params.put("p", ProcData.simpleEncode(AndroidUtil.getStringApiVaule(this, getString(R.string.save_value_pw))));
        params.put("udid", device_id);
        params.put("plat", "android");

        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > checkAutoLogin() 메소드 : 자동 로그인 실시]");
        Log.d("", "\n[요청 주소 - " + url + "]");
        Log.d("", "\n[전송 값 - " + params + "]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        Log.e(TAG, "requrl = " + url + "?" + params.toString());
        client.post(this,url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                progressbar_.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRetry(int retryNo) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("---", "---");
                Log.d("//===========//", "================================================");
                Log.d("", "\n[LoginActivity > checkAutoLogin() 메소드 : 자동 로그인 실시]");
                Log.d("", "\n[응답 값 - " + response.toString() + "]");
                Log.d("//===========//", "================================================");
                Log.d("---", "---");
                progressbar_.setVisibility(View.GONE);

                // Reads the flag saved by the last login button press, with false when none has
                // been stored.
                getFlagVaule = AndroidUtil.getBooleanApiValue(LoginActivity.this, getString(R.string.save_flag_title), false);
                Log.e(TAG, " getFlagVaule = " + getFlagVaule);

                String state = response.optString("state");
                // Both T and D count as success. In both cases the screen is rebuilt from the
                // stored record, not from the reply's data, so no account dialog appears here.
                if (getFlagVaule && (state.equalsIgnoreCase("T") || state.equalsIgnoreCase("D"))) {
                    try {
                        getStrVaule = AndroidUtil.getStringApiVauleDec(LoginActivity.this, getString(R.string.save_value_title), CRYPTO_SEED_PASSWORD);
                        Log.e(TAG, " getStrVaule = " + getStrVaule);

                        // The indexes follow the builder order in the login callbacks, and index 7
                        // (uuid) is not read. A record with fewer than nine fields raises
                        // IndexOutOfBoundsException, which the catch below absorbs.
                        ArrayList<String> stringToken = AndroidUtil.stringToken(getStrVaule, "/");

                        String iddi = stringToken.get(0);
                        String idno = stringToken.get(1);
                        String name = stringToken.get(2);
                        String unnm = stringToken.get(3);
                        String psnm = stringToken.get(4);
                        String refreshtime = stringToken.get(5);
                        balance = stringToken.get(6);
                        String date = stringToken.get(8);
                        // The saved date is passed to DateUtil.getDifference, and the record is
                        // reused only when the result exceeds -10000; for example, -500 passes and
                        // -10001 does not.
                        long getMinute = DateUtil.getDifference(date);

                        if (getMinute > -10000) {
                            getInfo = new AppInfo();
                            getInfo.setGubun_(iddi);
                            getInfo.setUid_(idno);
                            getInfo.setName_(name);
                            getInfo.setMajor_(unnm);
                            getInfo.setDeptcode_(psnm);
                            // If refresh time or balance fails to parse, the exception is caught
                            // below and the login screen stays up with no message.
                            getInfo.setRefreshtime_(Integer.parseInt(refreshtime));
                            getInfo.setBalance_(Integer.parseInt(balance));

                            Intent myIntent = new Intent(LoginActivity.this, ParentActivity.class);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle bun = new Bundle();
                            bun.putParcelable("appInfo", getInfo);
                            myIntent.putExtras(bun);
                            LoginActivity.this.startActivityForResult(myIntent, 1);
                            LoginActivity.this.overridePendingTransition(0, 0);
                        } else {
                            // Clearing the box also clears mAutoLogin through the initView
                            // listener. The stored flag keeps its value until the next login
                            // button press.
                            check_login.setChecked(false);
                        }

                    } catch (Exception e) {
                        // Decryption, split and parse errors are only printed, and the user is
                        // left on the login screen to sign in by hand.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("---", "---");
                Log.e("//===========//", "================================================");
                Log.d("", "\n[LoginActivity > checkAutoLogin() 메소드 : 자동 로그인 실패]");
                Log.d("", "\n[에러코드 - " + statusCode + "]");
                Log.e("//===========//", "================================================");
                Log.d("---", "---");

                Log.i(TAG, " on_error" + " ===== statusCode = " + statusCode);
                progressbar_.setVisibility(View.GONE);

                AlertDialog.Builder ad = new AlertDialog.Builder(LoginActivity.this);
                // Uses the same status-to-dialog mapping as loginAccess, including the generic
                // network message for any unlisted code.
                switch (statusCode) {
                    case 500 :
                        ad.setMessage("로그인 정보가 올바르지 않습니다. \n ID 및 PW를 다시 확인해주세요.");
                        ad.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        ad.show();
                        break;
                    case 400 :
                        ad.setMessage(getString(R.string.ioexception));
                        ad.setNeutralButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        ad.show();
                        break;
                    case 408 :
                        ad.setMessage(getString(R.string.socket_timeout));
                        ad.setNeutralButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        ad.show();
                        Toast.makeText(LoginActivity.this, getString(R.string.socket_timeout), Toast.LENGTH_SHORT).show();
                        break;
                    case 503 :
                        ad.setMessage(getString(R.string.ioexception));
                        ad.setNeutralButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        ad.show();
                        break;
                    default :
                        Log.d("//LoginActivity//", "[로그인 정보 확인] [결과 - 실패 : 알수없음]");
                        ad.setMessage("네트워크 오류입니다.");
                        ad.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        ad.show();
                }
            }
        });
    }

    // Fills in the remembered id and password
    private void checkSaveLogin() {
        // Sets the remember box from save_check and fills both fields from save_id and save_pw,
        // replacing the debug values written just before. The values are whatever the last
        // successful login stored.
        boolean save_check = AndroidUtil.getBooleanApiValue(LoginActivity.this, "save_check", false);
        String save_id = AndroidUtil.getStringApiVaule(LoginActivity.this, "save_id");
        String save_pw = AndroidUtil.getStringApiVaule(LoginActivity.this, "save_pw");
        save_login.setChecked(save_check);
        edit_id_.setText(save_id);
        edit_pw_.setText(save_pw);

        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > checkSaveLogin() 메소드 : 저장된 로그인 정보 확인 실시]");
        Log.d("", "\n[ID : " + save_id + "]");
        // The password is masked in the log; only the id and flag are printed.
        Log.d("", "\n[PW : ****]");
        Log.d("", "\n[AUTO : " + save_check + "]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
    }

    // Reads the stored device id
    private void checkDeviceId() {
        // Decrypts the device id stored under save_value_udid with CRYPTO_SEED_INFO_PASSWORD, so
        // initView must set that value first. The result is sent as udid by every request in this
        // class except compareVersion and regIdno.
        device_id = AndroidUtil.getStringApiVauleDec(LoginActivity.this, getString(R.string.save_value_udid), CRYPTO_SEED_INFO_PASSWORD);

        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > checkDeviceId() 메소드 : 저장된 단말기 고유 값 확인 실시]");
        Log.d("", "\n[고유 값 : " + device_id + "]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        Log.e(TAG, " device_id = " + device_id);
    }

    // True when the app is signed with the debug certificate
    private boolean isDebuggable(Context ctx) {
        // Reads this package's signing certificates and parses each as X.509. It returns true as
        // soon as one subject equals DEBUG_DN, and false when none does or when the package lookup
        // or certificate parsing fails.
        boolean debuggable = false;

        try {
            PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature signatures[] = pinfo.signatures;

            for (Signature signature : signatures) {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // Each Signature holds the encoded certificate bytes, which the X.509 factory
                // turns back into a certificate to read its subject.
                ByteArrayInputStream stream = new ByteArrayInputStream(signature.toByteArray());
                X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
                debuggable = cert.getSubjectX500Principal().equals(DEBUG_DN);
                if (debuggable)
                    break;
            }

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (CertificateException e) {
            return false;
        }

        return debuggable;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every screen started here uses request code 1. A cancelled result closes the login
        // screen; an OK result clears both fields for a fresh login. Other result codes leave the
        // screen as it is.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_CANCELED) {
                    finish();
                } else if (resultCode == RESULT_OK) {
                    edit_id_.setText("");
                    edit_pw_.setText("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Log.d("---", "---");
            Log.d("//===========//", "================================================");
            Log.d("", "\n[LoginActivity > onKeyDown() 메소드 : 뒤로가기 이벤트 실시]");
            Log.d("//===========//", "================================================");
            Log.d("---", "---");

            // clear() is called on ActivityTask.INSTANCE before the key goes to super, so the
            // normal back handling still follows.
            ActivityTask.INSTANCE.clear();
        }

        return super.onKeyDown(keyCode, event);
    }
}
