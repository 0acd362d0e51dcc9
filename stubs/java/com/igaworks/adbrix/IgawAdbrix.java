// Stand-in for IGAWorks adbrix's event tracker (not served by any registry): records the event names in memory.
package com.igaworks.adbrix;

import java.util.ArrayList;
import java.util.List;

public class IgawAdbrix {

    public static final List<String> events = new ArrayList<>();

    public static void firstTimeExperience(String name) {
        events.add(name);
    }
}
