/*
 * Gives the app access to a prebuilt SQLite database. On construction the helper copies the
 * shipped asset to the database path if no file is there yet. Every data method except
 * verification then opens a read-write handle with openDataBase, runs one statement, closes its
 * cursor and calls close. Tables hold place lists, two recent-search tables, payment contact
 * details, alarm master rows with their schedule rows, and ticket history. The string lookups
 * return the first column of the last matching row, or an empty string. A schedule row needs an
 * MID, which Get_MasterID_AlarmMasterTable finds by trip code once InsertAlarmDetails has added
 * the master row.
 */
package com.telvolor.myapplication.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.model.CurrentPlacesPojo;
import com.telvolor.myapplication.model.CurrentRecentPlacesPojo;
import com.telvolor.myapplication.model.PlacesPojo;
import com.telvolor.myapplication.model.RecentSearchCities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Helper over a prebuilt SQLite file shipped in assets and copied to the app's database path on first
 * construction. Each public method opens myDataBase itself and ends with close().
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * PLACECODE through STATENAME are column names used as ContentValues keys for placesList and
     * recentSearchCities; PLACEID is also spliced into the SQL text of verification.
     */
    public String PLACECODE = "placecode";
    public String PLACEID = "placeid";
    public String PLACENAME = "placename";
    public String STATECODE = "statecode";
    public String STATENAME = "statename";
    /**
     * DATETIME is written only to recentSearchCities, and always as a double.
     */
    public String DATETIME = "datetime";
    /**
     * SID, SNAME and SDATETIME name the RecentlySearch columns that recentplaceList fills; the raw
     * SQL elsewhere spells StationName and DateTimes directly, so renaming a column means changing
     * both places.
     */
    public String SID = "SID";
    public String SNAME = "StationName";
    public String TYPE = "Type";
    public String SDATETIME = "DateTimes";
    /**
     * Supplies resources, assets and the database path, and is held for the helper's whole
     * lifetime.
     */
    Context myContext;
    private String TAG = getClass().getSimpleName();
    /**
     * Handle shared by the data methods; openDataBase sets it and reuses it while it is open. It
     * is a separate object from the database the base helper opens in createDataBase.
     */
    private SQLiteDatabase myDataBase;


    public DatabaseHandler(Context context) {
        // The file name comes from the DB_NAME string resource, and the same name is used for the
        // asset, the database path and the helper. The version stays 1, so the helper's upgrade
        // path is not reached and schema changes have to come with the asset.
        super(context, context.getResources().getString(R.string.DB_NAME), null, 1);
        this.myContext = context;
        try {
            // Runs during construction, so creating a DatabaseHandler may do file I/O on the
            // calling thread. An IOException is only printed here, but a copy failure arrives as
            // an Error, which this catch does not stop.
            createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The version never changes from 1, so no upgrade step runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Nothing is created here, because the tables come from the asset copied in createDataBase.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Write-ahead logging is turned off so that changes go into the single database file and
        // not into a separate -wal file. The version check is there because
        // disableWriteAheadLogging only exists from API 16 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.disableWriteAheadLogging();
        }
    }

    public void createDataBase() throws IOException {
        // The asset is copied only when no file exists at the database path. An existing file is never
        // replaced, so changing the shipped asset does not reach installs that already have one.
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening through the helper first makes the database under DB_NAME exist, directory
            // included, before the asset bytes are written over that file.
            this.getReadableDatabase();

            try {
                //copies assets DB to app path
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, which passes through the constructor's
                // IOException catch and ends construction.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Only existence is tested, so a file with any content, even an empty one, counts as present
     * and stops the copy.
     */
    private boolean checkDataBase() {
        boolean result = true;
        try {
            // getDatabasePath only builds a path under the app's databases directory from the
            // resource name; it does not open the file.
            String path = myContext.getDatabasePath(myContext.getString(R.string.DB_NAME)).getPath();
            File file = new File(path);
            if (file.exists()) {
                result = true;
            } else {
                result = false;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Copies the asset byte for byte over the file at the database path, replacing what the helper
     * created there.
     */
    private void copyDataBase() throws IOException {
        // Open your local DB as the input stream
        InputStream inputStream = myContext.getAssets().open(myContext.getString(R.string.DB_NAME));

        // Path to the just created empty DB
        String outputFileName = myContext.getDatabasePath(myContext.getString(R.string.DB_NAME)).getPath();

        // Open the empty DB as the output stream
        OutputStream outputStream = new FileOutputStream(outputFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. Each pass writes only the bytes
        // actually read, so a 2500-byte asset goes out as 1024, 1024 and 452.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }

        // Close the streams
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    // Opens the database file in the app path for reading and writing, once; later calls reuse it.
    public void openDataBase() throws SQLException {
        String myPath = myContext.getDatabasePath(myContext.getString(R.string.DB_NAME)).getPath();

        try {
            // A new handle is opened only when none exists or the previous one has been closed;
            // otherwise the current handle is kept.
            if (myDataBase == null || !myDataBase.isOpen()) {
                myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            }
        } catch (Exception e) {
            // A failure to open is only printed, so myDataBase keeps its earlier value and the
            // caller goes on to use it.
            e.printStackTrace();
        }

    }

    /**
     * Calls the base helper's close only while myDataBase is non-null and open; if it is null or
     * already closed, nothing happens.
     */
    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            if (myDataBase.isOpen()) {
                super.close();
            }

        }
    }

    /**
     * Inserts one placesList row per element, in list order. Each insert is its own statement with
     * no shared transaction, so a failure partway through leaves the earlier rows in place.
     */
    public void placeLists(ArrayList<PlacesPojo> placesLists) {
        openDataBase();
        for (int i = 0; i < placesLists.size(); i++) {
            PlacesPojo m = placesLists.get(i);
            ContentValues values = new ContentValues();
            values.put(PLACECODE, m.getPlaceCode());
            values.put(PLACEID, m.getPlaceID());
            values.put(PLACENAME, m.getPlaceName());
            values.put(STATECODE, m.getStateCode());
            values.put(STATENAME, m.getStateName());
            // insert returns the new row id, or -1 when the row could not be added; the value is
            // only logged.
            long status = myDataBase.insert("placesList", null, values);
            Log.e("Record inserted", "" + status);

        }
        close();
    }

    /**
     * Single-row form of placeLists for a CurrentPlacesPojo, writing the same five columns.
     */
    public void placeList(CurrentPlacesPojo pojo) {
        openDataBase();
        ContentValues values = new ContentValues();
        values.put(PLACECODE, pojo.getPlaceCode());
        values.put(PLACEID, pojo.getPlaceID());
        values.put(PLACENAME, pojo.getPlaceName());
        values.put(STATECODE, pojo.getStateCode());
        values.put(STATENAME, pojo.getStateName());
        long status = myDataBase.insert("placesList", null, values);
        Log.e("Record inserted", "" + status);
        close();
    }

    /**
     * Returns the first column of the last RecentlySearch row whose StationName equals Station. It
     * returns an empty string when nothing matches or when any step throws.
     */
    public String CheckExist(String Station) {
        String TripSeatDetails = "";
        try {
            openDataBase();
            Cursor cursor = null;
            // String.valueOf turns a null Station into the text "null", so the bound argument is
            // never null.
            cursor = myDataBase.rawQuery("select * from RecentlySearch where StationName=?", new String[]{String.valueOf(Station)});
            String rec = "";
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    rec = cursor.getString(0);
                } while (cursor.moveToNext());

            }
            // If an exception happens before this line, the cursor close and close() are both
            // skipped and only the stack trace is printed.
            cursor.close();
            close();
            TripSeatDetails = rec;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TripSeatDetails;
    }

    /**
     * Follows the same pattern as CheckExist, on PaymentUserDetail: a row matches only when both
     * EmailID and MobileNo are equal. It returns the first column of the last match, or an empty
     * string.
     */
    public String CheckExistDetails(String emailId, String mobileNo) {
        String CatIDs = "";
        try {
            openDataBase();
            Cursor cursor = null;
            cursor = myDataBase.rawQuery("select * from PaymentUserDetail where EmailID=? AND MobileNo=?", new String[]{String.valueOf(emailId), String.valueOf(mobileNo)});
            String rec = "";
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    rec = cursor.getString(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
            CatIDs = rec;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CatIDs;
    }

    /**
     * With several rows for one TripCode, the result is whichever row the cursor visits last.
     * There is no ORDER BY, so SQLite does not fix that order.
     */
    public String Get_MasterID_AlarmMasterTable(String TripCode) {
        String CatIDs = "";
        try {
            openDataBase();
            Cursor cursor = null;
            cursor = myDataBase.rawQuery("select MID from AlarmMasterTable where TripCode=?", new String[]{String.valueOf(TripCode)});
            String rec = "";
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    rec = cursor.getString(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
            CatIDs = rec;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CatIDs;
    }

    /**
     * Joins the trip's master rows to their schedule rows that are still unnotified (bNotified=0).
     * It returns column index 4 of the last joined row, counting AlarmMasterTable's columns first,
     * or an empty string when there is none.
     */
    public String Get_Check_Alarm_Set(String TripCode) {
        String Schedule_Id = "";
        try {
            openDataBase();
            Cursor cursor = null;
            cursor = myDataBase.rawQuery("select * from AlarmMasterTable am  INNER JOIN AlarmScheduleNotify  a2 ON am.MID=a2.MID where am.TripCode=? AND a2.bNotified=0", new String[]{String.valueOf(TripCode)});
            String rec = "";
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    rec = cursor.getString(4);
                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
            Schedule_Id = rec;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Schedule_Id;
    }

    /**
     * Looks for a non-repeating master row (bRepeat=0) for the trip and returns its first column,
     * or an empty string.
     */
    public String CheckOneAlarmSet(String TripCode) {
        String CatIDs = "";
        try {
            openDataBase();
            Cursor cursor = null;
            cursor = myDataBase.rawQuery("select * from AlarmMasterTable where TripCode=? AND bRepeat=0", new String[]{String.valueOf(TripCode)});
            String rec = "";
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    rec = cursor.getString(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
            CatIDs = rec;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CatIDs;
    }

    /**
     * Always returns an empty string, whether or not the row was stored.
     */
    public String InsertEmailIdMobileNo(String emailId, String mobileNo) {
        try {
            openDataBase();
            Cursor cursor = null;
            // rawQuery prepares the statement but runs it only when the cursor is first filled, so
            // the moveToFirst below is what executes the insert. The loop body is empty because an
            // insert yields no rows.
            cursor = myDataBase.rawQuery("insert into PaymentUserDetail(EmailID,MobileNo)values(?,?)", new String[]{String.valueOf(emailId), String.valueOf(mobileNo)});
            if (cursor != null && cursor.moveToFirst()) {
                do {

                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns true once the statement ran without throwing. It does not give back the new MID;
     * Get_MasterID_AlarmMasterTable finds that by TripCode.
     */
    public boolean InsertAlarmDetails(String TripCode, String StationID, String SchTime, String ReminderBefore, String EffectiveTime, int bRepeat) {
        boolean bIsinsert = false;
        try {
            openDataBase();
            Cursor cursor = null;
            // bRepeat is an int, so it is concatenated straight into the SQL while the five
            // strings are bound; for example, bRepeat 1 gives "...,?,1)".
            cursor = myDataBase.rawQuery("insert into AlarmMasterTable(TripCode,StationID,SchTime,ReminderBefore,EffectiveTime,bRepeat)values(?,?,?,?,?," + bRepeat + ")", new String[]{String.valueOf(TripCode), String.valueOf(StationID), String.valueOf(SchTime), String.valueOf(ReminderBefore), String.valueOf(EffectiveTime)});
            if (cursor != null && cursor.moveToFirst()) {
                do {

                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
            bIsinsert = true;
        } catch (Exception e) {
            e.printStackTrace();
            bIsinsert = false;
        }
        return bIsinsert;
    }

    /**
     * Rewrites every column of the master row with this MID. True only means that no exception
     * occurred, even when no row matched.
     */
    public boolean UpdateAlarmDetails(String TripCode, String StationID, String SchTime, String ReminderBefore, String EffectiveTime, int bRepeat, String MID) {
        boolean bIsinsert = false;
        try {
            openDataBase();
            Cursor cursor = null;
            cursor = myDataBase.rawQuery("UPDATE AlarmMasterTable SET TripCode=?,StationID=?,SchTime=?,ReminderBefore=?,EffectiveTime=?,bRepeat=" + bRepeat + " where MID=?", new String[]{String.valueOf(TripCode), String.valueOf(StationID), String.valueOf(SchTime), String.valueOf(ReminderBefore), String.valueOf(EffectiveTime), String.valueOf(MID)});
            if (cursor != null && cursor.moveToFirst()) {
                do {

                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
            bIsinsert = true;
        } catch (Exception e) {
            e.printStackTrace();
            bIsinsert = false;
        }
        return bIsinsert;
    }

    /**
     * New schedule rows start with bNotified 0, which is the state Get_Check_Alarm_Set looks for.
     */
    public boolean InsertAlarmDateDetails(String MID, String AlarmDate) {
        boolean bIsinsert = false;
        try {
            openDataBase();
            Cursor cursor = null;
            cursor = myDataBase.rawQuery("insert into AlarmScheduleNotify(MID,AlarmDate,bNotified)values(?,?," + 0 + ")", new String[]{String.valueOf(MID), String.valueOf(AlarmDate)});
            if (cursor != null && cursor.moveToFirst()) {
                do {

                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
            bIsinsert = true;
        } catch (Exception e) {
            e.printStackTrace();
            bIsinsert = false;
        }
        return bIsinsert;
    }

    /**
     * Returns true when the update ran without an exception; zero matched rows still counts as
     * success.
     */
    public boolean UpdateAlarmDateDetails(String MID, String AlarmDate, String ScheduleID) {
        boolean insertAlarmDate = false;
        try {
            openDataBase();
            Cursor cursor = null;
            // ScheduleID is the alarm's MID: its schedule row gets the new date, unnotified again.
            cursor = myDataBase.rawQuery("update AlarmScheduleNotify set AlarmDate=?,bNotified=" + 0 + " where MID=?", new String[]{String.valueOf(AlarmDate), String.valueOf(ScheduleID)});
            if (cursor != null && cursor.moveToFirst()) {
                do {

                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
            insertAlarmDate = true;
        } catch (Exception e) {
            e.printStackTrace();
            insertAlarmDate = false;
        }
        return insertAlarmDate;
    }

    /**
     * Stores one TempTicketHistory row, with all nineteen values bound as strings in the order of
     * the column list, and always returns an empty string.
     */
    public String InsertTicketDetails(String TicketNo, String TRNID, String TripCode, String FromSname, String ToSname, String FromUserSname, String ToUserSname, String DepTime, String BusType, String NoSeats, String TollFee, String FullAdult, String HRFee, String HalfChild, String Insurance, String Discount, String ReservationFee, String ServiceTax, String TotalFare) {
        try {
            openDataBase();
            Cursor cursor = null;
            cursor = myDataBase.rawQuery("insert into TempTicketHistory(TicketNo,TRNID,TripCode,FromSname,ToSname,FromUserSname,ToUserSname,DepTime,BusType,NoSeats,TollFee,FullAdult,HRFee,HalfChild,Insurance,Discount,ReservationFee,ServiceTax,TotalFare)values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new String[]{String.valueOf(TicketNo), String.valueOf(TRNID), String.valueOf(TripCode), String.valueOf(FromSname), String.valueOf(ToSname), String.valueOf(FromUserSname), String.valueOf(ToUserSname), String.valueOf(DepTime), String.valueOf(BusType), String.valueOf(NoSeats), String.valueOf(TollFee), String.valueOf(FullAdult), String.valueOf(HRFee), String.valueOf(HalfChild), String.valueOf(Insurance), String.valueOf(Discount), String.valueOf(ReservationFee), String.valueOf(ServiceTax), String.valueOf(TotalFare)});
            if (cursor != null && cursor.moveToFirst()) {
                do {

                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * With min() beside bare columns, SQLite takes RID and SID from the row holding the smallest
     * DateTimes. The result is that row's RID as a string.
     */
    public String CheckMinDaTimeOne() {
        String minRID = "";
        try {
            openDataBase();
            Cursor cursor = null;
            cursor = myDataBase.rawQuery("select RID,SID,min(DateTimes) from RecentlySearch", null);
            String rec = "";
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    rec = cursor.getString(0);
                } while (cursor.moveToNext());

            }
            cursor.close();
            close();
            minRID = rec;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minRID;
    }

    /**
     * Returns at most five RecentlySearch rows, largest DateTimes first. Columns 1 to 3 go into
     * the pojo and its last two fields are set to empty strings.
     */
    public ArrayList<CurrentRecentPlacesPojo> getAllRecentlyPlaces() {
        openDataBase();
        ArrayList<CurrentRecentPlacesPojo> placeLists = new ArrayList<CurrentRecentPlacesPojo>();
        String selectQuery = "select * from RecentlySearch ORDER BY DateTimes desc limit 5";
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CurrentRecentPlacesPojo currentRecentPlacesPojo = new CurrentRecentPlacesPojo(cursor.getString(1), cursor.getString(2), cursor.getString(3), "", "");
                Log.e("Record inserted : ", "" + currentRecentPlacesPojo);
                placeLists.add(currentRecentPlacesPojo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return placeLists;
    }

    /**
     * Adds a RecentlySearch row from the pojo's SID, name and time; the table's other columns are
     * left to their defaults.
     */
    public void recentplaceList(CurrentRecentPlacesPojo pojo) {
        openDataBase();
        ContentValues values = new ContentValues();
        values.put(SID, pojo.getSID());
        values.put(SNAME, pojo.getSName());
        values.put(SDATETIME, pojo.getDateTime());
        long status = myDataBase.insert("RecentlySearch", null, values);
        Log.e("Record inserted", "" + status);
        close();
    }

    /**
     * Counts RecentlySearch rows through getCount, which fills the cursor; returns 0 when the
     * query throws.
     */
    public int CheckLimitOne() {
        int rCount = 0;
        try {
            openDataBase();
            Cursor cursor = null;
            cursor = myDataBase.rawQuery("select * from RecentlySearch", null);
            rCount = cursor.getCount();
            if (cursor != null && cursor.moveToFirst()) {
                do {

                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
        } catch (Exception e) {
            rCount = 0;
            e.printStackTrace();
        }
        return rCount;
    }

    /**
     * Updates the name and time of the RecentlySearch row with this RID; an RID that matches no
     * row changes nothing.
     */
    public void updateplaceList(String RId, String TypeId, String StationName, String placeDateTime) {
        openDataBase();
        Cursor cursor = null;
        cursor = myDataBase.rawQuery("UPDATE RecentlySearch SET StationName=?,DateTimes=? where RID=?", new String[]{String.valueOf(StationName), String.valueOf(placeDateTime), String.valueOf(RId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
    }

    /**
     * Rewrites the email and mobile number of the PaymentUserDetail row whose ID matches.
     */
    public void updateEmailMobileNo(String emailId, String mobileNo, String id) {
        openDataBase();
        Cursor cursor = null;
        cursor = myDataBase.rawQuery("UPDATE PaymentUserDetail SET EmailID=?,MobileNo=? where ID=?", new String[]{String.valueOf(emailId), String.valueOf(mobileNo), String.valueOf(id)});
        if (cursor != null && cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
    }


    /**
     * Maps every placesList row to a PlacesPojo from columns 1 to 5, skipping column 0, in the
     * order SQLite returns them.
     */
    public ArrayList<PlacesPojo> getAllPlaces() {
        openDataBase();
        ArrayList<PlacesPojo> placeLists = new ArrayList<PlacesPojo>();
        String selectQuery = "select * from placesList";
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                PlacesPojo mPlacesPojo = new PlacesPojo(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
                placeLists.add(mPlacesPojo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return placeLists;
    }

    /**
     * When isFromScheduler is false, a new row is inserted. When it is true, no row is added: rows
     * with this placeid get the other fields and the new time, and placeid itself stays unchanged.
     */
    public void insertRecentSearchCities(String placeCode, String placeId, String placeName, String stateCode, String stateName, double dateTime, boolean isFromScheduler) {
        openDataBase();
        if (!isFromScheduler) {
            ContentValues values = new ContentValues();
            values.put(PLACECODE, placeCode);
            values.put(PLACEID, placeId);
            values.put(PLACENAME, placeName);
            values.put(STATECODE, stateCode);
            values.put(STATENAME, stateName);
            values.put(DATETIME, dateTime);
            long status = myDataBase.insert("recentSearchCities", null, values);
            Log.e("Record inserted", "" + status);
        } else {
            ContentValues values = new ContentValues();
            values.put(PLACECODE, placeCode);
            values.put(PLACENAME, placeName);
            values.put(STATECODE, stateCode);
            values.put(STATENAME, stateName);
            values.put(DATETIME, dateTime);
            // If no row has this placeid, the update changes nothing and no row is inserted
            // instead.
            myDataBase.update("recentSearchCities", values, "placeid = ?", new String[]{String.valueOf(placeId)});
        }
        close();
    }

    /**
     * Rows come largest datetime first, using the double stored by the insert and update methods;
     * column 0 is skipped and column 6 is read as a double.
     */
    public ArrayList<RecentSearchCities> getAllRecentPlaces() {
        openDataBase();
        ArrayList<RecentSearchCities> placeLists = new ArrayList<RecentSearchCities>();
        String selectQuery = "select * from recentSearchCities ORDER BY datetime DESC";
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                RecentSearchCities recentSearchCities = new RecentSearchCities(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getDouble(6));
                placeLists.add(recentSearchCities);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return placeLists;
    }

    /**
     * Returns the row count of recentSearchCities, or 0 on error.
     */
    public int CheckLimit() {
        int rCount = 0;
        try {
            openDataBase();
            Cursor cursor = null;
            cursor = myDataBase.rawQuery("select * from recentSearchCities", null);
            rCount = cursor.getCount();
            if (cursor != null && cursor.moveToFirst()) {
                do {

                } while (cursor.moveToNext());
            }
            cursor.close();
            close();
        } catch (Exception e) {
            rCount = 0;
            e.printStackTrace();
        }
        return rCount;
    }

    /**
     * Returns the id of the recentSearchCities row with the smallest datetime, because SQLite
     * fills the bare columns beside MIN() from that row. updateplaceList can then overwrite that
     * row by id.
     */
    public int CheckMinDaTime() {
        int minRID = 0;
        try {
            openDataBase();
            Cursor cursor = null;
            cursor = myDataBase.rawQuery("SELECT id,placecode,placeid,placename,statecode,statename,MIN(datetime) AS datetime FROM recentSearchCities", null);
            int rec;
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    rec = cursor.getInt(0);
                } while (cursor.moveToNext());

            } else {
                // no rows: fall back to the first id
                rec = 1;
            }
            cursor.close();
            close();
            minRID = rec;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minRID;
    }

    /**
     * With isFromScheduler false, the row is picked by id and all six fields, placeid included,
     * are replaced. With true, the row is picked by placeid, that column is kept, and the id
     * argument is not used.
     */
    public void updateplaceList(int id, String placeCode, String placeId, String placeName, String stateCode, String stateName, double dateTime, boolean isFromScheduler) {
        openDataBase();
        if (!isFromScheduler) {
            ContentValues values = new ContentValues();
            values.put(PLACECODE, placeCode);
            values.put(PLACEID, placeId);
            values.put(PLACENAME, placeName);
            values.put(STATECODE, stateCode);
            values.put(STATENAME, stateName);
            values.put(DATETIME, dateTime);
            myDataBase.update("recentSearchCities", values, "id = ?", new String[]{String.valueOf(id)});
        } else {
            ContentValues values = new ContentValues();
            values.put(PLACECODE, placeCode);
            values.put(PLACENAME, placeName);
            values.put(STATECODE, stateCode);
            values.put(STATENAME, stateName);
            values.put(DATETIME, dateTime);
            myDataBase.update("recentSearchCities", values, "placeid = ?", new String[]{String.valueOf(placeId)});
        }
        close();
    }

    /**
     * Does not call openDataBase, so myDataBase must already be open or the query throws. Returns
     * true when at least one row has this placeid; if no row comes back, c stays -1 and the result
     * is false.
     */
    public boolean verification(String id) throws SQLException {

        Cursor mCount = null;
        try {
            mCount = myDataBase.rawQuery("SELECT COUNT(*) FROM recentSearchCities " + " WHERE " + PLACEID + " = ?", new String[]{id});
            int c = -1;
            if (mCount.moveToFirst()) {
                c = mCount.getInt(0);
            }
            return c > 0;
        } finally {
            if (mCount != null) {
                mCount.close();
            }
        }
    }

    /**
     * Deletes all rows of songs_listing. The moveToFirst call is what runs the DELETE, because
     * rawQuery defers execution until the cursor is filled.
     */
    public void clearDatabase() {
        openDataBase();
        Cursor c = myDataBase.rawQuery("DELETE FROM songs_listing", null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    Toast.makeText(myContext, "deleted : ", Toast.LENGTH_SHORT).show();
                } while (c.moveToNext());
            }
        }
        c.close();
        close();
    }
}
