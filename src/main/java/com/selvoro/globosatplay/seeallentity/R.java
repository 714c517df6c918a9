package com.selvoro.globosatplay.seeallentity;

@SuppressWarnings("all")
public final class R {
  private R() {
  }
}
