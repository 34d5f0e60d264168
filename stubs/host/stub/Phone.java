/*
 * Stand-in for the phone that hosts the app, with Robolectric as the device; the README's start
 * command runs it: mvn test -Dtest=Phone -Did=<id> -Dpw=<password>. It starts the server
 * stand-in, gives the device what a phone has (a connected network, the installed app's release
 * signature, and a push token stored as the phone's push service stores it), launches
 * LoginActivity as the launcher does, types the id and the password, taps the login button and
 * opens each screen that the app starts, printing what each shows; target/screen.png is a picture
 * of the last one. The tests use its boot and wait steps as their device.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltano.mobileid.LoginActivity;
import com.seltano.mobileid.util.AndroidUtil;

import kr.ac.uos.mobileid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class Phone {

    /** Connects the network, installs the app's signature and starts the server stand-in. */
    public static UniversityServer boot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature(Files.readAllBytes(Paths.get("stubs/host/release.cer")))};
        return UniversityServer.start(Uri.parse(context.getString(R.string.login_access)).getPort());
    }

    /** Runs the main looper, as the phone does, until done holds or ten seconds pass. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Runs the main looper for a second, time for the server to answer. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next intent that activity starts, or null when it starts none within ten seconds. */
    public static Intent started(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the next screen that activity starts, as the phone opens it. */
    public static Activity next(Activity activity) throws Exception {
        Intent intent = started(activity);
        if (intent == null) return null;
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        UniversityServer server = boot();
        try {
            AndroidUtil.saveStringApiVaule(RuntimeEnvironment.getApplication(), "savetoken", "push-token-of-this-phone");
            Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            settle();
            show(screen);
            ((EditText) screen.findViewById(R.id.edit_id)).setText(System.getProperty("id", ""));
            ((EditText) screen.findViewById(R.id.edit_pw)).setText(System.getProperty("pw", ""));
            screen.findViewById(R.id.login_button).performClick();
            for (Activity next = next(screen); next != null; next = next(screen)) {
                screen = next;
                settle();
                show(screen);
            }
            showDialog();
            View root = screen.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture of the last screen: target/screen.png");
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (closed)" : ""));
        print(activity.getWindow().getDecorView());
        showDialog();
    }

    private static Dialog shownDialog;

    private static void showDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
            shownDialog = dialog;
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            TextView text = (TextView) view;
            boolean hidden = text.getTransformationMethod() instanceof PasswordTransformationMethod;
            System.out.println("   " + (hidden ? "*".repeat(text.length()) : text.getText()));
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.getId() != View.NO_ID) {
            System.out.println("   [" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
