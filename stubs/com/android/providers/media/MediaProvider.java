/*
 * Stand-in for the device's MediaStore provider (authority "media"), which Robolectric does not
 * have. A small SQLite store with an images and a video table behind
 * content://media/external/images/media[/id] and content://media/external/video/media[/id]:
 * insert places the file under external storage from RELATIVE_PATH and DISPLAY_NAME, openFile
 * opens that file, delete removes row and file. .../images/thumbnails and .../video/thumbnails hold
 * no cached thumbnails, so callers read the picture itself. Once registered it does the media
 * scanner's part: ACTION_MEDIA_SCANNER_SCAN_FILE for a file under external storage gives (or
 * refreshes) its row in the images or video table by its extension, or drops the row of a file
 * that no longer exists. The app never names it; tests register it with
 * Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.MediaColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class MediaProvider extends ContentProvider {
    /**
     * Only images and video collections are matched, so a Uri for other MediaStore collections,
     * such as audio or files, throws IllegalArgumentException here, while the device's provider
     * serves them.
     */
    private static final String[] TABLES = {"images", "video"};
    private static final int DIR = 0;
    private static final int ITEM = 1;
    private static final int THUMBNAILS = 100;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI("media", "*/" + TABLES[i] + "/media", i * 2 + DIR);
            MATCHER.addURI("media", "*/" + TABLES[i] + "/media/#", i * 2 + ITEM);
            MATCHER.addURI("media", "*/" + TABLES[i] + "/thumbnails", THUMBNAILS);
        }
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A null database name gives an in-memory SQLite database, so rows last only as long as
        // this provider instance, unlike the device's provider, which keeps its database on disk.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("CREATE TABLE " + table + " (" + MediaColumns._ID
                            + " INTEGER PRIMARY KEY AUTOINCREMENT, " + MediaColumns.DATA + " TEXT, "
                            + MediaColumns.DISPLAY_NAME + " TEXT, " + MediaColumns.RELATIVE_PATH
                            + " TEXT, " + MediaColumns.BUCKET_ID + " INTEGER, "
                            + MediaColumns.BUCKET_DISPLAY_NAME + " TEXT, " + MediaColumns.DATE_ADDED
                            + " INTEGER, " + MediaColumns.SIZE + " INTEGER, "
                            + MediaColumns.MIME_TYPE + " TEXT)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        IntentFilter scanFile = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFile.addDataScheme("file");
        getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scan(new File(intent.getData().getPath()));
            }
        }, scanFile, Context.RECEIVER_EXPORTED);
        return true;
    }

    /** The scanner's part: a file gets or refreshes its row, a file that is gone loses it. */
    private void scan(File file) {
        String root = storage().getAbsolutePath() + File.separator;
        String path = file.getAbsolutePath();
        String name = file.getName();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        if (!path.startsWith(root) || mime == null) return;
        String table = mime.startsWith("image/") ? "images" : mime.startsWith("video/") ? "video" : null;
        if (table == null) return;
        SQLiteDatabase db = helper.getWritableDatabase();
        String byPath = MediaColumns.DATA + " = ?";
        if (!file.exists()) {
            db.delete(table, byPath, new String[]{path});
            return;
        }
        ContentValues row = new ContentValues();
        putFile(row, file);
        row.put(MediaColumns.DISPLAY_NAME, name);
        row.put(MediaColumns.RELATIVE_PATH, (file.getParent() + File.separator).substring(root.length()));
        row.put(MediaColumns.MIME_TYPE, mime);
        if (db.update(table, row, byPath, new String[]{path}) == 0) {
            row.put(MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            db.insert(table, null, row);
        }
    }

    /**
     * External storage as the public directories see it. On a device it is also
     * getExternalStorageDirectory(); Robolectric keeps the two apart.
     */
    private static File storage() {
        return Environment.getExternalStoragePublicDirectory("");
    }

    /** The file's path and size and its folder's bucket. */
    private static void putFile(ContentValues row, File file) {
        File folder = file.getParentFile();
        row.put(MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaColumns.SIZE, file.length());
        row.put(MediaColumns.BUCKET_ID, folder.getAbsolutePath().toLowerCase().hashCode());
        row.put(MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code < 0) throw new IllegalArgumentException("Unknown URI " + uri);
        return code;
    }

    private static String table(Uri uri) {
        return TABLES[match(uri) / 2];
    }

    /** Adds the id of an item Uri to the caller's selection. */
    private static String where(Uri uri, String selection) {
        if (match(uri) % 2 == DIR) return selection;
        String byId = MediaColumns._ID + " = ?";
        return selection == null ? byId : byId + " AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] args) {
        if (match(uri) % 2 == DIR) return args;
        int count = args == null ? 0 : args.length;
        String[] all = new String[count + 1];
        all[0] = String.valueOf(ContentUris.parseId(uri));
        if (count > 0) System.arraycopy(args, 0, all, 1, count);
        return all;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String relative = values.getAsString(MediaColumns.RELATIVE_PATH);
        if (relative == null) relative = table(uri).equals("images")
                ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES;
        File folder = new File(storage(), relative);
        File file = new File(folder, values.getAsString(MediaColumns.DISPLAY_NAME));
        try {
            folder.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        putFile(row, file);
        if (!row.containsKey(MediaColumns.DATE_ADDED)) {
            row.put(MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        }
        long id = helper.getWritableDatabase().insert(table(uri), null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (MATCHER.match(uri) == THUMBNAILS) return new MatrixCursor(projection);
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(uri);
        // Sizes follow the files, which are written after insert.
        try (Cursor rows = db.query(table, new String[]{MediaColumns._ID, MediaColumns.DATA},
                null, null, null, null, null)) {
            while (rows.moveToNext()) {
                ContentValues size = new ContentValues();
                size.put(MediaColumns.SIZE, new File(rows.getString(1)).length());
                db.update(table, size, MediaColumns._ID + " = ?", new String[]{rows.getString(0)});
            }
        }
        return db.query(table, projection, where(uri, selection), whereArgs(uri, selectionArgs),
                null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = where(uri, selection);
        String[] args = whereArgs(uri, selectionArgs);
        try (Cursor rows = db.query(table(uri), new String[]{MediaColumns.DATA}, where, args,
                null, null, null)) {
            while (rows.moveToNext()) new File(rows.getString(0)).delete();
        }
        return db.delete(table(uri), where, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, where(uri, selection),
                whereArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // A collection Uri gets null here, whereas the device's provider returns a directory MIME
        // type for it.
        if (match(uri) % 2 == DIR) return null;
        try (Cursor row = query(uri, new String[]{MediaColumns.MIME_TYPE}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{MediaColumns.DATA}, null, null, null)) {
            if (match(uri) % 2 == DIR || !row.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(row.getString(0)),
                    ParcelFileDescriptor.parseMode(mode));
        }
    }
}
