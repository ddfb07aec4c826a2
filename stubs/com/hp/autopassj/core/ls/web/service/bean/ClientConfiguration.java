// Stand-in for the AutopassJ licensing library.
package com.hp.autopassj.core.ls.web.service.bean;

import java.util.ArrayList;
import java.util.List;

public class ClientConfiguration {

    public static class Entry {

        private final String _key;
        private final String _value;

        public Entry(String key, String value) {
            _key = key;
            _value = value;
        }

        public String getKey() {
            return _key;
        }

        public String getValue() {
            return _value;
        }
    }

    private final List<Entry> _entry = new ArrayList<Entry>();

    public List<Entry> getEntry() {
        return _entry;
    }
}
