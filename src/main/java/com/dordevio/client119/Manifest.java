/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.dordevio.client119;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dordevio.client119.permission.JPUSH_MESSAGE";
  }
}
