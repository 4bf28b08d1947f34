package top.dalnetra.common.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

/**
 * Decodes the payloads some pages carry their image lists in. Each gives null when the input is
 * null or does not decode.
 */
public class DecryptUtil {

  /** Base64 to UTF-8 text. */
  public static String decryptBase64(String data) {
    // Okio gives null for text that is not Base64, so null comes back here too.
    ByteString bytes = data == null ? null : ByteString.decodeBase64(data);
    return bytes == null ? null : bytes.utf8();
  }

  /**
   * AES/CBC/PKCS5 of Base64 data with a text key and iv. Pages send the iv in front of the Base64
   * text; a data starting with iv has it skipped.
   */
  public static String decryptAES(String data, String key, String iv) {
    if (data == null || key == null || iv == null) {
      return null;
    }
    // With a 16-character iv in front of the data, only the text after those 16 characters is
    // decoded.
    ByteString bytes = ByteString.decodeBase64(data.startsWith(iv) ? data.substring(iv.length()) : data);
    if (bytes == null) {
      return null;
    }
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      // Key and iv are their UTF-8 bytes: the key must be 16, 24 or 32 bytes and the iv 16, or
      // init throws and null is returned.
      cipher.init(Cipher.DECRYPT_MODE,
          new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
          new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
      return new String(cipher.doFinal(bytes.toByteArray()), StandardCharsets.UTF_8);
    } catch (GeneralSecurityException | IllegalArgumentException e) {
      return null;
    }
  }

  /** A regex whose group 1 is the string value of JSON attribute attr. */
  public static String getJsonAttrRegex(String attr) {
    // The lazy group ends at the next double quote.
    return "\"" + attr + "\"\\s*:\\s*\"(.*?)\"";
  }
}
