/*
 * Shows a user's mobile ID card built from an AppInfo taken from the hosting activity's intent.
 * onCreateView inflates and binds the views, and onViewCreated fills them through initView. When
 * authentication codes are enabled and the balance is positive, two looping handler messages
 * start. One rebuilds a QR image from ProcData.encodeProc every refresh interval, and the other
 * updates a clock label every second. onResume restarts both loops and onDestroyView stops them
 * before the views are unbound, so neither loop runs against views that are gone.
 */
package com.seltano.mobileid.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;
import com.seltano.mobileid.util.DateUtil;

import kr.ac.uos.mobileid.R;
import kr.or.kisa.seed.ProcData;

import net.glxn.qrgen.android.QRCode;

public class MainFragment extends Fragment {

    private static final String TAG = MainFragment.class.getSimpleName();
    private final boolean LOG = true;
    private Activity activity;
    /**
     * These start null and are filled by initView, which replaces null strings with empty ones
     * before display.
     */
    private String gubun_, uid_, name_, deptcode_, major;
    /**
     * str_time_ is the QR rebuild delay in milliseconds, and balance_ must be above 0 for either
     * loop to start.
     */
    private int str_time_ = 0, balance_ = 0;
    private static final String TARGET = "/drawable/";
    private Unbinder unbinder;
    @BindView(R.id.thumnail_image)
    ImageView thumnail_image_;
    @BindView(R.id.progress_bar)
    ProgressBar progressbar_;

    @BindView(R.id.name)
    TextView txt_name_;

    @BindView(R.id.uid)
    TextView txt_uid_;

    @BindView(R.id.major)
    TextView txt_major_;

    @BindView(R.id.deptcode)
    TextView txt_deptcode_;

    @BindView(R.id.qrcode_image)
    ImageView qrcode_image_;

    @BindView(R.id.qr_count)
    TextView qr_count_;

    @BindView(R.id.anitext)
    TextView aniText;

    @BindView(R.id.idcard_kind)
    TextView idcard_kind_;

    @BindView(R.id.main_logo)
    ImageView main_logo_;

    /**
     * Two self-rescheduling loops: what 0 rebuilds the QR code every str_time_ ms, and what 1
     * refreshes the clock every 1000 ms. Each loop stops once its message is removed.
     */
    private Handler handler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 0:
                    if (LOG) {
                        Log.d ("---", "---");
                        Log.d ("//===========//", "================================================");
                        Log.d ("", "\n[MainFragment > handler() 메소드 : 학생정보 QR 암호화 실시]");
                        Log.d ("//===========//", "================================================");
                        Log.d ("---", "---");
                    }
                    Log.d(TAG, "gubun : " + gubun_ + " uid : "
                     + uid_ + " balance : " + balance_);
                    // The current time to the second is one of the inputs, so each rebuild is
                    // encoded from different data, for example 20240101093000 and then
                    // 20240101093030 with a 30000 ms refresh.
                    String data = ProcData.encodeProc("ssu",
                     gubun_,
                     uid_,
                     Integer.toString(balance_),
                     DateUtil.getDate("yyyyMMddHHmmss"));

                    Bitmap bitmap = QRCode.from(data).bitmap();
                    qrcode_image_.setImageBitmap(bitmap);


                    // Posting again from inside the handler is what keeps the loop going. A
                    // str_time_ of 0 or less queues the next rebuild with no delay.
                    if (handler != null) handler.sendEmptyMessageDelayed(0, str_time_);
                    break;

                case 1:
                    qr_count_.setText(DateUtil.getDate("HH:mm:ss"));
                    if (handler != null) handler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };

    /**
     * Builds the fragment with its position stored in the arguments bundle under the key
     * "position".
     */
    public static MainFragment newInstance(int position) {
        MainFragment mainFragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
        if (LOG) {
            Log.d ("---", "---");
            Log.d ("//===========//", "================================================");
            Log.d ("", "\n[MainFragment > onViewCreated() 메소드 : 액티비티 실행 실시]");
            Log.d ("//===========//", "================================================");
            Log.d ("---", "---");
        }
        // The profile data comes from the activity's intent extras, not from the fragment
        // arguments. The activity field is set in onAttach, which runs before this. Without extras
        // or an appInfo entry, the views keep their inflated content and no loop starts.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            AppInfo appInfo = bundle.getParcelable("appInfo");
            if (appInfo != null) {
                initView(appInfo);
            }
        }
    }

    /**
     * Copies AppInfo into fields, shows the photo or a fixed symbol, fills the text views, starts
     * the banner animation and finally may start both handler loops.
     */
    private void initView(AppInfo appInfo) {
        gubun_ = appInfo.getGubun_();
        uid_ = appInfo.getUid_();
        name_ = appInfo.getName_();
        deptcode_ = appInfo.getDeptcode_();
        major = appInfo.getMajor_();
        str_time_ = appInfo.getRefreshtime_();
        balance_ = appInfo.getBalance_();
        Log.i(TAG, "gubun_ = [" + gubun_ + "]");
        Log.i(TAG, "uid_ = [" + uid_ + "]");
        Log.i(TAG, "name_ = [" + name_ + "]");
        Log.i(TAG, "deptcode_ = [" + deptcode_ + "]");
        Log.i(TAG, "refresh_time_ = [" + str_time_ + "]");
        Log.i(TAG, "balance_ = [" + balance_ + "]");

        // set_thumbnail runs before the null checks below, so it gets an empty uid in place of null.
        boolean is_picture = AndroidUtil.getBooleanApiValue(activity, "is_picture", true);
        if (is_picture) {
            Log.e("", "is_picture = " + is_picture);
            set_thumbnail(uid_ == null ? "" : uid_);
        } else {
            Log.e("", "is_picture = " + is_picture);
            thumnail_image_.setImageResource(R.drawable.uos_symbol);
        }
        // gubun_ is not among the null checks below and is shown as it is.
        idcard_kind_.setText(gubun_);
        if (uid_ == null) uid_ = "";
        if (name_ == null) name_ = "";
        if (major == null) major = "";
        if (deptcode_ == null) deptcode_ = "";

        txt_uid_.setText(uid_);
        txt_name_.setText(name_);
        txt_major_.setText(major);
        txt_deptcode_.setText(deptcode_);

        // 애니메이션 효과
        setTextAnimation();

        // 인증 코드 사용 시 QR 생성 (생성 주기는 refreshtime)
        boolean is_authcode = AndroidUtil.getBooleanApiValue(activity, "is_authcode", true);

        // Both conditions must hold. For example, is_authcode true with balance_ 0 leaves the QR
        // image and the clock label as inflated.
        if (is_authcode) {
            if(balance_ > 0) {
                // 학생정보 QR 암호화 실시
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                    // 현재 시각 표시 갱신
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * The dialog gets the drawable that qrcode_image_ holds at the tap. Later rebuilds give
     * qrcode_image_ a new bitmap, so the open dialog keeps showing the older one.
     */
    public void showQrDialog () {

        // 이미지 팝업 설정
        Display display = activity.getWindowManager ().getDefaultDisplay ();
        Point size = new Point ();
        display.getSize (size);
        int width = size.x;
        int height = size.y;

        final Dialog dialog = new Dialog (activity);
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialog.setContentView (R.layout.test);

        final ImageView imageView = dialog.findViewById (R.id.thumbnail_IMAGEVIEW);
        imageView.setImageDrawable (qrcode_image_.getDrawable ());
        // A null background drops the window's default frame so only the layout's content shows.
        dialog.getWindow ().setBackgroundDrawable (null);

        dialog.show ();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        Log.e(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.activity_main, null);
        // The unbinder is kept so onDestroyView can clear these fields. The click listener below
        // needs qrcode_image_ bound first.
        unbinder = ButterKnife.bind(this, view);
        qrcode_image_.setOnClickListener(v -> showQrDialog());
        return view;
    }

    private void set_thumbnail (String uid) {
        if (LOG) {
            Log.d ("---", "---");
            Log.d ("//===========//", "================================================");
            Log.d ("", "\n[MainFragment > set_thumbnail() 메소드 : 사용자 사진 설정 실시]");
            Log.d ("//===========//", "================================================");
            Log.d ("---", "---");
        }
        // The uid is upper-cased and put into the profile_image format string, so "ab12" is
        // requested as "AB12". An empty uid still builds a URL.
        String reqUrl = String.format (getActivity ().getString (R.string.profile_image), uid.toUpperCase ());
        Log.e ("", " set_thumbnail () " + uid + " reqUrl = " + reqUrl);

        // With both caches off, Glide fetches the photo again on every call. The placeholder
        // symbol shows until the load finishes.
        Glide.with (activity).load (reqUrl).skipMemoryCache (true).diskCacheStrategy (DiskCacheStrategy.NONE).apply (new RequestOptions ().placeholder (R.drawable.uos_symbol)).into (thumnail_image_);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Later steps call methods on activity, so this fragment relies on being attached to an
        // Activity.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void setTextAnimation (){
        // Posted to the UI thread. When called on that thread already, as from onViewCreated, the
        // block runs right away.
        activity.runOnUiThread(()->{
            //애니메이션으로 효과줄 텍스트
            aniText.setText("배움과 나눔의 100년 서울의 자부심, 서울시립대학교");

            //애니메이션 적용
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.translate_alpha);
            aniText.setAnimation(animation);

        });
    }

    @Override
    public void onResume () {
        super.onResume ();
        // Restarts both loops on every resume, in place of any already queued, under the same
        // rule as initView.
        if(handler!= null && balance_ > 0 && AndroidUtil.getBooleanApiValue(activity, "is_authcode", true)) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            // On first show, initView has already queued both loops and onResume follows. The
            // removal above keeps each loop to a single message.
            handler.sendEmptyMessage(0);
            // 현재 시각 표시 갱신
            handler.sendEmptyMessage (1);
        }
    }
    @Override
    public void onDestroyView() {
        Log.e(TAG, "onDestroyView");
        // Pending messages are removed so neither loop touches views after they are gone; the next
        // view starts them again.
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
        }
        // The unbind comes after the removal, because unbind nulls the view fields that a queued
        // loop message would otherwise use.
        unbinder.unbind();
        super.onDestroyView();
    }
}
