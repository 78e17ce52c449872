/*
 * Describes a table column by its position, SQL name and SQL type declaration.
 */
package org.brirodor.finesNotCommercial.old.db.tables;

public interface ColumnMetadata {

    int getIndex();

    String getName();

    String getType();
}
