/*
 * Loads the ResTable bundle by its base name and checks that its strings are keyed by position. It
 * expects exactly 77 keys, "0" to "76". A key past the end and a non-numeric key must both raise
 * MissingResourceException.
 */
package com.borland.dx.dataset.cons;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.junit.Test;

public class ResTableTest {

  @Test
  public void bundleServesTheStringsByPosition() {
    ResourceBundle res = ResourceBundle.getBundle("com.borland.dx.dataset.cons.ResTable");
    assertEquals("Resolver", res.getString("0"));
    assertEquals("File format", res.getString("76"));
    assertEquals(77, Collections.list(res.getKeys()).size());
    for (String key : new String[] {"77", "Resolver"}) {
      try {
        res.getString(key);
        fail(key);
      } catch (MissingResourceException e) {
      }
    }
  }
}
