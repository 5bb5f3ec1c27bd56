/*
 * One parsed key-remap rule: four match fields and the target key name, filled by KeyMapReader.
 */
package com.evrebex.tv.hotkey.util;

/**
 * 每一行启动配置对应的单个记录项，包含5个配置项
 * 设备名称、Activity名称、Fragment名称、原始Keycode、转换后的Keycode名称。
 */
class KeyEventConvertMap {
    String deviceName;
    String activityName;
    String fragmentName;
    String originKeycodeName;
    String convertKeycodeName;
}
