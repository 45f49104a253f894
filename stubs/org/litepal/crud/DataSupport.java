/* Stand-in for the LitePal database library's DataSupport: a model class that extends it is kept
 * in a table named after the class, with an id column and one column per non-static field
 * (String as TEXT; int, long and boolean as INTEGER; float and double as REAL); the table is made
 * on first use. Conditions are a where clause with '?' followed by its arguments; values always
 * go to SQLite as parameters. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /** Inserts this object as a new row; false when SQLite refused it. */
    public boolean save() {
        return database(getClass()).insert(getClass().getSimpleName(), null, values(false)) != -1;
    }

    /**
     * Writes this object's fields that hold a value other than the type's default (null, 0,
     * false) to every row the conditions match, or to all rows without conditions.
     */
    public int updateAll(String... conditions) {
        ContentValues values = values(true);
        if (values.size() == 0) {
            return 0;
        }
        return database(getClass()).update(getClass().getSimpleName(), values, where(conditions), whereArgs(conditions));
    }

    /** Every row of the model's table, in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            List<Field> fields = fields(modelClass);
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(row, cursor.getString(column));
                    } else if (type == int.class) {
                        field.setInt(row, cursor.getInt(column));
                    } else if (type == long.class) {
                        field.setLong(row, cursor.getLong(column));
                    } else if (type == boolean.class) {
                        field.setBoolean(row, cursor.getInt(column) != 0);
                    } else if (type == float.class) {
                        field.setFloat(row, cursor.getFloat(column));
                    } else {
                        field.setDouble(row, cursor.getDouble(column));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

    /** Deletes the rows the conditions match, or all rows without conditions. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(modelClass.getSimpleName(), where(conditions), whereArgs(conditions));
    }

    private ContentValues values(boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(getClass())) {
                Object value = field.get(this);
                String name = field.getName();
                if (skipDefaults && (value == null || Boolean.FALSE.equals(value)
                        || (value instanceof Number && ((Number) value).doubleValue() == 0))) {
                    continue;
                }
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else {
                    values.put(name, (Double) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static String where(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The stored fields of a model class: its own and its superclasses' up to DataSupport. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())
                        && !field.isSynthetic() && columnType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class) {
            return "REAL";
        }
        return null;
    }

    /** The database, with the model's table made if it is not there yet. */
    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            columns.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (" + columns + ")");
        return db;
    }
}
