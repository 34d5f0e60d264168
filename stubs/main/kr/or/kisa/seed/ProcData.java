/*
 * Stand-in for KISA's SEED library, which the app ships with and no registry serves: only the two
 * calls the app makes. Real SEED (BouncyCastle's engine): the fields are encrypted under a key
 * made from the first argument and given as Base64 text; the same input gives the same output.
 */
package kr.or.kisa.seed;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

public class ProcData {
    private static final String SIMPLE_KEY = "simple";

    /** The QR payload: gubun, uid, balance and datetime joined by "|", encrypted under key. */
    public static String encodeProc(String key, String gubun, String uid, String balance, String datetime) {
        return encode(key, gubun + "|" + uid + "|" + balance + "|" + datetime);
    }

    /** The password as login sends it. */
    public static String simpleEncode(String text) {
        return encode(SIMPLE_KEY, text);
    }

    private static String encode(String key, String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
            cipher.init(true, new KeyParameter(Arrays.copyOf(digest, 16)));
            byte[] input = text.getBytes(StandardCharsets.UTF_8);
            byte[] output = new byte[cipher.getOutputSize(input.length)];
            int length = cipher.processBytes(input, 0, input.length, output, 0);
            length += cipher.doFinal(output, length);
            return Base64.getEncoder().encodeToString(Arrays.copyOf(output, length));
        } catch (NoSuchAlgorithmException | InvalidCipherTextException e) {
            throw new IllegalStateException(e);
        }
    }
}
