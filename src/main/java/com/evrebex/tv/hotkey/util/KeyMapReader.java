/*
 * Loads key-remap rules from a text file once and answers lookups against them. getInstance builds
 * the single reader only when the file exists, so it returns null until an existing path is given,
 * and paths passed after that are ignored. The constructor sends every line through parseLine,
 * which keeps non-comment lines with at least five fields. getConvertKeyCodeName then scans the
 * rules in file order and returns the first match.
 */
package com.evrebex.tv.hotkey.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 热键转换配置类
 */
public class KeyMapReader {

    protected List<KeyEventConvertMap> keycodeConfigList = new ArrayList<KeyEventConvertMap>();
    private static KeyMapReader instance = null;

    public static synchronized KeyMapReader getInstance(String path) {
        // A missing file leaves instance null, so a later call can still load the rules once the
        // file exists.
        if (instance == null && new File(path).exists()) {
            instance = new KeyMapReader(path);
        }
        return instance;
    }

    private KeyMapReader(String path) {
        BufferedReader in = null;
        try {
            keycodeConfigList.clear();
            in = new BufferedReader(new FileReader(path));
            read(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void read(BufferedReader in) throws IOException {
        String line = null;
        while ((line = in.readLine()) != null) {
            parseLine(line);
        }
    }

    protected void parseLine(String line) {
        line = line.trim();
        // Skips only lines whose first non-blank character is #; a # later in a line stays part of
        // its fields.
        if (line.indexOf("#") != 0) {
            String[] keys = line.split("\\s+");   // 以一个或多个空格来作为分隔符
            // Fields past the fifth are ignored, and blank lines split into one empty field, so
            // they are dropped here.
            if (keys.length >= 5) {
                KeyEventConvertMap info = new KeyEventConvertMap();
                // keys依次为机型、Activity、Fragment、源按键、目标按键
                info.deviceName = keys[0];
                info.activityName = keys[1];
                info.fragmentName = keys[2];
                info.originKeycodeName = keys[3];
                info.convertKeycodeName = keys[4];
                keycodeConfigList.add(info);
            }
        }
    }

    /**
     * keyCodeNames must hold at least four entries in the order device, activity, fragment, origin
     * key.
     */
    public String getConvertKeyCodeName(String[] keyCodeNames) {
        if (keycodeConfigList == null) {
            return "none";
        }

        for (int i = 0; i < keycodeConfigList.size(); i++) {
            // Each field matches case-insensitively or through a rule value of "all", so "all
            // MainActivity all KEYCODE_F1 KEYCODE_HOME" matches any device and fragment; the
            // earliest matching line wins.
            if ((keycodeConfigList.get(i).deviceName.equalsIgnoreCase(keyCodeNames[0]) || keycodeConfigList.get(i).deviceName.equalsIgnoreCase("all"))
                    && (keycodeConfigList.get(i).activityName.equalsIgnoreCase(keyCodeNames[1]) || keycodeConfigList.get(i).activityName.equalsIgnoreCase("all"))
                    && (keycodeConfigList.get(i).fragmentName.equalsIgnoreCase(keyCodeNames[2]) || keycodeConfigList.get(i).fragmentName.equalsIgnoreCase("all"))
                    && (keycodeConfigList.get(i).originKeycodeName.equalsIgnoreCase(keyCodeNames[3]) || keycodeConfigList.get(i).originKeycodeName.equalsIgnoreCase("all"))
            ) {
                return keycodeConfigList.get(i).convertKeycodeName;
            }
        }
        // "none" is the sentinel for no matching rule, and callers compare against it.
        return "none";
    }
}
