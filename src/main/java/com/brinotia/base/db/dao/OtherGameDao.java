/*
 * Stores game entries in the other_game table and merges incoming games into it by id.
 * saveOrUpdate checks for an existing row with the game's id, then updates that row or inserts a
 * new one. The progress columns (lastTime, level, state, subLevel) are written only when
 * updateProgress is true, so a refresh of the list can leave saved progress untouched.
 * getAvailableGame and getOtherGame turn rows into objects through fetchOtherGame. Each public
 * method is synchronized on the shared instance and closes the database it opens.
 */
package com.brinotia.base.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.base.db.helper.OtherGameDBHelper;
import com.brinotia.base.model.OtherGame;

import java.util.ArrayList;
import java.util.List;

public class OtherGameDao {
    private static OtherGameDao mInstance;
    private OtherGameDBHelper helper;

    private OtherGameDao(Context context){
        helper=new OtherGameDBHelper(context);
    }

    /**
     * The first caller's Context builds the helper; later calls return that instance and ignore
     * their Context.
     */
    public static OtherGameDao getInstance(Context context){
        if(mInstance==null)
            mInstance=new OtherGameDao(context);

        return mInstance;
    }

    public synchronized List<OtherGame> getAvailableGame(){
        List<OtherGame> list=new ArrayList<OtherGame>();
        SQLiteDatabase db=helper.getWritableDatabase();
        // Rows with a negative state are left out; lastTime is a varchar column, so the
        // newest-first ordering compares its text.
        Cursor cursor=db.query("other_game", null, "state>= 0", null, null, null, "lastTime DESC");
        while(cursor.moveToNext()){
            list.add(fetchOtherGame(cursor));
        }

        cursor.close();
        db.close();

        return list;
    }


    /**
     * Returns null when no row has this id; if several rows share it, only the first one the query
     * returns is used.
     */
    public synchronized OtherGame getOtherGame(int id){
        SQLiteDatabase db=helper.getWritableDatabase();
        Cursor cursor=db.query("other_game", null, "id="+id, null, null, null, null);
        OtherGame game=null;
        if(cursor.moveToNext())
            game=fetchOtherGame(cursor);

        cursor.close();
        db.close();
        return game;
    }

    public synchronized void saveOrUpdate(OtherGame game, boolean updateProgress){
        // Done before the database below is opened, since getOtherGame closes the database it
        // obtains from the helper.
        final OtherGame existGame=getOtherGame(game.getId());
        SQLiteDatabase db=helper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("id", game.getId());
        values.put("app", game.getApp());
        values.put("name", game.getName());
        values.put("dataUrl", game.getDataUrl());
        values.put("description", game.getDescription());
        values.put("icon", game.getIcon());
        values.put("label", game.getLabel());
        values.put("totalLevel", game.getTotalLevel());

        // When false, the progress columns are absent from the values: an update keeps their
        // stored contents and an insert leaves them NULL.
        if(updateProgress){
            values.put("lastTime", game.getLastTime());
            values.put("level", game.getLevel());
            values.put("state", game.getState());
            values.put("subLevel", game.getSubLevel());
        }

        // The table declares no key on id, so this check is what keeps one row per id.
        if(existGame==null)
            db.insert("other_game", null, values);
        else
            db.update("other_game", values, "id=?", new String[]{String.valueOf(game.getId())});

        db.close();
    }

    /**
     * Returns without touching the database for a null or empty list.
     */
    public synchronized void saveOrUpdate(List<OtherGame> games, boolean updateProgress){
        if(games==null||games.size()<=0)
            return;

        SQLiteDatabase db=helper.getWritableDatabase();
        db.beginTransaction();

        for(OtherGame game:games){
            // Queries through the open handle rather than calling getOtherGame, which would close
            // the database in mid-transaction. Earlier inserts are visible here, so an id repeated
            // later in the list updates the row just inserted instead of adding a second one.
            Cursor cursor = db.query("other_game", null, "id=" + game.getId(), null, null, null, null);
            OtherGame existItem = null;
            if (cursor.moveToNext()) {
                existItem = fetchOtherGame(cursor);
            }
            cursor.close();

            ContentValues values = new ContentValues();
            values.put("id", game.getId());
            values.put("app", game.getApp());
            values.put("name", game.getName());
            values.put("dataUrl", game.getDataUrl());
            values.put("description", game.getDescription());
            values.put("icon", game.getIcon());
            values.put("label", game.getLabel());
            values.put("totalLevel", game.getTotalLevel());
            if (updateProgress) {
                values.put("lastTime", game.getLastTime());
                values.put("level", game.getLevel());
                values.put("state", game.getState());
                values.put("subLevel", game.getSubLevel());
            }

            if (existItem == null)
                db.insert("other_game", null, values);
            else
                db.update("other_game", values, "id=?", new String[]{String.valueOf(game.getId())});
        }

        // Marking success before endTransaction commits every insert and update together.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Reads the cursor's current row into a new OtherGame; the lastTime and version columns are
     * not copied.
     */
    private OtherGame fetchOtherGame(Cursor cursor){
        OtherGame game=new OtherGame();
        game.setId(cursor.getInt(cursor.getColumnIndex("id")));
        game.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
        game.setSubLevel(cursor.getInt(cursor.getColumnIndex("subLevel")));
        game.setTotalLevel(cursor.getInt(cursor.getColumnIndex("totalLevel")));
        game.setState(cursor.getInt(cursor.getColumnIndex("state")));

        game.setApp(cursor.getString(cursor.getColumnIndex("app")));
        game.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
        game.setName(cursor.getString(cursor.getColumnIndex("name")));
        game.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        game.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        game.setDataUrl(cursor.getString(cursor.getColumnIndex("dataUrl")));
        return game;
    }

    public synchronized void deleteAll(){
        SQLiteDatabase db=helper.getWritableDatabase();
        db.execSQL("delete from other_game");
        db.close();
    }
}
