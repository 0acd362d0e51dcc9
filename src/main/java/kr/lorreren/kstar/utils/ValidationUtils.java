package kr.lorreren.kstar.utils;

import android.util.Patterns;

public class ValidationUtils {

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when the password BREAKS the rule (8-20 characters with at least one letter and one
     * digit): its callers show the regist_password_role alert when this returns true.
     */
    public static boolean isPassword(String password) {
        return !password.matches("^(?=.*[A-Za-z])(?=.*[0-9]).{8,20}$");
    }
}
