package com.norterio.nygesturemonitoring;

public final class R {
    private R() {

    }
}
