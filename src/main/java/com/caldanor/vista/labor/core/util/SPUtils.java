/*
 * Stores and reads app settings in Android SharedPreferences files, where every method takes an
 * optional file name and uses the default file when it is null. Writes dispatch on the value's
 * runtime type to the matching typed setter and are flushed through SharedPreferencesCompat.apply.
 * Reads pick the typed getter from the type of the default value passed in. Lists of string maps
 * are stored as one JSON array string through put and rebuilt by getList, so both must use the
 * same file and key. Values of any other type are stored as their toString text and can be read
 * back only as strings.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地保存工具类
 *
 */

public class SPUtils {
    /**
     * Used whenever a caller passes a null file name; every method here falls back
     * to this file.
     */
    private static String DEFAULT_FILE_NAME = "shareData";
 
    /**
     * Does nothing when the value or the context is null, so a null value cannot erase a key;
     * remove does that. Integer, Boolean, Float and Long keep their type, so a later get must pass
     * a default of the same type to read them back.
     */
    public static void put(Context context, String filename, String key, Object object) {
        if (object != null && context != null) {
            SharedPreferences sp;
            if (filename != null) {
                sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
            } else {
                sp = context.getSharedPreferences(DEFAULT_FILE_NAME, Context.MODE_PRIVATE);
            }

            SharedPreferences.Editor editor = sp.edit();
            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, ((Integer) object).intValue());
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, ((Boolean) object).booleanValue());
            } else if (object instanceof Float) {
                editor.putFloat(key, ((Float) object).floatValue());
            } else if (object instanceof Long) {
                editor.putLong(key, ((Long) object).longValue());
            } else {
                // Any other type, such as Double, is stored as its toString text: 2.5d becomes the
                // string "2.5" and must be read with a String default.
                editor.putString(key, object.toString());
            }

            SharedPreferencesCompat.apply(editor);
        }
    }
 
    /**
     * Writes every entry through one editor and applies it once, so the whole map lands in a
     * single write. The context must be non-null here. The type dispatch matches put.
     */
    public static void putMap(Context context, String filename, Map<String,Object> map) {
        SharedPreferences sp;
        if (filename != null) {
            sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        } else {
            sp = context.getSharedPreferences(DEFAULT_FILE_NAME, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, Object> stringStringEntry : map.entrySet()) {

            if (stringStringEntry.getValue() instanceof String) {
                editor.putString(stringStringEntry.getKey(),
                        (String) stringStringEntry.getValue());
            } else if (stringStringEntry.getValue() instanceof Integer) {
                editor.putInt(stringStringEntry.getKey(),
                        (Integer) stringStringEntry.getValue());
            } else if (stringStringEntry.getValue() instanceof Boolean) {
                editor.putBoolean(stringStringEntry.getKey(),
                        (Boolean) stringStringEntry.getValue());
            } else if (stringStringEntry.getValue() instanceof Float) {
                editor.putFloat(stringStringEntry.getKey(),
                        (Float) stringStringEntry.getValue());
            } else if (stringStringEntry.getValue() instanceof Long) {
                editor.putLong(stringStringEntry.getKey(),
                        (Long) stringStringEntry.getValue());
            } else {
                editor.putString(stringStringEntry.getKey(),
                        stringStringEntry.getValue().toString());
            }

        }

        SharedPreferencesCompat.apply(editor);

    }
 
    /**
     * Turns each map into a JSON object and the list into a JSON array, so a list holding one map
     * {a=1} is saved as the text [{"a":"1"}] under key. getList reverses this.
     */
    public static void putList(Context context, String filename, String key, List<Map<String, String>> list) {
        JSONArray jsonArray = new JSONArray();
        for(int i=0;i<list.size();i++){
            Iterator<Map.Entry<String, String>> it = list.get(i).entrySet().iterator();
            JSONObject object = new JSONObject();
            while (it.hasNext()){
                Map.Entry<String, String> entry = it.next();
                // A failure on one entry is printed, and only that entry is dropped from its
                // object.
                try {
                    object.put(entry.getKey(),entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jsonArray.put(object);
        }
        // A null filename goes to the default file here, as it does in getList.
        put(context,filename,key,jsonArray.toString());
    }
 
    /**
     * Picks the typed getter from the runtime type of defaultObject, so the default also names the
     * expected type. A null context, a null default or a type other than String, Integer, Boolean,
     * Float or Long returns null. Reading a stored value with the wrong type makes
     * SharedPreferences throw ClassCastException, which escapes except for the key below.
     */
    public static Object get(Context context, String filename, String key, Object defaultObject) {
        if (context != null) {
            SharedPreferences sp;
            if (filename != null) {
                sp = context.getSharedPreferences(filename, 0);
            } else {
                sp = context.getSharedPreferences(DEFAULT_FILE_NAME, 0);
            }
            // For this one key a String read is tried first. If the stored value is a Boolean, the
            // cast fails and the value is returned as the text "true" or "false".
            if(Objects.equals(key,"ONE_KEY_GRAY") && defaultObject instanceof String){
                try {
                    return sp.getString(key,(String)defaultObject);
                } catch (Exception e){
                    // 旧版本可能以布尔值保存
                    return sp.getBoolean(key,false) ? "true" : "false";
                }
            }

            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return Integer.valueOf(sp.getInt(key, ((Integer) defaultObject).intValue()));
            } else if (defaultObject instanceof Boolean) {
                return Boolean.valueOf(sp.getBoolean(key, ((Boolean) defaultObject).booleanValue()));
            } else if (defaultObject instanceof Float) {
                return Float.valueOf(sp.getFloat(key, ((Float) defaultObject).floatValue()));
            } else if (defaultObject instanceof Long) {
                return Long.valueOf(sp.getLong(key, ((Long) defaultObject).longValue()));
            }
        }

        return null;
    }
    /**
     * Returns the value as a Long even when it was stored as an int. defaultObject must be
     * non-null and parse as a long. The fallback parses it the same way and narrows it to an int.
     */
    public static Object getLong(Context context, String filename, String key, Object defaultObject) {
        if (context != null) {
            SharedPreferences sp;
            if (filename != null) {
                sp = context.getSharedPreferences(filename, 0);
            } else {
                sp = context.getSharedPreferences(DEFAULT_FILE_NAME, 0);
            }
            long aLong = 0;
            try {
                // Long.parseLong on the default's text throws NumberFormatException for a
                // non-numeric default, and that is not caught here. Only a ClassCastException from
                // a value stored with another type leads to the int fallback.
                aLong = sp.getLong(key,Long.parseLong(defaultObject.toString()) );
            } catch (ClassCastException e){
                // 值可能以int保存
                aLong = Long.parseLong(String.valueOf(sp.getInt(key, (int) Long.parseLong(defaultObject.toString()))));
            }

            return aLong;
        }

        return null;
    }

    /**
     * Reverses putList. A null filename falls back to the default file, as in putList.
     * A missing key reads as "", which fails JSON parsing and returns an empty list, as
     * does any malformed text.
     */
    public static List<Map<String, String>> getList(Context context, String filename, String key) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        SharedPreferences sp;

        sp = context.getSharedPreferences(filename != null ? filename : DEFAULT_FILE_NAME, Context.MODE_PRIVATE);
        String jsonString = sp.getString(key, "");
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i <jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Map<String, String> maps = new HashMap<String, String>();
                // names() is null for an empty object, so {} yields an empty map that is still
                // added, keeping list positions aligned with the stored array.
                JSONArray keys = jsonObject.names();
                if (keys != null) {
                    for (int j = 0; j < keys.length(); j++) {
                        String mapKey = keys.getString(j);
                        // getString turns non-string JSON values into their text, so every map
                        // value comes back as a String.
                        maps.put(mapKey, jsonObject.getString(mapKey));
                    }
                }
                list.add(maps);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
 
    /**
     * Deletes one key from the file and applies the change like the writers do. Removing an absent
     * key leaves the file unchanged.
     */
    public static void remove(Context context, String filename, String key) {
        SharedPreferences sp;
        if (filename != null) {
            sp = context.getSharedPreferences(filename, 0);
        } else {
            sp = context.getSharedPreferences(DEFAULT_FILE_NAME, 0);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }
 
    /**
     * Empties the whole named file, including keys not written through this class.
     */
    public static void clear(Context context, String filename) {
        SharedPreferences sp;
        if (filename != null) {
            sp = context.getSharedPreferences(filename, 0);
        } else {
            sp = context.getSharedPreferences(DEFAULT_FILE_NAME, 0);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }
 
    /**
     * Reports whether the key exists, whatever its stored type. This tells a stored value that
     * equals the default apart from a missing key.
     */
    public static boolean contains(Context context, String filename, String key) {
        SharedPreferences sp ;
        if (filename != null) {
            sp = context.getSharedPreferences(filename, 0);
        } else {
            sp = context.getSharedPreferences(DEFAULT_FILE_NAME, 0);
        }
        return sp.contains(key);

    }
 
    /**
     * Returns every key in the file with its stored typed value. Lists saved by putList appear as
     * their raw JSON strings.
     */
    public static Map<String, ?> getAll(Context context, String filename) {
        SharedPreferences sp ;
        if (filename != null) {
            sp = context.getSharedPreferences(filename, 0);
        } else {
            sp = context.getSharedPreferences(DEFAULT_FILE_NAME, 0);
        }
        return sp.getAll();
    }

    /**
     * Chooses between Editor.apply and Editor.commit. The method is looked up by reflection once,
     * when the class is first used, and cached in sApplyMethod; null there means the lookup
     * failed.
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply", new Class[0]);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /**
         * Invokes apply, which writes to disk in the background. If the method is missing or the
         * reflective call throws one of the listed exceptions, it falls through to commit, which
         * writes synchronously.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor, new Object[0]);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            }

            editor.commit();
        }
    }


}
