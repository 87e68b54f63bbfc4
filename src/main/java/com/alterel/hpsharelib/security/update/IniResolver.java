/*
 * Parses INI text line by line into a map from section name to that section's ordered key/value
 * map. load fills mSections and the getters read it back. A later load merges into the same maps:
 * a repeated section gains keys, and a repeated key takes the later value but keeps its first
 * position.
 */
package com.alterel.hpsharelib.security.update;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * INI parser: {@code [section]} headers, trimmed {@code key=value} lines, {@code ;} and {@code #}
 * comments; sections and keys keep their file order.
 */
public class IniResolver {

    private final Map<String, Map<String, String>> mSections = new LinkedHashMap<String, Map<String, String>>();

    public boolean load(InputStreamReader reader) {
        BufferedReader br = new BufferedReader(reader);
        Map<String, String> section = null;
        try {
            String line;
            while ((line = br.readLine()) != null) {
                // Strips a byte order mark wherever it appears, so the first line of a
                // BOM-prefixed file still matches as a header or key.
                line = line.replace("\uFEFF", "").trim();
                if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    String name = line.substring(1, line.length() - 1).trim();
                    section = mSections.get(name);
                    if (section == null) {
                        section = new LinkedHashMap<String, String>();
                        mSections.put(name, section);
                    }
                    continue;
                }
                int eq = line.indexOf('=');
                // Lines before the first header have no section and are dropped, and eq > 0 also
                // drops lines starting with '='. Splitting at the first '=' keeps the rest in the
                // value, e.g. "url = a=b" gives key "url" and value "a=b".
                if (section != null && eq > 0) {
                    section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            // Sections and keys read before the failure stay in the map.
            return false;
        }
        return true;
    }

    public Collection<String> getAllSection() {
        return mSections.keySet();
    }

    public Collection<String> getAllKey(String section) {
        Map<String, String> keys = mSections.get(section);
        return keys == null ? Collections.<String>emptyList() : keys.keySet();
    }

    public String getValue(String section, String key) {
        Map<String, String> keys = mSections.get(section);
        return keys == null ? null : keys.get(key);
    }
}
