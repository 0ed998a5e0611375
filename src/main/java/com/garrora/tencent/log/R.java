package com.garrora.tencent.log;

public final class R {
  private R() {
  }
}
