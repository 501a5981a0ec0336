/*
 * Returns every city stored in the city-list library's database. It opens a DatabaseHelper on the
 * application context, reads the list, and closes the helper before handing the list back, so each
 * call opens the database again.
 */
package com.example.feng.mybabyonline.db;

import com.example.feng.mybabyonline.Fapp;
import com.feng.citylist.db.DatabaseHelper;
import com.feng.citylist.entity.City;

import java.util.ArrayList;

/**
 * 城市表，数据来自城市数据库
 */
public class CitiesData {

    public ArrayList<City> datalist() {
        DatabaseHelper databaseHelper = new DatabaseHelper(Fapp.application);
        ArrayList<City> cities = databaseHelper.getCities();
        databaseHelper.close();
        return cities;
    }
}
