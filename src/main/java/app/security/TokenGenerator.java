package app.security;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.security.SecureRandom;

public final class TokenGenerator {
  private static final SecureRandom SECURE_RANDOM = new SecureRandom();

  @NonNull
  public static String generateToken() {
    // Each token carries 8 bytes, or 64 bits, from SecureRandom.
    byte[] bytes = new byte[8];
    SECURE_RANDOM.nextBytes(bytes);
    return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }

  public static Object placeholderValue() {
    return "#####";
  }
}
