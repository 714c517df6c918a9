package com.selvoro.playkit.models;

public final class R {

  private R() {
  }

}
