/*
 * SQLiteOpenHelper at version 1 whose onCreate creates the table city(name, pinyin) and fills it
 * from an asset CSV the first time the database is opened. getCities reads every row back as City
 * objects. onUpgrade is empty, so the table stays as first created.
 */
package com.feng.citylist.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.feng.citylist.entity.City;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 城市数据库。第一次打开时从assets/cities.csv(每行"城市名,拼音")导入
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cities.db";
    private static final String CITIES_FILE = "cities.csv";
    private Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table city (name text, pinyin text)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CITIES_FILE), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is split on commas, and only lines with exactly two fields are stored,
                // after trimming: "北京, beijing" becomes 北京/beijing, while a blank line or a name
                // containing a comma is skipped.
                String[] values = line.split(",");
                if (values.length == 2) {
                    // The values are bound as arguments, so quotes inside names cannot break the
                    // statement.
                    db.execSQL("insert into city (name, pinyin) values (?, ?)", new Object[]{values[0].trim(), values[1].trim()});
                }
            }
            reader.close();
        } catch (IOException e) {
            // onCreate cannot throw IOException, so a read failure is rethrown unchecked and
            // surfaces in whichever call opened the database.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 所有城市
     */
    public ArrayList<City> getCities() {
        ArrayList<City> cities = new ArrayList<>();
        // The first getReadableDatabase call on a new install runs onCreate, so this call also
        // triggers the CSV import.
        Cursor cursor = getReadableDatabase().rawQuery("select name, pinyin from city", null);
        while (cursor.moveToNext()) {
            cities.add(new City(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return cities;
    }
}
