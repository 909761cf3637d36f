package app.media;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PlaylistQueryCallable implements Callable {
    public final int kind;
    public final PlaylistDao dao;
    public final A2.z_2 query;

    public PlaylistQueryCallable(PlaylistDao dao, A2.z_2 query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                A2.w_2 database = this.dao.database;
                A2.z_2 query = this.query;
                Cursor cursor = a.a_2.G(database, query);
                try {
                    // An empty result or a NULL maximum, as for a playlist with no members, both
                    // give null rather than 0.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    // The query is released after the cursor closes because this callable runs
                    // only once.
                    query.i();
                }
            }
            case 1:
            case 2: {
                A2.w_2 database = this.dao.database;
                A2.z_2 query = this.query;
                Cursor cursor = a.a_2.G(database, query);
                Object result;
                try {
                    // Column indexes are looked up by name, so the result does not depend on
                    // column order in the table.
                    int nameIndex = V7.a_2.t(cursor, "name");
                    int idIndex = V7.a_2.t(cursor, "playlist_id");
                    int descIndex = V7.a_2.t(cursor, "desc");
                    int createdIndex = V7.a_2.t(cursor, "date_created");
                    int modifiedIndex = V7.a_2.t(cursor, "date_modified");
                    // Only the first row is read; with no rows the result stays null.
                    boolean found = cursor.moveToFirst();
                    String desc = null;
                    result = null;
                    if (found) {
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        long id = cursor.getLong(idIndex);
                        if (!cursor.isNull(descIndex)) {
                            desc = cursor.getString(descIndex);
                        }
                        long dateCreated = cursor.getLong(createdIndex);
                        long dateModified = cursor.getLong(modifiedIndex);
                        result = new Playlist(name, id, desc, dateCreated, dateModified);
                    }
                } finally {
                    cursor.close();
                    query.i();
                }
                return result;
            }
            case 3: {
                A2.w_2 database = this.dao.database;
                A2.z_2 query = this.query;
                Cursor cursor = a.a_2.G(database, query);
                Object result;
                try {
                    int playlistIdIndex = V7.a_2.t(cursor, "playlist_id");
                    int mediaIdIndex = V7.a_2.t(cursor, "media_id");
                    int playOrderIndex = V7.a_2.t(cursor, "play_order");
                    int uriIndex = V7.a_2.t(cursor, "uri");
                    int titleIndex = V7.a_2.t(cursor, "title");
                    int subtitleIndex = V7.a_2.t(cursor, "subtitle");
                    int artworkIndex = V7.a_2.t(cursor, "artwork_uri");
                    boolean found = cursor.moveToFirst();
                    String artworkUri = null;
                    result = null;
                    if (found) {
                        long playlistId = cursor.getLong(playlistIdIndex);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        int playOrder = cursor.getInt(playOrderIndex);
                        String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        if (!cursor.isNull(artworkIndex)) {
                            artworkUri = cursor.getString(artworkIndex);
                        }
                        result = new Member(playlistId, mediaId, playOrder, uri, title, subtitle, artworkUri);
                    }
                } finally {
                    cursor.close();
                    query.i();
                }
                return result;
            }
            case 4: {
                Cursor cursor = a.a_2.G(this.dao.database, this.query);
                ArrayList list;
                try {
                    int nameIndex = V7.a_2.t(cursor, "name");
                    int idIndex = V7.a_2.t(cursor, "playlist_id");
                    int descIndex = V7.a_2.t(cursor, "desc");
                    int createdIndex = V7.a_2.t(cursor, "date_created");
                    int modifiedIndex = V7.a_2.t(cursor, "date_modified");
                    // The list is sized to the row count, and an empty result gives an empty list,
                    // not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        boolean nameNull = cursor.isNull(nameIndex);
                        String desc = null;
                        String name = nameNull ? null : cursor.getString(nameIndex);
                        long id = cursor.getLong(idIndex);
                        if (!cursor.isNull(descIndex)) {
                            desc = cursor.getString(descIndex);
                        }
                        long dateCreated = cursor.getLong(createdIndex);
                        long dateModified = cursor.getLong(modifiedIndex);
                        list.add(new Playlist(name, id, desc, dateCreated, dateModified));
                    }
                } finally {
                    // The query is not released here because this kind runs again on each change;
                    // finalize releases it.
                    cursor.close();
                }
                return list;
            }
            case 5:
            case 6: {
                A2.w_2 database = this.dao.database;
                A2.z_2 query = this.query;
                Cursor cursor = a.a_2.G(database, query);
                Boolean result;
                try {
                    boolean found = cursor.moveToFirst();
                    result = null;
                    if (found) {
                        Integer value;
                        if (cursor.isNull(0)) {
                            value = null;
                        } else {
                            value = cursor.getInt(0);
                        }
                        if (value != null) {
                            // Any nonzero value maps to true; an empty result or a NULL value
                            // gives null.
                            result = value.intValue() != 0;
                        }
                    }
                } finally {
                    cursor.close();
                    query.i();
                }
                return result;
            }
            case 7: {
                Cursor cursor = a.a_2.G(this.dao.database, this.query);
                ArrayList list;
                try {
                    int playlistIdIndex = V7.a_2.t(cursor, "playlist_id");
                    int mediaIdIndex = V7.a_2.t(cursor, "media_id");
                    int playOrderIndex = V7.a_2.t(cursor, "play_order");
                    int uriIndex = V7.a_2.t(cursor, "uri");
                    int titleIndex = V7.a_2.t(cursor, "title");
                    int subtitleIndex = V7.a_2.t(cursor, "subtitle");
                    int artworkIndex = V7.a_2.t(cursor, "artwork_uri");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long playlistId = cursor.getLong(playlistIdIndex);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        int playOrder = cursor.getInt(playOrderIndex);
                        String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        String artworkUri = cursor.isNull(artworkIndex) ? null : cursor.getString(artworkIndex);
                        list.add(new Member(playlistId, mediaId, playOrder, uri, title, subtitle, artworkUri));
                    }
                } finally {
                    // The query stays open for repeated runs of this observing query and is
                    // released in finalize.
                    cursor.close();
                }
                return list;
            }
            default: {
                A2.w_2 database = this.dao.database;
                A2.z_2 query = this.query;
                Cursor cursor = a.a_2.G(database, query);
                ArrayList list;
                try {
                    int playlistIdIndex = V7.a_2.t(cursor, "playlist_id");
                    int mediaIdIndex = V7.a_2.t(cursor, "media_id");
                    int playOrderIndex = V7.a_2.t(cursor, "play_order");
                    int uriIndex = V7.a_2.t(cursor, "uri");
                    int titleIndex = V7.a_2.t(cursor, "title");
                    int subtitleIndex = V7.a_2.t(cursor, "subtitle");
                    int artworkIndex = V7.a_2.t(cursor, "artwork_uri");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long playlistId = cursor.getLong(playlistIdIndex);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        int playOrder = cursor.getInt(playOrderIndex);
                        String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                        String artworkUri = cursor.isNull(artworkIndex) ? null : cursor.getString(artworkIndex);
                        list.add(new Member(playlistId, mediaId, playOrder, uri, title, subtitle, artworkUri));
                    }
                } finally {
                    cursor.close();
                    query.i();
                }
                return list;
            }
        }
    }

    // Kinds 4 and 7 run repeatedly, so their query is released only here.
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 4:
                this.query.i();
                return;
            case 7:
                this.query.i();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
