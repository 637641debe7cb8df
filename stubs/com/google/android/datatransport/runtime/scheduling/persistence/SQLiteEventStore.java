// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: a small SQLite store of events, their metadata and the counts of dropped events.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.DropReason;

public final class SQLiteEventStore extends SQLiteOpenHelper {
    public final EventStoreConfig config;

    public SQLiteEventStore(Context context, EventStoreConfig config) {
        super(context, "events.db", null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend TEXT NOT NULL, priority INTEGER NOT NULL, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE dropped_events (source TEXT NOT NULL, reason INTEGER NOT NULL, dropped INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    /** "(7,9,12)" for the ids 7, 9 and 12. */
    public static String toIdList(Iterable<?> ids) {
        StringBuilder list = new StringBuilder("(");
        for (Object id : ids) {
            if (list.length() > 1) {
                list.append(',');
            }
            list.append(((Number) id).longValue());
        }
        return list.append(')').toString();
    }

    /**
     * Inserts a new row on every call, so repeated drops of one source and reason are not summed;
     * the Firebase store keeps one counter per source and reason and adds to it.
     */
    public void recordDrop(long count, DropReason reason, String logSource) {
        ContentValues values = new ContentValues();
        values.put("source", logSource);
        values.put("reason", reason.ordinal());
        values.put("dropped", count);
        getDb().insert("dropped_events", null, values);
    }

    /** Up to limit events of the context's backend and priority, oldest first, without metadata. */
    public ArrayList<PersistedEvent> loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList<PersistedEvent> events = new ArrayList<>();
        Cursor cursor = db.query("events", new String[]{"_id", "name"}, "backend = ? AND priority = ?",
                new String[]{context.backend, String.valueOf(context.priority.ordinal())}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                events.add(new PersistedEvent(cursor.getLong(0), context, new EventInternal(cursor.getString(1), new HashMap<>())));
            }
        } finally {
            cursor.close();
        }
        return events;
    }
}
