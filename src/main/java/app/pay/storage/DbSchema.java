/*
 * Holds the SQL and column lists for the two SQLite tables, exception and hybrid. The arrays must
 * match the CREATE statements because cursors look up columns by these names, and IF NOT EXISTS
 * makes the statements harmless to rerun.
 */
package app.pay.storage;

public class DbSchema {
    public static final String[] exceptionColumns = {"_id", "device_info", "exception_info", "language", "merchant_id", "user_info"};
    public static String createExceptionTableSql = "CREATE TABLE IF NOT EXISTS exception (_id INTEGER PRIMARY KEY,device_info TEXT, exception_info TEXT, language TEXT, merchant_id TEXT, user_info TEXT );";
    public static String createHybridTableSql = "CREATE TABLE IF NOT EXISTS hybrid (_id INTEGER PRIMARY KEY,key TEXT, content TEXT );";
    public static final String[] hybridColumns = {"_id", "key", "content"};
}
