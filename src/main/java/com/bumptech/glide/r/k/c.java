package com.bumptech.glide.r.k;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.r.d;
import com.bumptech.glide.t.l_2;

/**
 * Base target that reports a fixed size and keeps the request it is given.
 */
public abstract class c<T> implements h_2<T> {
  /**
   * Only the latest request is kept; g() returns it, or null until c(d) has been called.
   */
  private final int a;
  private final int b;
  private d c;

  public c() {
    // Integer.MIN_VALUE stands for Target#SIZE_ORIGINAL
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  public c(int width, int height) {
    // The pair is checked once here, and the constructor throws if it is rejected, so i() always
    // passes the same stored width and height.
    if (!l_2.s(width, height)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
              + " width: "
              + width
              + " and height: "
              + height);
    }
    this.a = width;
    this.b = height;
  }

  @Override
  public final void c(d request) {
    this.c = request;
  }

  @Override
  public void d(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void e() {
    // Do nothing.
  }

  @Override
  public void f(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }

  @Override
  public final d g() {
    return c;
  }

  @Override
  public final void i(g_2 cb) {
    // The size is fixed at construction, so the callback is answered at once and not kept. That is
    // why a() has nothing to remove.
    cb.f(a, b);
  }

  @Override
  public final void a(g_2 cb) {
    // Do nothing, we never retain a reference to the callback.
  }
}
