package app.text;

import android.util.Base64;

public class Base64Codec {
  public static byte[] decodeBase64(String input, int flags) {
    // Malformed input returns an empty array instead of throwing, so callers cannot tell it from
    // an empty payload.
    try {
      return Base64.decode(input, flags);
    } catch (Exception exception) {
      return new byte[0];
    }
  }

  public static String encodeBase64(byte[] input, int flags) {
    // Any failure returns "".
    try {
      return Base64.encodeToString(input, flags);
    } catch (Exception exception) {
      return "";
    }
  }
}
