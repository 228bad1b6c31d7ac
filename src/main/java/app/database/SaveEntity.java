package app.database;

/**
 * A row of the save table: a created code. The save table has the columns of the history table.
 */
public class SaveEntity extends History {
}
