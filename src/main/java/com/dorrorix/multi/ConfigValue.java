/*
 * An immutable record of one configuration entry: key, name, group and type as strings plus an
 * untyped value. All five are fixed by the constructor and exposed by getters. Nothing is checked,
 * so any of them may be null.
 */
package com.dorrorix.multi;

public class ConfigValue {
    private final String key;
    private final String name;
    private final Object value;
    private final String group;
    private final String type;

    public ConfigValue(String key, String name, Object value, String group, String type) {
        this.key = key;
        this.name = name;
        this.value = value;
        this.group = group;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public String getGroup() {
        return group;
    }

    public String getType() {
        return type;
    }
}
