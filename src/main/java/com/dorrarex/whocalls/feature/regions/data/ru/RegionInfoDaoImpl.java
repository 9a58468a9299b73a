/*
 * Saves phone-number range records into four parallel tables (regions3, regions4, regions8,
 * regions9) and region payloads into a `regions` table, and looks them up again through Room. Each
 * insert hands a Callable to CoroutinesRoom.execute, which runs it for a suspending Kotlin caller,
 * and wraps one INSERT OR ABORT in its own transaction. Each find method selects at most one range
 * row whose `from`..`to` bounds contain the given number for the given code. It then collects that
 * row's regionId as a key in a LongSparseArray, has loadRegions fill the array from `regions`, and
 * pairs the range row with its Region. All four lookups share loadRegions, and they call it while
 * their own cursor and transaction are still open.
 */
package com.dorrarex.whocalls.feature.regions.data.ru;

import androidx.collection.LongSparseArray;
import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;


public final class RegionInfoDaoImpl implements RegionInfoDao {
    /**
     * The database that all five adapters and every query run against; each public method passes
     * it to CoroutinesRoom.execute together with a Callable that begins and ends its own
     * transaction on it.
     */
    private final RoomDatabase __db;

    /**
     * Insert helper for `regions3`: it prepares the statement from createQuery and fills it
     * through bind for each entity, so one instance serves every call to the matching insert
     * method.
     */
    private final EntityInsertionAdapter<RegionsDbInfo3> __insertionAdapterOfRegionsDbInfo3;

    /**
     * Same role as the `regions3` adapter, with the same five columns, but it writes only to
     * `regions4`.
     */
    private final EntityInsertionAdapter<RegionsDbInfo4> __insertionAdapterOfRegionsDbInfo4;

    /**
     * Same role again, targeting `regions8`.
     */
    private final EntityInsertionAdapter<RegionsDbInfo8> __insertionAdapterOfRegionsDbInfo8;

    /**
     * Same role again, targeting `regions9`.
     */
    private final EntityInsertionAdapter<RegionsDbInfo9> __insertionAdapterOfRegionsDbInfo9;

    /**
     * Unlike the four range adapters, this one writes two columns, and the second is a byte array
     * that may be null.
     */
    private final EntityInsertionAdapter<Region> __insertionAdapterOfRegion;

    /**
     * Builds all five adapters up front against the given database; no SQL runs here, and
     * statements are only prepared and executed when an insert method is called.
     */
    public RegionInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRegionsDbInfo3 = new EntityInsertionAdapter<RegionsDbInfo3>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict, such as a duplicate key, throw from the
                // insert; the surrounding transaction then ends without being marked successful,
                // so nothing from that call is kept.
                return "INSERT OR ABORT INTO `regions3` (`id`,`code`,`from`,`to`,`regionId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RegionsDbInfo3 value) {
                // Bind positions 1 to 5 follow the column order in createQuery; changing one
                // without the other would store values in the wrong columns. The id is written as
                // supplied by the caller.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCode());
                stmt.bindLong(3, value.getFrom());
                stmt.bindLong(4, value.getTo());
                stmt.bindLong(5, value.getRegionId());
            }
        };
        this.__insertionAdapterOfRegionsDbInfo4 = new EntityInsertionAdapter<RegionsDbInfo4>(__db) {
            @Override
            public String createQuery() {
                // Same column list and bind order as `regions3`, so a RegionsDbInfo4 can never end
                // up in another range table.
                return "INSERT OR ABORT INTO `regions4` (`id`,`code`,`from`,`to`,`regionId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RegionsDbInfo4 value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCode());
                stmt.bindLong(3, value.getFrom());
                stmt.bindLong(4, value.getTo());
                stmt.bindLong(5, value.getRegionId());
            }
        };
        this.__insertionAdapterOfRegionsDbInfo8 = new EntityInsertionAdapter<RegionsDbInfo8>(__db) {
            @Override
            public String createQuery() {
                // Same shape as the other range inserts, writing to `regions8`.
                return "INSERT OR ABORT INTO `regions8` (`id`,`code`,`from`,`to`,`regionId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RegionsDbInfo8 value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCode());
                stmt.bindLong(3, value.getFrom());
                stmt.bindLong(4, value.getTo());
                stmt.bindLong(5, value.getRegionId());
            }
        };
        this.__insertionAdapterOfRegionsDbInfo9 = new EntityInsertionAdapter<RegionsDbInfo9>(__db) {
            @Override
            public String createQuery() {
                // Same shape as the other range inserts, writing to `regions9`.
                return "INSERT OR ABORT INTO `regions9` (`id`,`code`,`from`,`to`,`regionId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RegionsDbInfo9 value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCode());
                stmt.bindLong(3, value.getFrom());
                stmt.bindLong(4, value.getTo());
                stmt.bindLong(5, value.getRegionId());
            }
        };
        this.__insertionAdapterOfRegion = new EntityInsertionAdapter<Region>(__db) {
            @Override
            public String createQuery() {
                // The `regions` table holds the id and a blob; the find methods join to it by
                // matching a range row's regionId against this id.
                return "INSERT OR ABORT INTO `regions` (`id`,`region`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Region value) {
                stmt.bindLong(1, value.getId());
                // A missing region is stored as SQL NULL, and bindBlob is only ever handed a
                // non-null array; loadRegions later reads such a row back as a null byte array.
                if (value.getRegion() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, value.getRegion());
                }
            }
        };
    }

    @Override
    public Object insert(final RegionsDbInfo3 info, Continuation<? super Unit> p1) {
        // Passing true asks Room to run the Callable as transactional work for the suspending
        // caller instead of on the calling thread.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                // __db.setTransactionSuccessful() is reached only when the insert returns normally. __db.endTransaction() in the
                // finally block runs on every path, including a constraint failure.
                try {
                    // If this throws, the exception leaves call() before Unit is returned and is
                    // handed back to the awaiting coroutine instead of a result.
                    __insertionAdapterOfRegionsDbInfo3.insert(info);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object insert(final RegionsDbInfo4 info, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRegionsDbInfo4.insert(info);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object insert(final RegionsDbInfo8 info, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRegionsDbInfo8.insert(info);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object insert(final RegionsDbInfo9 info, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRegionsDbInfo9.insert(info);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object insert(final Region region, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRegion.insert(region);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object find3(int code, int phoneNumber, Continuation<? super RegionsDbInfo3AndRegion> $completion) {
        // `from` and `to` are double-quoted because both are SQL keywords. With no ORDER BY, LIMIT
        // 1 leaves it to SQLite which matching row comes back when ranges overlap.
        final String _sql = "SELECT * FROM regions3 WHERE code = ? AND \"from\" <= ? AND \"to\" >= ? LIMIT 1";
        // The query declares three parameters because phoneNumber is bound twice, once against
        // each bound of the range.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The int arguments widen to long through bindLong, so no value is lost in binding.
        _statement.bindLong(_argIndex, code);
        _argIndex = 2;
        _statement.bindLong(_argIndex, phoneNumber);
        _argIndex = 3;
        _statement.bindLong(_argIndex, phoneNumber);
        // The range row and its Region are read inside one transaction, so the second read sees
        // the same database state as the first.
        return CoroutinesRoom.execute(__db, true, new Callable<RegionsDbInfo3AndRegion>() {
            @Override
            public RegionsDbInfo3AndRegion call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // Unlike loadRegions, these lookups throw when a column is missing instead
                        // of returning -1, so a changed table shape fails loudly rather than
                        // reading the wrong index.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                        final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
                        final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
                        final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
                        // Maps a regionId to its Region. It starts with null values and is filled
                        // by loadRegions, so any id left unmatched stays null.
                        final LongSparseArray<Region> _collectionRegion = new LongSparseArray<Region>();
                        // This first pass only gathers keys. LIMIT 1 means at most one row, and a
                        // repeated regionId would collapse into a single key anyway.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfRegionId);
                            _collectionRegion.put(_tmpKey, null);
                        }
                        // Returns the cursor to before its first row after the key pass; the row
                        // itself is read below through moveToFirst.
                        _cursor.moveToPosition(-1);
                        // loadRegions runs its own query on the same database while this cursor is
                        // still open, and it updates _collectionRegion in place.
                        loadRegions(_collectionRegion);
                        final RegionsDbInfo3AndRegion _result;
                        if (_cursor.moveToFirst()) {
                            final RegionsDbInfo3 _tmpAddress3;
                            // A row whose five columns are all NULL yields a null range object,
                            // but the wrapper is still built. Its Region lookup then uses whatever
                            // key the NULL regionId column reads as.
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfFrom) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfRegionId)) {
                                _tmpAddress3 = null;
                            } else {
                                final int _tmpId;
                                // The columns are read as int because the RegionsDbInfo3
                                // constructor takes ints; the adapter also binds them from the
                                // same getters.
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                final int _tmpCode;
                                _tmpCode = _cursor.getInt(_cursorIndexOfCode);
                                final int _tmpFrom;
                                _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
                                final int _tmpTo;
                                _tmpTo = _cursor.getInt(_cursorIndexOfTo);
                                final int _tmpRegionId;
                                _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
                                _tmpAddress3 = new RegionsDbInfo3(_tmpId, _tmpCode, _tmpFrom, _tmpTo, _tmpRegionId);
                            }
                            final Region _tmpAddress;
                            final long _tmpKey_1;
                            // regionId is read again as a long so it matches the LongSparseArray
                            // key type used in the first pass.
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfRegionId);
                            // get returns null when the id was never found in `regions`, so a
                            // range row can come back paired with no Region.
                            _tmpAddress = _collectionRegion.get(_tmpKey_1);
                            // Either half of the pair may be null: the range object when every
                            // column was NULL, and the Region when no stored row matched.
                            _result = new RegionsDbInfo3AndRegion(_tmpAddress3, _tmpAddress);
                        } else {
                            // No matching row gives a null result, and the path still reaches
                            // __db.setTransactionSuccessful() below.
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed before _statement.release(), on every exit, including
                        // when reading the row throws.
                        _cursor.close();
                        // release hands the statement back to RoomSQLiteQuery's shared pool, so
                        // _statement must not be touched after this point.
                        _statement.release();
                    }
                } finally {
                    // This outer finally also covers a failure inside DBUtil.query itself, when no
                    // cursor exists yet to close.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object find4(int code, int phoneNumber, Continuation<? super RegionsDbInfo4AndRegion> $completion) {
        final String _sql = "SELECT * FROM regions4 WHERE code = ? AND \"from\" <= ? AND \"to\" >= ? LIMIT 1";
        // Again three parameters: code once and phoneNumber once for each range bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, code);
        _argIndex = 2;
        _statement.bindLong(_argIndex, phoneNumber);
        _argIndex = 3;
        _statement.bindLong(_argIndex, phoneNumber);
        return CoroutinesRoom.execute(__db, true, new Callable<RegionsDbInfo4AndRegion>() {
            @Override
            public RegionsDbInfo4AndRegion call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                        final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
                        final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
                        final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
                        // regionId keys collected here are filled in by loadRegions before the row
                        // is read.
                        final LongSparseArray<Region> _collectionRegion = new LongSparseArray<Region>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfRegionId);
                            _collectionRegion.put(_tmpKey, null);
                        }
                        _cursor.moveToPosition(-1);
                        loadRegions(_collectionRegion);
                        final RegionsDbInfo4AndRegion _result;
                        if (_cursor.moveToFirst()) {
                            final RegionsDbInfo4 _tmpAddress3;
                            // All-NULL columns give a null RegionsDbInfo4 inside a non-null
                            // wrapper, the same as in find3.
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfFrom) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfRegionId)) {
                                _tmpAddress3 = null;
                            } else {
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                final int _tmpCode;
                                _tmpCode = _cursor.getInt(_cursorIndexOfCode);
                                final int _tmpFrom;
                                _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
                                final int _tmpTo;
                                _tmpTo = _cursor.getInt(_cursorIndexOfTo);
                                final int _tmpRegionId;
                                _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
                                _tmpAddress3 = new RegionsDbInfo4(_tmpId, _tmpCode, _tmpFrom, _tmpTo, _tmpRegionId);
                            }
                            final Region _tmpAddress;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfRegionId);
                            // A regionId with no stored Region gives a null second half.
                            _tmpAddress = _collectionRegion.get(_tmpKey_1);
                            _result = new RegionsDbInfo4AndRegion(_tmpAddress3, _tmpAddress);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object find8(int code, int phoneNumber, Continuation<? super RegionsDbInfo8AndRegion> $completion) {
        final String _sql = "SELECT * FROM regions8 WHERE code = ? AND \"from\" <= ? AND \"to\" >= ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, code);
        _argIndex = 2;
        _statement.bindLong(_argIndex, phoneNumber);
        _argIndex = 3;
        _statement.bindLong(_argIndex, phoneNumber);
        return CoroutinesRoom.execute(__db, true, new Callable<RegionsDbInfo8AndRegion>() {
            @Override
            public RegionsDbInfo8AndRegion call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                        final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
                        final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
                        final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
                        // Keys start as null and are replaced by loadRegions only for ids present
                        // in `regions`.
                        final LongSparseArray<Region> _collectionRegion = new LongSparseArray<Region>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfRegionId);
                            _collectionRegion.put(_tmpKey, null);
                        }
                        _cursor.moveToPosition(-1);
                        loadRegions(_collectionRegion);
                        final RegionsDbInfo8AndRegion _result;
                        if (_cursor.moveToFirst()) {
                            final RegionsDbInfo8 _tmpAddress3;
                            // Same all-NULL rule as the other lookups: the range half becomes
                            // null.
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfFrom) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfRegionId)) {
                                _tmpAddress3 = null;
                            } else {
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                final int _tmpCode;
                                _tmpCode = _cursor.getInt(_cursorIndexOfCode);
                                final int _tmpFrom;
                                _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
                                final int _tmpTo;
                                _tmpTo = _cursor.getInt(_cursorIndexOfTo);
                                final int _tmpRegionId;
                                _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
                                _tmpAddress3 = new RegionsDbInfo8(_tmpId, _tmpCode, _tmpFrom, _tmpTo, _tmpRegionId);
                            }
                            final Region _tmpAddress;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfRegionId);
                            // A missing Region yields null here, not an exception.
                            _tmpAddress = _collectionRegion.get(_tmpKey_1);
                            _result = new RegionsDbInfo8AndRegion(_tmpAddress3, _tmpAddress);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object find9(int code, int phoneNumber, Continuation<? super RegionsDbInfo9AndRegion> $completion) {
        final String _sql = "SELECT * FROM regions9 WHERE code = ? AND \"from\" <= ? AND \"to\" >= ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, code);
        _argIndex = 2;
        _statement.bindLong(_argIndex, phoneNumber);
        _argIndex = 3;
        _statement.bindLong(_argIndex, phoneNumber);
        return CoroutinesRoom.execute(__db, true, new Callable<RegionsDbInfo9AndRegion>() {
            @Override
            public RegionsDbInfo9AndRegion call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                        final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
                        final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
                        final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
                        // Same key-gathering pattern: keys are collected first, then filled by one
                        // batched read from `regions`.
                        final LongSparseArray<Region> _collectionRegion = new LongSparseArray<Region>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfRegionId);
                            _collectionRegion.put(_tmpKey, null);
                        }
                        _cursor.moveToPosition(-1);
                        loadRegions(_collectionRegion);
                        final RegionsDbInfo9AndRegion _result;
                        if (_cursor.moveToFirst()) {
                            final RegionsDbInfo9 _tmpAddress3;
                            // Same all-NULL rule: the range half becomes null and the wrapper is
                            // still returned.
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfFrom) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfRegionId)) {
                                _tmpAddress3 = null;
                            } else {
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                final int _tmpCode;
                                _tmpCode = _cursor.getInt(_cursorIndexOfCode);
                                final int _tmpFrom;
                                _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
                                final int _tmpTo;
                                _tmpTo = _cursor.getInt(_cursorIndexOfTo);
                                final int _tmpRegionId;
                                _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
                                _tmpAddress3 = new RegionsDbInfo9(_tmpId, _tmpCode, _tmpFrom, _tmpTo, _tmpRegionId);
                            }
                            final Region _tmpAddress;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfRegionId);
                            // Null when the regionId has no Region row.
                            _tmpAddress = _collectionRegion.get(_tmpKey_1);
                            _result = new RegionsDbInfo9AndRegion(_tmpAddress3, _tmpAddress);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Replaces the null value of each key in _map with the Region whose id equals that key. Keys
     * with no matching row stay null, and rows whose id is not a key are ignored. The map is
     * changed in place and nothing is returned.
     */
    private void loadRegions(final LongSparseArray<Region> _map) {
        // An empty map returns at once, so no query with an empty IN list is ever built.
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches to stay within SQLite's bind parameter limit
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // With N standing for MAX_BIND_PARAMETER_CNT, a map of 2N+5 keys is split into batches
            // of N, N and 5, and each batch is loaded by a call that takes the single-query path
            // below.
            LongSparseArray<Region> _tmpInnerMap = new LongSparseArray<Region>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // keyAt walks the keys in ascending order, because LongSparseArray keeps its keys
                // sorted.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    // A batch never holds more than the limit, so this call goes straight to the
                    // query branch and does not split again.
                    loadRegions(_tmpInnerMap);
                    // Copies the batch's loaded values back under keys _map already holds, so the
                    // size of _map does not change.
                    _map.putAll(_tmpInnerMap);
                    // A new array is started for the next batch rather than reusing the one whose
                    // values were just copied.
                    _tmpInnerMap = new LongSparseArray<Region>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Handles the last partial batch; when the key count is an exact multiple of the
            // limit, _tmpIndex is 0 and nothing is left.
            if (_tmpIndex > 0) {
                loadRegions(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        // Builds an IN list with one placeholder per key; for three keys the SQL ends in IN
        // (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`region` FROM `regions` WHERE `id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The only parameters are the keys, so the argument count equals the map size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the same keyAt order used to size the placeholder list, filling
        // positions 1 to n.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing. If the id column is absent, the map
            // is left with all null values, and the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndex(_cursor, "region");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only keys the caller asked for are filled; any other id returned by the query is
                // skipped.
                if (_map.containsKey(_tmpKey)) {
                    final Region _item_1;
                    final int _tmpId;
                    // A missing column falls back to 0 for id and null for the region bytes,
                    // instead of failing the lookup.
                    if (_cursorIndexOfId == -1) {
                        _tmpId = 0;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    final byte[] _tmpRegion;
                    if (_cursorIndexOfRegion == -1) {
                        _tmpRegion = null;
                    } else {
                        _tmpRegion = _cursor.getBlob(_cursorIndexOfRegion);
                    }
                    _item_1 = new Region(_tmpId, _tmpRegion);
                    // Overwrites the null placeholder; if two rows shared an id, the later row
                    // would win.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
