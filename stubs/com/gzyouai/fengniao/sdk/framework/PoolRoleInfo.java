package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the YouAi pool SDK's role data (the SDK is not rebuilt here). */
public class PoolRoleInfo {
    String roleID, roleSex, roleLevel, roleName, serverID, serverName, custom, roleType, vipLevel,
            diamond, moneyType, partyName, callType;
    long roleCTime, roleChangeTime;

    public void setRoleID(String v) { roleID = v; }
    public void setRoleSex(String v) { roleSex = v; }
    public void setRoleLevel(String v) { roleLevel = v; }
    public void setRoleName(String v) { roleName = v; }
    public void setServerID(String v) { serverID = v; }
    public void setServerName(String v) { serverName = v; }
    public void setCustom(String v) { custom = v; }
    public void setRoleType(String v) { roleType = v; }
    public void setVipLevel(String v) { vipLevel = v; }
    public void setDiamond(String v) { diamond = v; }
    public void setMoneyType(String v) { moneyType = v; }
    public void setPartyName(String v) { partyName = v; }
    public void setCallType(String v) { callType = v; }
    public void setRoleCTime(long v) { roleCTime = v; }
    public void setRoleChangeTime(long v) { roleChangeTime = v; }
}
