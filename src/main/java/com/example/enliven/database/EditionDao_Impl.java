/*
 * Room's DAO for edition rows: getEdition binds one integer, runs the query on the shared database
 * and builds one Edition per returned row.
 */
package com.example.enliven.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EditionDao_Impl implements EditionDao {
  private final RoomDatabase __db;

  public EditionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Edition> getEdition(final int id) {
    // The argument is matched against mdf, not id, and the query has no ORDER BY. With rows
    // (1,10), (2,20) and (3,10), getEdition(10) returns ids 1 and 3 in any order, and a value no
    // row has returns an empty list.
    final String _sql = "SELECT * FROM edition where mdf=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMdf = CursorUtil.getColumnIndexOrThrow(_cursor, "mdf");
      final List<Edition> _result = new ArrayList<Edition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMdf;
        _tmpMdf = _cursor.getInt(_cursorIndexOfMdf);
        final Edition _item = new Edition(_tmpId,_tmpMdf);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement goes back to Room's pool only after the cursor is closed, even when
      // mapping a row throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
