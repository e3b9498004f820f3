// Stand-in for Borland JDataStore's DataStore (no registry serves it; the database engine is not rebuilt).
package com.borland.datastore;

import com.borland.dx.dataset.Store;

public class DataStore implements Store
{
    static boolean ib;      // design time
    boolean j;              // commit on demand
    private String fileName;

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    // The store operation run by DesignerHelp.execute; the stand-in has no engine behind it.
    void a(boolean commit)
    {
    }
}
