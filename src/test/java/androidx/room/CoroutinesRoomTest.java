package androidx.room;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.concurrent.Callable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DAO path: CoroutinesRoom.execute runs a query on the database's query dispatcher, kept per database. */
@RunWith(RobolectricTestRunner.class)
public class CoroutinesRoomTest {

    /** The smallest database Room's builder accepts: an empty in-memory schema. */
    public abstract static class TestDb extends RoomDatabase {
    }

    @Test
    public void queryRunsOnTheDatabaseQueryDispatcherOffTheCallerThread() throws Exception {
        RoomDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TestDb.class).build();
        Thread caller = Thread.currentThread();
        Callable<Thread> query = Thread::currentThread;

        Thread ran = (Thread) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> CoroutinesRoom.execute(db, false, query, continuation));

        assertNotEquals(caller, ran);
        assertSame(b.a(db), b.a(db));
        assertNotEquals(b.a(db), b.b(db));
    }
}

/** What Room finds by name for TestDb. */
class CoroutinesRoomTest_TestDb_Impl extends CoroutinesRoomTest.TestDb {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this);
    }

    @Override
    public void clearAllTables() {
    }
}
