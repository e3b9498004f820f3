// Stand-in for Borland DataExpress's Store (no registry serves it): what a data set is stored in.
package com.borland.dx.dataset;

public interface Store
{
}
