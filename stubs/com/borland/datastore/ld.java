// Stand-in for JBuilder's designer help display (no registry serves it; the designer is not rebuilt).
package com.borland.datastore;

class ld
{
    static void c()
    {
    }
}
