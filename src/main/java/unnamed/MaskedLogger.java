/*
 * Writes error-level Android log lines and can mask the message so that every second letter, digit
 * or CJK character becomes an asterisk; empty messages are not logged.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public class MaskedLogger {
    private static final Pattern WORD_PATTERN = Pattern.compile("[0-9]*[a-zA-Z]*[\u4E00-\u9FA5]*");

    private static String mask(String message) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }

        int messageLength = message.length();
        if (1 == messageLength) {
            // A one-character message is hidden entirely, because the even-count rule would
            // otherwise leave it readable.
            return String.valueOf('*');
        }

        StringBuilder maskedMessage = new StringBuilder(messageLength);
        int index = 1;
        for (int i = 0; i < messageLength; ++i) {
            char ch = message.charAt(i);
            // The pattern is tested on one character, so it matches a single digit, ASCII letter
            // or CJK character. Other characters pass through and do not advance the counter. For
            // example, "ab-cd" becomes "a*-c*".
            if (WORD_PATTERN.matcher(String.valueOf(ch)).matches()) {
                if (0 == index % 2) {
                    ch = '*';
                }
                index++;
            }
            maskedMessage.append(ch);
        }
        return maskedMessage.toString();
    }

    private static String formatMessage(String message, boolean shouldBeMasked) {
        StringBuilder formattedMessage = new StringBuilder(512);
        if (!TextUtils.isEmpty(message)) {
            formattedMessage.append(shouldBeMasked ? mask(message) : message);
        }
        return formattedMessage.toString();
    }

    public static void logError(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.e(tag, formatMessage(message, false));
    }

    public static void logErrorMasked(String tag, String message, boolean shouldBeMasked) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.e(tag, formatMessage(message, shouldBeMasked));
    }
}
