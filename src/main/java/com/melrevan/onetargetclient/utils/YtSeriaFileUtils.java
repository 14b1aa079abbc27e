/*
 * Saves and loads Java-serialized objects, or lists of them, in files in the app's private storage
 * under names the caller chooses. A save replaces any existing file. A read returns null when the
 * context is null, the file is missing or deserialization fails. When the stored class no longer
 * matches the current class definition, the stale file is deleted so later reads start clean.
 * Errors are printed or swallowed rather than thrown, so callers only ever see null, or false from
 * deleteObject.
 */
package com.melrevan.onetargetclient.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * E is not checked at runtime: a file holding another type comes back through an unchecked cast,
 * and the mismatch shows up as a ClassCastException where the caller uses the value.
 */
public class YtSeriaFileUtils<E> {

    /**
     * Returns true only if the file existed and was removed; a null context or an exception gives
     * false.
     */
    public boolean deleteObject(Context context, String fileName) {
        boolean isDeleted = false;

        if (context != null) {
            try {
                isDeleted = context.deleteFile(fileName);
            } catch (Exception ex) {

            }
        }

        return isDeleted;
    }

    public E readObject(Context context, String fileName) {
        E object = null;

        if (context != null){
            ObjectInputStream objectInputStream = null;
            FileInputStream fis = null;

            try {
                fis = context.openFileInput(fileName);
                objectInputStream = new ObjectInputStream(fis);
                object = (E) objectInputStream.readObject();
            } catch (Exception ex) {
                ex.printStackTrace();

                // 类版本不兼容时删除旧的缓存文件
                if (ex instanceof InvalidClassException) {
                    // Built from getFilesDir, the same directory openFileInput reads from, so the
                    // deleted file is the one that failed to load.
                    File data = new File(context.getFilesDir() + File.separator + fileName);
                    if (data.exists()) {
                        data.delete();
                    }
                }
            } finally {
                // Closing the object stream also closes the file stream under it; errors from
                // either close are ignored.
                try {
                    if(objectInputStream!=null)
                        objectInputStream.close();
                    if(fis!=null)
                        fis.close();
                } catch (Exception e) {
                }
            }
        }

        return object;
    }
    
    /**
     * Same flow as readObject, but the stored object is cast to an ArrayList of E; only the list
     * type is checked at runtime, not its elements.
     */
    public ArrayList<E> readObjects(Context context, String fileName) {
        ArrayList<E> objects = null;

        if (context != null){
            ObjectInputStream objectInputStream = null;
            FileInputStream fis = null;

            try {
                fis = context.openFileInput(fileName);
                objectInputStream = new ObjectInputStream(fis);
                objects = (ArrayList<E>)objectInputStream.readObject();
            } catch (Exception ex) {
                ex.printStackTrace();

                // 类版本不兼容时删除旧的缓存文件
                if (ex instanceof InvalidClassException) {
                    File data = new File(context.getFilesDir() + File.separator + fileName);
                    if (data.exists()) {
                        data.delete();
                    }
                }
            } finally {
                try {
                   if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                    if(fis!=null)
                        fis.close();
                } catch (Exception e) {
                }
            }
        }

        return objects;
    }

    public void saveObject(Context context, String fileName, E e) {
        if (context != null) {
            ObjectOutputStream objectOutputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                // MODE_PRIVATE overwrites an existing file, so each save replaces the previous
                // content; a write that fails partway can leave a partial file, which a later read
                // then returns as null.
                fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                objectOutputStream = new ObjectOutputStream(fileOutputStream);
                objectOutputStream.writeObject(e);
                objectOutputStream.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (objectOutputStream != null) {
                        objectOutputStream.close();
                    }
                    if(fileOutputStream!=null){
                        fileOutputStream.close();
                    }
                } catch (Exception closeEx) {
                }
            }
        }
    }
    
    /**
     * Writes the whole list as one object, to be read back with readObjects under the same file
     * name; the list and its elements must be serializable.
     */
    public void saveObjects(Context context, String fileName, ArrayList<E> e) {
        if (context != null) {
            ObjectOutputStream objectOutputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                objectOutputStream = new ObjectOutputStream(fileOutputStream);
                objectOutputStream.writeObject(e);
                objectOutputStream.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (objectOutputStream != null) {
                    	objectOutputStream.close();
                    }
                    if(fileOutputStream!=null){
                        fileOutputStream.close();
                    }
                } catch (Exception closeEx) {
                }
            }
        }
    }
}
