/*
 * Reads every field of R's nested classes by reflection and checks that the ids form a consistent
 * table with no repeats.
 */
package com.ralnerex.science14448;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsKeepPackageAndOneTypePerClassAndNeverRepeat() throws Exception {
        Map<Integer, String> owner = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> c : R.class.getDeclaredClasses()) {
            String kind = c.getSimpleName();
            Integer type = null;
            for (Field f : c.getDeclaredFields()) {
                // getInt(null) reads a static field; a non-static field would throw here.
                int id = f.getInt(null);
                String name = kind + "." + f.getName();
                // The first field fixes the class's upper 16 bits, so 0x7f020003 gives 0x7f02, and
                // later fields must match it.
                if (type == null) type = id >>> 16;
                assertEquals(name + " package", 0x7f, id >>> 24);
                assertEquals(name + " type", (int) type, id >>> 16);
                // computeIfAbsent records the first class that claims a type, so a second class
                // reusing that type fails.
                assertEquals(name + " type owner", kind, owner.computeIfAbsent(type, t -> kind));
                assertTrue(name + " repeats", ids.add(id));
            }
        }
    }
}
