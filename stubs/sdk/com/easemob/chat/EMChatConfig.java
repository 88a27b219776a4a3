// Stand-in for the EaseMob SDK: configuration; serverUrl is the base URL of the replacement server's IM part.
package com.easemob.chat;

public class EMChatConfig {
    /** Base URL of the IM server, ending in "/"; runs and tests point it at http://127.0.0.1:<port>/im/. */
    public static String serverUrl = "http://127.0.0.1:8090/im/";
    private static final EMChatConfig instance = new EMChatConfig();
    public String APPKEY = "workersdlc";

    public static EMChatConfig getInstance() {
        return instance;
    }

    /** Base for relative file URLs given to HttpFileManager. */
    public String getStorageUrl() {
        return serverUrl;
    }
}
