package net.syladex.base.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceInfo {

    /**
     * default language
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        if (null == locale) {
            return "";
        } else {
            // The result is lowercased, so a locale of en_US gives "en" here and "us" from
            // getCountry.
            return locale.getLanguage().toLowerCase();
        }
    }

    /**
     * default country
     */
    public static String getCountry() {
        Locale locale = Locale.getDefault();
        if (null == locale) {
            return "";
        } else {
            return locale.getCountry().toLowerCase();
        }
    }

    public static String getMnc(Context ctx) {
        String mnc = "";
        if (null == ctx) {
            return mnc;
        }

        String simOperator = getSimOperator(ctx);
        // The SIM operator string is the MCC (3 digits) followed by the MNC of 2 or 3 digits, so
        // "310260" gives "260" and "26201" gives "01". A null or shorter string gives "".
        if (null != simOperator && simOperator.length() >= 5) {
            mnc = simOperator.substring(3);
        }

        return mnc;
    }

    public static String getMcc(Context ctx) {
        String mcc = "";
        if (null == ctx) {
            return mcc;
        }

        String simOperator = getSimOperator(ctx);
        // With no SIM, or a SIM that is not ready, the string is null or short and this returns
        // "".
        if (null != simOperator && simOperator.length() >= 3) {
            mcc = simOperator.substring(0, 3);
        }

        return mcc;
    }

    /**
     * Build.SERIAL, or an empty string if it is unavailable.
     */
    private static String getSerialNumber() {
        String serialNumber = "";
        try {
            serialNumber = Build.SERIAL;
            // A null or empty serial becomes "", so callers only ever see a non-null string.
            if (TextUtils.isEmpty(serialNumber)) {
                serialNumber = "";
            }
        } catch (Exception e) {
            serialNumber = "";
            e.printStackTrace();
        }

        return serialNumber;
    }

    /**
     * Returns the android id, or else the serial number prefixed with "s".
     */
    public static String getDeviceId(Context ctx) {
        // Order: a hex ANDROID_ID, then "s" plus the serial, else "". The prefix keeps
        // serial-based ids apart from android ids.
        String deviceId = "";
        if (null != ctx) {
            deviceId = getAndroidId(ctx);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }

        String sn = getSerialNumber();
        if (!TextUtils.isEmpty(sn)) {
            deviceId = "s" + sn;
        } else {
            deviceId = "";
        }
        return deviceId;
    }

    private static String getAndroidId(Context ctx) {
        String androidId = "";

        try {
            androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            } else {
                // A value that is not hex is discarded, so getDeviceId falls back to the serial.
                if (!isHexString(androidId)) {
                    androidId = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            androidId = "";
        }

        return androidId;
    }

    private static String getSimOperator(Context ctx) {
        String simOperator = null;
        if (null != ctx) {
            TelephonyManager tm = getTelephonyManager(ctx);
            if (null != tm) {
                simOperator = tm.getSimOperator();
            }
        }

        return simOperator;
    }

    private static TelephonyManager getTelephonyManager(Context ctx) {
        TelephonyManager telephonyManager = null;
        try {
            if (null != ctx) {
                telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            }
        } catch (Exception e) {
            telephonyManager = null;
            e.printStackTrace();
        }

        return telephonyManager;
    }

    /**
     * Return true when the android id is composed of 1 to 32 hex chars (a~f, A~F and 0~9).
     *
     * @param id the sampling string.
     * @return true if the given string is composed of 1 to 32 hex chars, otherwise return false.
     */
    private static boolean isHexString(String id) {
        // Pattern.matches needs the whole string to match. "a1B2c3" passes, while "a1-b2" and any
        // string over 32 characters fail.
        return !TextUtils.isEmpty(id) && Pattern.matches("[a-f0-9A-F]{1,32}", id);
    }
}
