/*
 * Exposes a native accelerate call, passing 0 when fast is true and 1 otherwise, and returns its
 * int result.
 */
package com.brilano.video.medialib;

public class MediaAccelerator {
  static {
    System.loadLibrary("zenffmpeg");
    System.loadLibrary("mediaapi");
  }

  private native int accelerate(String input, String output, int mode, int b);

  public int accelerate(String input, String output, int mode, boolean fast) {
    return accelerate(input ,output, mode, fast ? 0 : 1);
  }
}
