/*
 * Stores each key's value as one file in a directory under the app's files dir. The file name is
 * the MD5 hex of the key plus a kind suffix. Each file starts with an ASCII deadline line (epoch
 * ms, 0 for none), followed by the payload. write always removes the key's files of every kind
 * first, so a key holds one kind at a time. read drops files that are expired or have a bad
 * header. The typed put/get methods turn strings (UTF-8), serializable objects (Java
 * serialization) and bitmaps (PNG) into bytes and pass them through write and read.
 */
package com.jallenor.forum.core.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.memberCenter.beans.Account;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's key/value cache: one file a key under the app's files dir ("cache_manager"). Strings,
 * serializable objects, lists and bitmaps; an entry may carry a lifetime in seconds, after which it
 * reads as absent. Storing the "login" record also hands its account to AppConfig.
 */
public class CacheManager {

    private static final String DIR = "cache_manager";
    /**
     * The kind suffix is part of the file name, so each reader finds only its own kind:
     * getAsString reads only the "s" file and getAsObject only the "o" file.
     */
    private static final String STRING = "s";
    private static final String OBJECT = "o";
    private static final String BITMAP = "b";
    /** The logged-in account's record; AppConfig keeps the account stored under it. */
    private static final String LOGIN = "login";

    private static CacheManager instance;

    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized CacheManager getInstance(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), DIR);
        // A new instance is made only when none exists yet or the files dir resolves to another
        // path.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new CacheManager(dir);
        }
        return instance;
    }

    public static CacheManager getInstance() {
        // ReaderApplication.applicationContext must already be set, or getApplicationContext() on
        // null throws.
        return getInstance(ReaderApplication.applicationContext);
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    // ---- strings

    public void put(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            write(key, STRING, value.getBytes(StandardCharsets.UTF_8), 0);
            // Only this String overload runs the login hook; a String stored under "login" through
            // put(String, Object) is written without updating AppConfig.
            if (LOGIN.equals(key)) {
                AppConfig.setAccount(Account.objectFromData(value));
                AppConfig.loadAccountBaseInfo();
            }
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /** The stored text, or null when there is none. */
    public String getAsString(String key) {
        byte[] data = read(key, STRING);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /** The stored text, or "" when there is none. */
    public String getString(String key) {
        String value = getAsString(key);
        return value == null ? "" : value;
    }

    // ---- objects

    /** Stores a serializable value (a list is stored as a copy); null removes the entry. */
    public void put(String key, Object value) {
        put(key, value, 0);
    }

    public void put(String key, Object value, int saveSeconds) {
        if (value == null) {
            remove(key);
            return;
        }
        // Strings given as Object are stored as the "s" kind, so getAsString and get still find
        // them as text.
        if (value instanceof String) {
            write(key, STRING, ((String) value).getBytes(StandardCharsets.UTF_8), saveSeconds);
            return;
        }
        // A List that is not Serializable is copied into an ArrayList. Its elements must still be
        // serializable, or writeObject throws and the IOException becomes an
        // IllegalArgumentException.
        if (!(value instanceof Serializable) && value instanceof List) {
            value = new ArrayList<>((List<?>) value);
        }
        if (!(value instanceof Serializable)) {
            throw new IllegalArgumentException("not serializable: " + value.getClass().getName());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot store " + key, e);
        }
        write(key, OBJECT, bytes.toByteArray(), saveSeconds);
    }

    public void putList(String key, List<?> list) {
        put(key, list == null ? null : new ArrayList<>(list));
    }

    /** Stores a column list under the key (the channel editor's "my" and "more" columns). */
    public void saveColumns(String key, List<?> columns) {
        putList(key, columns);
    }

    public Object getAsObject(String key) {
        byte[] data = read(key, OBJECT);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new java.io.ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Data that cannot be deserialized, e.g. a class that no longer loads, is deleted so
            // later reads return null at once.
            remove(key);
            return null;
        }
    }

    /** Whatever is stored under the key: its text, or the object; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        // Text is tried first, so a key stored as a string is never deserialized.
        String text = getAsString(key);
        return (T) (text != null ? text : getAsObject(key));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        Object value = getAsObject(key);
        // Values wrapped in ACacheList or ACacheArrayList yield their inner list; any other List
        // is returned as is; anything else gives null.
        if (value instanceof ACacheList) {
            return ((ACacheList<T>) value).list;
        }
        if (value instanceof ACacheArrayList) {
            return ((ACacheArrayList<T>) value).list;
        }
        return value instanceof List ? (List<T>) value : null;
    }

    // ---- bitmaps

    public void putBitmap(String key, Bitmap bitmap) {
        putBitmap(key, bitmap, 0);
    }

    public void putBitmap(String key, Bitmap bitmap, int saveSeconds) {
        if (bitmap == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument does not change the result.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, BITMAP, bytes.toByteArray(), saveSeconds);
    }

    public Bitmap getBitmap(String key) {
        byte[] data = read(key, BITMAP);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    // ---- entries

    public synchronized boolean remove(String key) {
        boolean removed = false;
        for (String kind : new String[]{STRING, OBJECT, BITMAP}) {
            // Every kind is deleted; the result is true if at least one file existed and was
            // removed.
            removed |= file(key, kind).delete();
        }
        return removed;
    }

    private synchronized void write(String key, String kind, byte[] data, int saveSeconds) {
        remove(key);
        // For example, saveSeconds 60 at 1,000,000 ms gives a deadline of 1,060,000. Zero or a
        // negative value means no expiry. The 1000L keeps the product in long arithmetic, so large
        // values such as 3,000,000 seconds do not overflow int.
        long deadline = saveSeconds > 0 ? System.currentTimeMillis() + saveSeconds * 1000L : 0;
        // The directory is created again in case it was deleted after construction.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file(key, kind))) {
            out.write((deadline + "\n").getBytes(StandardCharsets.US_ASCII));
            out.write(data);
        } catch (IOException e) {
            // The checked IOException becomes unchecked, so every put caller can get an
            // IllegalStateException on a disk error.
            throw new IllegalStateException("cannot write cache entry " + key, e);
        }
    }

    private synchronized byte[] read(String key, String kind) {
        File f = file(key, kind);
        if (!f.isFile()) {
            return null;
        }
        byte[] all;
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            all = bytes.toByteArray();
        } catch (IOException e) {
            return null;
        }
        // nl stops at the first newline. With no newline it equals all.length, and the whole file
        // is parsed as the header.
        int nl = 0;
        while (nl < all.length && all[nl] != '\n') {
            nl++;
        }
        long deadline;
        try {
            deadline = Long.parseLong(new String(all, 0, nl, StandardCharsets.US_ASCII));
        } catch (NumberFormatException e) {
            // A header that is not a number marks a broken file, which is deleted.
            f.delete();
            return null;
        }
        // An expired entry is deleted on read. A deadline of 1,060,000 read at 1,060,001 returns
        // null.
        if (deadline > 0 && System.currentTimeMillis() > deadline) {
            f.delete();
            return null;
        }
        // The payload is everything after the newline. The max and min keep the copy in bounds
        // when there is no newline, giving an empty array.
        byte[] data = new byte[Math.max(0, all.length - nl - 1)];
        System.arraycopy(all, Math.min(all.length, nl + 1), data, 0, data.length);
        return data;
    }

    private File file(String key, String kind) {
        try {
            // String.valueOf maps a null key to "null", so it shares a file with the key "null".
            byte[] hash = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : hash) {
                name.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return new File(dir, name.append('.').append(kind).toString());
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
