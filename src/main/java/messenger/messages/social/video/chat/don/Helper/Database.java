/*
 * Keeps a click counter for each app package in one SQLite table, `appsdata`, whose PackageName
 * column is unique. Callers get the shared instance from getInstance. They then read rows, highest
 * counter first, with readAllApps, which also stores the summed total in SinglePackage. totalClick
 * sums the counters and addTodb inserts new rows. When the schema version rises, onUpgrade copies
 * every row into memory, drops and recreates the table, and writes the rows back.
 */
package messenger.messages.social.video.chat.don.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import messenger.messages.social.video.chat.don.Models.SinglePackage;

public class Database extends SQLiteOpenHelper {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process, holding
     * the Context passed on that first call.
     */
    private static Database sInstance;

    public Database(Context context){
        // Raising the version number from 2 makes the framework call onUpgrade on devices that
        // already hold an older database file.
        super(context, "messengerdb", null, 2);
    }

    public static Database getInstance(Context context){
        if(sInstance==null){
            sInstance = new Database(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint makes a second insert of the same package fail:
        // SQLiteDatabase.insert returns -1 instead of throwing, so the existing counter is left
        // untouched.
        db.execSQL("CREATE TABLE appsdata (_id INTEGER PRIMARY KEY AUTOINCREMENT, PackageName VARCHAR(255) UNIQUE, counter INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rows are buffered here because the table is dropped before they are written back.
        ArrayList<Object> apps = new ArrayList<>();
        Cursor cursor = db.query("appsdata",
                new String[]{"PackageName", "counter"},
                null,
                null,
                null,
                null,
                "counter DESC");
        try {
            // On an empty table the loop is skipped, so the table is recreated with no rows.
            if (cursor!=null && cursor.getCount()>0){
                while (cursor.moveToNext()) {
                    SinglePackage singlePackage = new SinglePackage();
                    singlePackage.setPackageName(cursor.getString(cursor.getColumnIndex("PackageName")));
                    singlePackage.setClick_counter(cursor.getInt(cursor.getColumnIndex("counter")));
                    apps.add(singlePackage);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            // Returning here, before the DROP, leaves the old table and its rows as they were.
            return;
        }
        if (cursor!=null) {cursor.close();}
        // Dropping the table also clears its AUTOINCREMENT sequence, so the reinserted rows get
        // fresh _id values in counter-descending order.
        db.execSQL("DROP TABLE appsdata");
        db.execSQL("CREATE TABLE appsdata (_id INTEGER PRIMARY KEY AUTOINCREMENT, PackageName VARCHAR(255) UNIQUE, counter INTEGER);");

        // One ContentValues is reused, but both keys are overwritten before each insert, so every
        // insert carries only the current row.
        ContentValues contentValues = new ContentValues();
        for (int i=0;i<apps.size();i++) {
            if (apps.get(i) instanceof SinglePackage) {
                SinglePackage singlePackage = (SinglePackage) apps.get(i);
                contentValues.put("PackageName", singlePackage.getPackageName());
                contentValues.put("counter", singlePackage.getClick_counter());
                db.insert("appsdata", null, contentValues);
            }
        }
    }

    /**
     * Sums the counter column over the database passed in, not over this instance. It returns 0
     * for an empty table or when any exception is caught.
     */
    public int totalClick(Database dbApps){
        int total_click=0;
        try{
            SQLiteDatabase db = dbApps.getReadableDatabase();
            Cursor cursor = db.query("appsdata",
                    new String[]{"counter"},
                    null,
                    null,
                    null,
                    null,
                    null);
            if (cursor!=null && cursor.getCount()>0){
                while (cursor.moveToNext()){
                    total_click += cursor.getInt(cursor.getColumnIndex("counter"));
                }
            }
            if (cursor!=null) {cursor.close();}
        }catch (Exception e){
            e.printStackTrace();
        }
        return total_click;
    }

    /**
     * Returns SinglePackage objects sorted by counter, highest first. For example, rows A=5 and
     * B=2 give [A, B] and set the shared total to 7.
     */
    public ArrayList<Object> readAllApps(Database dbApps){
        SQLiteDatabase db = dbApps.getReadableDatabase();
        ArrayList<Object> list = new ArrayList<>();
        int total_click = 0;
        try{
            Cursor cursor = db.query("appsdata",
                    new String[]{"PackageName", "counter"},
                    null,
                    null,
                    null,
                    null,
                    "counter DESC");
            if (cursor!=null && cursor.getCount()>0){
                while (cursor.moveToNext()) {
                    SinglePackage singlePackage = new SinglePackage();
                    singlePackage.setPackageName(cursor.getString(cursor.getColumnIndex("PackageName")));
                    singlePackage.setClick_counter(cursor.getInt(cursor.getColumnIndex("counter")));
                    total_click += singlePackage.getClick_counter();
                    list.add(singlePackage);
                }
            }
            // Runs even when the table is empty, which sets the total to 0; it is skipped only
            // when the query throws.
            SinglePackage.setTotal_click_counter(total_click);
            if (cursor!=null) {cursor.close();}
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Inserts only the SinglePackage elements of the list. A package already in the table is
     * rejected by the UNIQUE constraint rather than updated, and an exception stops the remaining
     * inserts.
     */
    public void addTodb(Database dbApps, ArrayList<Object> list){
        try {
            SQLiteDatabase db = dbApps.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            for (int i=0;i<list.size();i++) {
                if (list.get(i) instanceof SinglePackage) {
                    SinglePackage singlePackage = (SinglePackage) list.get(i);
                    contentValues.put("PackageName", singlePackage.getPackageName());
                    contentValues.put("counter", singlePackage.getClick_counter());
                    db.insert("appsdata", null, contentValues);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
