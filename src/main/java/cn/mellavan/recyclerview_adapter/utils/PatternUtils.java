package cn.mellavan.recyclerview_adapter.utils;

/** Password and text pattern checks. */
public class PatternUtils {

    /** 6 to 20 characters with at least one letter and one digit. */
    public static boolean isPassword(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)\\S{6,20}");
    }

    /** The stricter rule: 8 to 20 characters with a letter, a digit and a special character. */
    public static boolean isPassword2(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)(?=.*[^A-Za-z\\d\\s])\\S{8,20}");
    }

    /** Whether text holds a letter or a Chinese character (not only digits and marks). */
    public static boolean isHasWord(String text) {
        return text != null && text.matches("(?s).*[A-Za-z\\u4e00-\\u9fa5].*");
    }
}
