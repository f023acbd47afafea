package com.mimerex.area;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * The area table, filled on creation from the asset areas.csv (lines "name,latitude,longitude").
 */
public class AreaDao extends SQLiteOpenHelper {
    private static AreaDao instance;
    private Context context;

    private AreaDao(Context context) {
        super(context, "areas.db", null, 1);
        this.context = context;
    }

    public static synchronized AreaDao getInstance(Context ctx) {
        Context app = ctx.getApplicationContext();
        if (instance == null || instance.context != app)
            instance = new AreaDao(app);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE area (name TEXT, latitude TEXT, longitude TEXT)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("areas.csv"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                if (parts.length < 3)
                    continue;
                ContentValues values = new ContentValues();
                values.put("name", parts[0].trim());
                values.put("latitude", parts[1].trim());
                values.put("longitude", parts[2].trim());
                db.insert("area", null, values);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Areas matching the SQL condition where (all when empty), sorted by orderBy.
     */
    public Vector findAll(String where, String orderBy) {
        Vector list = new Vector();
        Cursor c = getReadableDatabase().query("area", new String[]{"name", "latitude", "longitude"},
                where == null || where.length() == 0 ? null : where, null, null, null,
                orderBy == null || orderBy.length() == 0 ? null : orderBy);
        while (c.moveToNext()) {
            Area a = new Area();
            a.name = c.getString(0);
            a.latitude = c.getString(1);
            a.longitude = c.getString(2);
            list.add(a);
        }
        c.close();
        return list;
    }

    public Vector findWhere(String sqlWhere) {
        return findAll(sqlWhere, "");
    }
}
