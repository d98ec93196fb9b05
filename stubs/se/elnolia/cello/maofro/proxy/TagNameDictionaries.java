// Stand-in for the node's management framework (see README): makes tag name dictionaries.
package se.elnolia.cello.maofro.proxy;

import java.util.Collections;
import java.util.ResourceBundle;

public final class TagNameDictionaries {
    /** The tags every event carries. */
    private static final TagNameDictionary DEFAULT = new TagNameDictionary(Collections.singleton("additionalText"));

    private TagNameDictionaries() {
    }

    /** The dictionary of a function object service: its bundle's keys. */
    public static TagNameDictionary create(ResourceBundle bundle) {
        return new TagNameDictionary(bundle.keySet());
    }

    public static TagNameDictionary getDefault() {
        return DEFAULT;
    }
}
