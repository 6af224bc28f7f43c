package com.obmerel.redpoint;
public class AppLauncherDump { public static void dump(android.view.View v, String i) { AppLauncher.dump(v, i); } }
