package app.text;

public class SafeStrings {
  public static String substringFrom(String text, int start) {
    // A start equal to the length is allowed and yields "". Null text or a start outside 0..length
    // yields "".
    if (null == text || text
      .length() < start || start < 0)
      return "";
    try {
      return text.substring(start);
    } catch (Exception exception) {
      return "";
    }
  }

  public static String replaceSafe(String text,
                                   CharSequence target,
                                   CharSequence replacement) {
    // If any argument is null, text is returned unchanged, even when text itself is null.
    if (null == text || null == target || null == replacement)
      return text;
    try {
      return text.replace(target, replacement);
    } catch (Exception exception) {
      return text;
    }
  }

  public static String substringRange(String text, int start, int end) {
    // start == end is a valid empty range. A start past the length is rejected through end <
    // start.
    if (null == text || start < 0 || end > text
      .length() || end < start)
      return "";
    try {
      return text.substring(start, end);
    } catch (Exception exception) {
      return "";
    }
  }
}
