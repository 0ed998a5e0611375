package com.garrora.facedetecion.config;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {

    private static Map<Integer, String> errorMessages;

    public static String getMessage(int errorCode) {
        if (errorMessages == null) {
            initMessages();
        }
        if (errorMessages.containsKey(errorCode)) {
            return errorMessages.get(errorCode);
        }
        return "";
    }

    public static void initMessages() {
        errorMessages = new HashMap<>(7);
        errorMessages.put(1100, "no authorization");
        errorMessages.put(1101, "authorization parameter is null");
        errorMessages.put(1120, "");
        errorMessages.put(1125, "frequent interface calls");
        errorMessages.put(1140, "network barrier");
        errorMessages.put(4005, "initialization failed");
        errorMessages.put(4006, "initialization has not been successful or recycled by the system");
    }
}
