package com.fenbelix.C3XBT4OnLine;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
