package com.valmero.sciencemag;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
