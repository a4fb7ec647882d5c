package com.dordevio.client119;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
