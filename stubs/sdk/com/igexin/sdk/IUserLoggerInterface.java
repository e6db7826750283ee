// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. The push server cannot be had:
// receives the SDK's debug log lines.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String s);
}
