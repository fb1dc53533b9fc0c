/*
 * Maps each ReceiverType to a freshly constructed BroadcastReceiver; nothing is cached, so two
 * calls with the same type give two distinct objects.
 */
package app.connectivity;

import android.content.BroadcastReceiver;

import com.connectivityassistant.sdk.data.receiver.BatteryStateReceiver;
import com.connectivityassistant.sdk.data.receiver.CallStateReceiver;
import com.connectivityassistant.sdk.data.receiver.DeviceShutdownReceiver;
import com.connectivityassistant.sdk.data.receiver.PowerStateReceiver;
import com.connectivityassistant.sdk.data.receiver.RadioStateReceiver;

import kotlin.NoWhenBranchMatchedException;

public final class ReceiverFactory {
    /**
     * Seven types are handled: battery, call, shutdown, power, screen, radio and Wi-Fi scan. Any
     * other ReceiverType constant reaches the default branch and throws
     * NoWhenBranchMatchedException instead of returning null.
     */
    public final BroadcastReceiver createReceiver(final ReceiverType receiverType) {
        switch (receiverType) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case BATTERY_STATE: {
                return new BatteryStateReceiver();
            }
            case CALL_STATE: {
                return new CallStateReceiver();
            }
            case DEVICE_SHUTDOWN: {
                return new DeviceShutdownReceiver();
            }
            case POWER_STATE: {
                return new PowerStateReceiver();
            }
            case SCREEN_STATE: {
                return new ScreenStateReceiver();
            }
            case RADIO_STATE: {
                return new RadioStateReceiver();
            }
            case WIFI_SCAN: {
                return new WifiScanReceiver();
            }
        }
    }
}
