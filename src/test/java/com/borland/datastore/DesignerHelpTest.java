/*
 * Checks DesignerHelp's lookup of registered data sets and its runner for DataStore operations.
 * The helpers build a StorageDataSet on a Store and register it, or build a DataStore on a file
 * name. The tests look data sets up by file and table, run overridden DataStore operations through
 * execute, and set commit-on-demand on a connection. Design time is a static switch that is
 * checked together with java.beans.Beans, so runTime clears it after every test and later tests
 * always start at run time.
 */
package com.borland.datastore;

import static org.junit.Assert.*;

import java.beans.Beans;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Store;

public class DesignerHelpTest {

  /**
   * Every data set is registered as it is built, so later findDataSet calls can see it, including
   * the data sets the test never looks up.
   */
  static StorageDataSet dataSet(Store store, String table) {
    StorageDataSet ds = new StorageDataSet();
    ds.setStore(store);
    ds.setStoreName(table);
    DesignerHelp.register(ds);
    return ds;
  }

  static DataStore store(String file) {
    DataStore store = new DataStore();
    store.setFileName(file);
    return store;
  }

  @After
  public void runTime() {
    DesignerHelp.setDesignTime(false);
  }

  @Test
  public void findDataSetMatchesFileAndTableAtDesignTime() {
    DesignerHelp.setDesignTime(true);
    assertTrue(DesignerHelp.isDesignTime() && Beans.isDesignTime());
    StorageDataSet clienti = dataSet(store("C:\\Dati\\Velsa.jds"), "clienti");
    StorageDataSet relativo = dataSet(store("velsa.jds"), "clienti");
    // A plain anonymous Store and a data set with a null table name are registered as noise, and
    // no lookup below may return them.
    dataSet(new Store() {}, "clienti");
    dataSet(store("c:/dati/velsa.jds"), null);

    // The lookup is expected to ignore letter case and slash direction, so "C:\Dati\Velsa.jds"
    // answers "c:/dati/velsa.jds".
    assertSame(clienti, DesignerHelp.findDataSet("c:/dati/velsa.jds", "clienti"));
    // A relative file name is expected to resolve against the working directory, so "velsa.jds"
    // answers the absolute path of "VELSA.jds".
    assertSame(relativo, DesignerHelp.findDataSet(new File("VELSA.jds").getAbsolutePath(), "clienti"));
    assertNull(DesignerHelp.findDataSet("c:/dati/velsa.jds", "ordini"));
    assertNull(DesignerHelp.findDataSet("altro.jds", "clienti"));
    assertNull(DesignerHelp.findDataSet(null, "clienti"));

    // At run time no data set is found, not even one registered after the switch.
    DesignerHelp.setDesignTime(false);
    assertFalse(DesignerHelp.isDesignTime() || Beans.isDesignTime());
    dataSet(store("velsa.jds"), "clienti");
    assertNull(DesignerHelp.findDataSet("velsa.jds", "clienti"));
  }

  @Test
  public void executeRunsOnTheEventThreadAndRethrowsFailures() {
    final boolean[] ran = new boolean[2];
    // Overrides the package-private DataStore.a, which execute is expected to call on the Swing
    // event thread with the commit flag passed through unchanged.
    DesignerHelp.execute(new DataStore() {
      void a(boolean commit) {
        ran[0] = SwingUtilities.isEventDispatchThread();
        ran[1] = commit;
      }
    }, true);
    assertTrue(ran[0] && ran[1]);

    // Whatever the operation throws must reach the caller wrapped in a DataSetException whose
    // cause is the very same object.
    final IllegalStateException failure = new IllegalStateException("disco pieno");
    try {
      DesignerHelp.execute(new DataStore() {
        void a(boolean commit) {
          throw failure;
        }
      }, false);
      fail();
    } catch (DataSetException e) {
      assertSame(failure, e.getCause());
    }
    // An operation that does nothing must complete without an exception.
    DesignerHelp.execute(new DataStore(), false);

    DataStoreConnection dc = new DataStoreConnection();
    // The effect is checked on the flag j of the connection's DataStore h.
    DesignerHelp.setCommitOnDemand(dc, true);
    assertTrue(dc.h.j);
  }
}
