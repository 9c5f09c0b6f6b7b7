/*
 * Implements the quotes DAO over a Room database: two read queries on t_quotes turn every returned
 * row into a Quotes object, and one update clears the liked flag on every liked row. Each read
 * gets a pooled query, opens a cursor through DBUtil, looks up the column indexes once, then
 * builds one Quotes per row, closing the cursor and releasing the query in finally. The update
 * reuses one shared statement held by the instance and runs it inside a transaction. All methods
 * run synchronously and first assert that no suspending transaction is active.
 */
package com.example.enliven.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuotesDao_Impl implements QuotesDao {
  // Database that every query and transaction here runs against; set once by the constructor and
  // never replaced.
  private final RoomDatabase __db;

  // Compiled UPDATE shared across calls to clearAllFav; acquire hands out the cached statement
  // when it is free, so each acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfClearAllFav;

  public QuotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The SQL is supplied through createQuery when the statement is first compiled, not when this
    // constructor runs.
    this.__preparedStmtOfClearAllFav = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flags are stored as the text 'true' or 'false', and likedAt is set to the
        // four-letter text 'null' rather than SQL NULL, so later reads of likedAt return a
        // non-null string. Rows whose isLiked is not 'true' are left as they are.
        final String _query = "UPDATE t_quotes SET isLiked = 'false', likedAt = 'null' WHERE isLiked = 'true'";
        return _query;
      }
    };
  }

  @Override
  public Void clearAllFav() {
    // Throws if a suspending transaction is active, so blocking SQL is not mixed into it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFav.acquire();
    // The update gets its own transaction; if executeUpdateDelete throws, setTransactionSuccessful
    // is skipped and endTransaction in finally rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // The return type is Void, so null is the only possible value; the affected-row count from
      // executeUpdateDelete is discarded.
      return null;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the cached statement is free for the next call even when
      // the update failed.
      __preparedStmtOfClearAllFav.release(_stmt);
    }
  }

  @Override
  public List<Quotes> getAllQuote() {
    // No WHERE or ORDER BY, so rows come back in SQLite's scan order; an empty table gives an
    // empty list, never null.
    final String _sql = "select * from t_quotes";
    // Zero bind arguments; the pooled query object goes back to the pool in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory and null passes no cancellation signal, so the
    // cursor stays open until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTextUK = CursorUtil.getColumnIndexOrThrow(_cursor, "textUK");
      final int _cursorIndexOfTextUS = CursorUtil.getColumnIndexOrThrow(_cursor, "textUS");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "edition");
      final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
      final int _cursorIndexOfDayNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNo");
      final int _cursorIndexOfRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
      final int _cursorIndexOfLikedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "likedAt");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
      final int _cursorIndexOfAnimationId = CursorUtil.getColumnIndexOrThrow(_cursor, "animationId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized from the row count so the list does not grow while it fills.
      final List<Quotes> _result = new ArrayList<Quotes>(_cursor.getCount());
      // Text columns keep SQL NULL as Java null through the isNull checks, while dayNo and status
      // are read with getInt and no null check.
      while(_cursor.moveToNext()) {
        final String _tmpTextUK;
        if (_cursor.isNull(_cursorIndexOfTextUK)) {
          _tmpTextUK = null;
        } else {
          _tmpTextUK = _cursor.getString(_cursorIndexOfTextUK);
        }
        final String _tmpTextUS;
        if (_cursor.isNull(_cursorIndexOfTextUS)) {
          _tmpTextUS = null;
        } else {
          _tmpTextUS = _cursor.getString(_cursorIndexOfTextUS);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpEdition;
        if (_cursor.isNull(_cursorIndexOfEdition)) {
          _tmpEdition = null;
        } else {
          _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
        }
        final String _tmpHashTag;
        if (_cursor.isNull(_cursorIndexOfHashTag)) {
          _tmpHashTag = null;
        } else {
          _tmpHashTag = _cursor.getString(_cursorIndexOfHashTag);
        }
        final int _tmpDayNo;
        _tmpDayNo = _cursor.getInt(_cursorIndexOfDayNo);
        final String _tmpRanking;
        if (_cursor.isNull(_cursorIndexOfRanking)) {
          _tmpRanking = null;
        } else {
          _tmpRanking = _cursor.getString(_cursorIndexOfRanking);
        }
        final String _tmpIsLiked;
        if (_cursor.isNull(_cursorIndexOfIsLiked)) {
          _tmpIsLiked = null;
        } else {
          _tmpIsLiked = _cursor.getString(_cursorIndexOfIsLiked);
        }
        final String _tmpLikedAt;
        if (_cursor.isNull(_cursorIndexOfLikedAt)) {
          _tmpLikedAt = null;
        } else {
          _tmpLikedAt = _cursor.getString(_cursorIndexOfLikedAt);
        }
        final String _tmpImageId;
        if (_cursor.isNull(_cursorIndexOfImageId)) {
          _tmpImageId = null;
        } else {
          _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        }
        final String _tmpAnimationId;
        if (_cursor.isNull(_cursorIndexOfAnimationId)) {
          _tmpAnimationId = null;
        } else {
          _tmpAnimationId = _cursor.getString(_cursorIndexOfAnimationId);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // id is not a constructor argument, so it is assigned afterwards through setId.
        final Quotes _item = new Quotes(_tmpTextUK,_tmpTextUS,_tmpAuthor,_tmpEdition,_tmpHashTag,_tmpDayNo,_tmpRanking,_tmpIsLiked,_tmpLikedAt,_tmpImageId,_tmpAnimationId,_tmpStatus);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if building a row threw, so neither leaks
      // on failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Quotes> favList() {
    // Only rows whose isLiked text equals 'true' are returned, with the largest likedAt first; for
    // example, rows with likedAt 300 and 200 come back as 300, then 200.
    final String _sql = "SELECT * FROM t_quotes WHERE isLiked == 'true' ORDER BY likedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTextUK = CursorUtil.getColumnIndexOrThrow(_cursor, "textUK");
      final int _cursorIndexOfTextUS = CursorUtil.getColumnIndexOrThrow(_cursor, "textUS");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "edition");
      final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
      final int _cursorIndexOfDayNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNo");
      final int _cursorIndexOfRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
      final int _cursorIndexOfLikedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "likedAt");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
      final int _cursorIndexOfAnimationId = CursorUtil.getColumnIndexOrThrow(_cursor, "animationId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The row mapping below matches getAllQuote field for field; a schema change has to be
      // applied to both loops.
      final List<Quotes> _result = new ArrayList<Quotes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpTextUK;
        if (_cursor.isNull(_cursorIndexOfTextUK)) {
          _tmpTextUK = null;
        } else {
          _tmpTextUK = _cursor.getString(_cursorIndexOfTextUK);
        }
        final String _tmpTextUS;
        if (_cursor.isNull(_cursorIndexOfTextUS)) {
          _tmpTextUS = null;
        } else {
          _tmpTextUS = _cursor.getString(_cursorIndexOfTextUS);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpEdition;
        if (_cursor.isNull(_cursorIndexOfEdition)) {
          _tmpEdition = null;
        } else {
          _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
        }
        final String _tmpHashTag;
        if (_cursor.isNull(_cursorIndexOfHashTag)) {
          _tmpHashTag = null;
        } else {
          _tmpHashTag = _cursor.getString(_cursorIndexOfHashTag);
        }
        final int _tmpDayNo;
        _tmpDayNo = _cursor.getInt(_cursorIndexOfDayNo);
        final String _tmpRanking;
        if (_cursor.isNull(_cursorIndexOfRanking)) {
          _tmpRanking = null;
        } else {
          _tmpRanking = _cursor.getString(_cursorIndexOfRanking);
        }
        final String _tmpIsLiked;
        if (_cursor.isNull(_cursorIndexOfIsLiked)) {
          _tmpIsLiked = null;
        } else {
          _tmpIsLiked = _cursor.getString(_cursorIndexOfIsLiked);
        }
        final String _tmpLikedAt;
        if (_cursor.isNull(_cursorIndexOfLikedAt)) {
          _tmpLikedAt = null;
        } else {
          _tmpLikedAt = _cursor.getString(_cursorIndexOfLikedAt);
        }
        final String _tmpImageId;
        if (_cursor.isNull(_cursorIndexOfImageId)) {
          _tmpImageId = null;
        } else {
          _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        }
        final String _tmpAnimationId;
        if (_cursor.isNull(_cursorIndexOfAnimationId)) {
          _tmpAnimationId = null;
        } else {
          _tmpAnimationId = _cursor.getString(_cursorIndexOfAnimationId);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Quotes _item = new Quotes(_tmpTextUK,_tmpTextUS,_tmpAuthor,_tmpEdition,_tmpHashTag,_tmpDayNo,_tmpRanking,_tmpIsLiked,_tmpLikedAt,_tmpImageId,_tmpAnimationId,_tmpStatus);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to String or int, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
