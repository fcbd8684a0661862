/*
 * Stores the last login in a SQLite table behind Rx wrappers. queryAll and deleteAll return cold
 * Observables that do nothing until subscribed and set no scheduler, while saveData subscribes
 * itself on io and calls back on the main thread. All three share one DbHelper chosen by the
 * application Context taken from Constants, so that Context must be set before construction.
 */
package com.example.administrator.picturetransliteration2.Dao.Rx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.administrator.picturetransliteration2.Constants;
import com.example.administrator.picturetransliteration2.Dao.Table.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 本地登录记录（只保留最近一次登录）
 */
public class UserRx {

    private final DbHelper mDbHelper;

    public UserRx() {
        // Requires Constants to already hold a Context, because get dereferences it.
        mDbHelper = DbHelper.get(Constants.getConstants().getContext());
    }

    /** 查询全部登录记录 */
    public Observable<List<User>> queryAll() {
        return Observable.fromCallable(new Callable<List<User>>() {
            @Override
            public List<User> call() {
                List<User> users = new ArrayList<>();
                // Ordered by _id so rows come back in insertion order; saveData and deleteAll
                // leave at most one row.
                Cursor cursor = mDbHelper.getReadableDatabase().query(User.TABLE,
                        new String[]{User.USERID, User.DATA}, null, null, null, null, "_id");
                try {
                    while (cursor.moveToNext()) {
                        User user = new User();
                        user.setUserid(cursor.getString(0));
                        user.setData(cursor.getString(1));
                        users.add(user);
                    }
                } finally {
                    cursor.close();
                }
                return users;
            }
        });
    }

    /** 保存登录记录（替换之前的），保存完在主线程回调 */
    public void saveData(final User user, final CallbackUserRx callback) {
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                SQLiteDatabase db = mDbHelper.getWritableDatabase();
                // Delete and insert share one transaction, so a failure between them rolls back
                // and the previous record stays.
                db.beginTransaction();
                try {
                    // Clearing first keeps the table down to the single latest login.
                    db.delete(User.TABLE, null, null);
                    ContentValues values = new ContentValues();
                    values.put(User.USERID, user.getUserid());
                    values.put(User.DATA, user.getData());
                    db.insert(User.TABLE, null, values);
                    db.setTransactionSuccessful();
                } finally {
                    // Commits only if setTransactionSuccessful was reached; otherwise the changes
                    // roll back.
                    db.endTransaction();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        callback.Method();
                    }
                });
    }

    /** 删除全部登录记录（退出登录），完成时发出一个 null */
    public Observable<Void> deleteAll() {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Runs on whatever scheduler the subscriber chooses, since none is set here.
                mDbHelper.getWritableDatabase().delete(User.TABLE, null, null);
                return null;
            }
        });
    }

    /** 保存完成的回调 */
    public interface CallbackUserRx {
        void Method();
    }

    private static class DbHelper extends SQLiteOpenHelper {
        private static DbHelper mDbHelper;
        private final Context appContext;

        //同一个应用共用一个连接；应用换了（如测试重建应用）就重新打开
        static synchronized DbHelper get(Context context) {
            // Keyed by the application Context, so an activity passed in is not kept by the
            // helper.
            Context app = context.getApplicationContext();
            if (mDbHelper == null || mDbHelper.appContext != app)
                mDbHelper = new DbHelper(app);
            return mDbHelper;
        }

        private DbHelper(Context context) {
            // Database file user.db at schema version 1; onUpgrade is empty, so raising the
            // version leaves the existing table as it is.
            super(context, "user.db", null, 1);
            this.appContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The AUTOINCREMENT _id gives the insertion order that queryAll sorts by.
            db.execSQL("CREATE TABLE " + User.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + User.USERID + " TEXT, " + User.DATA + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
