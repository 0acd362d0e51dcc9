package kr.lorreren.kstar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display forms of the server's "yyyy-MM-dd HH:mm:ss" dates; input that does not parse is returned
 * as it is.
 */
public class DateUtil {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static String reformat(String date, String pattern) {
        try {
            Date d = new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(date);
            return new SimpleDateFormat(pattern, Locale.US).format(d);
        } catch (ParseException | RuntimeException e) {
            return date;
        }
    }

    /** "yyyy-MM-dd HH:mm" (my page vote date) */
    public static String getStrDateToSimpleFormat5(String date) {
        return reformat(date, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy.MM.dd" (event start) */
    public static String getStrDateToSimpleFormat6(String date) {
        return reformat(date, "yyyy.MM.dd");
    }

    /** "yyyy.MM.dd HH:mm" (event end) */
    public static String getStrDateToSimpleFormat7(String date) {
        return reformat(date, "yyyy.MM.dd HH:mm");
    }

    /** "yyyy.MM.dd HH:mm:ss": date and time joined by one space, as the caller splits it */
    public static String getStrDateToSimpleFormat8(String date) {
        return reformat(date, "yyyy.MM.dd HH:mm:ss");
    }

    /** "yyyy.MM.dd HH:mm" (ranking update time) */
    public static String getStrDateToSimpleFormat9(String date) {
        return reformat(date, "yyyy.MM.dd HH:mm");
    }

    /** Now, in the form of getStrDateToSimpleFormat9. */
    public static String getJustTime() {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US).format(new Date());
    }

    /** Today as "yyyyMMdd" (the attendance rptday). */
    public static String getNowDay2() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
