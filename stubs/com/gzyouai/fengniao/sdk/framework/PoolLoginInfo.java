package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the YouAi pool SDK's login result (the SDK is not rebuilt here). */
public class PoolLoginInfo {
    private final String username, userType, timestamp, serverSign, openID, custom, token;

    PoolLoginInfo(String username, String userType, String timestamp, String serverSign, String openID,
                  String custom, String token) {
        this.username = username;
        this.userType = userType;
        this.timestamp = timestamp;
        this.serverSign = serverSign;
        this.openID = openID;
        this.custom = custom;
        this.token = token;
    }

    public String getUsername() { return username; }
    public String getUserType() { return userType; }
    public String getTimestamp() { return timestamp; }
    public String getServerSign() { return serverSign; }
    public String getOpenID() { return openID; }
    public String getCustom() { return custom; }
    public String getToken() { return token; }
}
