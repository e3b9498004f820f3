/*
 * Keeps design-time bookkeeping for storage datasets and runs one store call on another thread
 * while the caller waits. setDesignTime switches the Beans flag and the DataStore flag together,
 * and creates or drops the list that register fills and findDataSet searches. execute passes its
 * arguments to run through static fields, waits for run to finish, then rethrows any captured
 * failure as a DataSetException chain.
 */
package com.borland.datastore;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Store;

import java.beans.Beans;
import java.io.File;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class DesignerHelp implements Runnable
{

    /**
     * Non-null only while design time is on; while it is null, register and findDataSet do
     * nothing.
     */
    private static Vector designSets;
    private static Vector pendingSets;
    private static final boolean ENABLED = true;
    private static Throwable failure;
    private static boolean commit;
    private static DataStore store;

    public static final void display()
    {
        ld.c();
    }

    public void run()
    {
        try
        {
            store.a(commit);
        }
        catch(Throwable t)
        {
            failure = t;
        }
    }

    // Runs the store operation on the event thread, or on a plain thread when Swing is unavailable.
    static final void execute(DataStore ds, boolean commitVal)
    {
        // run takes no parameters, so these statics carry the arguments into it and must be set
        // before the runnable is queued.
        store = ds;
        commit = commitVal;
        failure = null;
        try
        {
            SwingUtilities.invokeAndWait(new DesignerHelp());
        }
        catch(NoClassDefFoundError t2)
        {
            Thread thread = new Thread(new DesignerHelp());
            thread.start();
            try
            {
                thread.join();
            }
            catch(Throwable t)
            {
                failure = t;
            }
        }
        catch(Throwable t)
        {
            // Also receives interruption of the wait and the Error that invokeAndWait throws when
            // called from the event dispatch thread itself.
            failure = t;
        }
        if(failure != null)
        {
            DataSetException.throwExceptionChain(failure);
        }
    }

    public static final void setCommitOnDemand(DataStoreConnection dc, boolean commitOnDemand)
    {
        dc.h.j = commitOnDemand;
    }

    static void register(StorageDataSet ds)
    {
        if(designSets != null)
        {
            designSets.addElement(ds);
        }
    }

    public static final void setDesignTime(boolean state)
        throws SecurityException
    {
        Beans.setDesignTime(state);
        if(state)
        {
            // A fresh list each time, so datasets registered in an earlier design session are
            // forgotten.
            designSets = new Vector();
        } else
        {
            designSets = null;
        }
        DataStore.ib = state;
    }

    public static boolean isDesignTime()
    {
        return DataStore.ib;
    }

    /**
     * Compares without regard to case in three ways: as given, as absolute paths, then with
     * backslashes turned into slashes. For example, where backslash is not a separator, db\a.jds
     * and DB/A.JDS fail the first two checks but match on the last. A null argument gives false.
     */
    private static final boolean sameFile(String s1, String s2)
    {
        if(s1 != null && s2 != null)
        {
            if(s1.equalsIgnoreCase(s2))
            {
                return true;
            }
            File f1 = new File(s1);
            File f2 = new File(s2);
            s1 = f1.getAbsolutePath();
            s2 = f2.getAbsolutePath();
            if(s1.equalsIgnoreCase(s2))
            {
                return true;
            }
            s1 = s1.replace('\\', '/');
            s2 = s2.replace('\\', '/');
            return s1.equalsIgnoreCase(s2);
        } else
        {
            return false;
        }
    }

    public static final StorageDataSet findDataSet(String fileName, String tableName)
    {
        if(designSets != null)
        {
            int i = designSets.size();
            // Walks from the newest registration back, so of two matching sets the later one wins;
            // the file name ignores case but the table name must match exactly.
            while(--i > -1)
            {
                StorageDataSet dataSet = (StorageDataSet)designSets.elementAt(i);
                Store dataSetStore = dataSet.getStore();
                if(dataSetStore != null && (dataSetStore instanceof DataStore) && sameFile(((DataStore)dataSetStore).getFileName(), fileName) && dataSet.getStoreName() != null && dataSet.getStoreName().equals(tableName))
                {
                    return dataSet;
                }
            }

        }
        return null;
    }

}
