// Stand-in for the EaseMob SDK: told when the poll connection to the IM server comes up or fails.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
