/*
 * Runs the TestResultDao insert adapter inside a database transaction and returns Unit for the
 * suspend caller.
 */
package app.labresults;

import java.util.concurrent.Callable;

import app.lab.entities.TestEntity;

import kotlin.Unit;

/**
 * The write of TestResultDao.saveTest: one INSERT OR REPLACE in its own transaction.
 */
public final class InsertTestCallable implements Callable<Unit> {
    public final TestResultDao dao;
    public final TestEntity entity;

    public InsertTestCallable(TestResultDao dao, TestEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Unit call() throws Exception {
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(entity);
            // Marking success before endTransaction commits the insert; an exception from insert
            // skips it, so endTransaction rolls back.
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
