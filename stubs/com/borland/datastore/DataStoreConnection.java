// Stand-in for Borland JDataStore's DataStoreConnection (no registry serves it): a connection to a DataStore.
package com.borland.datastore;

public class DataStoreConnection
{
    DataStore h = new DataStore();
}
