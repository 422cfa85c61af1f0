package com.vallalix.emperor.gr;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
