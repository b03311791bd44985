package com.lorrenia.mgps.joystick.map;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Names of input devices that report themselves as gamepads but are none: the phone's own keys,
 * fingerprint reader and virtual devices. They are not offered as paired gamepads.
 */
public class BlackListManager {

    private static BlackListManager blackListManager;

    private final Set<String> blackList = new HashSet<String>(Arrays.asList(
            "gpio-keys", "qpnp_pon", "uinput-fpc", "uinput-goodix", "Virtual"));

    private BlackListManager() {
    }

    public static BlackListManager getInstance() {
        if (blackListManager == null) {
            blackListManager = new BlackListManager();
        }
        return blackListManager;
    }

    public boolean isInBlackList(String name) {
        return name != null && blackList.contains(name);
    }
}
