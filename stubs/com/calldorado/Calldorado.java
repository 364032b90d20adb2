package com.calldorado;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the Calldorado caller-ID SDK, which no registry here serves. It starts no caller-ID service and sends
 * nothing: each call only writes a log line, so that the consent screen's code runs.
 */
public class Calldorado {
    private static final String TAG = "Calldorado";

    public enum Condition {
        EULA, PRIVACY_POLICY
    }

    public static void startCalldorado(Context context) {
        Log.i(TAG, "startCalldorado");
    }

    public static void setConfig(Context context, Bundle config) {
        Log.i(TAG, "setConfig " + config);
    }

    public static void acceptConditions(Context context, HashMap<Condition, Boolean> conditions) {
        Log.i(TAG, "acceptConditions " + conditions);
    }

    public static void sendStat(Context context, String stat) {
        Log.i(TAG, "sendStat " + stat);
    }
}
