/*
 * Supplies a resource bundle whose only content is a fixed array of English description texts for
 * data set, column and store properties. The constructor fills the inherited strings field.
 */
package com.borland.dx.dataset.cons;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable extends StringArrayResourceBundle
{
    public ResTable() {
        // Entries are held by position, so inserting or removing one shifts every later entry.
        // Several texts, such as Schema name, Table name and Block controls from making changes,
        // occur twice, and each occurrence keeps its own slot.
        strings = new String[]  {
            "Resolver","Data type","Schema name","Block from making changes","Formats as currency","Column is part of unique record address","Resolution order", "Can sort on this field","Table name", "Display width of Column", "Display format", "Ordinal (logical Column number)","Column can be searched during a resolve","File name","Persist Column","Alignment","Calculation type","EnableUpdate","Locale ","Edit mask interface","Export/Import display format", "Display name of Column","Load rows with RowStatus.INSERTED status","DataFile","Column values will be inserted as part of new rows","enable edited rows to be saved back to a data source","Export/Import interface","PickList","Delimiter character","EnableDelete","Define master-detail link","Sorting","Preferred editor", "Load when file is opened","Data entry edit mask","EnableInsert","Provider","Name","Physical name of Column","Background color","Formatter interface","Font","Parameter type (in,out,inout) when used as parameter","Max rows in design mode","Max rows at runtime","Controls columns updatability", "Max errors to accept before aborting a saveChanges operation", "Default value", "Whether Column is displayed", "Block from making changes", "Precision (-1 is default)", "Force restructure on open","Show dataset exceptions", "Column value cannot be blank", "Overwrite metadata on discovery","Separator", "Phsyical SQL data type", "Preferred column display position (-1 is default)", "Block controls from making changes", "Textual","Maximum value allowed","Column name in table", "Number of decimal digits (-1 = default)","Lookup", "Aggregator (summary) interface", "DataSet being viewed","Schema name","Foreground color","Preferred painter","Block controls from making changes", "Minimum value allowed","Store","Table name","Column values can be resolved","StoreClassFactory","Encoding","File format"

        };
    }
}
