// Stand-in for Borland DataExpress's StorageDataSet (no registry serves it): a data set kept in a Store under a name.
package com.borland.dx.dataset;

public class StorageDataSet
{
    private Store store;
    private String storeName;

    public Store getStore()
    {
        return store;
    }

    public void setStore(Store store)
    {
        this.store = store;
    }

    public String getStoreName()
    {
        return storeName;
    }

    public void setStoreName(String storeName)
    {
        this.storeName = storeName;
    }
}
