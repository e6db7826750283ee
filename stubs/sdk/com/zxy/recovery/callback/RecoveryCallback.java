// Stand-in for com.zxy.recovery.callback.RecoveryCallback (Recovery), which no registry serves.
// Told about a crash before the app is brought back.
package com.zxy.recovery.callback;

public interface RecoveryCallback {
    void throwable(Throwable throwable);

    void stackTrace(String stackTrace);

    void cause(String cause);

    void exception(String exceptionMessage, String throwClassName, String throwMethodName, int throwLineNumber);
}
