/*
 * Holds the SQL that creates the events table when it is absent.
 */
package app.adstore;

final class EventsSchema {
    public static String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,timestamp LONG )";
}
