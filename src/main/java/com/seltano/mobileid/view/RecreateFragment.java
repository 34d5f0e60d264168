/*
 * Shows the user's card details with a button that reports a click to the hosting activity.
 * onAttach takes the activity as both the host and the MobileIssuedClickListener. onViewCreated
 * reads AppInfo from the activity's intent extras and fills the photo and text views through
 * initView. onResume attaches the button's click handler, which passes the clicked view's id to
 * the listener. The views are bound in onCreateView and unbound in onDestroyView.
 */
package com.seltano.mobileid.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

import kr.ac.uos.mobileid.R;

public class RecreateFragment extends Fragment {

    private static final String TAG = RecreateFragment.class.getSimpleName();
    private final boolean LOG = true;
    private Activity activity;
    private String name, number, major, deptcode;
    private boolean mypicture_used;
    private MobileIssuedClickListener mobileIssuedClickListener;
    private Unbinder unbinder;
    private static String CRYPTO_SEED_PASSWORD;

    @BindView(R.id.create)
    ImageButton create_;
    @BindView(R.id.uid_re)
    TextView uid_;
    @BindView(R.id.deptcode_re)
    TextView deptcode_;
    @BindView(R.id.name_re) TextView name_;
    @BindView(R.id.major_re)
    TextView major_;
    @BindView(R.id.thumnail_image)
    ImageView thumnail_image_;
    @BindView(R.id.progress_bar) ProgressBar progressbar_;

    public static RecreateFragment newInstance(int position) {
        RecreateFragment recreateFragment = new RecreateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        recreateFragment.setArguments(bundle);
        return recreateFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.activity_re_create, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (LOG) {
            Log.d ("---", "---");
            Log.d ("//===========//", "================================================");
            Log.d ("", "\n[RecreateFragment > onCreateView() 메소드 : 액티비티 실행 실시]");
            Log.d ("//===========//", "================================================");
            Log.d ("---", "---");
        }

        // Assigned on each view creation from a string resource into a static field that all
        // instances share.
        CRYPTO_SEED_PASSWORD = getActivity().getString(R.string.save_value_title);

        // If there are no extras or no appInfo entry, the views keep their inflated content.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            AppInfo appInfo = bundle.getParcelable("appInfo");
            if (appInfo != null) {
                initView(appInfo);
            }
        }
    }

    /**
     * Unlike MainFragment, the text fields are set without replacing null values first.
     */
    public void initView(AppInfo appInfo) {
        // number goes to set_thumbnail as an empty uid when it is null.
        number = appInfo.getUid_();
        deptcode = appInfo.getDeptcode_();
        name = appInfo.getName_();
        major = appInfo.getMajor_();

        // 사진 기능 노출 여부
        mypicture_used = AndroidUtil.getBooleanApiValue(activity, "is_picture", true);
        if (mypicture_used) {
            Log.e("", "is_picture = " + mypicture_used);
            set_thumbnail(number == null ? "" : number);
        } else {
            Log.e("", "is_picture = " + mypicture_used);
            thumnail_image_.setImageResource(R.drawable.uos_symbol);
        }

        Log.e("", "deptcode = " + deptcode);

        uid_.setText(number);
        name_.setText(name);
        major_.setText(major);
        deptcode_.setText(deptcode);
    }

    @Override
    public void onResume() {
        // Set on every resume, replacing the previous handler. mobileIssuedClickListener must be
        // non-null by then, which onAttach or the setter provides.
        create_.setOnClickListener(view -> {
            mobileIssuedClickListener.onIssuedClick(view.getId());
        });
        super.onResume();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast comes before the Activity check, so a host that does not implement
        // MobileIssuedClickListener fails attachment with a ClassCastException.
        mobileIssuedClickListener = (MobileIssuedClickListener)context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void set_thumbnail(String uid) {
        if (LOG) {
            Log.d ("---", "---");
            Log.d ("//===========//", "================================================");
            Log.d ("", "\n[RecreateFragment > set_thumbnail() 메소드 : 사진 설정 실시]");
            Log.d ("//===========//", "================================================");
            Log.d ("---", "---");
        }
        // Same URL building as in MainFragment: the uid is upper-cased and placed in the
        // profile_image format, so "ab12" becomes "AB12".
        String reqUrl = String.format(getActivity().getString(R.string.profile_image), uid.toUpperCase());
        Log.e("", " set_thumbnail () " + uid + " reqUrl = " + reqUrl);

        // Caching is off at both levels, so every view creation reloads the photo. The symbol
        // shows as the placeholder while it loads.
        Glide.with(activity).load(reqUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().placeholder(R.drawable.uos_symbol)).into(thumnail_image_);
    }

    /**
     * Replaces the listener taken from the host in onAttach. The host assignment runs again on
     * each attach.
     */
    public void setMobileIssuedClickListener (MobileIssuedClickListener mobileIssuedClickListener) {
        this.mobileIssuedClickListener = mobileIssuedClickListener;
    }

    /**
     * Implemented by the host activity. onIssuedClick receives the id of the clicked view, which
     * here is always the create button.
     */
    public interface MobileIssuedClickListener {
        void onIssuedClick (int id);
    }
}
