package app.text;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TextMasker {
  private static final Pattern maskPattern = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

  // Replaces every second matching character (digit, letter or CJK ideograph) with '*'.
  private static String maskText(String text) {
    if (TextUtils.isEmpty(text))
      return text;
    // A one-character string always becomes "*", even if it is not a digit, letter or ideograph.
    // The loop would leave a single match unmasked because it keeps the first match.
    if (1 == text.length())
      return String.valueOf('*');
    StringBuilder stringBuilder = new StringBuilder(text.length());
    // matchNumber counts only matching characters, starting at 1, so odd matches are kept and
    // even ones masked. For example, "ab-cd" gives "a*-c*". Other characters are copied and do not
    // advance the count.
    int matchNumber = 1;
    int index = 0;
    while (index < text.length()) {
      char c = text.charAt(index);
      if (maskPattern.matcher(String.valueOf(c)).matches()) {
        if (0 == matchNumber % 2)
          c = '*';
        matchNumber++;
      }
      stringBuilder.append(c);
      index++;
    }
    return stringBuilder.toString();
  }

  /**
   * Only value is masked; prefix is copied as is. Null or empty parts are skipped, so two empty
   * parts give "".
   */
  private static String concatMasked(String prefix, String value) {
    StringBuilder stringBuilder = new StringBuilder(512);
    if (!TextUtils.isEmpty(prefix))
      stringBuilder.append(prefix);
    if (!TextUtils.isEmpty(value))
      stringBuilder.append(maskText(value));
    return stringBuilder.toString();
  }

  private static String appendMaybeMasked(String text, boolean mask) {
    StringBuilder stringBuilder = new StringBuilder(512);
    if (!TextUtils.isEmpty(text))
      if (mask) {
        stringBuilder.append(maskText(text));
      } else {
        stringBuilder.append(text);
      }
    return stringBuilder.toString();
  }

  public static void logValue(String tag, String message) {
    if (TextUtils.isEmpty(message))
      return;
    appendMaybeMasked(message, false);
  }

  public static void logPair(String tag, String prefix, String value) {
    if (TextUtils.isEmpty(prefix) && TextUtils.isEmpty(value))
      return;
    concatMasked(prefix, value);
  }

  public static void logText(String tag, String message) {
    if (TextUtils.isEmpty(message))
      return;
    appendMaybeMasked(message, false);
  }
}
