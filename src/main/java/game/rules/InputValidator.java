/*
 * Format checks for user-entered strings, built on whole-string regular expressions. Names must
 * also pass ContentFilter, and text length is measured with TextMeasurer.
 */
package game.rules;

import text.ContentFilter;
import text.TextMeasurer;

public class InputValidator {

    /**
     * String.matches requires the whole string to match, here 25 to 100 ASCII letters or digits.
     */
    public static boolean isValidToken(String token) {
        return token.matches("[a-zA-Z0-9]{25,100}");
    }

    public static boolean isValidEmail(String email) {
        // A local part of word characters, hyphens or dots, then one or more labels each followed
        // by a dot, then a final label of at least two characters.
        return email.matches("^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,}$");
    }

    public static boolean isValidCharacterName(String name) {
        return name.matches("[a-zA-Z0-9 ]{3,25}") && ContentFilter.isAllowed(name);
    }

    public static boolean isWithinTextLimit(String text) {
        return TextMeasurer.measure(text) <= 2500;
    }

    public static boolean isValidCode(String input) {
        return input.matches("[a-zA-Z0-9]{3,6}");
    }

    public static boolean isValidPlayerName(String name) {
        return name.matches("[a-zA-Z0-9 ]{3,25}") && ContentFilter.isAllowed(name);
    }

    /**
     * Scans every character, so an empty password counts as having no uppercase.
     */
    public static boolean hasNoUppercase(String password) {
        for (int i = 0; i < password.length(); i++) {
            if (Character.isUpperCase(password.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isLongEnough(String password) {
        return password.length() >= 8;
    }

    public static boolean isValidSecretKey(String secretKey) {
        // Exactly 16 characters, each an uppercase letter or a digit from 2 to 7. Lowercase
        // letters fail.
        return secretKey.length() == 16 && secretKey.matches("^[A-Z2-7]*$");
    }

    public static boolean isValidSessionId(String sessionId) {
        return sessionId.matches("[a-zA-Z0-9]{25,100}");
    }
}
