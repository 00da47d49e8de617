/*
 * String and number formatting helpers used across the UI: MD5 hex, cent-to-yuan conversion,
 * shortened counts, percentages, phone formatting and checks, trimming, ellipsizing and two-style
 * spans. The count formatters choose K/M/B suffixes when AppHolder reports English. Otherwise they
 * divide by 10,000 or 100,000,000 and append the R.string.w or R.string.yi text. The methods keep
 * no state. DecimalFormat rounds half-even throughout.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.tg.base.util.MessageFilter;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtil extends MessageFilter {

    /**
     * Appends useridx and token, using & when the URL already has a query: page?id=1 becomes
     * page?id=1&useridx=<idx>&token=<token>. The values are appended without URL encoding.
     */
    public static String addUserParams(String url) {
        String tag = url.contains("?") ? "&" : "?";
        return url + tag + "useridx=" + User.get().getIdx() + "&token=" + BaseSocket.getInstance().getToken();
    }

    /**
     * MD5
     *
     * @param str String
     * @return String
     */
    public static String md5(String str) {
        try {
            // Hashes the UTF-8 bytes and writes each digest byte as two lowercase hex digits,
            // giving 32 characters. Returns null if hashing fails.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes(StandardCharsets.UTF_8));
            byte[] digest = messageDigest.digest();
            StringBuilder md5 = new StringBuilder();
            for (byte b : digest) {
                md5.append(String.format("%02x", b));
            }
            return md5.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 分转换成元
     */
    public static float fenToYuan(float f) {

        if (f == 0) {
            return 0;
        } else {
            // Divides by 100 and rounds to two places through DecimalFormat. US symbols keep the
            // separator a dot that parseFloat accepts. Example: 12345 becomes "123.45", then
            // 123.45f.
            String money = new DecimalFormat("##.00", new DecimalFormatSymbols(Locale.US)).format(f / 100);
            return Float.parseFloat(money);
        }
    }

    /**
     * Gives the same output as formatCountShort.
     */
    public static String formatCount(Context activity, long count) {
        return formatCountShort(activity, count);
    }

    public static String formatCountShort(Context activity, long count) {
        if (activity == null) {
            return "";
        }
        // Counts from 0 to 9999 are shown as plain digits, and so are negative counts, through the
        // later else branches.
        if (count <= 9999 && count >= 0) {
            return String.valueOf(count);
        } else {
            if (AppHolder.getInstance().isEnglish()) {
                // English tiers: thousands with one decimal up to 99,999,999 (12340 gives 12.3K),
                // millions with two decimals up to 999,999,999, and billions above that. Values go
                // through float first, so very large counts can lose precision.
                if (count > 9999 && count <= 99999999) {
                    String aNumber = new DecimalFormat("##.0").format((float) count / 1000);
                    return aNumber + "K";
                } else if (count > 99999999 && count <= 999999999) {
                    String aNumber = new DecimalFormat("##.00").format((float) count / 1000000);
                    return aNumber + "M";
                } else if (count > 999999999) {
                    String aNumber = new DecimalFormat("##.00").format((float) count / 1000000000);
                    return aNumber + "B";
                } else {
                    return String.valueOf(count);
                }
            }
            // Up to 99,999,999 the count is divided by 10,000 and R.string.w is appended; above
            // that it is divided by 100,000,000 and R.string.yi is appended. Example: 12340 gives
            // 1.2 plus the w text.
            if (count > 9999 && count <= 99999999) {
                String aNumber = new DecimalFormat("##.0").format((float) count / 10000);
                return aNumber + activity.getString(R.string.w);
            } else if (count > 99999999) {
                String aNumber = new DecimalFormat("##.0").format((float) count / 100000000);
                return aNumber + activity.getString(R.string.yi);
            } else {
                return String.valueOf(count);
            }
        }
    }

    /**
     * Same tiers as formatCountShort, but every tier keeps two decimals: 12340 gives 12.34K in
     * English and 1.23 with the w text otherwise.
     */
    public static String formatCountPrecise(Context activity, long count) {
        if (activity == null) {
            return "";
        }
        if (count <= 9999 && count >= 0) {
            return String.valueOf(count);
        } else {
            if (AppHolder.getInstance().isEnglish()) {
                if (count > 9999 && count <= 99999999) {
                    String aNumber = new DecimalFormat("##.00").format((float) count / 1000);
                    return aNumber + "K";
                } else if (count > 99999999 && count <= 999999999) {
                    String aNumber = new DecimalFormat("##.00").format((float) count / 1000000);
                    return aNumber + "M";
                } else if (count > 999999999) {
                    String aNumber = new DecimalFormat("##.00").format((float) count / 1000000000);
                    return aNumber + "B";
                } else {
                    return String.valueOf(count);
                }
            }
            if (count > 9999 && count <= 99999999) {
                String aNumber = new DecimalFormat("##.00").format((float) count / 10000);
                return aNumber + activity.getString(R.string.w);
            } else if (count > 99999999) {
                String aNumber = new DecimalFormat("##.00").format((float) count / 100000000);
                return aNumber + activity.getString(R.string.yi);
            } else {
                return String.valueOf(count);
            }
        }
    }

    /**
     * Plain digits up to 99999. Above that, the count in units of 10,000 with two decimals and a W
     * suffix: 123400 gives 12.34W. Negative counts give an empty string.
     */
    public static String formatTenThousand(long count) {
        if (count <= 99999 && count >= 0) {
            return String.valueOf(count);
        } else {
            if (count > 99999) {
                String aNumber = new DecimalFormat("##.00").format((float) count / 10000);
                return aNumber + "W";
            } else {
                return "";
            }
        }
    }

    /**
     * 百分比
     *
     * @param a a
     * @param b b
     * @return 百分比
     */
    public static String toPercent(float a, float b) {
        // Returns b as a whole-number percentage of a: (4, 1) gives 25.
        return new DecimalFormat("#").format(b / a * 100);
    }

    /**
     * Matches formatCountShort in English. In other languages every count above 9999 uses the
     * 10,000 unit with one decimal and no larger unit, so 123456789 gives 12345.7 plus the w text.
     */
    public static String formatCountCompact(Activity activity, long count) {
        if (activity == null) {
            return "";
        }
        if (count <= 9999 && count >= 0) {
            return String.valueOf(count);
        } else {
            if (AppHolder.getInstance().isEnglish()) {
                if (count > 9999 && count <= 99999999) {
                    String aNumber = new DecimalFormat("##.0").format((float) count / 1000);
                    return aNumber + "K";
                } else if (count > 99999999 && count <= 999999999) {
                    String aNumber = new DecimalFormat("##.00").format((float) count / 1000000);
                    return aNumber + "M";
                } else if (count > 999999999) {
                    String aNumber = new DecimalFormat("##.00").format((float) count / 1000000000);
                    return aNumber + "B";
                } else {
                    return String.valueOf(count);
                }
            }
            if (count > 9999) {
                String aNumber = new DecimalFormat("##.0").format((float) count / 10000);
                return aNumber + activity.getString(R.string.w);
            } else {
                return String.valueOf(count);
            }
        }
    }

    public static String formatOneDecimal(float f) {
        // Always one decimal place: 3 gives 3.0.
        return new DecimalFormat("0.0").format(f);
    }

    /**
     * Rounds half-even to a whole number: 2.5 gives 2, and 3.5 gives 4.
     */
    public static String formatInteger(float f) {
        return new DecimalFormat("#").format(f);
    }


    /**
     * A count whose decimal text is four characters or fewer is returned as is. Longer ones are
     * divided by 10,000, keep up to two decimals with trailing zeros dropped, and go into
     * R.string.w_format: 12000 gives 1.2.
     */
    public static String formatWanCount(Context activity, long count) {
        String value = String.valueOf(count);
        if (value.length() <= 4) {
            return value;
        } else {
            return activity.getString(R.string.w_format, new DecimalFormat("#.##").format((double) count / 10000));
        }
    }

    /**
     * Decodes with the platform default charset, then strips leading and trailing characters at or
     * below space.
     */
    public static String toTrimmedString(byte[] data) {
        if (data != null && data.length > 0) {
            return new String(data).trim();
        } else {
            return "";
        }
    }

    /**
     * Appends m:ss to the caller's buffer and returns the buffer's whole contents, including
     * anything already in it: 125 gives 2:05.
     */
    public static String formatDuration(Long duration, StringBuffer formatTime) {
        long min = duration / 60;
        long sec = duration % 60;
        formatTime.append(min).append(":");
        if (sec < 10) {
            formatTime.append(0);
        }
        formatTime.append(sec);
        return formatTime.toString();
    }

    public static boolean isAllDigits(String text) {
        // Character.isDigit also accepts non-ASCII digits; an empty string gives true.
        for (int i = 0; i < text.length(); i++) {
            System.out.println(text.charAt(i));
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // Exactly 11 digits starting with 1; the anchors make find act as a full match.
        Pattern pattern = Pattern.compile("^(1)\\d{10}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.find();
    }

    /**
     * True when the text is only ASCII letters or only ASCII digits, not a mix: abc and 123 pass,
     * a1 fails. The digit pattern allows zero digits, so an empty string passes.
     */
    public static boolean isLettersOrDigits(String textString) {
        Pattern patternLetters = Pattern.compile("^[A-Za-z]+$");
        Matcher matcherLetters = patternLetters.matcher(textString);
        if (matcherLetters.find()) {
            return true;
        }
        Pattern patternDigit = Pattern.compile("^[0-9]*$");
        Matcher matcherDigit = patternDigit.matcher(textString);
        return matcherDigit.find();

    }

    /**
     * The first length characters get firstSize in dp and firstColor; the rest get the second
     * pair. length must lie between 0 and the text length.
     */
    public static void setTwoStyleText(TextView tv, String result, int length, int firstSize, int firstColor, int secondSize, int secondColor) {
        int totalLength = result.length();
        Spannable spannable = new SpannableString(result);
        spannable.setSpan(new AbsoluteSizeSpan(firstSize, true), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(firstColor), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable.setSpan(new AbsoluteSizeSpan(secondSize, true), length, totalLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(secondColor), length, totalLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spannable);
    }

    public static String formatPhoneNumber(String mobile) {
        String formatted = null;
        if (!(mobile == null || "".equals(mobile))) {
            // Splits into 3, 4 and the rest with spaces: 13812345678 gives 138 1234 5678. The
            // input needs at least seven characters.
            formatted = mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
        }
        return formatted;
    }

    /**
     * Strips characters at or below space from both ends, as String.trim does, and returns the
     * same instance when nothing was removed.
     */
    public static String trimWhitespace(String str) {
        int start = 0;
        int length = str.length();
        char[] value = str.toCharArray();
        int offset = 0;

        while (start < length && value[offset + start] <= ' ') {
            start++;
        }

        while (start < length && value[offset + length - 1] <= ' ') {
            length--;
        }

        return start <= 0 && length >= str.length() ? str : str.substring(start, length);
    }

    public static String ellipsizeText(String text, int threshold) {
        if (text == null) {
            return "";
        }
        // Text is cut only when it is longer than threshold + 1, so one extra character is allowed
        // without an ellipsis. With threshold 5, six characters stay as they are and seven become
        // the first five plus ……
        if (text.length() > threshold + 1) {
            return text.substring(0, threshold) + "……";
        }
        return text;
    }

}
