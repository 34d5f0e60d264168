/*
 * Keeps all of the app's saved values in one private SharedPreferences file, with plain boolean
 * and string get/save pairs. The Enc and Dec pair wraps strings in SEED under a 128-bit key cut
 * from the SHA-256 of a password and stores them as one-line Base64 text. The rest are small
 * screen helpers: a connectivity check, a literal string splitter and an OK-only alert.
 */
package com.seltano.mobileid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * The app's SharedPreferences, its SEED-encrypted values, and small helpers for the screens.
 */
public class AndroidUtil {
    /**
     * Every getter and saver uses this one file; renaming it would leave all earlier saved values
     * behind.
     */
    private static final String PREFS_NAME = "mobileid";

    /**
     * False both when there is no active network at all and when one exists but is not connected.
     */
    public static boolean is_network_setting(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * defValue is returned only when the key has never been saved.
     */
    public static boolean getBooleanApiValue(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void saveBooleanApiValue(Context context, String key, boolean value) {
        // apply writes to disk in the background but updates the in-memory copy at once, so a get
        // right after sees the new value.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringApiVaule(Context context, String key) {
        // An unsaved key reads as "", so callers cannot tell it from a saved empty string.
        return getPreferences(context).getString(key, "");
    }

    public static void saveStringApiVaule(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Stores value SEED-encrypted under a key made from password, as Base64 text.
     */
    public static void saveStringApiVauleEnc(Context context, String key, String value, String password)
            throws NoSuchAlgorithmException, InvalidCipherTextException {
        // The value is encrypted as UTF-8 bytes; NO_WRAP keeps the Base64 text on a single line.
        byte[] encrypted = seed(true, password, value.getBytes(StandardCharsets.UTF_8));
        saveStringApiVaule(context, key, Base64.encodeToString(encrypted, Base64.NO_WRAP));
    }

    /**
     * The value saveStringApiVauleEnc stored, or null when none was stored or password does not
     * open it.
     */
    public static String getStringApiVauleDec(Context context, String key, String password) {
        // A null default here, unlike getStringApiVaule, keeps "never saved" apart from a stored
        // value.
        String stored = getPreferences(context).getString(key, null);
        if (stored == null) return null;
        try {
            // Bad Base64 throws IllegalArgumentException, and a wrong password normally fails the
            // padding check with InvalidCipherTextException; both come back as null.
            return new String(seed(false, password, Base64.decode(stored, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (NoSuchAlgorithmException | InvalidCipherTextException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * encrypt picks the direction; the same password always yields the same key, so Dec opens
     * exactly what Enc wrote with that password.
     */
    private static byte[] seed(boolean encrypt, String password, byte[] input)
            throws NoSuchAlgorithmException, InvalidCipherTextException {
        // SHA-256 gives 32 bytes; only the first 16 become SEED's 128-bit key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        // PaddedBufferedBlockCipher pads with PKCS7 by default, so output is a whole number of
        // 16-byte blocks: a 20-byte value encrypts to 32 bytes, and a 16-byte value also to 32,
        // since a full padding block is added.
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
        cipher.init(encrypt, new KeyParameter(Arrays.copyOf(digest, 16)));
        // getOutputSize is only an upper bound; when decrypting the padding length is unknown
        // until doFinal, so the buffer is sized for the input and trimmed afterwards.
        byte[] output = new byte[cipher.getOutputSize(input.length)];
        int length = cipher.processBytes(input, 0, input.length, output, 0);
        // doFinal adds or strips the padding and returns how many bytes it wrote, so the two
        // counts together are the real length.
        length += cipher.doFinal(output, length);
        return Arrays.copyOf(output, length);
    }

    /**
     * Splits text at each delimiter; empty fields are kept, so every position holds.
     */
    public static ArrayList<String> stringToken(String text, String delimiter) {
        // Pattern.quote makes a delimiter such as "." or "|" match literally, and limit -1 keeps
        // trailing empty fields: "a/b/" split on "/" gives three items, a, b and an empty one.
        return new ArrayList<>(Arrays.asList(text.split(Pattern.quote(delimiter), -1)));
    }

    /**
     * The only button is OK, which just dismisses the dialog.
     */
    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
