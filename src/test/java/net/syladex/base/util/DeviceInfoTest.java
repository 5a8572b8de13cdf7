/*
 * Checks how DeviceInfo splits the SIM operator into MCC and MNC, and when it uses ANDROID_ID or
 * the serial as the device id, with values set through Robolectric.
 */
package net.syladex.base.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void simOperator(String operator) {
        // Robolectric's TelephonyManager shadow returns whatever operator string is set here, so
        // each call feeds DeviceInfo a new value.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
    }

    @Test
    public void theSimOperatorSplitsIntoMccAndMnc() {
        // The first three characters are the MCC and the rest are the MNC. With only four
        // characters the MNC comes out empty, and an empty operator gives an empty MCC.
        simOperator("310260");
        assertEquals("310", DeviceInfo.getMcc(app));
        assertEquals("260", DeviceInfo.getMnc(app));

        simOperator("3102");
        assertEquals("310", DeviceInfo.getMcc(app));
        assertEquals("", DeviceInfo.getMnc(app));

        simOperator("");
        assertEquals("", DeviceInfo.getMcc(app));
    }

    @Test
    public void theDeviceIdIsTheHexAndroidIdElseTheSerial() {
        // A hex ANDROID_ID in mixed case is returned unchanged. One with a character that is not
        // hex, such as '-', is replaced by "s" followed by the build serial.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1B2c3");
        assertEquals("a1B2c3", DeviceInfo.getDeviceId(app));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1-b2");
        assertEquals("s" + Build.SERIAL, DeviceInfo.getDeviceId(app));
    }
}
