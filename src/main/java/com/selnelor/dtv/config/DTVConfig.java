/*
 * Key-value settings with int and string getters that take a fallback, a reset to defaults, a
 * sectioned config-file read, and tuner signal switching.
 */
package com.selnelor.dtv.config;

public abstract class DTVConfig {
    public abstract int setInt(String key, int value);

    public abstract int setString(String key, String value);

    public abstract String getString(String key, String deflt);

    public abstract int getInt(String key, int deflt);

    public abstract int restoreDefaultConfig();

    public abstract int getConfigFileInt(String section, String key, int deflt);

    public abstract int switchTunerSignal(int tunerId, int mode);
}
