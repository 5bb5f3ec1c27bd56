package com.renvivex.hiddenapi;

public final class R {
}
