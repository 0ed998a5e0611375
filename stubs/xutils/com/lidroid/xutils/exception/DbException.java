// Stand-in for the xUtils 2 library (com.lidroid.xutils): DbException, thrown by DbUtils when a statement fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
