/*
 * Uses reflection over each nested class of R to check its fields. Every field must be an int
 * whose top byte is 0x7f. All fields of one nested class must share the second byte and hold
 * distinct values. No two nested classes may share that byte.
 */
package com.dortador.apvdriver;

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
  public void idsFollowAndroidRules() throws Exception {
    // Records which nested class first claimed each type byte, so a second claimant fails.
    Map<Integer, String> typeBytes = new HashMap<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Integer typeByte = null;
      Set<Integer> ids = new HashSet<>();
      for (Field field : type.getDeclaredFields()) {
        String name = type.getSimpleName() + "." + field.getName();
        assertEquals(name + " is not an int", int.class, field.getType());
        int id = field.getInt(null);
        assertEquals(name + " has no package byte 0x7f", 0x7f, id >>> 24);
        // For example, 0x7f040001 yields type byte 0x04.
        int idTypeByte = (id >> 16) & 0xff;
        if (typeByte == null) {
          typeByte = idTypeByte;
        }
        assertEquals(name + " has another type byte", typeByte.intValue(), idTypeByte);
        assertTrue(name + " repeats an id", ids.add(id));
      }
      // Nested classes without fields never set a type byte and are skipped.
      if (typeByte != null) {
        String other = typeBytes.put(typeByte, type.getSimpleName());
        assertTrue(type.getSimpleName() + " shares its type byte with " + other, other == null);
      }
    }
  }
}
