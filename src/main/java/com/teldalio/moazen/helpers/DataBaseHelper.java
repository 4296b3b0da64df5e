package com.teldalio.moazen.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper for the countries database that ships in the application assets.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Kept so copyDataBase() can open the bundled asset of the same name.
     */
    private final Context myContext;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     *
     * @param context the context used to reach the assets
     */
    public DataBaseHelper(Context context) {

        // The file name must match the path used in checkDataBase() and copyDataBase(). Version 1
        // means onUpgrade() is never reached until this number rises.
        super(context, "countriesfr.db", null, 1);
        this.myContext = context;
    }

    /**
     * Creates an empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {

        // A copy happens only when no openable file is found, so an existing file is never
        // overwritten, even if the asset changes.
        boolean dbExist = checkDataBase();

        if (dbExist) { //do nothing - database already exist
        } else { //By calling this method and empty database will be created into the default system path of your application so we are gonna be able to overwrite that database with our database.
            //Call the SQLiteHelper, which will eventually call onCreate(), update its members, and return a db
            this.getReadableDatabase();
            // getReadableDatabase() above creates the databases directory and an empty file.
            // Without it, the FileOutputStream below may have no directory to write into. Its
            // connection to the empty file is closed before the copy replaces the file.
            close();
            try {
                copyDataBase();
            } catch (IOException e) {
                // No half-copied or empty file is left, so the next start copies again, and
                // nothing goes on to query an empty database.
                myContext.deleteDatabase("countriesfr.db");
                throw new Error("Error copying database", e);
            }
        }
    }

    /**
     * Checks if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        // An absent or unreadable file makes openDatabase throw SQLiteException, which is caught
        // below and leaves this false.
        boolean checkDB = false;
        SQLiteDatabase checkDBVar = null;

        try {
            // Must stay in step with the name given to the superclass and with outFileName.
            String myPath = myContext.getDatabasePath("countriesfr.db").getPath();
            checkDBVar = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
        }

        if (checkDBVar != null) {
            checkDBVar.close();
            checkDB = true;
        }

        return checkDB;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transfering byte stream.
     */
    private void copyDataBase() throws IOException {

        // Path to the just created empty db
        String outFileName = myContext.getDatabasePath("countriesfr.db").getPath();
        //Open your local db as the input stream and the empty db as the output stream; both are
        //closed at the end, on an error too
        try (InputStream myInput = myContext.getAssets().open("countriesfr.db");
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read() returns -1 at end of stream, so the loop stops there. Each pass writes only the
            // bytes actually read, so the last partial block is not padded.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        }
    }

    /**
     * Left empty because the tables come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Left empty, so a version bump alone changes no data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
